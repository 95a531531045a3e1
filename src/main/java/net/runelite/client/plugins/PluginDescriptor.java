/*
 * Runtime-visible metadata on each plugin class, read by reflection; name is the only element
 * without a default, so every use must supply it.
 */
package net.runelite.client.plugins;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to describe the plugin
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface PluginDescriptor
{
	boolean loadWhenOutdated() default false;

	boolean staffPlugin() default false;

	/**
	 * Plugin.getName returns this value for the annotated class.
	 */
	String name();

	boolean developerPlugin() default false;

	String description() default "";

	String[] tags() default {};

	boolean loadInSafeMode() default true;

	boolean enabledByDefault() default true;

	boolean hidden() default false;
}

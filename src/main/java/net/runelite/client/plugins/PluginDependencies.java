/*
 * Runtime-kept container that holds a plugin class's repeated PluginDependency annotations.
 */
package net.runelite.client.plugins;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Container for repeated {@link PluginDependency} annotations.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDependencies
{
	/**
	 * Each entry names one plugin class depended on.
	 */
	PluginDependency[] value();
}

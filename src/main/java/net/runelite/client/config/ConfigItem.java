package net.runelite.client.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One setting of a config interface: the method's default body gives its default value, keyName
 * the key it is stored under, name and description what the config panel shows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface ConfigItem
{
	int position();

	String keyName();

	String name();

	String description();

	/**
	 * The value of a {@link ConfigSection} constant of the same interface, or empty for none.
	 */
	String section() default "";
}

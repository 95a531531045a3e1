package net.runelite.client.plugins;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for annotating {@link Plugin}s that this plugin depends on.
 */
@Repeatable(PluginDependencies.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PluginDependency
{

    /**
     * One annotation per required plugin; runtime retention keeps it readable through reflection.
     */
    Class<? extends Plugin> value();

}

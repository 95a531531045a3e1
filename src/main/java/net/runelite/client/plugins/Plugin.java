package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import dorvefen.chatbox.ChatboxMessage;

/**
 * Abstraction for all plugins, which are created through extending {@link Plugin}.
 * <br /><br />
 * To be notified of plugin startup and shutdown, one can override {@link #startUp()} and {@link #shutDown()}.
 */
public abstract class Plugin implements Module
{


    /**
     * Instance of guice, which allows plugin to create their own injectable instances.
     */
    protected Injector injector;

    /**
     * Get the instance of {@link Injector}, which allows plugins access to create their own injectable instances.
     */
    public final Injector getInjector()
    {
        // This class never assigns the field, so this returns null until it is set from outside.
        return injector;
    }

    /**
     * Empty by default, so a plugin adds Guice bindings only by overriding this.
     */
    @Override
    public void configure(Binder binder)
    {

    }

    /**
     * Get the name of the defining class to retrieve the value of the PluginDescriptor name() value.
     *
     * @return the name of the plugin
     */
    public String getName()
    {
        // Throws NullPointerException when the concrete class has no PluginDescriptor, because
        // getAnnotation returns null; a subclass of an annotated plugin needs its own annotation
        // too.
        return getClass().getAnnotation(PluginDescriptor.class).name();
    }

    /**
     * Resets the plugin's configuration; does nothing by default.
     */
    public void resetConfiguration()
    {
    }

    /**
     * Invoked when the plugin is disabled
     */
    protected void shutDown() throws Exception
    {
    }

    /**
     * Invoked when the plugin is enabled
     */
    protected void startUp() throws Exception
    {
    }

    /**
     * Handles a chat-box message; does nothing by default.
     *
     * @param message the chat-box message
     */
    protected void onChatMessage(ChatboxMessage message)
    {
    }
}

/*
 * Keeps the chat-box input lock and message timestamps in step with the chatbox settings by
 * calling ChatboxUtils. On startUp it applies whichever options are on; on shutDown it removes
 * timestamps and re-enables input without checking the settings; while running, onConfigChanged
 * reacts to each setting change. The static checks look the plugin up through the running client
 * and report an option as on only if the plugin exists, is enabled and its setting is set.
 */
package net.runelite.client.plugins.chatbox;

import com.google.inject.Provides;

import javax.inject.Inject;

import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

import dorvefen.chatbox.ChatboxUtils;

/**
 * Adjust various chat-box settings, such as locking the chat-box and message timestamps.
 * <p>
 * This plugin facilitates all the necessary calls to ChatboxUtils. To access all the
 * available features, refer to the ChatboxUtils class.
 */
@PluginDescriptor(
        name = "Chatbox",
        description = "Adjust various chat-box settings.",
        tags = {"wasd", "chat", "time", "stamp", "lock"},
        enabledByDefault = true
)
public class ChatboxPlugin extends Plugin
{


    // Supplied by Guice from the getConfig provider below; the static checks read it on the
    // looked-up instance.
    @Inject
    private ChatboxConfig config;

    public static boolean chatLockEnabled()
    {
        ChatboxPlugin chatboxPlugin = (ChatboxPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("Chatbox");

        // All three conditions must hold; for example, locked set while the plugin is disabled
        // gives false.
        if (chatboxPlugin != null && RuneLite.getRuneLite().getPluginManager().
           isPluginEnabled(chatboxPlugin) && chatboxPlugin.config.locked())
        {
            return true;
        }
        return false;
    }

    public static boolean timestampsEnabled()
    {
        ChatboxPlugin chatboxPlugin = (ChatboxPlugin) RuneLite.getRuneLite().getPluginManager().getPlugin("Chatbox");

        if (chatboxPlugin != null && RuneLite.getRuneLite().getPluginManager().
           isPluginEnabled(chatboxPlugin) && chatboxPlugin.config.timestamps())
        {
            return true;
        }
        return false;
    }

    @Provides
    ChatboxConfig getConfig(final ConfigManager configManager)
    {
        return configManager.getConfig(ChatboxConfig.class);
    }

    @Override
    protected void shutDown() throws Exception
    {
        // Undoes both features without checking the settings, so shutting down with neither active
        // still calls both.
        ChatboxUtils.removeTimestampsFromAllMessages();
        ChatboxUtils.enableChatbox();
    }

    @Override
    protected void startUp() throws Exception
    {
        // The static checks also require isPluginEnabled to report this plugin as enabled.
        if (timestampsEnabled())
        {
            ChatboxUtils.addTimeStampsToAllMessages();
        }
        if (chatLockEnabled())
        {
            ChatboxUtils.disableChatbox();
        }
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event)
    {
        if (event.getGroup().equals("chatbox"))
        {
            // Keys match ChatboxConfig's keyName values; any other key in the group is ignored.
            if (event.getKey().equals("chatboxLock"))
            {
                if (config.locked())
                {
                    ChatboxUtils.disableChatbox();
                } else
                {
                    ChatboxUtils.enableChatbox();
                }

            } else if (event.getKey().equals("chatboxTimeStamp"))
            {
                if (config.timestamps())
                {
                    ChatboxUtils.addTimeStampsToAllMessages();
                } else
                {
                    ChatboxUtils.removeTimestampsFromAllMessages();
                }

            }
        }
    }

}

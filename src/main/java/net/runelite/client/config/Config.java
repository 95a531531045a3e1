package net.runelite.client.config;

/**
 * Marker for a plugin's config interface; ConfigManager backs each one with a proxy.
 */
public interface Config
{
}

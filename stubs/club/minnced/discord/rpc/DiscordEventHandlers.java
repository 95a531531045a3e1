/*
 * Stand-in for the Discord desktop client's RPC library (club.minnced java-discord-rpc), not served
 * from Maven Central: the callbacks handed to Discord_Initialize. The stand-in never calls back, so
 * it holds none.
 */
package club.minnced.discord.rpc;

public class DiscordEventHandlers
{
}

/*
 * Stand-in for the Discord desktop client's RPC library (club.minnced java-discord-rpc), not served
 * from Maven Central: the presence shown in the Discord user panel, with the fields the client sets.
 */
package club.minnced.discord.rpc;

public class DiscordRichPresence
{
	public String state;
	public String details;
	/**
	 * Start of the elapsed-time display, in seconds since the epoch.
	 */
	public long startTimestamp;
	public String largeImageKey;
	public String largeImageText;
	public String smallImageKey;

	@Override
	public String toString()
	{
		return "DiscordRichPresence{state=" + state + ", details=" + details + ", startTimestamp=" + startTimestamp
				+ ", largeImageKey=" + largeImageKey + ", largeImageText=" + largeImageText + ", smallImageKey=" + smallImageKey + "}";
	}
}

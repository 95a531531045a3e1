/*
 * Stand-in for the Discord desktop client's RPC library (club.minnced java-discord-rpc), which is
 * not served from Maven Central and would talk to a Discord client this machine does not run. It
 * only logs each call and the presence it is given.
 */
package club.minnced.discord.rpc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscordRPC
{
	private static final Logger log = LoggerFactory.getLogger(DiscordRPC.class);

	public static final DiscordRPC INSTANCE = new DiscordRPC();

	public void Discord_Initialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister, String platformId)
	{
		log.info("Discord_Initialize(applicationId={}, autoRegister={}, platformId={})", applicationId, autoRegister, platformId);
	}

	/**
	 * Called every two seconds, so it logs at debug level.
	 */
	public void Discord_RunCallbacks()
	{
		log.debug("Discord_RunCallbacks()");
	}

	public void Discord_UpdatePresence(DiscordRichPresence presence)
	{
		log.info("Discord_UpdatePresence({})", presence);
	}

	public void Discord_ClearPresence()
	{
		log.info("Discord_ClearPresence()");
	}
}

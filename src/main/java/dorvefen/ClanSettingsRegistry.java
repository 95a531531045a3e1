package dorvefen;

import dorvefen.clans.ClanSettings;

/**
 * The client-script string var definitions: entryCount, the file count of their group of the
 * config archive, is the number of string vars, which sizes ConfigUtils.CS_VAR_STRING_ARRAY.
 * ClanSettingsHolder.registry holds the one LoadStage makes. CLAN_SETTINGS is the clan settings
 * the server last sent, which the clan script ops read (null before any).
 */
public class ClanSettingsRegistry {

	public static ClanSettings CLAN_SETTINGS;

	public int entryCount;

	/**
	 * Without an index there are no string vars.
	 */
	public ClanSettingsRegistry(JS5 js5) {
		if (js5 != null) {
			this.entryCount = js5.filesCount(Js5ConfigGroup.CLIENTSCRIPT_VAR_STRING_GROUP.archiveId);
		}
	}
}

package dorvefen;

/**
 * The config groups. Most are one group of the config archive, 2, whose files are the
 * definitions by id (archiveId is that group). The others fill an archive of their own, split
 * into groups of getGroupSize() files: definition id / size is the group, id % size the file.
 * The ids and sizes are this table's choice, which content for the cache follows.
 */
public class Js5ConfigGroup {

	public static final Js5ConfigGroup UNDERLAY_GROUP = new Js5ConfigGroup(1, 0);
	public static final Js5ConfigGroup LIGHT_INTENSITY_GROUP = new Js5ConfigGroup(2, 0);
	public static final Js5ConfigGroup CURSOR_GROUP = new Js5ConfigGroup(3, 0);
	public static final Js5ConfigGroup MAP_SCENE_CONFIG_GROUP = new Js5ConfigGroup(4, 0);
	public static final Js5ConfigGroup QUEST_ICON_GROUP = new Js5ConfigGroup(5, 0);
	public static final Js5ConfigGroup HIT_LOOK_GROUP = new Js5ConfigGroup(6, 0);
	public static final Js5ConfigGroup ANIMATION_CONTROL_GROUP = new Js5ConfigGroup(7, 0);
	public static final Js5ConfigGroup SKYBOX_CONFIG_GROUP = new Js5ConfigGroup(8, 0);
	public static final Js5ConfigGroup SUN_DEFINITIONS_GROUP = new Js5ConfigGroup(9, 0);
	public static final Js5ConfigGroup oldVarsCount = new Js5ConfigGroup(10, 0);
	public static final Js5ConfigGroup VARBIT_COUNT_GROUP = new Js5ConfigGroup(11, 0);
	public static final Js5ConfigGroup VARBIT_GROUP = new Js5ConfigGroup(12, 0);
	public static final Js5ConfigGroup CLAN_CHAT = new Js5ConfigGroup(13, 0);
	public static final Js5ConfigGroup CLIENTSCRIPT_VAR_GROUP = new Js5ConfigGroup(14, 0);
	public static final Js5ConfigGroup CLIENTSCRIPT_VAR_STRING_GROUP = new Js5ConfigGroup(15, 0);
	public static final Js5ConfigGroup QUICK_CHAT_MESSAGE_GROUP = new Js5ConfigGroup(24, 0);
	public static final Js5ConfigGroup config_36_new = new Js5ConfigGroup(36, 0);
	public static final Js5ConfigGroup OVERLAY_GROUP = new Js5ConfigGroup(40, 0);
	public static final Js5ConfigGroup IDK_GROUP = new Js5ConfigGroup(41, 0);
	public static final Js5ConfigGroup RENDER_ANIM_GROUP = new Js5ConfigGroup(42, 0);
	public static final Js5ConfigGroup GRAPHICS_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup OBJECT_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup NPC_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup ANIMATION_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup CLIENTSCRIPT_MAP_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup CONFIG_VAR_GROUP = new Js5ConfigGroup(-1, 256);
	public static final Js5ConfigGroup PARAM_GROUP = new Js5ConfigGroup(30, 0);
	public static final Js5ConfigGroup INVENTORY_GROUP = new Js5ConfigGroup(31, 0);
	public static final Js5ConfigGroup GENERAL_REQUIREMENT_MAP_GROUP = new Js5ConfigGroup(32, 0);
	public static final Js5ConfigGroup ITEM_CONFIG_GROUP = new Js5ConfigGroup(-1, 256);

	/**
	 * The group in archive 2; -1 for a group that fills an archive of its own.
	 */
	public final int archiveId;
	private final int groupSize;

	Js5ConfigGroup(int archiveId, int groupSize) {
		this.archiveId = archiveId;
		this.groupSize = groupSize;
	}

	public int getArchiveId(int id) {
		return id / groupSize;
	}

	public int getFileId(int id) {
		return id % groupSize;
	}

	public int getGroupSize() {
		return groupSize;
	}

	/**
	 * FramesLoader's name for getGroupSize, asked at the same point of its constructor.
	 */
	public int getFilesPerArchive() {
		return getGroupSize();
	}

	/**
	 * NPCDefinitionsLoader's name for getGroupSize, asked at the same point of its constructor.
	 */
	public int initialize() {
		return getGroupSize();
	}

	/**
	 * The bytes RsByteBuffer.putJagString writes for the text: a 0 byte, a byte a char, a 0 byte.
	 */
	public static int getJagStringLength(String text) {
		return text.length() + 2;
	}

	/**
	 * Sends the login block made beforehand (Client.pendingLoginData), once.
	 */
	static void sendPendingLogin() {
		LobbyLoginState.loginBlock = Client.pendingLoginData;
		Client.pendingLoginData = null;
	}

	/**
	 * Drops the unpacked files of the config archive, 2, when the caches are cleared.
	 */
	public static void clearCache() {
		if (JS5Archive.idx2 != null)
			JS5Archive.idx2.discardUnpacked();
	}
}

package dorvefen;

import dorvefen.input.DeveloperConsole;

/**
 * The client's translated strings: the loading messages, menu words, chat prefixes and the chat
 * lines of the friends and ignore lists. getForLanguage takes the language to show a string in
 * (a Language, which is Typed by its index). The tree holds only the English texts, so every
 * language gets those.
 */
public enum Tradution {

	CHECKING_FOR_UPDATES("Checking for updates"),
	FETCHING_UPDATES("Fetching updates"),
	LOADING_PLEASE_WAIT("Loading - please wait."),
	PROFILING("Profiling"),

	EXAMINE("Examine"),
	DISCARD("Discard"),
	// Between a menu option's name and its target (MouseUtils).
	separator(" "),

	// The prefixes a typed chat line may start with (LibraryPrefetch.sendChatMessage). They are
	// matched against the lowercased line, so they are lowercase.
	CHAT_COLOR_YELLOW("yellow:"),
	CHAT_COLOR_RED("red:"),
	CHAT_COLOR_GREEN("green:"),
	CHAT_COLOR_CYAN("cyan:"),
	CHAT_COLOR_PURPLE("purple:"),
	CHAT_EFFECT_WHITE("white:"),
	CHAT_EFFECT_FLASH1("flash1:"),
	CHAT_EFFECT_FLASH2("flash2:"),
	CHAT_EFFECT_FLASH3("flash3:"),
	CHAT_EFFECT_GLOW_1("glow1:"),
	CHAT_EFFECT_GLOW_2("glow2:"),
	CHAT_EFFECT_GLOW_3("glow3:"),
	CHAT_EFFECT_WAVE("wave:"),
	CHAT_EFFECT_WAVE2("wave2:"),
	CHAT_EFFECT_SHAKE("shake:"),
	CHAT_EFFECT_SCROLL("scroll:"),
	CHAT_EFFECT_SLIDE("slide:"),

	// Friends and ignore lists (FriendsIgnores); the texts starting with a space or with "_" in
	// their name go after a name, PLEASE_REMOVE before one.
	FRIENDS_LIST_FULL("Your friend list is full."),
	ALREADY_IN_FRIENDS_LIST(" is already on your friend list."),
	CANT_ADD_SELF_TO_FRIENDS("You cannot add yourself to your own friend list."),
	IGNORE_LIST_FULL("Your ignore list is full."),
	ALREADY_IN_IGNORE_LIST(" is already on your ignore list."),
	IGNORE_LIST_SELF("You cannot add yourself to your own ignore list."),
	PLEASE_REMOVE("Please remove "),
	_FROM_FRIENDS_LIST(" from your friend list first."),
	_FROM_IGNORE_LIST(" from your ignore list first."),
	// After a friend's name (ChatboxUtils.sendFriendLoginMessage).
	HAS_LOGGED_IN(" has logged in."),
	HAS_LOGGED_OUT(" has logged out.");

	private final String english;

	Tradution(String english) {
		this.english = english;
	}

	public String getForLanguage(Typed language) {
		return english;
	}

	/**
	 * A graphics mode change (GraphicsPresetPreference.changeGraphicsMode) lets go the font the
	 * old toolkit made, which the loading messages were drawn with (DeveloperConsole.consoleFont).
	 */
	public static void onGraphicsModeChange() {
		try {
			DeveloperConsole.consoleFont = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Tradution.onGraphicsModeChange()");
		}
	}

	/**
	 * Plays the animation on the object placed in the scene at the plane and tile in the slot
	 * (ObjectSpawner's placements), from delay frames on. When data is given, or the object's type
	 * or rotation is not the one given, it is placed anew with that data (null: made from type and
	 * rotation), as ObjectSpawner places one. No object there, no animation.
	 */
	public static void playObjectAnimation(int plane, int x, int y, int slot, int type, int rotation, WorldObjectData data,
			int animationId, int delay) {
		try {
			MapRegion region = GameMap.INSTANCE.getSceneObjectManager();
			if (region == null)
				return;
			java.util.List<MapObjectPlacement> placements = type == GameObjectType.T22.getType() ? region.groundDecorations : region.objects;
			for (int i = 0; i < placements.size(); i++) {
				MapObjectPlacement placement = placements.get(i);
				if (placement.plane != plane || placement.x != x || placement.y != y
						|| ((GameObjectType) Typed.identify(GameObjectType.getObjectTypeArray(), placement.data.getType())).getSlot() != slot)
					continue;
				if (data != null || placement.data.getType() != type || placement.data.getRotation() != rotation) {
					if (data == null)
						data = new WorldObjectData(new RsByteBuffer(new byte[0]), type << 2 | rotation & 3, false);
					placement = new MapObjectPlacement(placement.objectId, plane, x, y, data);
					placements.set(i, placement);
				}
				placement.animationId = animationId;
				placement.animationStartFrame = Client.FRAME_COUNT + delay;
				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Tradution.playObjectAnimation()");
		}
	}
}

package dorvefen;

import net.runelite.api.GameState;
import net.runelite.client.RuneLite;
import utils.Logger;

import dorvefen.cacheables.Deque;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.LRUCache;
import dorvefen.cacheables.NodeCollection;
import dorvefen.chatbox.ChatboxUtils;
import dorvefen.configs.VarsManager;
import dorvefen.cursor.CursorUtils;
import dorvefen.input.DeveloperConsole;
import dorvefen.input.InputUtils;
import dorvefen.input.keyboard.KeyboardUtils;
import dorvefen.input.mouse.MouseRecord;
import dorvefen.input.mouse.MouseRecordUtils;
import dorvefen.input.mouse.MouseUtils;
import dorvefen.loadingscreen.LoadingScreenRunnable;
import dorvefen.loadingscreen.LoadingScreenUtils;
import dorvefen.preferences.GamePreferences;
import dorvefen.runnables.ObjectDefsLoaderRunnable;
import dorvefen.runnables.PingRunnable;
import dorvefen.sounds.SoundUtils;

/**
 * The client applet: the state the rest of the tree reads, and the game loop's work.
 */
public class Client extends GameShell {

	private static final long serialVersionUID = 1L;

	public static Client INSTANCE;

	public RuneLite runelite;

	public String clientName;

	private static GameState gameState;

	private static long lastTime;

	private static long timeCorrection;

	public static int FRAME_COUNT;

	public static int gameCycle;

	public Client() {
		INSTANCE = this;
		setStub(new ClientAppletStub(this));
		// The window opens at the fixed size until the window mode sets one (WindowModeSwitcher).
		setPreferredSize(new java.awt.Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
	}

	/**
	 * Puts the canvas on the applet and picks the cache folder the CACHE_BUILD_DIRECTORY
	 * parameter names; the loop then runs start-up.
	 */
	@Override
	public void init() {
		initializeMainCanvas();
		CacheBuild.INSTANCE = CacheBuild.getCacheLocationByIdx(Integer.parseInt(getParameter(ClientParameterKeys.CACHE_BUILD_DIRECTORY.getName())));
		// What the load stages read that LoadingScreenUtils.loop does not set itself (it sets the
		// connection thread and the language).
		BASE_CACHE_LOC = CacheBuild.INSTANCE.getCacheFolder();
		GAME_PREFERENCES = GamePreferences.readPreferenceFile(GAME_TYPE);
		ObjectDefsLoaderRunnable.INSTANCE = new ObjectDefsLoaderRunnable();
		Thread objectLoader = new Thread(ObjectDefsLoaderRunnable.INSTANCE, "ObjectDefsLoader");
		objectLoader.setDaemon(true);
		objectLoader.start();
		Thread ping = new Thread(PING, "Ping");
		ping.setDaemon(true);
		ping.start();
		// The pool of mouse motion records: 64, a size chosen here (the tree gives none).
		MouseRecordUtils.createNewMouseRecordArray(64);
		KeyboardUtils.KEY_RECORDER = KeyboardUtils.createAndGetKeyRecorder(MainGameCanvas.CANVAS);
		MouseRecordUtils.MOUSE_EVENT_QUEUE = MouseUtils.createAndGetMouseListener(MainGameCanvas.CANVAS, true);
	}

	public static GameState getGameState() {
		return gameState;
	}

	public static void setGameState(GameState state) {
		Logger.out("Client", "Game state: " + state + (LobbyLoginState.status != null ? " (" + LobbyLoginState.status + ")" : ""));
		gameState = state;
		net.runelite.client.plugins.discord.DiscordPlugin.onGameStateChanged(state);
	}

	/**
	 * The wall clock, kept from going backwards when the system clock is set back.
	 */
	public static synchronized long currentTimeMillis() {
		long now = System.currentTimeMillis();
		if (now < lastTime) {
			timeCorrection += lastTime - now;
		}
		lastTime = now;
		return now + timeCorrection;
	}

	/**
	 * The type char that a definition stores as one byte in the client's charset.
	 */
	public static char getKeyType(byte type) {
		return KeyboardUtils.decodeString(new byte[] { type }, 0, 1, 0).charAt(0);
	}

	@Override
	protected void mainLoop() {
		gameCycle++;
		LoadingScreenUtils.loop();
		// The login screen after a graphics change (GraphicsPresetPreference.changeGraphicsMode, also
		// start-up stage 16): its interface stays in memory, so it shows again at once.
		if (gameState == GameState.STATE_1) {
			setGameState(GameState.LOGIN_SCREEN);
		}
		KeyboardUtils.loop();
		handleLoginKeys();
		MouseRecordUtils.loop();
		PacketDispatcher.processConnections();
		SoundUtils.processSoundEffects();
		CursorUtils.renderCustomCursor(MouseUtils.CUSTOM_MOUSE_CURSOR_LOGIN_ID);
		if (isInGameState(gameState)) {
			InputUtils.sendKeyEvents();
			GameMap.INSTANCE.process();
		}
		if (VarsManager.INSTANCE != null) {
			VarsManager.INSTANCE.processVarUnlikage();
		}
		// Changed client-script ints go to preferences2.dat, at most once a minute.
		if (NEEDS_VARC_SAVE && LAST_VARC_SAVE < currentTimeMillis() - 60000L) {
			VarsManager.saveVarCSToFile();
		}
		if (CLEAR_OLD_CACHEABLES) {
			OverlayDefinitions.sweepOldData();
		}
		ChatboxUtils.sendFriendLoginMessage();
	}

	// Measures the round trip to the server once the lobby is logged in to (LobbyLoginState).
	public static final PingRunnable PING = new PingRunnable();

	// Which login-screen field the typed text goes to: false the username, true the password.
	private static boolean passwordField;

	/**
	 * The login screen's fields take this tick's typed characters (DeveloperConsole's records):
	 * text is added to the username, or after Tab to the password, Backspace takes the last one
	 * off, and Enter logs in to the lobby; in the lobby Enter logs in to the world
	 * (ObjectAnimation.loginWithCredentials). Nothing is taken while the console is open or a
	 * login is under way (a login that ended with a status is not).
	 */
	static void handleLoginKeys() {
		if (DeveloperConsole.isConsoleOpen || LobbyLoginState.connectStage >= 0 && LobbyLoginState.status == null) {
			return;
		}
		for (int i = 0; i < KeyboardUtils.keyRecordCount; i++) {
			char character = DeveloperConsole.keyRecorderArray[i].getKeyChar();
			if (gameState == GameState.LOGGED_IN_LOBBY) {
				if (character == '\n') {
					ObjectAnimation.loginWithCredentials(LoginState.username, LoginState.password);
					return;
				}
			} else if (gameState == GameState.LOGIN_SCREEN) {
				if (character == '\t') {
					passwordField = !passwordField;
					continue;
				}
				String field = passwordField ? LoginState.password : LoginState.username;
				if (character == '\b') {
					field = field.isEmpty() ? field : field.substring(0, field.length() - 1);
				} else if (character == '\n') {
					LoginState.CURRENT_CONNECTION_CONTEXT = LOBBY_CONNECTION_CONTEXT;
					attemptLoginConnection(false, LoginState.username, LoginState.password, -1L);
					return;
				} else if (character >= ' ') {
					field += character;
				}
				if (passwordField) {
					LoginState.password = field;
				} else {
					LoginState.username = field;
				}
			}
		}
	}

	@Override
	protected void mainRedraw() {
		FRAME_COUNT++;
		// Once the loading screen is finished (stage 16), each frame shows the open interface with
		// the current toolkit: the login interface at the login screen.
		AbstractRenderer toolkit = OverlayDefinitions.CURRENT_TOOLKIT;
		if (gameState != GameState.LOGIN_SCREEN || LoadingScreenRunnable.INSTANCE != null || toolkit == null) {
			return;
		}
		toolkit.ba(1, 0);
		// Components have no position: a sprite component draws its sprite at the top left; the
		// format gives no drawing for the other types.
		for (IComponentDefinition component : GraphicsDefinitionsLoader.LOADED_INTERFACES[PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.loginInterface].providedICompDefs) {
			if (component.type == 5 && component.spriteId != -1 && !component.isHidden) {
				SpriteResource.getSprite(SpriteIndexes.idx8, component.spriteId).drawSimple(0, 0);
			}
		}
		// The typed username, and the password as asterisks, in the interface font, under the sprite.
		if (FontHolder.FONT != null) {
			FontHolder.FONT.drawString(LoginState.username, 8, 80, 0xFFFFFFFF, 0);
			FontHolder.FONT.drawString("*".repeat(LoginState.password.length()), 8, 96, 0xFFFFFFFF, 0);
		}
		toolkit.finishFrame();
	}

	// Where the canvas's mouse events go to the plugins first (ListenerMouse).
	public net.runelite.client.callback.Hooks hooks = new net.runelite.client.callback.Hooks();

	// The last 10 mouse presses MouseRecordUtils.loop drained, oldest first.
	public static NodeCollection<MouseRecord> MOUSE_RECORDS = new NodeCollection<MouseRecord>();

	// The wheel rotation of this tick's wheel records, summed by MouseRecordUtils.loop.
	public static int mouseWheelRotation;

	public static int customCursorExtraId;

	/**
	 * Mouse movements are kept for the mouse packet only in a world; in other states
	 * MouseUtils.dispatchMouseRecord hands them straight back to the pool.
	 */
	public static boolean isMouseInputState(GameState state) {
		return state == GameState.LOGGED_IN_WORLD;
	}

	/**
	 * Puts a new canvas on the applet, filling it, in place of the last one, and gives it the
	 * focus for the keys. MouseRecordUtils.resetKeyAndMouseTrackers attaches the listeners to it.
	 */
	public void initializeMainCanvas() {
		if (MainGameCanvas.CANVAS != null) {
			remove(MainGameCanvas.CANVAS);
		}
		MainGameCanvas.CANVAS = new MainGameCanvas();
		setLayout(new java.awt.BorderLayout());
		add(MainGameCanvas.CANVAS, java.awt.BorderLayout.CENTER);
		validate();
		MainGameCanvas.CANVAS.requestFocus();
	}

	// Cleared by the preference script handlers once they have written the preferences file.
	public static boolean preferencesDirty;

	// Set by ScreenSizePreference.setScreenSize once it has written the new screen size.
	public static boolean screenSizeChanged;

	// The plane RoofsPreference.applyRoofSetting last applied the roof setting for.
	public static int roofsPlane;

	// Per roof walk (0 and 1), the ranges RoofsPreference.applyRoofRemoval resets each cycle.
	public static int[] roofRangeMax = new int[2];
	public static int[] roofRangeMin = new int[2];
	public static int[] roofRangeOffset = new int[2];
	public static int[] roofRangeLimit = new int[2];
	public static int[] roofRangeCount = new int[2];

	// The session: the lobby's and the world's connections, the login, what the login answers.
	public static ConnectionContext GAME_CONNECTION_CONTEXT = new ConnectionContext();
	public static ConnectionContext LOBBY_CONNECTION_CONTEXT = new ConnectionContext();
	public static int PLAYER_RIGHTS;
	public static boolean chatRestricted;
	public static boolean chatRestrictionWaived;
	public static boolean privateChatBlocked;
	// The lowest and highest world ids of the last world list.
	public static int MIN_WORLD_ID;
	public static int MAX_WORLD_ID;
	// A login block made beforehand, sent in place of a new one (DrawDistance.sendLogin).
	public static RsByteBuffer pendingLoginData;

	/**
	 * Starts a login for LoginState.CURRENT_CONNECTION_CONTEXT: the lobby's logs in to the lobby,
	 * the world's to the world (from the lobby, through CONNECTING_TO_WORLD). LobbyLoginState.process
	 * runs its steps. The token flag and sessionToken (-1 for none) go in the login block.
	 */
	public static void attemptLoginConnection(boolean tokenLogin, String username, String password, long sessionToken) {
		LoginState.username = username;
		LoginState.password = password;
		LoginState.tokenLogin = tokenLogin;
		LoginState.sessionToken = sessionToken;
		boolean lobby = LoginState.CURRENT_CONNECTION_CONTEXT == LOBBY_CONNECTION_CONTEXT;
		LoginState.lobbyId = lobby ? Settings.CURRENT_WORLD_ID : -1;
		LobbyLoginState.connectStage = 0;
		LobbyLoginState.connectAttempts = 0;
		LobbyLoginState.status = null;
		if (!lobby && getGameState() == GameState.LOGGED_IN_LOBBY) {
			setGameState(GameState.CONNECTING_TO_WORLD);
		}
	}

	/**
	 * The lobby login's block, for LoginState.lobbyId.
	 */
	public static void sendLobby() {
		LoginState.writeLoginBlock(LoginState.LOBBY_LOGIN_SERVICE, LoginState.lobbyId, LoginState.username, LoginState.password);
	}

	// The game this client runs; its cacheName names the preference files (VarsManager).
	public static GameType GAME_TYPE = GameType.DORVEFEN_LIVE;

	// The client-script ints kept in preferences2.dat: how many LoadStage flagged for it, whether
	// one has changed since VarsManager.saveVarCSToFile last wrote them, and when that was.
	public static int updatedVarcCount;
	public static boolean NEEDS_VARC_SAVE;
	public static long LAST_VARC_SAVE;

	// The values of the last varps whose definitions link them to client code 5 and 6
	// (VarsManager.updateClientVarCache).
	public static int linkedVarValue5;
	public static int linkedVarValue6;

	// The friends and ignore lists, filled from the server by FriendsListPackets. The status is 0
	// before the server has sent any, 1 while the list loads and 2 once it is loaded. The friend
	// arrays hold the extended limit (FriendsIgnores allows 200 without EXTENDED_FRIENDS_LIMIT), the
	// ignore arrays FriendsIgnores.MAX_IGNORES.
	public static int FRIENDS_LIST_STATUS;
	public static int FRIENDS_LIST_SIZE;
	public static boolean EXTENDED_FRIENDS_LIMIT;
	public static String[] FRIENDS_DISPLAY_NAMES = new String[400];
	public static String[] FRIENDS_PREVIOUS_NAMES = new String[400];
	public static int[] FRIENDS_WORLDS = new int[400];
	public static String[] FRIENDS_WORLD_NAMES = new String[400];
	public static int[] FRIENDS_CHAT_RANKS = new int[400];
	public static int[] FRIENDS_FLAGS = new int[400];
	public static int[] FRIENDS_EXTRA_FLAGS = new int[400];
	public static int IGNORE_LIST_SIZE;
	public static String[] IGNORES_DISPLAY_NAMES = new String[100];
	public static String[] IGNORES_PREVIOUS_NAMES = new String[100];
	public static String[] IGNORES_USERNAMES = new String[100];
	public static String[] IGNORES_PREVIOUS_USERNAMES = new String[100];
	public static int[] IGNORES_FLAGS = new int[100];
	// The gameCycle the friends or ignore list last changed.
	public static int LAST_CS2_TIMER_COUNT;
	// FriendLoginNodes waiting for ChatboxUtils.sendFriendLoginMessage.
	public static Deque friendLoginQueue = new Deque();
	// The friends chat channel the player is in, null when in none.
	public static String CURRENT_FRIENDS_CHAT_NAME;
	// Set by the login's answer: the player may not send public chat (LibraryPrefetch).
	public static boolean chatMuted;
	// Set once the start-up has loaded every loader (LoadStage stage 13): from then on the loop
	// sweeps the definition caches (OverlayDefinitions.sweepOldData).
	public static boolean CLEAR_OLD_CACHEABLES;
	// The model and head-icon caches that OverlayDefinitions.sweepOldData sweeps and
	// IndexPrefetch.clearCaches empties with the definition caches.
	public static LRUCache REFERENCE_CACHE1 = new LRUCache(64);
	public static LRUCache REFERENCE_CACHE2 = new LRUCache(64);
	public static LRUCache REFERENCE_CACHE3 = new LRUCache(64);
	public static LRUCache NPC_HEAD_ICON_CACHE = new LRUCache(64);
	// The component the player's selection targets (Language.updateTargetComponent), null for
	// none.
	public static IComponentDefinition targetComponent;

	/**
	 * What the component takes as a target: its own mask, or one that takes nothing.
	 */
	public static IComponentTargetMask getTargetMask(IComponentDefinition component) {
		return component.targetMask != null ? component.targetMask : new IComponentTargetMask(0, -1);
	}

	// The player slots the player-info update fills, indexed as PlayerUpdateState's lists.
	public static Player[] LOCAL_PLAYER_ARRAY = new Player[2048];

	// The plane the local player stands on.
	public static int LOCAL_PLAYER_PLANE;

	// The client's size in a fixed window, until the defaults archive gives one (LoadStage, stage 9).
	public static int DEFAULT_WIDTH = 1024;
	public static int DEFAULT_HEIGHT = 768;
	// Safe mode: asked for with Ctrl+S during start-up, and kept for this run (LoadStage).
	public static boolean WAS_FORCED_SAFE_MODE;
	public static boolean FORCE_SAFE_MODE;
	// The font the interfaces' text is measured with (FontMetricDefinitionsLoader.setInterface).
	public static int metricsInterface;
	// The player's graphics, sound and display preferences (GamePreferences), set up at start-up.
	public static GamePreferences GAME_PREFERENCES;
	// The player's grand exchange offer slots (QuestDefinitionsLoader, OverlayDefinitions).
	public static GrandExchangeSlot[] GRAND_EXCHANGE_SLOTS = new GrandExchangeSlot[GrandExchangeSlot.SLOT_COUNT];
	static {
		for (int i = 0; i < GRAND_EXCHANGE_SLOTS.length; i++) {
			GRAND_EXCHANGE_SLOTS[i] = new GrandExchangeSlot();
		}
	}

	/**
	 * The version of the cache the client has; 0 when not known.
	 */
	public static int cacheVersion;

	/**
	 * The texts shown over tiles of the scene (FloatingText); 16 buckets, chosen here.
	 */
	public static IterableNodeMap floatingTexts = new IterableNodeMap(16);

	/**
	 * Where the last scene point placed (BuildStage.placeTile) lands on the view: x, then y.
	 */
	public static float[] viewOffsets = new float[2];

	// The camera and the model transforms the graphics benchmark draws with
	// (GraphicsPresetPreference.benchmarkGraphicsMode).
	public static Matrix3x4f cameraTransform = new Matrix3x4f();
	public static Matrix3x4f modelTransform = new Matrix3x4f();

	// The selection a component's use option made (DrawDistance.applyComponentSelection): whether
	// one is in progress, and the slot, item and values of the component it was made on.
	public static boolean IS_USE_OPTION_SELECTED;
	public static int selectedSlotId;
	public static int selectedItemId;
	public static int selectedSubValue;

	/**
	 * Whether the state is one of a world: logged in to it, or loading its scene again.
	 */
	public static boolean isInGameState(GameState state) {
		return state == GameState.LOGGED_IN_WORLD || state == GameState.LOADING;
	}

	/**
	 * The screen tint a cutscene sets: its channels (0-255) and the frames it runs from and to.
	 */
	public static int tintStartFrame;
	public static int tintEndFrame;
	public static int tintAlpha;
	public static int tintRed;
	public static int tintGreen;
	public static int tintBlue;
	// The tile graphics waiting to be placed in the scene (GraphicsCacheable), keyed x << 16 | y.
	public static final IterableNodeMap TILE_GRAPHIC_QUEUE = new IterableNodeMap(16);
	// The objects put in the render scene (MultiTileObject.addToRenderScene), each as plane, scene
	// x and z, height, render order and 1 when it may be dropped; the 3D renderer is not rebuilt,
	// so they are kept, not drawn.
	public static final java.util.List<int[]> SCENE_OBJECTS = new java.util.ArrayList<>();

	public static void addSceneObject(int plane, int x, int z, int height, int renderOrder, boolean discardable) {
		SCENE_OBJECTS.add(new int[] { plane, x, z, height, renderOrder, discardable ? 1 : 0 });
	}
}

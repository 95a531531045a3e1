/*
 * Defines the eighteen start-up steps of the client and runs them. Each LoadStage constant holds
 * its index, one or two Tradution messages, the percent range it covers, and cache and download
 * flags; getLoadStages lists the constants by index. processInitiaClientLoadstages does the work
 * of whichever constant CURRENT_LOAD_STAGE holds. A stage that is still waiting on a download,
 * decode or interface returns early with its own progress and repeats its checks on a later call.
 * A stage that finishes logs its index and returns LoadingScreenUtils.getLoadStagePercentage().
 * Stages pass results forward through static fields of other classes, so archives opened in stages
 * 0 and 5 feed the loaders built in stages 1–3 and 9–12, and that order must be kept.
 */
package dorvefen.loadingscreen;

import net.runelite.api.GameState;

import utils.Logger;
import utils.Utils;

import dorvefen.AbstractRenderer;
import dorvefen.Index15Holder;
import dorvefen.ClientCounter;
import dorvefen.StartupArchives;
import dorvefen.TextureArchives;
import dorvefen.IconSpriteGroup;
import dorvefen.NpcArchive;
import dorvefen.SceneObjectHelper;
import dorvefen.SpriteIndexes;
import dorvefen.MapSceneLoaderConfig;
import dorvefen.LoadingScreenSpriteElement;
import dorvefen.PacketStrings;
import dorvefen.StartupProgress;
import dorvefen.SavedStateA;
import dorvefen.FrameArchive;
import dorvefen.ComponentArchives;
import dorvefen.SpritePreloader;
import dorvefen.ExceptionWrapper;
import dorvefen.PrefetchSetup;
import dorvefen.WindowModeSwitcher;
import dorvefen.ClientStateHolder;
import dorvefen.ClientTargetState;
import dorvefen.IdkDefaults;
import dorvefen.SpriteArchiveInfo;
import dorvefen.DefaultsArchive;
import dorvefen.RenderAnimDefaults;
import dorvefen.ClanSettingsHolder;
import dorvefen.InterfaceRefresher;
import dorvefen.MapSceneLoader;
import dorvefen.ClientScriptVarDefinitionsLoader;
import dorvefen.ClientScriptValue;
import dorvefen.StartupFinalizer;
import dorvefen.ClientScriptDecoder;
import dorvefen.ClanSettingsRegistry;
import dorvefen.ParticleArchive;
import dorvefen.SweepableLoader2;
import dorvefen.Index4Holder;
import dorvefen.ModelLoaderSetup;
import dorvefen.Index5Holder;
import dorvefen.ClientDefaultsConfig;
import dorvefen.TileLighting;
import dorvefen.IconSpriteLoader;
import dorvefen.WorldMapArchive;
import dorvefen.Client;
import dorvefen.CoordGrid;
import dorvefen.CurrentMapScene;
import dorvefen.DateFormattingHelper;
import dorvefen.DefaultsGroup;
import dorvefen.FontMetricDefinitionsLoader;
import dorvefen.GameMap;
import dorvefen.GeneralRequirementMapDefsLoader;
import dorvefen.GraphicsDefinitionsLoader;
import dorvefen.Huffman;
import dorvefen.IComponentDefinition;
import dorvefen.IDKLoader;
import dorvefen.InputSubscriberDefault;
import dorvefen.InputSubscriberType1;
import dorvefen.LoadingScreenElement;
import dorvefen.ReferenceCache;
import dorvefen.JS5;
import dorvefen.JS5Archive;
import dorvefen.Language;
import dorvefen.LibraryLoader;
import dorvefen.LightIntensityDefinitionsLoader;
import dorvefen.MapSpriteDefinitionsLoader;
import dorvefen.MaterialLoader;
import dorvefen.ObjectDefinitionsLoader;
import dorvefen.OverlayDefinitions;
import dorvefen.OverlayDefinitionsLoader;
import dorvefen.PaddedResourceWorker;
import dorvefen.PlayerBodyDefaults;
import dorvefen.PrefetchType;
import dorvefen.QuestDefinitionsLoader;
import dorvefen.RelativeObjectNoShadows;
import dorvefen.RenderAnimationDefinitions;
import dorvefen.RenderAnimationDefinitionsLoader;
import dorvefen.ResourceManager;
import dorvefen.Settings;
import dorvefen.Tradution;
import dorvefen.UnderlayDefinitionsLoader;
import dorvefen.WallDecoration;
import dorvefen.animation.AnimationControlsLoader;
import dorvefen.animation.FramesLoader;
import dorvefen.areadefs.AreaDefinitionsLoader;
import dorvefen.billboard.BillboardDefinitions;
import dorvefen.clans.ClanDefinitionsLoader;
import dorvefen.clans.Index3Holder;
import dorvefen.clientscripts.ClientScriptMapDefsLoader;
import dorvefen.configs.ConfigDefinitionsLoader;
import dorvefen.configs.ConfigUtils;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;
import dorvefen.cursor.CursorsDefinitionsLoader;
import dorvefen.cutscene.CutsceneEntityAnimation;
import dorvefen.cutscene.CutsceneUtils;
import dorvefen.entity.npc.NPCDefinitionsLoader;
import dorvefen.hitlook.HitLookDefinitionsLoader;
import dorvefen.input.DeveloperConsole;
import dorvefen.input.keyboard.KeyboardUtils;
import dorvefen.item.ItemDefinitionsLoader;
import dorvefen.item.container.InventoryDefinitionsLoader;
import dorvefen.particles.ParticleUtils;
import dorvefen.preferences.GamePreferences;
import dorvefen.preferences.GraphicsAutoSetup;
import dorvefen.preferences.GraphicsPresetPreference;
import dorvefen.quickchat.QuickChatCategoriesLoader;
import dorvefen.quickchat.QuickChatMessageDefsLoader;
import dorvefen.runnables.ObjectDefsLoaderRunnable;
import dorvefen.skybox.SkyBox;
import dorvefen.skybox.SkyboxesDefinitionsLoader;
import dorvefen.skybox.SunDefinitionsLoader;
import dorvefen.sounds.SoundUtils;
import dorvefen.textures.TexturesLoader;
import dorvefen.worldmap.WorldMapAbstractToolkit;
import dorvefen.worldmap.WorldMapDefaults;

public class LoadStage {
    /**
     * Position of this stage in the sequence; it matches the slot the stage takes in getLoadStages
     * and the number printed in the start-up log line.
     */
    private int index;
    /**
     * Start and end of the overall percent range for this stage; single-percent stages have both
     * set to the same value, such as 97 for stages 13 and 14.
     */
    private int fromPercent;
    private int toPercent;
    /**
     * Texts for the stage; the three-argument constructor stores one Tradution in both fields.
     */
    private Tradution message1;
    private Tradution message2;
    /**
     * Every constant below ends up with cacheStage true. Only stages 6 and 9 pass true for
     * downloadStage.
     */
    private boolean cacheStage, downloadStage;

    /**
     * Thin predicate wrappers that processInitiaClientLoadstages uses in place of bare operators;
     * each returns exactly what its operator gives, so they can be swapped for the operator
     * without changing behaviour.
     */
    private static boolean notEqual(int i, int other) {
        return i != other;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean greaterThan(int i, int other) {
        return i > other;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isTrue(boolean bool) {
        return bool;
    }

    private static boolean lessThan(int i, int other) {
        return i < other;
    }

    private static boolean notNull(Object object) {
        return object != null;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean equal(int i, int other) {
        return i == other;
    }

    private static boolean same(Object object, Object other) {
        return object == other;
    }

    public int getToPercent() {
        return toPercent;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Passes the text through AbstractRenderer.encodeText with the byte argument shown, then
     * through Utils.decodeBytes. A null result from the decode becomes an empty string, so callers
     * never get null back. Any RuntimeException is rethrown wrapped by ExceptionWrapper with the
     * fixed label.
     */
    public static String decodeText(CharSequence string) {
        try {
            String decodedString = Utils.decodeBytes(AbstractRenderer.encodeText(string, (byte) -97));
            if (isNull(decodedString)) {
                decodedString = "";
            }
            return decodedString;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "jp.p(" + ')');
        }
    }

    public int getFromPercent() {
        return fromPercent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessage1(Tradution message) {
        this.message1 = message;
    }

    public Tradution getMessage1() {
        return message1;
    }

    public void setMessage2(Tradution message) {
        this.message2 = message;
    }

    public boolean isCacheStage() {
        return cacheStage;
    }

    public Tradution getMessage2() {
        return message2;
    }

    public void setCacheStage(boolean cacheStage) {
        this.cacheStage = cacheStage;
    }

    public boolean isDownloadStage() {
        return downloadStage;
    }

    public void setFromPercent(int fromPercent) {
        this.fromPercent = fromPercent;
    }

    public void setToPercent(int toPercent) {
        this.toPercent = toPercent;
    }

    /**
     * Stages 0–8 form the update-check phase under CHECKING_FOR_UPDATES, with ranges rising from 2
     * to 100; most cover one or two percent.
     */
    public static final LoadStage LOAD_STAGE_0 = new LoadStage(0, Tradution.CHECKING_FOR_UPDATES, 2);

    public static final LoadStage LOAD_STAGE_1 = new LoadStage(1, Tradution.CHECKING_FOR_UPDATES, Tradution.CHECKING_FOR_UPDATES, 2, 3);

    public static final LoadStage LOAD_STAGE_2 = new LoadStage(2, Tradution.CHECKING_FOR_UPDATES, 3);

    public static final LoadStage LOAD_STAGE_3 = new LoadStage(3, Tradution.CHECKING_FOR_UPDATES, Tradution.CHECKING_FOR_UPDATES, 3, 4);

    public static final LoadStage LOAD_STAGE_4 = new LoadStage(4, Tradution.CHECKING_FOR_UPDATES, 4);

    public static final LoadStage LOAD_STAGE_5 = new LoadStage(5, Tradution.CHECKING_FOR_UPDATES, Tradution.CHECKING_FOR_UPDATES, 4, 5);

    /**
     * Stage 6 covers 5 to 98 percent, almost all of the first phase, because it waits for every
     * archive reference table to arrive.
     */
    public static final LoadStage LOAD_STAGE_6 = new LoadStage(6, Tradution.CHECKING_FOR_UPDATES, Tradution.CHECKING_FOR_UPDATES, 5, 98,
            true, true);

    public static final LoadStage LOAD_STAGE_7 = new LoadStage(7, Tradution.CHECKING_FOR_UPDATES, 99);

    public static final LoadStage LOAD_STAGE_8 = new LoadStage(8, Tradution.CHECKING_FOR_UPDATES, 100);

    /**
     * Stage 9 starts a second phase under FETCHING_UPDATES, so the range starts again at 0 and
     * runs to 92 while prefetching. The later stages climb to 100.
     */
    public static final LoadStage LOAD_STAGE_9 = new LoadStage(9, Tradution.FETCHING_UPDATES, Tradution.FETCHING_UPDATES, 0, 92,
            true, true);

    public static final LoadStage LOAD_STAGE_10 = new LoadStage(10, Tradution.FETCHING_UPDATES, Tradution.FETCHING_UPDATES, 92, 93);

    public static final LoadStage LOAD_STAGE_11 = new LoadStage(11, Tradution.FETCHING_UPDATES, Tradution.FETCHING_UPDATES, 94, 95);

    public static final LoadStage LOAD_STAGE_12 = new LoadStage(12, Tradution.FETCHING_UPDATES, Tradution.FETCHING_UPDATES, 96, 97);

    /**
     * Stages 13 and 14 both sit at 97, so neither moves the overall bar.
     */
    public static final LoadStage LOAD_STAGE_13 = new LoadStage(13, Tradution.FETCHING_UPDATES, 97);

    public static final LoadStage LOAD_STAGE_14 = new LoadStage(14, Tradution.FETCHING_UPDATES, 97);

    public static final LoadStage LOAD_STAGE_15 = new LoadStage(15, Tradution.FETCHING_UPDATES, 100);

    public static final LoadStage LOAD_STAGE_16 = new LoadStage(16, Tradution.FETCHING_UPDATES, 100);

    public static final LoadStage LOAD_STAGE_17 = new LoadStage(17, Tradution.FETCHING_UPDATES, 100);

    /**
     * Stage whose block processInitiaClientLoadstages runs; each block tests identity against its
     * own constant, so this field must hold one of the LOAD_STAGE constants, not an equal copy.
     */
    public static LoadStage CURRENT_LOAD_STAGE;

    /**
     * Builds a fresh 18-entry array in which slot i holds the constant whose index is i, so a
     * stage can be found by its index.
     */
    static LoadStage[] getLoadStages() {
        LoadStage[] loadStages = new LoadStage[18];
        loadStages[0] = LOAD_STAGE_0;
        loadStages[1] = LOAD_STAGE_1;
        loadStages[2] = LOAD_STAGE_2;
        loadStages[3] = LOAD_STAGE_3;
        loadStages[4] = LOAD_STAGE_4;
        loadStages[5] = LOAD_STAGE_5;
        loadStages[6] = LOAD_STAGE_6;
        loadStages[7] = LOAD_STAGE_7;
        loadStages[8] = LOAD_STAGE_8;
        loadStages[9] = LOAD_STAGE_9;
        loadStages[10] = LOAD_STAGE_10;
        loadStages[11] = LOAD_STAGE_11;
        loadStages[12] = LOAD_STAGE_12;
        loadStages[13] = LOAD_STAGE_13;
        loadStages[14] = LOAD_STAGE_14;
        loadStages[15] = LOAD_STAGE_15;
        loadStages[16] = LOAD_STAGE_16;
        loadStages[17] = LOAD_STAGE_17;
        return loadStages;
    }

    /**
     * Single-percent form: one message is used for both texts and fromPercent doubles as
     * toPercent, so for example (13, FETCHING_UPDATES, 97) spans 97 to 97. cacheStage is set true
     * and downloadStage false.
     */
    LoadStage(int index, Tradution message, int fromPercent) {
        this(index, message, message, fromPercent, fromPercent, true, false);
    }

    /**
     * Range form with separate messages; it applies the same flag defaults as the three-argument
     * constructor, cacheStage true and downloadStage false.
     */
    LoadStage(int index, Tradution message1, Tradution message2, int fromPercent, int toPercent) {
        this(index, message1, message2, fromPercent, toPercent, true, false);
    }

    /**
     * Full form; every field is written through its setter, and only this overload lets a caller
     * set downloadStage to true.
     */
    LoadStage(int index, Tradution message1, Tradution message2, int fromPercent, int toPercent, boolean cacheStage, boolean downloadStage) {
        setIndex(index);
        setMessage1(message1);
        setMessage2(message2);
        setFromPercent(fromPercent);
        setToPercent(toPercent);
        setCacheStage(cacheStage);
        setDownloadStage(downloadStage);
    }

    /**
     * Runs at most the one block matching CURRENT_LOAD_STAGE and returns a percentage. An early
     * return from inside a block gives the progress within that stage, from 0 upward, and means
     * the stage is not done. Falling through to the end means the stage's work has completed.
     */
    public static int processInitiaClientLoadstages() {
        try {
            // Holding Ctrl with 's' or 'S' during start-up forces safe mode
            if (equal(Client.GAME_PREFERENCES.safemode.getSettingTryCatch(), 0)) {
                for (int i = 0; lessThan(i, KeyboardUtils.keyRecordCount); i++) {
                    if (isTrue(KeyboardUtils.KEY_RECORDER.isHoldingCtrlKey()) && (equal(DeveloperConsole.keyRecorderArray[i].getChar(), 's') || equal(DeveloperConsole.keyRecorderArray[i].getChar(), 'S'))) {
                        Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.safemode, 1);
                        Client.WAS_FORCED_SAFE_MODE = true;
                        break;
                    }
                }
            }
            // Stage 0 opens the JS5 connection and the three archives that the loading screen
            // itself needs.
            if (same(CURRENT_LOAD_STAGE, LOAD_STAGE_0)) {
                // The manager is created only once. If init fails, later calls reuse the same
                // manager rather than building a new one.
                if (isNull(ResourceManager.JS5_MANAGER)) {
                    ResourceManager.JS5_MANAGER = new ResourceManager(PaddedResourceWorker.JS5_STANDARD_REQUESTER, WallDecoration.CONNECTION_THREAD, Settings.ONDEMAND_RSA_EXPONENT, Settings.ONDEMAND_RSA_MODULUS);
                }
                // A false init returns 0, so the stage repeats on the next call until the
                // connection is up.
                if (equal(ResourceManager.JS5_MANAGER.init() ? 1 : 0, 0)) {
                    return 0;
                }
                GraphicsAutoSetup.setGraphicsMode(0, null, true);
                // Whether a loading-screen sprite can be created decides between idx_34 and
                // idx_32. Stage 1 repeats the same choice when it sums table completion, so the
                // two must stay in step.
                LoadingScreenUtils.USING_ORIGINAL_SPRITES = !isTrue(TileLighting.canCreateLoadingScreenSprite());
                StartupArchives.idx34or32 = JS5.createJS5(LoadingScreenUtils.USING_ORIGINAL_SPRITES ? JS5Archive.idx_34 : JS5Archive.idx_32, false, 1);
                StartupProgress.idx33 = JS5.createJS5(JS5Archive.idx_33, false, 1);
                BillboardDefinitions.idx13 = JS5.createJS5(JS5Archive.idx_13, false, 1);
            }
            // Stage 1 waits for the reference tables of the three startup archives plus the idx33
            // data. Each part contributes up to 100, and idx33 counts as a full 100 once isLoaded
            // is true.
            if (same(LOAD_STAGE_1, CURRENT_LOAD_STAGE)) {
                boolean indexLoaded = StartupProgress.idx33.isLoaded();
                int tableCompletion = JS5.PROVIDERS[JS5Archive.idx_33.getId()].tableCompletion();
                tableCompletion += JS5.PROVIDERS[LoadingScreenUtils.USING_ORIGINAL_SPRITES ? JS5Archive.idx_34.getId() : JS5Archive.idx_32.getId()].tableCompletion();
                tableCompletion += JS5.PROVIDERS[JS5Archive.idx_13.getId()].tableCompletion();
                tableCompletion += indexLoaded ? 100 : StartupProgress.idx33.checkLoadProgress();
                // Anything short of 400 returns the average. For example 100 + 100 + 60 + 40 = 300
                // returns 75, and 400 lets the stage go on to build the loading screen.
                if (notEqual(tableCompletion, 400)) {
                    return tableCompletion / 4;
                }
                SpriteArchiveInfo.checksum = StartupArchives.idx34or32.getChecksum();
                ClientCounter.archiveChecksum = StartupProgress.idx33.getChecksum();
                ClientDefaultsConfig.initSprites(StartupArchives.idx34or32);
                int compressionType = Client.GAME_PREFERENCES.compressionType.getSettingTryCatch();
                LoadingScreenData.INSTANCE = new LoadingScreenData(StartupProgress.idx33);
                // If the configured compressionType yields no nodes, the nodes for type 0 are used
                // instead.
                ComprressionNode[] ids = LoadingScreenData.INSTANCE.getNodes(compressionType);
                if (equal(ids.length, 0)) {
                    ids = LoadingScreenData.INSTANCE.getNodes(0);
                }
                SceneObjectHelper fontData = new SceneObjectHelper(StartupArchives.idx34or32, BillboardDefinitions.idx13);
                // If even type 0 gives no nodes, loadingScreenElements is left as it was, which is
                // why stage 4 tests it for null and for length before reading it.
                if (isPositive(ids.length)) {
                    LoadingScreenUtils.loadingScreenElements = new LoadingScreenElement[ids.length];
                    for (int i = 0; lessThan(i, LoadingScreenUtils.loadingScreenElements.length); i++) {
                        // Each node supplies the element data key plus its second and third
                        // values; all elements share the one SceneObjectHelper built from the
                        // startup sprite archive and idx13.
                        LoadingScreenUtils.loadingScreenElements[i] = new LoadingScreenSpriteElement(LoadingScreenData.INSTANCE.getElementData(ids[i].firstValue), ids[i].secondValue, ids[i].thirdValue, fontData);
                    }
                }
            }
            // Stage 2 builds the font metric loader over the startup sprite archive; stage 6
            // replaces it with one over idx8 once the main sprite archive is ready.
            if (same(LOAD_STAGE_2, CURRENT_LOAD_STAGE)) {
                FontMetricDefinitionsLoader.INSTANCE = new FontMetricDefinitionsLoader(StartupArchives.idx34or32, BillboardDefinitions.idx13, ClientDefaultsConfig.getMetricsSettings());
            }
            if (same(LOAD_STAGE_3, CURRENT_LOAD_STAGE)) {
                // Stage 3 loads idx13 sprites a batch per call and reports the fraction done. For
                // example 3 loaded of 12 returns 100 * 3 / 12 = 25; the stage completes once the
                // loaded count reaches the total.
                int loadedSprites = FontMetricDefinitionsLoader.INSTANCE.loadSpritesIdx13();
                int spritesCount = FontMetricDefinitionsLoader.INSTANCE.getSpritesIdx13Length();
                if (lessThan(loadedSprites, spritesCount)) {
                    return 100 * loadedSprites / spritesCount;
                }
            }
            if (same(CURRENT_LOAD_STAGE, LOAD_STAGE_4)) {
                // Stage 4 holds at 0 until the first loading-screen element reports a slot of at
                // least 100. When a second element exists and the data says it has one, that
                // element must also reach 100.
                if (notNull(LoadingScreenUtils.loadingScreenElements) && isPositive(LoadingScreenUtils.loadingScreenElements.length)) {
                    if (lessThan(LoadingScreenUtils.loadingScreenElements[0].getSlot(), 100)) {
                        return 0;
                    }
                    if (greaterThan(LoadingScreenUtils.loadingScreenElements.length, 1) && isTrue(LoadingScreenData.INSTANCE.hasSecondElement()) && lessThan(LoadingScreenUtils.loadingScreenElements[1].getSlot(), 100)) {
                        return 0;
                    }
                }
                // The interface is set and refreshed only after the loading-screen elements are
                // ready, and then the game state moves to CHECKING_FOR_UPDATES.
                FontMetricDefinitionsLoader.INSTANCE.setInterface(Client.metricsInterface);
                InterfaceRefresher.refresh();
                Client.setGameState(GameState.CHECKING_FOR_UPDATES);
            }
            if (same(LOAD_STAGE_5, CURRENT_LOAD_STAGE)) {
                Logger.out(PrefetchSetup.class.getCanonicalName(), "Loading indice data, this might take a while..");
                // Stage 5 opens every remaining archive in one call without waiting; the next
                // stage measures how far their reference tables have arrived.
                SpriteIndexes.idx8 = JS5.createJS5(JS5Archive.idx_8, false, 1);
                CursorsDefinitionsLoader.idx0 = JS5.createJS5(JS5Archive.idx_0, false, 1);
                CursorsDefinitionsLoader.idx56 = JS5.createJS5(JS5Archive.idx_56, false, 1);
                ClientScriptValue.idx1 = JS5.createJS5(JS5Archive.idx_1, false, 1);
                JS5Archive.idx2 = JS5.createJS5(JS5Archive.idx_2, false, 1);
                Index3Holder.idx3 = JS5.createJS5(JS5Archive.idx_3, false, 1);
                Index4Holder.idx4 = JS5.createJS5(JS5Archive.idx_4, false, 1);
                Index5Holder.idx5 = JS5.createJS5(JS5Archive.idx_5, true, 1);
                SoundUtils.idx6_Music = JS5.createJS5(JS5Archive.idx_6, true, 1);
                CoordGrid.idx7_modelGroup = JS5.createJS5(JS5Archive.idx_7, false, 1);
                // Queues a model download for each id below 165510 that Utils.canLoadObjectModel
                // accepts; this happens once, during this single call of stage 5.
                for (int i = 0; lessThan(i, 165510); i++) {
                    if (isTrue(dorvefen.Utils.canLoadObjectModel(i))) {
                        CoordGrid.idx7_modelGroup.requestDownload(i, 0);
                    }
                }
                TextureArchives.idx9 = JS5.createJS5(JS5Archive.idx_9, true, 1);
                StartupArchives.idx10 = JS5.createJS5(JS5Archive.idx_10, false, 1);
                PrefetchType.idx11 = JS5.createJS5(JS5Archive.idx_11, false, 1);
                TextureArchives.idx12 = JS5.createJS5(JS5Archive.idx_12, false, 1);
                SoundUtils.idx14 = JS5.createJS5(JS5Archive.idx_14, false, 1);
                Index15Holder.idx15 = JS5.createJS5(JS5Archive.idx_15, false, 1);
                PrefetchSetup.idx16 = JS5.createJS5(JS5Archive.idx_16, false, 1);
                CompressionType.idx17 = JS5.createJS5(JS5Archive.idx_17, false, 1);
                NpcArchive.idx18 = JS5.createJS5(JS5Archive.idx_18, false, 1);
                DateFormattingHelper.idx19 = JS5.createJS5(JS5Archive.idx_19, false, 1);
                FrameArchive.idx20 = JS5.createJS5(JS5Archive.idx_20, false, 1);
                PacketStrings.idx21 = JS5.createJS5(JS5Archive.idx_21, false, 1);
                LightIntensityDefinitionsLoader.idx22 = JS5.createJS5(JS5Archive.idx_22, false, 1);
                // The world map archive is the only one opened through createJS5_RS3; its
                // companion idx41 is opened right after, and stage 12 uses both.
                WorldMapArchive.idx23 = JS5.createJS5_RS3(JS5Archive.idx_23_new, true, 1, false);
                WorldMapAbstractToolkit.idx41 = JS5.createJS5(JS5Archive.idx_41, true, 1);
                ClientScriptValue.idx24 = JS5.createJS5(JS5Archive.idx_24, false, 1);
                CurrentMapScene.idx25 = JS5.createJS5(JS5Archive.idx_25, false, 1);
                UnderlayDefinitionsLoader.idx26 = JS5.createJS5(JS5Archive.idx_26, true, 1);
                ParticleArchive.idx27 = JS5.createJS5(JS5Archive.idx_27, false, 1);
                DefaultsArchive.idx28 = JS5.createJS5(JS5Archive.idx_28, true, 1);
                SkyBox.idx29 = JS5.createJS5(JS5Archive.idx_29, false, 1);
                CutsceneUtils.idx35_cutsceneData = JS5.createJS5(JS5Archive.CUTSCENES, true, 1);
                LibraryLoader.idx30 = JS5.createJS5(JS5Archive.idx_30, true, 1);
                CutsceneEntityAnimation.idx31 = JS5.createJS5(JS5Archive.idx_31, true, 1);
                SweepableLoader2.idx36 = JS5.createJS5(JS5Archive.idx_36, true, 2);
            }
            if (same(CURRENT_LOAD_STAGE, LOAD_STAGE_6)) {
                // Stage 6 combines the reference-table completion of every non-null provider, each
                // scaled by its entry in StartupProgress.archiveWeights.
                int passed = 0;
                for (int i = 0; lessThan(i, JS5.PROVIDERS.length); i++) {
                    if (notNull(JS5.PROVIDERS[i])) {
                        // Each share is truncated separately. A provider at 100 percent adds its
                        // whole weight, so when the weights of the non-null providers total 100,
                        // passed reaches 100 only once all of them are complete.
                        passed += JS5.PROVIDERS[i].tableCompletion() * StartupProgress.archiveWeights[i] / 100;
                    }
                }
                if (notEqual(passed, 100)) {
                    // The first sum seen while the stage is incomplete is kept as the baseline, so
                    // the bar starts at 0 even when part of the cache was already present. This
                    // only works if initialCompletion is negative before the first call.
                    if (isNegative(StartupProgress.initialCompletion)) {
                        StartupProgress.initialCompletion = passed;
                    }
                    // Progress is measured over what was still missing. For example a baseline of
                    // 20 and a current sum of 60 give 100 * 40 / 80 = 50.
                    int v1 = 100 * (passed - StartupProgress.initialCompletion);
                    int v2 = 100 - StartupProgress.initialCompletion;
                    return v1 / v2;
                } else {
                    // When the tables are complete, the sprite archive switches to idx8 and the
                    // font metric loader from stage 2 is rebuilt over idx8 with idx13.
                    ClientTargetState.setSpriteArchive(SpriteIndexes.idx8);
                    FontMetricDefinitionsLoader.INSTANCE = new FontMetricDefinitionsLoader(SpriteIndexes.idx8, BillboardDefinitions.idx13, ClientDefaultsConfig.getMetricsSettings());
                }
            }
            if (same(CURRENT_LOAD_STAGE, LOAD_STAGE_7)) {
                // Stage 7 waits for the login-screen music group in idx28. A null result returns 0
                // and the stage retries; decoding and audio setup happen only once the data is
                // present.
                byte[] loginMusicData = DefaultsArchive.idx28.getData(DefaultsGroup.LOGIN_SCREEN_MUSIC_GROUP.id);
                if (isNull(loginMusicData)) {
                    return 0;
                }
                SoundUtils.decodeLoginScreenMusic(loginMusicData);
                SoundUtils.setupAudioDevices();
                // Once the audio is set up, the game state moves to FETCHING_UPDATES, which
                // matches the message of stages 9 to 17.
                Client.setGameState(GameState.FETCHING_UPDATES);
            }
            if (same(LOAD_STAGE_8, CURRENT_LOAD_STAGE)) {
                // Stage 8 builds the library loader over idx30, the archive opened in stage 5.
                LibraryLoader.INSTANCE = new LibraryLoader(LibraryLoader.idx30);
            }
            if (same(LOAD_STAGE_9, CURRENT_LOAD_STAGE)) {
                // Stage 9 runs the prefetch until it reports 100; lower values are returned
                // directly as this stage's progress.
                int value = PrefetchSetup.setPrefetchValues();
                if (lessThan(value, 100)) {
                    return value;
                }
                // After the prefetch, the client defaults and the player body defaults are decoded
                // from idx28.
                ClientDefaultsConfig.decode(DefaultsArchive.idx28.getData(DefaultsGroup.CLIENT_DEFAULTS_GROUP.id));
                PlayerBodyDefaults.PLAYER_BODY_DEFAULTS = new PlayerBodyDefaults(DefaultsArchive.idx28);
                // The colour tables copied here from the decoded defaults are overwritten further
                // down by the fixed table and STATIC_BODY_COLOR_REPLACEMENTS.
                PlayerBodyDefaults.originalBodyColours = PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.originalColours;
                PlayerBodyDefaults.replacementBodyColours = PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.replacementColours;
                // Fixed body colour table replacing the one read from the defaults archive
                short[][] ORIGINAL_COLORS = new short[10][];
                ORIGINAL_COLORS[0] = new short[4];
                ORIGINAL_COLORS[0][0] = 6798;
                ORIGINAL_COLORS[0][1] = -10304;
                ORIGINAL_COLORS[0][2] = -1;
                ORIGINAL_COLORS[0][3] = -1;
                ORIGINAL_COLORS[1] = new short[4];
                ORIGINAL_COLORS[1][0] = 8741;
                ORIGINAL_COLORS[1][1] = 9104;
                ORIGINAL_COLORS[1][2] = -1;
                ORIGINAL_COLORS[1][3] = -1;
                ORIGINAL_COLORS[2] = new short[4];
                ORIGINAL_COLORS[2][0] = 25238;
                ORIGINAL_COLORS[2][1] = 25485;
                ORIGINAL_COLORS[2][2] = -1;
                ORIGINAL_COLORS[2][3] = -1;
                ORIGINAL_COLORS[3] = new short[4];
                ORIGINAL_COLORS[3][0] = 4626;
                ORIGINAL_COLORS[3][1] = 4620;
                ORIGINAL_COLORS[3][2] = -1;
                ORIGINAL_COLORS[3][3] = -1;
                ORIGINAL_COLORS[4] = new short[4];
                ORIGINAL_COLORS[4][0] = 4550;
                ORIGINAL_COLORS[4][1] = 4540;
                ORIGINAL_COLORS[4][2] = 4554;
                ORIGINAL_COLORS[4][3] = 4533;
                ORIGINAL_COLORS[5] = new short[4];
                ORIGINAL_COLORS[5][0] = 452;
                ORIGINAL_COLORS[5][1] = -1;
                ORIGINAL_COLORS[5][2] = -1;
                ORIGINAL_COLORS[5][3] = -1;
                ORIGINAL_COLORS[6] = new short[4];
                ORIGINAL_COLORS[6][0] = 17384;
                ORIGINAL_COLORS[6][1] = -28696;
                ORIGINAL_COLORS[6][2] = -1;
                ORIGINAL_COLORS[6][3] = -1;
                ORIGINAL_COLORS[7] = new short[4];
                ORIGINAL_COLORS[7][0] = -1;
                ORIGINAL_COLORS[7][1] = -1;
                ORIGINAL_COLORS[7][2] = -1;
                ORIGINAL_COLORS[7][3] = -1;
                ORIGINAL_COLORS[8] = new short[4];
                ORIGINAL_COLORS[8][0] = -1;
                ORIGINAL_COLORS[8][1] = -1;
                ORIGINAL_COLORS[8][2] = -1;
                ORIGINAL_COLORS[8][3] = -1;
                ORIGINAL_COLORS[9] = new short[4];
                ORIGINAL_COLORS[9][0] = -1;
                ORIGINAL_COLORS[9][1] = -1;
                ORIGINAL_COLORS[9][2] = -1;
                ORIGINAL_COLORS[9][3] = -1;
                PlayerBodyDefaults.originalBodyColours = ORIGINAL_COLORS;
                PlayerBodyDefaults.replacementBodyColours = PlayerBodyDefaults.STATIC_BODY_COLOR_REPLACEMENTS;
                // The default frame size is taken from the decoded defaults only when both width
                // and height are set, meaning neither is -1. Otherwise the existing Client values
                // stay.
                if (notEqual(-1, PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.frameWidth) && notEqual(-1, PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.frameHeight)) {
                    Client.DEFAULT_WIDTH = PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.frameWidth;
                    Client.DEFAULT_HEIGHT = PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.frameHeight;
                }
                // These loaders read idx28 and must exist before stage 10, which passes
                // RenderAnimDefaults.INSTANCE to the render animation loader.
                RenderAnimDefaults.INSTANCE = new RenderAnimDefaults(DefaultsArchive.idx28);
                IDKLoader.idkDefaults = new IdkDefaults(DefaultsArchive.idx28);
                InputSubscriberDefault.INSTANCE = new InputSubscriberDefault(DefaultsArchive.idx28);
                WorldMapDefaults.INSTANCE = new WorldMapDefaults(DefaultsArchive.idx28);
            }
            if (same(LOAD_STAGE_10, CURRENT_LOAD_STAGE)) {
                // Stage 10 builds every definition loader from the archives opened in stage 5. It
                // first queues the profiling model's download when one is set, meaning not -1.
                if (notEqual(PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.profilingModel, -1)) {
                    CoordGrid.idx7_modelGroup.requestDownload(PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.profilingModel, 0);
                }
                RelativeObjectNoShadows.MATERIAL_LOADER = new MaterialLoader(UnderlayDefinitionsLoader.idx26);
                TexturesLoader.INSTANCE = new TexturesLoader(TextureArchives.idx9);
                ClientScriptDecoder.INSTANCE = new ClientScriptDecoder(JS5Archive.idx2);
                // Depends on RenderAnimDefaults.INSTANCE from stage 9, so this stage cannot run
                // before stage 9.
                RenderAnimationDefinitions.INSTANCE = new RenderAnimationDefinitionsLoader(JS5Archive.idx2, RenderAnimDefaults.INSTANCE);
                CursorsDefinitionsLoader.INSTANCE = new CursorsDefinitionsLoader(JS5Archive.idx2, SpriteIndexes.idx8);
                ClientScriptMapDefsLoader.INSTANCE = new ClientScriptMapDefsLoader(CompressionType.idx17);
                OverlayDefinitionsLoader.INSTANCE = new OverlayDefinitionsLoader(JS5Archive.idx2);
                UnderlayDefinitionsLoader.INSTANCE = new UnderlayDefinitionsLoader(JS5Archive.idx2);
                HitLookDefinitionsLoader.INSTANCE = new HitLookDefinitionsLoader(JS5Archive.idx2, SpriteIndexes.idx8);
                IDKLoader.INSTANCE = new IDKLoader(JS5Archive.idx2, CoordGrid.idx7_modelGroup);
                InventoryDefinitionsLoader.INSTANCE = new InventoryDefinitionsLoader(JS5Archive.idx2);
                LightIntensityDefinitionsLoader.INSTANCE = new LightIntensityDefinitionsLoader(JS5Archive.idx2);
                // The object loader is built first and then handed to GameMap and to the runnable.
                // Stage 12 later reads it back through GameMap.INSTANCE.getObjectLoader().
                ObjectDefinitionsLoader.INSTANCE = new ObjectDefinitionsLoader(Client.GAME_TYPE, Language.DEFAULT_LANGUAGE, true, PrefetchSetup.idx16, CoordGrid.idx7_modelGroup);
                GameMap.INSTANCE.setObjectLoader(ObjectDefinitionsLoader.INSTANCE);
                // The runnable's loader is GameMap's, so the caches swept and cleared through
                // GameMap are the ones INSTANCE reads.
                ObjectDefsLoaderRunnable.INSTANCE.setObjectDefsLoader(ObjectDefinitionsLoader.INSTANCE);
                AreaDefinitionsLoader.INSTANCE = new AreaDefinitionsLoader(JS5Archive.idx2, SpriteIndexes.idx8);
                MapSpriteDefinitionsLoader.INSTANCE = new MapSpriteDefinitionsLoader(JS5Archive.idx2, SpriteIndexes.idx8);
                NPCDefinitionsLoader.INSTANCE = new NPCDefinitionsLoader(Client.GAME_TYPE, Language.DEFAULT_LANGUAGE, true, NpcArchive.idx18, CoordGrid.idx7_modelGroup);
                // Needs ClientScriptDecoder.INSTANCE, which is assigned a few lines earlier in
                // this stage, so the two lines must stay in this order.
                ItemDefinitionsLoader.INSTANCE = new ItemDefinitionsLoader(Client.GAME_TYPE, Language.DEFAULT_LANGUAGE, true, ClientScriptDecoder.INSTANCE, DateFormattingHelper.idx19, CoordGrid.idx7_modelGroup);
                QuestDefinitionsLoader.QUEST_DEFS_LOADER = new QuestDefinitionsLoader(JS5Archive.idx2, true);
                AnimationControlsLoader.INSTANCE = new AnimationControlsLoader(JS5Archive.idx2);
                // FramesLoader takes AnimationControlsLoader.INSTANCE, built on the line before,
                // along with idx20, idx0, idx56 and idx1.
                FramesLoader.INSTANCE = new FramesLoader(FrameArchive.idx20, CursorsDefinitionsLoader.idx0, CursorsDefinitionsLoader.idx56, ClientScriptValue.idx1, AnimationControlsLoader.INSTANCE);
                SkyboxesDefinitionsLoader.INSTANCE = new SkyboxesDefinitionsLoader(JS5Archive.idx2);
                SunDefinitionsLoader.INSTANCE = new SunDefinitionsLoader(JS5Archive.idx2);
                GraphicsDefinitionsLoader.INSTANCE = new GraphicsDefinitionsLoader(PacketStrings.idx21, CoordGrid.idx7_modelGroup);
                GeneralRequirementMapDefsLoader.INSTANCE = new GeneralRequirementMapDefsLoader(JS5Archive.idx2, true);
                ClanSettingsHolder.registry = new ClanSettingsRegistry(JS5Archive.idx2);
                ClientScriptVarDefinitionsLoader.INSTANCE = new ClientScriptVarDefinitionsLoader(JS5Archive.idx2);
                QuickChatCategoriesLoader.INSTANCE = new QuickChatCategoriesLoader(JS5Archive.idx2);
                SweepableLoader2.INSTANCE = new SweepableLoader2(JS5Archive.idx2);
                ConfigDefinitionsLoader.INSTANCE = new ConfigDefinitionsLoader(LightIntensityDefinitionsLoader.idx22, JS5Archive.idx2);
                VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(JS5Archive.idx2);
                QuickChatMessageDefsLoader.INSTANCE = new QuickChatMessageDefsLoader(JS5Archive.idx2);
                ClanDefinitionsLoader.INSTANCE = new ClanDefinitionsLoader(JS5Archive.idx2);
                ComponentArchives.setArchives(Index3Holder.idx3, CoordGrid.idx7_modelGroup, SpriteIndexes.idx8, BillboardDefinitions.idx13);
                BillboardDefinitions.js5 = SkyBox.idx29;
                SavedStateA.INSTANCE = new SavedStateA(ClientScriptValue.idx24, CurrentMapScene.idx25);
                // SavedStateA and MapSceneLoader both read idx24 and idx25. VarsManager.INSTANCE,
                // created next, is also passed to the world map in stage 12.
                MapSceneLoader.INSTANCE = new MapSceneLoader(ClientScriptValue.idx24, CurrentMapScene.idx25, new MapSceneLoaderConfig());
                VarsManager.INSTANCE = new VarsManager();
                InputSubscriberType1.graphicsPresetCheckAndReloadMap();
                // FRAMES_LOADER and INSTANCE then refer to the same loader object.
                FramesLoader.FRAMES_LOADER = FramesLoader.INSTANCE;
                ParticleUtils.setupListsAndJS5(ParticleArchive.idx27);
                // Model loading is wired to the material loader and the textures loader created at
                // the start of this stage, so it has to come after them.
                ModelLoaderSetup.init(CoordGrid.idx7_modelGroup, RelativeObjectNoShadows.MATERIAL_LOADER, TexturesLoader.INSTANCE);
                // The Huffman table comes from the file named "huffman" in idx10, an archive whose
                // names stage 13 clears.
                Huffman.INSTANCE = new Huffman(StartupArchives.idx10.getFile("huffman", ""));
            }
            if (same(LOAD_STAGE_11, CURRENT_LOAD_STAGE)) {
                // Stage 11 adds the SpritePreloader count to the idx13 sprite count, against a
                // target of 14 plus the idx13 length. For example 14 + 5 loaded against 14 + 10
                // returns 100 * 19 / 24 = 79.
                int loadedSprites = SpritePreloader.preload(SpriteIndexes.idx8) + FontMetricDefinitionsLoader.INSTANCE.loadSpritesIdx13(true);
                int spritesCount = 14 + FontMetricDefinitionsLoader.INSTANCE.getSpritesIdx13Length();
                if (lessThan(loadedSprites, spritesCount)) {
                    return 100 * loadedSprites / spritesCount;
                }
            }
            if (same(LOAD_STAGE_12, CURRENT_LOAD_STAGE)) {
                // Stage 12 returns 0 and retries until the world map toolkit initialises with the
                // map archives and the loaders built in stage 10.
                if (!WorldMapAbstractToolkit.init(WorldMapArchive.idx23, WorldMapAbstractToolkit.idx41, OverlayDefinitionsLoader.INSTANCE, UnderlayDefinitionsLoader.INSTANCE, GameMap.INSTANCE.getObjectLoader(), AreaDefinitionsLoader.INSTANCE, MapSpriteDefinitionsLoader.INSTANCE, VarsManager.INSTANCE)) {
                    return 0;
                }
            }
            if (same(CURRENT_LOAD_STAGE, LOAD_STAGE_13)) {
                // Stage 13 sizes the client script variable arrays from the counts of the loaders
                // built in stage 10; the string array uses the clan settings registry's
                // entryCount.
                VarsManager.CS_VAR_INT_ARRAY = new int[ClientScriptVarDefinitionsLoader.INSTANCE.size];
                VarsManager.CS_VAR_INT_ARRAY_UPDATED = new boolean[ClientScriptVarDefinitionsLoader.INSTANCE.size];
                ConfigUtils.CS_VAR_STRING_ARRAY = new String[ClanSettingsHolder.registry.entryCount];
                for (int i = 0; lessThan(i, ClientScriptVarDefinitionsLoader.INSTANCE.size); i++) {
                    // Every integer variable starts at -1. Variables of type 0 are also flagged as
                    // updated and counted in Client.updatedVarcCount.
                    if (equal(ClientScriptVarDefinitionsLoader.INSTANCE.loadDefs(i).varType, 0)) {
                        VarsManager.CS_VAR_INT_ARRAY_UPDATED[i] = true;
                        Client.updatedVarcCount += 1;
                    }
                    VarsManager.CS_VAR_INT_ARRAY[i] = -1;
                }
                // The saved variables are read only after every integer slot has been given its -1
                // default.
                VarsManager.readVarCSFromFile();
                // The name tables of these archives are cleared once the loaders and Huffman table
                // that needed them are in place; idx5 is the one called with false as its first
                // argument.
                Index5Holder.idx5.clearNames(false, true);
                SoundUtils.idx6_Music.clearNames(true, true);
                SpriteIndexes.idx8.clearNames(true, true);
                BillboardDefinitions.idx13.clearNames(true, true);
                StartupArchives.idx10.clearNames(true, true);
                Client.CLEAR_OLD_CACHEABLES = true;
            }
            if (same(LOAD_STAGE_14, CURRENT_LOAD_STAGE)) {
                // Stage 14 returns 0 until the login interface named in the body defaults has been
                // opened through ClientStateHolder.
                if (equal(ClientStateHolder.isInterfaceOpen(PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.loginInterface, null) ? 1 : 0, 0)) {
                    return 0;
                }
                boolean loginScreenLoadDone = true;
                // The scan does not stop at the first missing sprite, so every type-5 component
                // with a sprite id gets its idx8 download requested in the same call. Any request
                // that returns false keeps the stage at 0.
                for (int i = 0; lessThan(i, GraphicsDefinitionsLoader.LOADED_INTERFACES[PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.loginInterface].providedICompDefs.length); i++) {
                    IComponentDefinition def = GraphicsDefinitionsLoader.LOADED_INTERFACES[PlayerBodyDefaults.PLAYER_BODY_DEFAULTS.loginInterface].providedICompDefs[i];
                    if (equal(def.type, 5) && notEqual(-1, def.spriteId) && equal(SpriteIndexes.idx8.requestDownload(def.spriteId, 0) ? 1 : 0, 0)) {
                        loginScreenLoadDone = false;
                    }
                }
                if (equal(0, loginScreenLoadDone ? 1 : 0)) {
                    return 0;
                }
            }
            if (same(LOAD_STAGE_15, CURRENT_LOAD_STAGE)) {
                // Stage 15 hands over to StartupFinalizer.finish(true).
                StartupFinalizer.finish(true);
            }
            if (same(LOAD_STAGE_16, CURRENT_LOAD_STAGE)) {
                // Stage 16 tells the loading-screen thread to finish and then joins it, so the
                // thread has ended before the renderer and window are reconfigured below.
                LoadingScreenRunnable.INSTANCE.setFinished();
                try {
                    LoadingScreenRunnable.THREAD.join();
                } catch (InterruptedException exc) {
                    // If the join is interrupted, the method returns 0 with INSTANCE and THREAD
                    // still set, so the next call repeats the stop and join.
                    return 0;
                }
                LoadingScreenRunnable.INSTANCE = null;
                LoadingScreenRunnable.THREAD = null;
                ReferenceCache.clearReferenceCache();
                if (equal(Client.FORCE_SAFE_MODE ? 1 : 0, 0)) {
                    Client.FORCE_SAFE_MODE = (Client.GAME_PREFERENCES.safemode.getSettingTryCatch() == 1 ? 1 : 0 & 1) != 0;
                }
                Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.safemode, 1);
                // toolkit2 is reset to 0 when its default value was set or when FORCE_SAFE_MODE is
                // set. The preference file is then written before the display mode is chosen.
                if (notEqual(Client.GAME_PREFERENCES.toolkit2.defaultValueWasSet ? 1 : 0, 0) || isTrue(Client.FORCE_SAFE_MODE)) {
                    Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.toolkit2, 0);
                }
                GamePreferences.writeAndStorePreferenceFile();
                // A forced safemode start uses display mode 0; otherwise the graphics mode stored
                // in toolkit2 is applied.
                if (isTrue(Client.FORCE_SAFE_MODE)) {
                    GraphicsPresetPreference.setDisplayMode(0, false);
                } else {
                    GraphicsPresetPreference.setDisplayMode(Client.GAME_PREFERENCES.toolkit2.getGraphicsMode(), false);
                }
                // The window mode comes from the stored preference. After that the metrics
                // interface is reattached and refreshed, the same way as in stage 4, now on the
                // new display mode.
                WindowModeSwitcher.setWindowMode(Client.GAME_PREFERENCES.windowMode.getSettingTryCatch(), -1, -1, false);
                FontMetricDefinitionsLoader.INSTANCE.setInterface(Client.metricsInterface);
                InterfaceRefresher.refresh();
                // Sprite arrays are rebuilt for the toolkit that is now current, and the name
                // icons are loaded afterwards.
                ExceptionWrapper.preloadAndBuildSpriteArrays(OverlayDefinitions.CURRENT_TOOLKIT, SpriteIndexes.idx8);
                IconSpriteLoader.load(IconSpriteGroup.NAME_ICONS);
            }
            // Reached by every call that did not return early; it logs the current stage index and
            // reports the overall percentage from LoadingScreenUtils.
            Logger.out(JS5Archive.class.getCanonicalName(), "Start-up stage: " + CURRENT_LOAD_STAGE.getIndex() + "..");
            return LoadingScreenUtils.getLoadStagePercentage();
        } catch (RuntimeException exc) {
            // Any RuntimeException from any stage is rethrown wrapped with this method's label;
            // checked exceptions do not arise here apart from the interrupt handled in stage 16.
            throw ExceptionWrapper.wrap(exc, "Loadstage.processInitiaClientLoadstages()");
        }
    }

    public void setDownloadStage(boolean downloadStage) {
        this.downloadStage = downloadStage;
    }

}

/*
 * Reading the preferences file goes from readPreferenceFile, which loads the whole file into a
 * buffer, to the constructor and decode. decode builds each preference from the next byte or from
 * its default, then repairs every value. encode writes the same fields in the same order, and
 * writeAndStorePreferenceFile writes that encoding of Client.GAME_PREFERENCES back to disk. Each
 * preference is made with this instance, and its checks read sibling preferences through it. So
 * decode, encode and checkAndReset must keep their field orders in step, and toolkit1 must exist
 * before any check runs.
 */
package dorvefen.preferences;

import java.io.IOException;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.GameType;
import dorvefen.GraphicsInfo;
import dorvefen.PreferenceFile;
import dorvefen.RsByteBuffer;

/**
 * The set of all preferences, and the preferences file (preferences.dat) that keeps them: one
 * version byte, then one unsigned byte per preference in the order encode writes them. toolkit1,
 * the graphics mode running when the file was written, is read back as the mode the settings
 * were checked under. A value missing from a short file takes its default, and every value read
 * passes checkAndReset, which repairs a damaged one.
 */
public class GamePreferences {

	/**
	 * decode treats a file whose first byte differs from this as no file, so every preference
	 * takes its default.
	 */
	private static final int VERSION = 2;

	/**
	 * Counts the values encode writes, one per preference field. encode's buffer is this plus one
	 * byte for the version, 39 in all.
	 */
	private static final int STORED_PREFERENCES = 38;

	/**
	 * The mode running, which setGraphicsMode sets. toolkit2 is the chosen mode, which a temporary
	 * loading-screen toolkit does not touch.
	 */
	public ToolkitPreference toolkit1;
	public ToolkitPreference toolkit2;
	/**
	 * LoadingScreenUtils sets this to 0 once start-up completes, then writes the file.
	 */
	public SafemodePreference safemode;
	public CompressionType compressionType;
	public BrightnessPreference brightness;
	public AntialiasPreference antiAlias;
	public AntialiasPreference antiAlias2;
	public CPUUsagePreference cpuUsage;
	public CharacterShadowPreference characterShadow;
	public CustomCursorPreference customCursor;
	public FlickeringPreference flickering;
	public GraphicsPresetPreference graphicsPreset;
	public GroundBlendingPreference groundBlending;
	public GroundDecorPreference groundDecoration;
	public TexturePreference textures;
	public LightingPreference lighting;
	public MapSizePreference buildArea;
	public ParticlePreference particles;
	public DrawDistancePreference detailPreference;
	public WaterPreference water;
	public FogPreference fog;
	public SceneryShadowPreference sceneryShadows;
	public SkyboxesPreference skyboxes;
	public BloomPreference bloom;
	public GraphicsModePreference mapLoadingPreference;
	public ScreenSizePreference screenSize;
	public ToggleablePreference toggleablePreference;
	public RoofsPreference removeRoofs1;
	public RoofsPreference removeRoofs2;
	public RoofsPreference roofsOverride;
	public WindowModePreference windowMode;
	public WindowModePreference windowModePreference;
	public VolumeMonoStereoPreference monoStereo;
	public VolumePreference soundEffectVolume;
	public VolumePreference ambientSoundVolume;
	public VolumePreference musicVolume;
	public VolumePreference voiceVolume;
	public VolumePreference loginScreenVolume;

	private final GameType gameType;

	private final MachineInfo systemInfo;

	private final GraphicsInfo graphicsInfo;

	/**
	 * Builds the preferences from an encoded file, or with every default when buffer is null.
	 */
	public GamePreferences(GameType gameType, MachineInfo systemInfo, GraphicsInfo graphicsInfo, RsByteBuffer buffer) {
		// These three are set before decode, so the getters already answer while the preferences
		// are built and checked.
		this.gameType = gameType;
		this.systemInfo = systemInfo;
		this.graphicsInfo = graphicsInfo;
		decode(buffer);
	}

	/**
	 * Reads the preferences file. A file that is missing, empty or unreadable leaves every
	 * preference at its default.
	 */
	public static GamePreferences readPreferenceFile(GameType gameType) {
		try {
			RsByteBuffer buffer = null;
			PreferenceFile file = null;
			try {
				file = PreferenceFile.loadPreferenceFile("", gameType.cacheName, false);
				// The whole file is read at once, its size cast to int.
				byte[] data = new byte[(int) file.getRandomAccessFileSize()];
				int offset = 0;
				// One read call may return fewer bytes than asked, so the loop continues until the
				// array is full. For a 39-byte file, reads of 20 and then 19 bytes finish it.
				while (offset < data.length) {
					int read = file.getRandomAccessFileReadableSize(data, offset, data.length - offset);
					// The file ended before its reported size. The IOException falls to the catch
					// below with buffer still null, so a partial file is never decoded.
					if (read == -1) {
						throw new IOException();
					}
					offset += read;
				}
				buffer = new RsByteBuffer(data);
			} catch (Exception exception) {
				// an unreadable file is ignored
			}
			// Closing sits outside the read's try, so it happens even after a failed read. file
			// stays null when loading itself threw.
			try {
				if (file != null) {
					file.closeFile();
				}
			} catch (Exception exception) {
				// closing failures are ignored
			}
			// maxMemory >> 20 turns bytes into mebibytes, for example 536870912 into 512.
			return new GamePreferences(gameType, new MachineInfo(Runtime.getRuntime().maxMemory() >> 20), GraphicsInfo.detect(), buffer);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GamePreferences.readPreferenceFile()");
		}
	}

	/**
	 * Encodes Client.GAME_PREFERENCES and writes it over the preferences file. A file that cannot
	 * be written is left as it is.
	 */
	public static void writeAndStorePreferenceFile() {
		try {
			PreferenceFile file = null;
			try {
				file = PreferenceFile.loadPreferenceFile("", Client.GAME_PREFERENCES.gameType.cacheName, true);
				RsByteBuffer buffer = Client.GAME_PREFERENCES.encode();
				// Only the bytes encode wrote, up to currentPosition, reach the file.
				file.writeFileData(buffer.buffer, 0, buffer.currentPosition);
			} catch (Exception exception) {
				// Failures are printed, not thrown, so start-up goes on with the file as it was.
				exception.printStackTrace();
			}
			try {
				if (file != null) {
					file.closeFile();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GamePreferences.writeAndStorePreferenceFile()");
		}
	}

	public void setPreferencesSetting(Preference preference, int value) {
		try {
			// Goes through the preference's own setPreference. GraphicsAutoSetup relies on this to
			// keep the old value when a check rejects the new one.
			preference.setPreference(value);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GamePreferences.setPreferencesSetting()");
		}
	}

	public RsByteBuffer encode() {
		try {
			// Sized for the version byte plus STORED_PREFERENCES values.
			RsByteBuffer buffer = new RsByteBuffer(STORED_PREFERENCES + 1);
			// The version comes first because decode reads and checks it before any value.
			buffer.writeByte(VERSION);
			// This order must match decode line by line. A swap would hand each later value to the
			// wrong preference on the next start.
			buffer.writeByte(toolkit1.value);
			buffer.writeByte(toolkit2.value);
			buffer.writeByte(safemode.value);
			buffer.writeByte(compressionType.value);
			buffer.writeByte(brightness.value);
			buffer.writeByte(antiAlias.value);
			buffer.writeByte(antiAlias2.value);
			buffer.writeByte(cpuUsage.value);
			buffer.writeByte(characterShadow.value);
			buffer.writeByte(customCursor.value);
			buffer.writeByte(flickering.value);
			buffer.writeByte(graphicsPreset.value);
			buffer.writeByte(groundBlending.value);
			buffer.writeByte(groundDecoration.value);
			buffer.writeByte(textures.value);
			buffer.writeByte(lighting.value);
			buffer.writeByte(buildArea.value);
			buffer.writeByte(particles.value);
			buffer.writeByte(detailPreference.value);
			buffer.writeByte(water.value);
			buffer.writeByte(fog.value);
			buffer.writeByte(sceneryShadows.value);
			buffer.writeByte(skyboxes.value);
			buffer.writeByte(bloom.value);
			buffer.writeByte(mapLoadingPreference.value);
			buffer.writeByte(screenSize.value);
			buffer.writeByte(toggleablePreference.value);
			buffer.writeByte(removeRoofs1.value);
			buffer.writeByte(removeRoofs2.value);
			buffer.writeByte(roofsOverride.value);
			buffer.writeByte(windowMode.value);
			buffer.writeByte(windowModePreference.value);
			buffer.writeByte(monoStereo.value);
			buffer.writeByte(soundEffectVolume.value);
			buffer.writeByte(ambientSoundVolume.value);
			buffer.writeByte(musicVolume.value);
			buffer.writeByte(voiceVolume.value);
			buffer.writeByte(loginScreenVolume.value);
			// currentPosition is left at the end, and writeAndStorePreferenceFile uses it as the
			// length.
			return buffer;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GamePreferences.encode()");
		}
	}

	/**
	 * Reads the values in encode's order. A buffer of another version counts as no file. The
	 * toolkits come first, since the defaults of later preferences read them.
	 */
	private void decode(RsByteBuffer buffer) {
		try {
			// hasValue is tested first, so an empty file is discarded without reading past its
			// end. A first byte other than VERSION discards the rest too.
			if (buffer != null && (!hasValue(buffer) || buffer.readUnsignedByte() != VERSION)) {
				buffer = null;
			}
			// hasValue is asked per field, so a short file fills only its leading fields. Version
			// plus 10 bytes sets toolkit1 through customCursor, and flickering onward take
			// defaults. Bytes beyond the 38 values are never read.
			toolkit1 = hasValue(buffer) ? new ToolkitPreference(buffer.readUnsignedByte(), this) : new ToolkitPreference(this);
			toolkit2 = hasValue(buffer) ? new ToolkitPreference(buffer.readUnsignedByte(), this) : new ToolkitPreference(this);
			safemode = hasValue(buffer) ? new SafemodePreference(buffer.readUnsignedByte(), this) : new SafemodePreference(this);
			compressionType = hasValue(buffer) ? new CompressionType(buffer.readUnsignedByte(), this) : new CompressionType(this);
			brightness = hasValue(buffer) ? new BrightnessPreference(buffer.readUnsignedByte(), this) : new BrightnessPreference(this);
			antiAlias = hasValue(buffer) ? new AntialiasPreference(buffer.readUnsignedByte(), this) : new AntialiasPreference(this);
			antiAlias2 = hasValue(buffer) ? new AntialiasPreference(buffer.readUnsignedByte(), this) : new AntialiasPreference(this);
			cpuUsage = hasValue(buffer) ? new CPUUsagePreference(buffer.readUnsignedByte(), this) : new CPUUsagePreference(this);
			characterShadow = hasValue(buffer) ? new CharacterShadowPreference(buffer.readUnsignedByte(), this) : new CharacterShadowPreference(this);
			customCursor = hasValue(buffer) ? new CustomCursorPreference(buffer.readUnsignedByte(), this) : new CustomCursorPreference(this);
			flickering = hasValue(buffer) ? new FlickeringPreference(buffer.readUnsignedByte(), this) : new FlickeringPreference(this);
			graphicsPreset = hasValue(buffer) ? new GraphicsPresetPreference(buffer.readUnsignedByte(), this) : new GraphicsPresetPreference(this);
			groundBlending = hasValue(buffer) ? new GroundBlendingPreference(buffer.readUnsignedByte(), this) : new GroundBlendingPreference(this);
			groundDecoration = hasValue(buffer) ? new GroundDecorPreference(buffer.readUnsignedByte(), this) : new GroundDecorPreference(this);
			textures = hasValue(buffer) ? new TexturePreference(buffer.readUnsignedByte(), this) : new TexturePreference(this);
			lighting = hasValue(buffer) ? new LightingPreference(buffer.readUnsignedByte(), this) : new LightingPreference(this);
			buildArea = hasValue(buffer) ? new MapSizePreference(buffer.readUnsignedByte(), this) : new MapSizePreference(this);
			particles = hasValue(buffer) ? new ParticlePreference(buffer.readUnsignedByte(), this) : new ParticlePreference(this);
			detailPreference = hasValue(buffer) ? new DrawDistancePreference(buffer.readUnsignedByte(), this) : new DrawDistancePreference(this);
			water = hasValue(buffer) ? new WaterPreference(buffer.readUnsignedByte(), this) : new WaterPreference(this);
			fog = hasValue(buffer) ? new FogPreference(buffer.readUnsignedByte(), this) : new FogPreference(this);
			sceneryShadows = hasValue(buffer) ? new SceneryShadowPreference(buffer.readUnsignedByte(), this) : new SceneryShadowPreference(this);
			skyboxes = hasValue(buffer) ? new SkyboxesPreference(buffer.readUnsignedByte(), this) : new SkyboxesPreference(this);
			// Its check reads gamePreferences.toolkit1, already built above.
			bloom = hasValue(buffer) ? new BloomPreference(buffer.readUnsignedByte(), this) : new BloomPreference(this);
			mapLoadingPreference = hasValue(buffer) ? new GraphicsModePreference(buffer.readUnsignedByte(), this) : new GraphicsModePreference(this);
			screenSize = hasValue(buffer) ? new ScreenSizePreference(buffer.readUnsignedByte(), this) : new ScreenSizePreference(this);
			toggleablePreference = hasValue(buffer) ? new ToggleablePreference(buffer.readUnsignedByte(), this) : new ToggleablePreference(this);
			removeRoofs1 = hasValue(buffer) ? new RoofsPreference(buffer.readUnsignedByte(), this) : new RoofsPreference(this);
			removeRoofs2 = hasValue(buffer) ? new RoofsPreference(buffer.readUnsignedByte(), this) : new RoofsPreference(this);
			roofsOverride = hasValue(buffer) ? new RoofsPreference(buffer.readUnsignedByte(), this) : new RoofsPreference(this);
			windowMode = hasValue(buffer) ? new WindowModePreference(buffer.readUnsignedByte(), this) : new WindowModePreference(this);
			windowModePreference = hasValue(buffer) ? new WindowModePreference(buffer.readUnsignedByte(), this) : new WindowModePreference(this);
			monoStereo = hasValue(buffer) ? new VolumeMonoStereoPreference(buffer.readUnsignedByte(), this) : new VolumeMonoStereoPreference(this);
			soundEffectVolume = hasValue(buffer) ? new VolumePreference(buffer.readUnsignedByte(), this) : new VolumePreference(this);
			ambientSoundVolume = hasValue(buffer) ? new VolumePreference(buffer.readUnsignedByte(), this) : new VolumePreference(this);
			musicVolume = hasValue(buffer) ? new VolumePreference(buffer.readUnsignedByte(), this) : new VolumePreference(this);
			voiceVolume = hasValue(buffer) ? new VolumePreference(buffer.readUnsignedByte(), this) : new VolumePreference(this);
			loginScreenVolume = hasValue(buffer) ? new VolumePreference(buffer.readUnsignedByte(), this) : new VolumePreference(this);
			// Checks run only after every field exists, since a check can read a sibling
			// preference that a mid-decode check would find null.
			checkAndReset();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "GamePreferences.decode()");
		}
	}

	/**
	 * Repairs every value. A preference is checked after those its rules read: fog after ground
	 * blending and detail, scenery shadows after textures, the roofs before their override.
	 */
	private void checkAndReset() {
		// toolkit1 is repaired first, so bloom's support test and any other mode-dependent check
		// see a valid mode.
		toolkit1.checkAndReset();
		toolkit2.checkAndReset();
		safemode.checkAndReset();
		compressionType.checkAndReset();
		brightness.checkAndReset();
		antiAlias.checkAndReset();
		antiAlias2.checkAndReset();
		cpuUsage.checkAndReset();
		characterShadow.checkAndReset();
		customCursor.checkAndReset();
		flickering.checkAndReset();
		graphicsPreset.checkAndReset();
		groundBlending.checkAndReset();
		groundDecoration.checkAndReset();
		textures.checkAndReset();
		lighting.checkAndReset();
		buildArea.checkAndReset();
		particles.checkAndReset();
		detailPreference.checkAndReset();
		water.checkAndReset();
		// Fog follows ground blending and detail, the values its rules read.
		fog.checkAndReset();
		// Scenery shadows follow textures.
		sceneryShadows.checkAndReset();
		skyboxes.checkAndReset();
		bloom.checkAndReset();
		mapLoadingPreference.checkAndReset();
		screenSize.checkAndReset();
		toggleablePreference.checkAndReset();
		removeRoofs1.checkAndReset();
		removeRoofs2.checkAndReset();
		// The roof override follows both roof preferences.
		roofsOverride.checkAndReset();
		windowMode.checkAndReset();
		windowModePreference.checkAndReset();
		monoStereo.checkAndReset();
		soundEffectVolume.checkAndReset();
		ambientSoundVolume.checkAndReset();
		musicVolume.checkAndReset();
		voiceVolume.checkAndReset();
		loginScreenVolume.checkAndReset();
	}

	private static boolean hasValue(RsByteBuffer buffer) {
		// True while unread bytes remain. A null buffer is false, which sends every field to its
		// default.
		return buffer != null && buffer.currentPosition < buffer.buffer.length;
	}

	public GameType getGameType() {
		return gameType;
	}

	public MachineInfo getSystemInfo() {
		return systemInfo;
	}

	public GraphicsInfo getGraphicsInfo() {
		return graphicsInfo;
	}
}

/*
 * Describes one sound effect: its type, id, repeat count, delay, volume, client volume, tile hash
 * and, when its source has a position, world coordinates. The constructor fills these fields, and
 * isSoundType2or3 classifies the effect by its type. All numeric values come from one constant
 * table that the static initializer builds. The table is ready before any instance exists, which
 * matters because the x field initializer reads it.
 */
package dorvefen.sounds;

import dorvefen.ExceptionWrapper;
import dorvefen.PositionedWorldObject;
import dorvefen.Settings;
import dorvefen.WorldObject;

public class SoundEffect {
	public AmbientSoundEffect ambientSoundEffect;

	public int soundId;
	public int y;
	public int clientVolume;
	public int volume;
	public int tileHash;
	public SoundEffectNode effectNode;
	public int soundType;
	public int repeatAmount;
	public int delay;
	public Sound sound;
	/**
	 * Holds -1, 2901, 1, 2, 3 and 0 at indices 0 to 5.
	 */
	private static int[] soundConstants;
	/**
	 * Starts at -1, meaning no position, and keeps that value unless the source is positioned.
	 */
	public int x = SoundEffect.soundConstants[0];
	public AudioByteProcessor audioByteProcessor;

	static {
		SoundEffect.initSoundConstants();
	}

	@Override
	public String toString() {
		return String.valueOf(new StringBuilder("SoundEffect:{type: ").append(this.soundType).append(", id: ").append(this.soundId).append(", volume: ")
				.append(this.volume).append(", clientVolume: ").append(this.clientVolume).append("}"));
	}

	SoundEffect(int type, int id, int repeat, int delay, int volume, int tileHash, int clientVolume, WorldObject source) {
		// Defaults y to -1 as well, so an unpositioned effect has both coordinates at -1.
		this.y = SoundEffect.soundConstants[0];
		this.soundType = type;
		this.soundId = id;
		this.repeatAmount = repeat;
		this.delay = delay;
		this.volume = volume;
		this.tileHash = tileHash;
		this.clientVolume = clientVolume;
		// Only a PositionedWorldObject supplies coordinates; any other source, or null, fails
		// instanceof and leaves both at -1.
		if (SoundEffect.isNonZero(source instanceof PositionedWorldObject ? 1 : 0)) {
			PositionedWorldObject positioned = (PositionedWorldObject) source;
			this.x = positioned.positionX;
			this.y = positioned.positionY;
		}
		// Type 1 with id 2901 turns the id into -1; for example, new SoundEffect(1, 2901, ...)
		// ends with soundId -1, while type 2 with id 2901 keeps its id.
		if (SoundEffect.intEquals(id, SoundEffect.soundConstants[1]) && SoundEffect.intEquals(type, SoundEffect.soundConstants[2])) {
			this.soundId = SoundEffect.soundConstants[0];
		}
		boolean localHost = Settings.LOCAL_HOST;
		"".length();
	}

	private static void initSoundConstants() {
		SoundEffect.soundConstants = new int[6];
		SoundEffect.soundConstants[0] = -" ".length();
		SoundEffect.soundConstants[1] = ~0x50a8 & 0x5bfd;
		SoundEffect.soundConstants[2] = " ".length();
		SoundEffect.soundConstants[3] = " ".length() << " ".length();
		SoundEffect.soundConstants[4] = "   ".length();
		SoundEffect.soundConstants[5] = "".length();
	}

	boolean isSoundType2or3() {
		try {
			// Type 1 differs from both 2 and 3 and returns false; type 3 fails the second check
			// and returns true.
			if (SoundEffect.notEquals(this.soundType, SoundEffect.soundConstants[3]) && SoundEffect.notEquals(this.soundType, SoundEffect.soundConstants[4])) {
				return SoundEffect.soundConstants[5] != 0;
			}
			return SoundEffect.soundConstants[2] != 0;
		} catch (RuntimeException ex) {
			// Rethrows any runtime failure wrapped with a fixed context tag.
			throw ExceptionWrapper.wrap(ex, new StringBuilder("mj.a(").append(')').toString());
		}
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean notEquals(int n, int n2) {
		return n != n2;
	}

	private static boolean intEquals(int n, int n2) {
		return n == n2;
	}
}

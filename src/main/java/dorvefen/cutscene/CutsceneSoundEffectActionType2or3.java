/*
 * Cutscene action that reads the same fields as the type 1 sound action but queues the sound
 * through the type 2/3 path. It keeps the returned effect until resetAfterExecution removes it
 * from the stream.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.sounds.SoundEffect;
import dorvefen.sounds.SoundUtils;

public class CutsceneSoundEffectActionType2or3 extends CutsceneAction {
	public int clientVolume;
	public SoundEffect soundEffect;
	public int volume;
	/**
	 * Index 0 holds zero and index 1 holds one. runAction passes them as ints and, compared with
	 * zero, as the flags false and true.
	 */
	private static int[] constants = new int[]{"".length(), " ".length()};
	public int repeatAmount;
	public int soundId;

	public CutsceneSoundEffectActionType2or3(RsByteBuffer buffer) {
		super(buffer);
		// The read order, a 2-byte id and then three 1-byte values, must match the encoded action.
		this.soundId = buffer.readUnsignedShort();
		this.volume = buffer.readUnsignedByte();
		this.clientVolume = buffer.readUnsignedByte();
		this.repeatAmount = buffer.readUnsignedByte();
	}

	private static boolean isNotNull(Object x) {
		return x != null;
	}

	@Override
	public void resetAfterExecution() {
		try {
			if (isNotNull(this.soundEffect)) {
				SoundUtils.removeSoundEffectFromStream(this.soundEffect);
				// Nulling the field makes a repeated reset do nothing.
				this.soundEffect = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yc.b()");
		}
	}

	@Override
	public void runAction() {
		try {
			this.soundEffect = SoundUtils.queueSoundEffectType2or3(this.soundId, this.repeatAmount, constants[0],
					this.volume, constants[0], constants[0] != 0, this.clientVolume, constants[1] != 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yc.f()");
		}
	}
}

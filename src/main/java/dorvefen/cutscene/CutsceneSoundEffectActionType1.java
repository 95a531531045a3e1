/*
 * Cutscene action that reads a sound id, volume, client volume and repeat count when built, then
 * queues the sound when run. It keeps the returned effect so that resetAfterExecution can remove
 * it from the stream and drop the reference.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.sounds.SoundEffect;
import dorvefen.sounds.SoundUtils;

public class CutsceneSoundEffectActionType1 extends CutsceneAction {
	int clientVolume;
	SoundEffect soundEffect;
	int soundId;
	int volume;
	/**
	 * Holds a single zero, which runAction passes as two of the queue call's arguments.
	 */
	private static int[] constants = new int[]{"".length()};
	int repeatAmount;

	public CutsceneSoundEffectActionType1(RsByteBuffer buffer) {
		super(buffer);
		// The reads must stay in this order, a 2-byte id and then three 1-byte values, to match
		// the encoded action.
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
				// Clearing the field turns a second reset into a no-op instead of removing the
				// same effect twice.
				this.soundEffect = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yd.b()");
		}
	}

	@Override
	public void runAction() {
		try {
			this.soundEffect = SoundUtils.queueSoundEffectType1(this.soundId, this.repeatAmount, constants[0],
					this.volume, constants[0], this.clientVolume);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yd.f()");
		}
	}
}

/*
 * Tests the fixed-size sound effect queue: the static QUEUED_SOUNDS array and QUEUED_SOUND_LENGTH
 * count in AudioBufferProcessor, which SoundUtils fills and compacts. Because the queue is static
 * and shared, each test is followed by a drain.
 */
package dorvefen.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The sound effect queue: removing one keeps the others in order, and a full queue takes none.
 */
class SoundUtilsTest {

	@AfterEach
	void emptyQueue() {
		// Removing index 0 each time empties the queue because removal shifts later entries down,
		// as the first test checks.
		while (AudioBufferProcessor.QUEUED_SOUND_LENGTH > 0) {
			SoundUtils.removeSoundEffectFromStream(AudioBufferProcessor.QUEUED_SOUNDS[0]);
		}
	}

	@Test
	void removingAnEffectKeepsTheOthersInOrder() {
		SoundEffect first = SoundUtils.queueSoundEffectType1(10, 0, 0, 255, 0, 255);
		SoundEffect second = SoundUtils.queueSoundEffectType1(11, 0, 0, 255, 0, 255);
		SoundEffect third = SoundUtils.queueSoundEffectType1(12, 0, 0, 255, 0, 255);

		SoundUtils.removeSoundEffectFromStream(second);

		assertEquals(2, AudioBufferProcessor.QUEUED_SOUND_LENGTH);
		assertSame(first, AudioBufferProcessor.QUEUED_SOUNDS[0]);
		assertSame(third, AudioBufferProcessor.QUEUED_SOUNDS[1]);
		assertNull(AudioBufferProcessor.QUEUED_SOUNDS[2]);
	}

	@Test
	void aFullQueueTakesNoMore() {
		// Fills every slot, using ids 0 to length - 1.
		for (int i = 0; i < AudioBufferProcessor.QUEUED_SOUNDS.length; i++) {
			SoundUtils.queueSoundEffectType1(i, 0, 0, 255, 0, 255);
		}

		assertNull(SoundUtils.queueSoundEffectType1(99, 0, 0, 255, 0, 255));
		assertEquals(AudioBufferProcessor.QUEUED_SOUNDS.length, AudioBufferProcessor.QUEUED_SOUND_LENGTH);
	}
}

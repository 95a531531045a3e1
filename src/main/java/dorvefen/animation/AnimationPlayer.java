/*
 * Plays an animation on a model by tracking the current definition, frame index, time within the
 * frame and a pending start delay. updateAnimation advances that state, and rasterize,
 * applyAnimation or updateModel then push the resulting frames into an AbstractModelToolkit.
 * Definitions whose usesNewFrames() is false step through frames that each have their own
 * duration. Other definitions go through updateFrame2, which counts single ticks against a
 * Frame2Collection. Frame data comes from the providers through canPlay, and they are reset
 * whenever the pose changes. Subclasses supply playAnimationSound, and the usual order is
 * playAnimation, then updateAnimation each tick, then one of the apply methods.
 */
package dorvefen.animation;

import dorvefen.AbstractModelToolkit;

public abstract class AnimationPlayer {

	/**
	 * Called whenever a frame is entered. For frame-based definitions the second argument is the
	 * frame index, but for new-frame definitions and in restartWithDelay it is the tick counter
	 * held in currentFrameDuration.
	 */
	abstract void playAnimationSound(AnimationDefinitions animDefs, int frameId);

	private AnimationDefinitions definition;

	/**
	 * For frame-based definitions this is the time already spent in the current frame; for
	 * new-frame definitions it is the tick position in the Frame2Collection, where -1 asks
	 * updateFrame2 to pick a random start.
	 */
	private int currentFrameDuration;

	/**
	 * Remaining start delay, in the same units as elapsedTime; it is used up before any frame
	 * advances.
	 */
	int delayBeforeNextFrame;

	/**
	 * Completed loops, raised only while replayMode is 0 and compared against the definition's
	 * maxLoops to decide when playback ends.
	 */
	int loopCount;

	/**
	 * 0 counts loops toward maxLoops, 2 stops at the last frame instead of looping back, and any
	 * other value loops without counting.
	 */
	int replayMode;

	/**
	 * Consulted only when the definition's loopOffset is -1; it lets the interpolation target wrap
	 * from the last frame back to frame 0.
	 */
	boolean shouldLoop;

	private int currentFrameIdx;

	/**
	 * Frame being blended toward, or -1 when there is none.
	 */
	int nextFrameIndex;

	boolean finishedPlaying = false;

	/**
	 * Honoured only while the secondary provider exists; every access to secondaryFrame1Provider
	 * is guarded by this flag.
	 */
	boolean usesFrame1CollectionProvider = false;

	private Frame1CollectionProvider primaryFrame1Provider;

	private Frame1CollectionProvider secondaryFrame1Provider;

	private Frame2CollectionProvider frame2Provider;

	/**
	 * The secondary provider is created only when requested, so the flag and the provider's
	 * presence stay in step from construction on.
	 */
	AnimationPlayer(boolean usesFrame1CollectionProvider) {
		shouldLoop = false;
		replayMode = 0;
		this.usesFrame1CollectionProvider = usesFrame1CollectionProvider;
		primaryFrame1Provider = new Frame1CollectionProvider();
		frame2Provider = new Frame2CollectionProvider();
		if (usesFrame1CollectionProvider) {
			secondaryFrame1Provider = new Frame1CollectionProvider();
		} else {
			secondaryFrame1Provider = null;
		}
	}

	public final int getAnimationId() {
		// Returns -1 when nothing is loaded; playAnimation compares against this, so asking for -1
		// with nothing loaded does nothing.
		return isNotNull(getDefinition()) ? getDefinition().animationId : (-" ".length());
	}

	/**
	 * Copies timing and position but not replayMode or shouldLoop. The flag is ANDed with this
	 * player's own secondary provider so that it never points at a null provider. The providers
	 * are reset because they still hold frames for the old state.
	 */
	public final void copyStateFrom(AnimationPlayer other) {
		setDefinition(other.getDefinition());
		finishedPlaying = other.finishedPlaying;
		usesFrame1CollectionProvider = other.usesFrame1CollectionProvider && isNotNull(secondaryFrame1Provider);
		delayBeforeNextFrame = other.delayBeforeNextFrame;
		loopCount = other.loopCount;
		setCurrentFrameIdx(other.getCurrentFrameIdx());
		"".length();
		nextFrameIndex = other.nextFrameIndex;
		setFrameDuration(other.getFrameDuration());
		resetFrameProviders();
	}

	public Frame1CollectionProvider getProvider1_1() {
		return primaryFrame1Provider;
	}

	/**
	 * Starts with replayMode 0 and no shuffle; as with every playAnimation overload, nothing
	 * happens if the same animation is already playing.
	 */
	public final void playAnimationWithDelay(int animationIndex, int delay) {
		playAnimation(animationIndex, delay, 0, false);
	}

	public final void resetLoopCount() {
		loopCount = 0;
	}

	public final boolean isAnimDefsLoaded() {
		return isNotNull(getDefinition()) ? true : false;
	}

	public final boolean isAnimationFinished() {
		return finishedPlaying;
	}

	public final AnimationDefinitions getAnimationDefinitions() {
		return getDefinition();
	}

	public final int getDelayBeforeNextFrame() {
		return delayBeforeNextFrame;
	}

	/**
	 * Subtracts the start delay, then reports true for new-frame definitions, for tweened ones, or
	 * when the time would overrun the current frame. Example: delay 10 and elapsed 30 leave 20;
	 * with 5 already spent and a frame length of 20, 25 > 20 gives true.
	 */
	public final boolean isFrameReady(int animTimeElapsed) {
		if (isNull(getDefinition())) {
			return (1 & 0) != 0;
		}
		animTimeElapsed -= delayBeforeNextFrame;
		if (animTimeElapsed <= 0) {
			return (1 & 0) != 0;
		}
		if (getDefinition().usesNewFrames()) {
			return (1 & 1) != 0;
		}
		int useInterpolation = getDefinition().tweened ? 1 : 0;
		if (animTimeElapsed + getFrameDuration() > getDefinition().frameDurations[getCurrentFrameIdx()]) {
			useInterpolation = 1;
			"".length();
		}
		return (1 & useInterpolation) != 0;
	}

	/**
	 * Frame-based definitions rewind to frame 0, with next frame 1 when at least two frames exist
	 * and -1 otherwise. New-frame definitions, and an empty player, fall back to restartWithDelay.
	 */
	public final void resetAnimation(int delay) {
		if (isNotNull(getDefinition()) && !getDefinition().usesNewFrames()) {
			setCurrentFrameIdx(0);
			"".length();
			nextFrameIndex = (isNotNull(getDefinition().frames)) && (getDefinition().frames.length > 1) ? 1
					: (-" ".length());
			setFrameDuration(0);
			finishedPlaying = false;
			delayBeforeNextFrame = delay;
			loopCount = 0;
			if (isNotNull(getDefinition()) && isNotNull(getDefinition().frames)) {
				playAnimationSound(getDefinition(), getCurrentFrameIdx());
				resetFrameProviders();
				"".length();
			}
		} else {
			restartWithDelay(delay);
		}
	}

	public final void resetAnimation() {
		resetAnimation(0);
	}

	public final void playAnimation(int animationIndex, boolean shouldShuffle) {
		playAnimation(animationIndex, 0, 0, shouldShuffle);
	}

	public final void playAnimation(int animationIndex, int delay, int replayMode, boolean shouldShuffle) {
		playAnimation(animationIndex, delay, replayMode, shouldShuffle, false);
	}

	public final void playAnim(int animationIndex) {
		playAnimation(animationIndex, 0, 0, false);
	}

	public final void playAnimation(int animationIndex, boolean shouldShuffle, boolean shouldLoop) {
		playAnimation(animationIndex, 0, 0, shouldShuffle, shouldLoop);
	}

	/**
	 * Keeps the current frame index. The sound hook receives the tick counter just set to 0.
	 */
	final void restartWithDelay(int delay) {
		finishedPlaying = false;
		delayBeforeNextFrame = delay;
		loopCount = 0;
		setFrameDuration(0);
		if (isNotNull(getDefinition())) {
			playAnimationSound(getDefinition(), getFrameDuration());
		}
	}

	/**
	 * Returns true when the pose changed and the providers were reset. With no definition, or with
	 * zero elapsed time, it returns false and leaves all state untouched.
	 */
	public final boolean updateAnimation(int elapsedTime) {
		if ((isNull(getDefinition())) || (elapsedTime == 0)) {
			return (1 & 0) != 0;
		}
		if (getDefinition().usesNewFrames()) {
			return updateFrame2(elapsedTime);
		}
		// The delay is consumed first. Example: a delay of 30 with 20 elapsed leaves 10 and
		// returns false, while 50 elapsed clears it, keeps 20 for stepping and plays the current
		// frame's sound.
		if (delayBeforeNextFrame > 0) {
			if (delayBeforeNextFrame > elapsedTime) {
				delayBeforeNextFrame -= elapsedTime;
				return (1 & 0) != 0;
			}
			elapsedTime -= delayBeforeNextFrame;
			delayBeforeNextFrame = 0;
			playAnimationSound(getDefinition(), getCurrentFrameIdx());
		}
		// From here on elapsedTime is the total time into the current frame.
		elapsedTime += getFrameDuration();
		int useInterpolation = getDefinition().tweened ? 1 : 0;
		// A large time step on a looping animation skips ahead and folds whole loops into the loop count
		if ((elapsedTime > 100) && (getDefinition().loopOffset > 0)) {
			int newFrameIndex;
			// Index where the looping tail starts: with 10 frames and loopOffset 4 the tail is
			// frames 6 to 9. The following loop walks through the intro frames without sounds
			// while time still exceeds each frame's length.
			int maxLoopingFrameIndex = getDefinition().frames.length - getDefinition().loopOffset;
			"".length();
			while (true) {
				if (!isLessThan(this.currentFrameIdx, maxLoopingFrameIndex)) {
					break;
				}
				if (isLessOrEqual(elapsedTime, getDefinition().frameDurations[this.currentFrameIdx])) {
					break;
				}
				elapsedTime -= getDefinition().frameDurations[(newFrameIndex = this.currentFrameIdx)];
				this.currentFrameIdx = (newFrameIndex + 1);
			}
			// Once inside the tail, whole tail passes are counted by division and the remainder is
			// kept. Example: tail lengths 5+5+5+5=20 and 47 left add 2 loops in replayMode 0 and
			// leave 7.
			if (getCurrentFrameIdx() >= maxLoopingFrameIndex) {
				int totalLoopDuration = 0;
				"".length();
				int i = maxLoopingFrameIndex;
				while (true) {
					if (i >= getDefinition().frames.length) {
						break;
					}
					totalLoopDuration += getDefinition().frameDurations[i];
					i++;
				}
				if (isZero(replayMode)) {
					loopCount += elapsedTime / totalLoopDuration;
				}
				elapsedTime %= totalLoopDuration;
			}
			// The next frame is the successor. Past the end it becomes 0 when loopOffset is -1 and
			// shouldLoop is set; otherwise loopOffset is subtracted, and any out-of-range result
			// becomes -1. Example: 10 frames, index 9 and loopOffset 4 give 10-4=6.
			nextFrameIndex = getCurrentFrameIdx() + 1;
			if (nextFrameIndex >= getDefinition().frames.length) {
				if ((-" ".length() == getDefinition().loopOffset) && shouldLoop) {
					nextFrameIndex = 0;
					"".length();
				} else {
					nextFrameIndex -= getDefinition().loopOffset;
				}
				if ((nextFrameIndex < 0) || (nextFrameIndex >= getDefinition().frames.length)) {
					nextFrameIndex = -" ".length();
				}
			}
			useInterpolation = 1;
			"".length();
		}
		// Steps one frame per pass while time exceeds the current frame's length.
		// setCurrentFrameIdx returns the new index, so minus 1 selects the frame being left.
		while (!isLessOrEqual(elapsedTime, getDefinition().frameDurations[getCurrentFrameIdx()])) {
			useInterpolation = 1;
			elapsedTime -= getDefinition().frameDurations[(setCurrentFrameIdx(getCurrentFrameIdx() + 1) - 1)];
			if (getCurrentFrameIdx() >= getDefinition().frames.length) {
				// Past the last frame the index jumps back by loopOffset unless loopOffset is -1
				// or replayMode is 2. Playback then ends if loops reached maxLoops or the index is
				// still out of range, and the loop stops without a sound.
				if ((-" ".length() != getDefinition().loopOffset) && (replayMode != 2)) {
					setCurrentFrameIdx(getCurrentFrameIdx() - getDefinition().loopOffset);
					"".length();
					if (replayMode == 0) {
						loopCount += 1;
					}
				}
				if ((loopCount >= getDefinition().maxLoops) || (getCurrentFrameIdx() < 0)
						|| (getCurrentFrameIdx() >= getDefinition().frames.length)) {
					finishedPlaying = true;
					"".length();
					break;
				}
			}
			// A sound plays for every frame entered here, but not for intro frames skipped by the
			// fast path above.
			playAnimationSound(getDefinition(), getCurrentFrameIdx());
			nextFrameIndex = getCurrentFrameIdx() + 1;
			if (nextFrameIndex >= getDefinition().frames.length) {
				if ((-" ".length() == getDefinition().loopOffset) && shouldLoop) {
					nextFrameIndex = 0;
					"".length();
				} else {
					nextFrameIndex -= getDefinition().loopOffset;
				}
				if ((nextFrameIndex < 0) || (nextFrameIndex >= getDefinition().frames.length)) {
					nextFrameIndex = -" ".length();
				}
			}
		}
		// The leftover time is kept as time into the frame, which the blend in rasterize and
		// applyAnimation relies on.
		setFrameDuration(elapsedTime);
		if (isNonZero(useInterpolation)) {
			resetFrameProviders();
		}
		// True when the definition is tweened or at least one frame was crossed.
		return (useInterpolation & 0x1) != 0;
	}

	/**
	 * Requests the current and next frames from the primary provider. The secondary provider is
	 * asked only when the primary succeeds, and its result is read later through its provided
	 * field rather than returned here.
	 */
	final boolean canPlay() {
		if (isNotNull(getDefinition())) {
			boolean result;
			if (!getDefinition().usesNewFrames()) {
				result = getProvider1_1().provide(FramesLoader.FRAMES_LOADER, getDefinition(), getCurrentFrameIdx(),
						nextFrameIndex, getDefinition().frames);
				if (result && usesFrame1CollectionProvider && (getDefinition().frameArray != null)) {
					secondaryFrame1Provider.provide(FramesLoader.FRAMES_LOADER, getDefinition(), getCurrentFrameIdx(),
							nextFrameIndex, getDefinition().frameArray);
					"".length();
					"".length();
				}
			} else {
				result = getProvider2().provide(FramesLoader.FRAMES_LOADER, getDefinition());
			}
			return result;
		}
		return (1 & 0) != 0;
	}

	/**
	 * Frame-based definitions apply the primary frame pair, blended by time into the frame over
	 * the frame's length, and then the secondary pair if it was provided. New-frame definitions
	 * pass the tick position instead.
	 */
	public final void rasterize(AbstractModelToolkit toolkit, int animDefToUse) {
		if (isNotNull(getDefinition())) {
			if (getDefinition().frames != null) {
				if (canPlay()) {
					toolkit.applyFrameCollection(getProvider1_1().collection1, getProvider1_1().collection1FrameId,
							getProvider1_1().collection2, getProvider1_1().collection2FrameId, getFrameDuration(),
							getDefinition().frameDurations[getCurrentFrameIdx()], animDefToUse,
							getDefinition().animUsesType2SoundEffects);
					if (usesFrame1CollectionProvider && (getDefinition().frameArray != null)
							&& secondaryFrame1Provider.provided) {
						toolkit.applyFrameCollection(secondaryFrame1Provider.collection1,
								secondaryFrame1Provider.collection1FrameId, secondaryFrame1Provider.collection2,
								secondaryFrame1Provider.collection2FrameId, getFrameDuration(),
								getDefinition().frameDurations[getCurrentFrameIdx()], animDefToUse,
								getDefinition().animUsesType2SoundEffects);
						"".length();
					}
				}
			} else if ((getDefinition().usesNewFrames()) && canPlay()) {
				final AbstractModelToolkit toolkit3 = toolkit;
				final Frame2Collection collection = getProvider2().collection;
				final int currentFrameDuration2 = getFrameDuration();
				final int lightingValue2 = animDefToUse;
				final boolean animUsesType2SoundEffects2 = getDefinition().animUsesType2SoundEffects;
				toolkit3.applyFrameCollection(collection, currentFrameDuration2, lightingValue2,
						animUsesType2SoundEffects2);
			}
		}
	}

	/**
	 * Unlike rasterize, this reads the definition without a null check, so a definition must be
	 * loaded before calling. It only handles frame-based definitions.
	 */
	public final void applyAnimation(AbstractModelToolkit toolkit, int animIdx, int animDefToUse) {
		if ((getDefinition().frames != null) && canPlay()) {
			toolkit.applyFrameCollection(getProvider1_1().collection1, getProvider1_1().collection1FrameId,
					getProvider1_1().collection2, getProvider1_1().collection2FrameId, getFrameDuration(),
					getDefinition().frameDurations[getCurrentFrameIdx()], animIdx, animDefToUse,
					getDefinition().animUsesType2SoundEffects, null);
			if (usesFrame1CollectionProvider && (getDefinition().frameArray != null)
					&& secondaryFrame1Provider.provided) {
				toolkit.applyFrameCollection(secondaryFrame1Provider.collection1,
						secondaryFrame1Provider.collection1FrameId, secondaryFrame1Provider.collection2,
						secondaryFrame1Provider.collection2FrameId, getFrameDuration(),
						getDefinition().frameDurations[getCurrentFrameIdx()], animIdx, animDefToUse,
						getDefinition().animUsesType2SoundEffects, null);
			}
		}
	}

	/**
	 * Applies only the first collection and frame id of each provider, with no blending, and has
	 * the same loaded-definition precondition as applyAnimation.
	 */
	public final void updateModel(AbstractModelToolkit target) {
		if ((getDefinition().frames != null) && canPlay()) {
			target.applyFrameCollection(getProvider1_1().collection1, getProvider1_1().collection1FrameId);
			if (usesFrame1CollectionProvider && (getDefinition().frameArray != null)
					&& secondaryFrame1Provider.provided) {
				target.applyFrameCollection(secondaryFrame1Provider.collection1,
						secondaryFrame1Provider.collection1FrameId);
			}
		}
	}

	/**
	 * The else branch also runs when no definition is loaded, so the Frame2 provider is reset in
	 * that case.
	 */
	final void resetFrameProviders() {
		if ((isNotNull(getDefinition())) && !getDefinition().usesNewFrames()) {
			getProvider1_1().reset();
			if (usesFrame1CollectionProvider) {
				secondaryFrame1Provider.reset();
				"".length();
			}
		} else {
			getProvider2().reset();
		}
	}

	/**
	 * Advances one tick per elapsed unit, playing the sound for each tick before moving on. The
	 * return value is true whenever time remained after the delay, even if playback has already
	 * finished.
	 */
	boolean updateFrame2(int elapsedTime) {
		boolean shouldReset = 0 != 0;
		final Frame2Collection frameCollection = getProvider2().collection;
		if (isNull(frameCollection)) {
			return shouldReset;
		}
		// A -1 left by shuffled playAnimation becomes a random tick in the range minFrameId to
		// minFrameId plus frameCount minus 1.
		if (isNegative(getFrameDuration())) {
			setFrameDuration(frameCollection.getMinFrameId()
					+ (int) (Math.random() * (double) frameCollection.getFrameCount()));
		}
		int delayBeforeNextFrame = getDelayBeforeNextFrame();
		if (delayBeforeNextFrame > 0) {
			if (delayBeforeNextFrame > elapsedTime) {
				setDelayBeforeNextFrame(delayBeforeNextFrame - elapsedTime);
				return shouldReset;
			}
			elapsedTime -= delayBeforeNextFrame;
			setDelayBeforeNextFrame(0);
		}
		boolean shouldPlay;
		if (isNonZero(elapsedTime)) {
			shouldPlay = true;
		} else {
			shouldPlay = false;
		}
		int i = 0;
		"".length();
		while (!(i >= elapsedTime)) {
			playAnimationSound(getDefinition(), getFrameDuration());
			setFrameDuration(getFrameDuration() + 1);
			if (getFrameDuration() >= frameCollection.getMaxFrameId()) {
				int framesAfterLoop = 0;
				// Reaching the highest frame id either ends playback or, when looping, jumps to
				// frameCount minus loopOffset. Example: 20 frames and loopOffset 4 restart at 16,
				// and that jump counts one loop in replayMode 0.
				if ((-" ".length() == getDefinition().loopOffset) || (replayMode == 2)) {
					finishedPlaying = true;
				} else {
					framesAfterLoop = frameCollection.getFrameCount() - getDefinition().loopOffset;
					setFrameDuration(framesAfterLoop);
					if (replayMode == 0) {
						loopCount += 1;
					}
					if (loopCount >= getDefinition().maxLoops) {
						finishedPlaying = true;
						"".length();
					}
				}
			}
			i++;
		}
		return shouldPlay;
	}

	/**
	 * Does nothing when the requested id is already playing. Passing -1 clears the definition.
	 */
	public final void playAnimation(int animationIndex, int delay, int replayMode, boolean shouldShuffle,
			boolean shouldLoop) {
		if (animationIndex != getAnimationId()) {
			if (animationIndex != (-" ".length())) {
				if ((isNull(getDefinition())) || (getDefinition().animationId != animationIndex)) {
					// A definition that is missing, or frame-based without frames, is dropped. The
					// method then returns before the providers are reset.
					setDefinition(FramesLoader.FRAMES_LOADER.getAnimationDefinitions(animationIndex));
					if ((isNull(getDefinition())) || ((isNull(getDefinition().frames))
							&& !getDefinition().usesNewFrames())) {
						setDefinition(null);
						return;
					}
				} else if (isZero(getDefinition().replayMode)) {
					return;
				}
				loopCount = 0;
				delayBeforeNextFrame = delay;
				this.replayMode = replayMode;
				this.shouldLoop = shouldLoop;
				if (!getDefinition().usesNewFrames()) {
					if (shouldShuffle) {
						// Shuffle starts at a random frame and at a random offset inside that
						// frame's duration.
						setCurrentFrameIdx((int) (Math.random() * (double) getDefinition().frames.length));
						"".length();
						setFrameDuration((int) (Math.random()
								* (double) getDefinition().frameDurations[getCurrentFrameIdx()]));
						"".length();
					} else {
						setCurrentFrameIdx(0);
						"".length();
						setFrameDuration(0);
					}
					// Unlike in updateAnimation, there is no wrap here: the next frame is simply
					// current+1, or -1 past the end.
					nextFrameIndex = getCurrentFrameIdx() + " ".length();
					if ((nextFrameIndex < 0) || (nextFrameIndex >= getDefinition().frames.length)) {
						nextFrameIndex = -" ".length();
					}
					// With a pending delay the first sound is left to updateAnimation, which plays
					// it once the delay runs out.
					if (delayBeforeNextFrame == 0) {
						playAnimationSound(getDefinition(), getCurrentFrameIdx());
						"".length();
					}
				} else {
					if (shouldShuffle) {
						// -1 defers a random start to updateFrame2, where the Frame2Collection's
						// range is known.
						setFrameDuration(-" ".length());
						"".length();
					} else {
						setFrameDuration(0);
					}
					playAnimationSound(getDefinition(), getFrameDuration());
				}
				finishedPlaying = false;
				"".length();
			} else {
				setDefinition(null);
			}
			// Runs both when a new animation is chosen and when the definition is cleared, so no
			// stale frames stay in the providers.
			resetFrameProviders();
		}
	}

	private static boolean isNull(Object inObject) {
		return inObject == null;
	}

	private static boolean isNonZero(int num) {
		return num != 0;
	}

	private static boolean isNotNull(Object inObject) {
		return inObject != null;
	}

	private static boolean isLessThan(int x, int y) {
		return x < y;
	}

	private static boolean isLessOrEqual(int x, int y) {
		return x <= y;
	}

	private static boolean isNegative(int num) {
		return num < 0;
	}

	private static boolean isZero(int num) {
		return num == 0;
	}

	public void setDefinition(AnimationDefinitions newAnimDefs) {
		definition = newAnimDefs;
	}

	/**
	 * ORs the flags of whichever providers apply to the definition; returns 0 when the frames
	 * can't be provided.
	 */
	public final int getFlags() {
		if (canPlay()) {
			int result = 0;
			if (canPlay()) {
				if (!getDefinition().usesNewFrames()) {
					result |= getProvider1_1().flags;
					if (usesFrame1CollectionProvider && (getDefinition().frameArray != null)) {
						result |= secondaryFrame1Provider.flags;
						"".length();
					}
				} else {
					result |= getProvider2().flags;
				}
			}
			return result;
		}
		return 0;
	}

	public Frame2CollectionProvider getProvider2() {
		return frame2Provider;
	}

	public final void setDelayBeforeNextFrame(int delay) {
		delayBeforeNextFrame = delay;
	}

	public int getFrameDuration() {
		return currentFrameDuration;
	}

	public int getCurrentFrameIdx() {
		return currentFrameIdx;
	}

	/**
	 * Returns the assigned index, which updateAnimation uses to advance and read the old frame in
	 * one expression.
	 */
	public int setCurrentFrameIdx(int newIdx) {
		return currentFrameIdx = newIdx;
	}

	public void setFrameDuration(int newDur) {
		currentFrameDuration = newDur;
	}

	public AnimationDefinitions getDefinition() {
		return definition;
	}

	/**
	 * Any nonzero value counts as a delay, negative ones included.
	 */
	public final boolean hasDelay() {
		return isNonZero(delayBeforeNextFrame);
	}

}

/*
 * Decodes one animation definition from an opcode stream and answers questions about it once it is
 * decoded. readValuesLoop reads opcode bytes and hands each one to readValues, which fills the
 * public fields. postDecode should run after that, because it fills in unset precedences and
 * totals the frame durations from what decoding left behind. isReady and usesNewFrames tell
 * callers whether the frame data this definition points at can be used. applyFrameBlend picks one
 * of four toolkit calls to combine two playing animations, based on which frame form each
 * definition carries. Every default and opcode number comes from the shared static constants
 * table.
 */
package dorvefen.animation;

import dorvefen.AbstractModelToolkit;
import dorvefen.BufferMath;
import dorvefen.LinkableObject;
import dorvefen.RsByteBuffer;
import dorvefen.Settings;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.cacheables.NodeWrapper;

public class AnimationDefinitions {
	/**
	 * Filled by initConstants during class initialization, which finishes before any instance
	 * field initializer reads it. Index 0 holds -1, the "unset" value that many fields start with.
	 */
	private static int[] constants;
	/**
	 * Packed the same way as frames, but filled by opcodes 12 and 112.
	 */
	public int[] frameArray;
	/**
	 * Each entry packs two 16-bit halves. Opcode 1 stores the low half first and then adds the
	 * high half shifted left by 16. isReady uses the high half (k >>> 16) as the collection id.
	 * For example, low 5 and high 3 give 196613, whose collection id is 3.
	 */
	public int[] frames;
	public int[] frameDurations;
	/**
	 * Sum of frameDurations, set by postDecode; the constructor sets it to 0, and it stays 0 when
	 * no durations were decoded.
	 */
	public int length;
	public int loopOffset = AnimationDefinitions.constants[0];
	public int priority = AnimationDefinitions.constants[1];
	public int offhand = AnimationDefinitions.constants[0];
	public int mainhand = AnimationDefinitions.constants[0];
	public int maxLoops = AnimationDefinitions.constants[2];
	public int animatingPrecedence = AnimationDefinitions.constants[0];
	public int walkingPrecedence = AnimationDefinitions.constants[0];
	public int replayMode = AnimationDefinitions.constants[3];
	/**
	 * Set by opcode 13. An entry stays null when its declared length is 0; otherwise its first
	 * value is a 24-bit integer and the rest are shorts.
	 */
	public int[][] handledSounds;
	public int[] soundVolumes;
	public boolean animUsesType2SoundEffects;
	public int[] soundFirstParams;
	public int[] soundSecondParams;
	public boolean tweened;
	/**
	 * Kept only as read by opcode 24; the looked-up definitions go into
	 * animationControlDefinitions.
	 */
	private int animControlId = AnimationDefinitions.constants[0];
	public AnimationControlsLoader animationControlsLoader;
	public AnimationControlDefinitions animationControlDefinitions;
	public int animationId;
	public int newFramesId = AnimationDefinitions.constants[0];
	FramesLoader framesLoader;
	/**
	 * Created on demand by opcode 249 and read by getParamIntValue and getStringParamValue; null
	 * when no parameters were decoded.
	 */
	IterableNodeMap parameters;
	public int bodyPartIndex;

	static {
		AnimationDefinitions.initConstants();
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isAtLeast(int i, int i1) {
		return i >= i1;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}

	private static boolean isNotEqual(int i, int i1) {
		return i != i1;
	}

	/**
	 * Must run after readValuesLoop. A precedence still at -1 becomes 2 when the control
	 * definitions carry a mask array, and 0 otherwise. length is recomputed as the total of all
	 * frame durations, so durations {3, 4, 5} give 12.
	 */
	void postDecode() {
		if (AnimationDefinitions.isEqual(animatingPrecedence, AnimationDefinitions.constants[0])) {
			if (AnimationDefinitions.isNotNull(animationControlDefinitions)
					&& AnimationDefinitions.isNotNull(animationControlDefinitions.animationControls)) {
				animatingPrecedence = AnimationDefinitions.constants[3];
			} else {
				animatingPrecedence = AnimationDefinitions.constants[4];
			}
		}
		if (AnimationDefinitions.isEqual(walkingPrecedence, AnimationDefinitions.constants[0])) {
			if (AnimationDefinitions.isNotNull(animationControlDefinitions)
					&& AnimationDefinitions.isNotNull(animationControlDefinitions.animationControls)) {
				walkingPrecedence = AnimationDefinitions.constants[3];
			} else {
				walkingPrecedence = AnimationDefinitions.constants[4];
			}
		}
		if (AnimationDefinitions.isNotNull(frameDurations)) {
			length = AnimationDefinitions.constants[4];
			for (int k = AnimationDefinitions.constants[4]; !AnimationDefinitions
					.isAtLeast(k, frameDurations.length); k++) {
				length += frameDurations[k];
			}
		}
	}

	/**
	 * The buffer sits just past the opcode byte when readValues is called. readValues must consume
	 * exactly that opcode's payload, or every later opcode byte is misread.
	 */
	void readValuesLoop(RsByteBuffer rsByteBuffer) {
		while (true) {
			int result;
			result = rsByteBuffer.readUnsignedByte();
			if (AnimationDefinitions.isZero(result))
				break;
			readValues(rsByteBuffer, result);
		}
	}

	/**
	 * Each branch reads only its own opcode's payload. Opcodes 14 and 15, and any opcode not
	 * matched, read nothing further from the buffer.
	 */
	void readValues(RsByteBuffer rsByteBuffer, int opcode) {
		if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[5], opcode)) {
			// Opcode 1 reads one count, then all durations, then the low halves of all frame ids,
			// then all their high halves, in that order.
			int length = rsByteBuffer.readUnsignedShort();
			frameDurations = new int[length];
			for (int index = AnimationDefinitions.constants[4]; !AnimationDefinitions.isAtLeast(index,
					length); index++) {
				frameDurations[index] = rsByteBuffer.readUnsignedShort();
			}
			frames = new int[length];
			for (int i = AnimationDefinitions.constants[4]; !AnimationDefinitions.isAtLeast(i,
					length); i++) {
				frames[i] = rsByteBuffer.readUnsignedShort();
			}
			for (int k = AnimationDefinitions.constants[4]; !AnimationDefinitions.isAtLeast(k,
					length); k++) {
				// Adds the second pass as the upper 16 bits onto the value read in the first pass,
				// completing the packed id.
				frames[k] += rsByteBuffer.readUnsignedShort() << AnimationDefinitions.constants[6];
			}
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[3], opcode)) {
			// Opcodes 2 to 11 each overwrite a single field, with a short or a byte as the field
			// requires.
			loopOffset = rsByteBuffer.readUnsignedShort();
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[1], opcode)) {
			priority = rsByteBuffer.readUnsignedByte();
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[7], opcode)) {
			offhand = rsByteBuffer.readUnsignedShort();
		} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[8])) {
			mainhand = rsByteBuffer.readUnsignedShort();
		} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[9])) {
			maxLoops = rsByteBuffer.readUnsignedByte();
		} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[10])) {
			animatingPrecedence = rsByteBuffer.readUnsignedByte();
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[11], opcode)) {
			walkingPrecedence = rsByteBuffer.readUnsignedByte();
		} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[12])) {
			replayMode = rsByteBuffer.readUnsignedByte();
		} else if (!AnimationDefinitions.isNotEqual(opcode,
				AnimationDefinitions.constants[13]) || AnimationDefinitions.isEqual(opcode,
			AnimationDefinitions.constants[14])) {
			// Opcodes 12 and 112 share one layout and differ only in the width of the count: a
			// byte for 12, a short for 112.
			int length;
			if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[13])) {
				length = rsByteBuffer.readUnsignedByte();
			} else {
				length = rsByteBuffer.readUnsignedShort();
			}
			frameArray = new int[length];
			for (int k = AnimationDefinitions.constants[4]; !AnimationDefinitions.isAtLeast(k,
					length); k++) {
				frameArray[k] = rsByteBuffer.readUnsignedShort();
			}
			for (int l = AnimationDefinitions.constants[4]; !AnimationDefinitions.isAtLeast(l,
					length); l++) {
				frameArray[l] += rsByteBuffer.readUnsignedShort() << AnimationDefinitions.constants[6];
			}
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[15], opcode)) {
			// Opcode 13 reads a short sound count and then, for each sound, a byte length followed
			// by that many values.
			int count = rsByteBuffer.readUnsignedShort();
			handledSounds = new int[count][];
			for (int soundIndex = AnimationDefinitions.constants[4]; !AnimationDefinitions
					.isAtLeast(soundIndex, count); soundIndex++) {
				int soundLength = rsByteBuffer.readUnsignedByte();
				if (AnimationDefinitions.isPositive(soundLength)) {
					handledSounds[soundIndex] = new int[soundLength];
					handledSounds[soundIndex][AnimationDefinitions.constants[4]] = rsByteBuffer.read24BitUnsignedInteger();
					for (int j = AnimationDefinitions.constants[5]; !AnimationDefinitions
							.isAtLeast(j, soundLength); j++) {
						handledSounds[soundIndex][j] = rsByteBuffer.readUnsignedShort();
					}
				}
			}
		} else if (AnimationDefinitions.isEqual(AnimationDefinitions.constants[16], opcode)) {
			// Opcodes 14 and 15 have no payload; their presence alone sets the flag to true.
			animUsesType2SoundEffects = AnimationDefinitions.constants[5] != 0;
		} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[17])) {
			tweened = AnimationDefinitions.constants[5] != 0;
		} else if (AnimationDefinitions.isNotEqual(AnimationDefinitions.constants[18],
			opcode) && !AnimationDefinitions.isEqual(opcode,
			AnimationDefinitions.constants[19])) {
			// Reached for every opcode that is neither 19 nor 119.
			if (AnimationDefinitions.isNotEqual(AnimationDefinitions.constants[21],
				opcode) && !AnimationDefinitions.isEqual(opcode,
				AnimationDefinitions.constants[22])) {
				if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[24])) {
					bodyPartIndex = rsByteBuffer.readUnsignedByte();
				} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[25])) {
					// Opcode 23's short is read only to keep the stream aligned; its value is
					// dropped.
					rsByteBuffer.readUnsignedShort();
				} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[26])) {
					animControlId = rsByteBuffer.readUnsignedShort();
					// The control definitions are looked up only if animationControlsLoader was
					// set before decoding. postDecode and applyFrameBlend read
					// animationControlDefinitions, so a loader set afterwards has no effect on
					// this opcode.
					if (AnimationDefinitions.isNotNull(animationControlsLoader)) {
						animationControlDefinitions = animationControlsLoader
								.getAnimationControlDefinitions(animControlId);
					}
				} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[27])) {
					newFramesId = rsByteBuffer.readUnsignedShort();
				} else if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[28])) {
					int count = rsByteBuffer.readUnsignedByte();
					// The map is created and sized from count only on first use. A second 249
					// opcode adds its entries to the same map.
					if (AnimationDefinitions.isNull(parameters)) {
						int capacity = BufferMath.nextPowerOfTwo(count);
						parameters = new IterableNodeMap(capacity);
					}
					for (int index = AnimationDefinitions.constants[4]; !AnimationDefinitions
							.isAtLeast(index, count); index++) {
						// A type byte of 1 marks a string value. Any other type byte means an int
						// follows the 24-bit key.
						boolean isString = AnimationDefinitions.isEqual(rsByteBuffer.readUnsignedByte(),
							AnimationDefinitions.constants[5]);
						int key = rsByteBuffer.read24BitUnsignedInteger();
						Node node;
						if (isString) {
							node = new LinkableObject(rsByteBuffer.readString());
						} else {
							node = new NodeWrapper(rsByteBuffer.readInt());
						}
						parameters.put(node, key);
					}
				} else {
					// Any other opcode consumes no bytes, so the next byte is read as the next
					// opcode.
					boolean localHost = Settings.LOCAL_HOST;
				}
			} else {
				// Opcodes 20 and 120 rebuild both parameter arrays when either one is missing. The
				// arrays are sized to handledSounds and filled with 256, so opcode 13 must come
				// earlier in the stream.
				if (!AnimationDefinitions.isNotNull(soundFirstParams)
						|| AnimationDefinitions.isNull(soundSecondParams)) {
					soundFirstParams = new int[handledSounds.length];
					soundSecondParams = new int[handledSounds.length];
					for (int k2 = AnimationDefinitions.constants[4]; !AnimationDefinitions
							.isAtLeast(k2, handledSounds.length); k2++) {
						soundFirstParams[k2] = AnimationDefinitions.constants[23];
						soundSecondParams[k2] = AnimationDefinitions.constants[23];
					}
				}
				int index;
				// Opcode 20 reads a byte index and 120 a short index. The index must fall inside
				// handledSounds.
				if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[21])) {
					index = rsByteBuffer.readUnsignedByte();
				} else {
					index = rsByteBuffer.readUnsignedShort();
				}
				soundFirstParams[index] = rsByteBuffer.readUnsignedShort();
				soundSecondParams[index] = rsByteBuffer.readUnsignedShort();
			}
		} else {
			// Opcodes 19 and 119 start every volume at 255 on first use. The indexed entry is then
			// overwritten with a byte.
			if (AnimationDefinitions.isNull(soundVolumes)) {
				soundVolumes = new int[handledSounds.length];
				for (int k1 = AnimationDefinitions.constants[4]; !AnimationDefinitions
						.isAtLeast(k1, handledSounds.length); k1++) {
					soundVolumes[k1] = AnimationDefinitions.constants[20];
				}
			}
			int index;
			if (AnimationDefinitions.isEqual(opcode, AnimationDefinitions.constants[18])) {
				index = rsByteBuffer.readUnsignedByte();
			} else {
				index = rsByteBuffer.readUnsignedShort();
			}
			soundVolumes[index] = rsByteBuffer.readUnsignedByte();
		}
	}

	/**
	 * Reassigns the defaults the field initializers already set. It also sets length to 0 and
	 * bodyPartIndex to -1, which have no initializer.
	 */
	public AnimationDefinitions() {
		mainhand = AnimationDefinitions.constants[0];
		maxLoops = AnimationDefinitions.constants[2];
		animatingPrecedence = AnimationDefinitions.constants[0];
		replayMode = AnimationDefinitions.constants[3];
		walkingPrecedence = AnimationDefinitions.constants[0];
		animControlId = AnimationDefinitions.constants[0];
		length = AnimationDefinitions.constants[4];
		newFramesId = AnimationDefinitions.constants[0];
		bodyPartIndex = AnimationDefinitions.constants[0];
	}

	/**
	 * Returns true at once when the definition has neither a frame list nor a new-frames id. With
	 * old frames, every frame's collection id is requested from framesLoader, and any null result
	 * clears j. There is no early exit, so every frame is requested even after a miss. Without old
	 * frames, only newFramesId's collection is checked. framesLoader must be set whenever frames
	 * or newFramesId is.
	 */
	public boolean isReady() {
		if (AnimationDefinitions.isNull(frames)
				&& AnimationDefinitions.isEqual(newFramesId, AnimationDefinitions.constants[0])) {
			return AnimationDefinitions.constants[5] != 0;
		}
		int j;
		j = AnimationDefinitions.constants[5];
		if (AnimationDefinitions.isNotNull(frames)) {
			for (int k : frames) {
				int l = k >>> AnimationDefinitions.constants[6];
				int i1 = AnimationDefinitions.constants[5];
				if (AnimationDefinitions.isNull(framesLoader.getCollection1(l))) {
					i1 = AnimationDefinitions.constants[4];
				}
				j &= i1;
			}
		} else {
			int k1 = AnimationDefinitions.constants[5];
			if (AnimationDefinitions.isNull(framesLoader.getCollection2(newFramesId))) {
				k1 = AnimationDefinitions.constants[4];
			}
			j &= k1;
		}
		return (j & 1) != 0;
	}

	/**
	 * True exactly when opcode 25 set newFramesId to something other than -1.
	 */
	public boolean usesNewFrames() {
		if (AnimationDefinitions.isNotEqual(newFramesId, AnimationDefinitions.constants[0])) {
			return AnimationDefinitions.constants[5] != 0;
		} else {
			return AnimationDefinitions.constants[4] != 0;
		}
	}

	/**
	 * Returns defaultValue when no parameters were decoded or the key is absent. A key holding a
	 * string entry fails the cast to NodeWrapper with a ClassCastException.
	 */
	public int getParamIntValue(int intKey, int defaultValue) {
		if (AnimationDefinitions.isNull(parameters)) {
			return defaultValue;
		} else {
			NodeWrapper node = (NodeWrapper) parameters.get(intKey);
			int value;
			if (AnimationDefinitions.isNull(node)) {
				value = defaultValue;
			} else {
				value = node.value;
			}
			return value;
		}
	}

	/**
	 * Returns defaultValue when no parameters were decoded or the key is absent. A key holding an
	 * int entry fails the cast to LinkableObject with a ClassCastException.
	 */
	public String getStringParamValue(int intKey, String defaultValue) {
		if (AnimationDefinitions.isNull(parameters)) {
			return defaultValue;
		} else {
			LinkableObject node = (LinkableObject) parameters.get(intKey);
			String value;
			if (AnimationDefinitions.isNull(node)) {
				value = defaultValue;
			} else {
				value = (String) node.object;
			}
			return value;
		}
	}

	/**
	 * Does nothing unless both players can play. The toolkit call is chosen by the frame form of
	 * each definition, and old packed frames are checked before new-frames ids. If either
	 * definition has neither form, nothing is applied. Blend values index frameDurations by each
	 * player's current frame index, so that index must lie within the decoded durations.
	 */
	public static final void applyFrameBlend(AbstractModelToolkit toolkit, AnimationPlayer mainPlayer,
			AnimationPlayer sequencePlayer) {
		if (AnimationDefinitions.isNonZero(mainPlayer.canPlay() ? 1 : 0)
				&& AnimationDefinitions.isNonZero(sequencePlayer.canPlay() ? 1 : 0)) {
			AnimationDefinitions mainDef = mainPlayer.getDefinition();
			AnimationDefinitions sequenceDef = sequencePlayer.getDefinition();
			if (AnimationDefinitions.isNotNull(mainDef.frames)) {
				if (AnimationDefinitions.isNotNull(sequenceDef.frames)) {
					Frame1Collection mainFc1 = mainPlayer.getProvider1_1().collection1;
					int mainId1 = mainPlayer.getProvider1_1().collection1FrameId;
					Frame1Collection mainFc2 = mainPlayer.getProvider1_1().collection2;
					int mainId2 = mainPlayer.getProvider1_1().collection2FrameId;
					int mainScale = mainPlayer.getFrameDuration();
					int mainBlend = mainDef.frameDurations[mainPlayer.getCurrentFrameIdx()];
					Frame1Collection seqFc1 = sequencePlayer.getProvider1_1().collection1;
					int seqId1 = sequencePlayer.getProvider1_1().collection1FrameId;
					Frame1Collection seqFc2 = sequencePlayer.getProvider1_1().collection2;
					int seqId2 = sequencePlayer.getProvider1_1().collection2FrameId;
					int seqScale = sequencePlayer.getFrameDuration();
					int seqBlend = sequenceDef.frameDurations[sequencePlayer.getCurrentFrameIdx()];
					// The skip mask always comes from the main definition, never the sequence one,
					// and is null when the main definition has no control definitions.
					boolean[] skipMask = AnimationDefinitions.isNotNull(mainDef.animationControlDefinitions)
							? mainDef.animationControlDefinitions.animationControls
							: null;
					// Both definitions use old frames: each side passes its two collections with
					// their frame ids, its frame duration and its current blend value. The type-2
					// flag is the OR of both definitions.
					toolkit.applyFrameCollections(mainFc1, mainId1, mainFc2, mainId2, mainScale, mainBlend, seqFc1,
							seqId1, seqFc2, seqId2, seqScale, seqBlend, skipMask,
							mainDef.animUsesType2SoundEffects | sequenceDef.animUsesType2SoundEffects);
				} else if (AnimationDefinitions.isNonZero(sequenceDef.usesNewFrames() ? 1 : 0)) {
					Frame1Collection mainFc1 = mainPlayer.getProvider1_1().collection1;
					int mainId1 = mainPlayer.getProvider1_1().collection1FrameId;
					Frame1Collection mainFc2 = mainPlayer.getProvider1_1().collection2;
					int mainId2 = mainPlayer.getProvider1_1().collection2FrameId;
					int mainScale = mainPlayer.getFrameDuration();
					int mainBlend = mainDef.frameDurations[mainPlayer.getCurrentFrameIdx()];
					Frame2Collection seqFc2 = sequencePlayer.getProvider2().collection;
					int seqScale = sequencePlayer.getFrameDuration();
					boolean[] skipMask = AnimationDefinitions.isNotNull(mainDef.animationControlDefinitions)
							? mainDef.animationControlDefinitions.animationControls
							: null;
					// Main uses old frames and the sequence uses new frames, so the sequence side
					// supplies only its single collection and frame duration.
					toolkit.applyFrameCollections(mainFc1, mainId1, mainFc2, mainId2, mainScale, mainBlend, seqFc2,
							seqScale, skipMask,
							mainDef.animUsesType2SoundEffects | sequenceDef.animUsesType2SoundEffects);
				}
			} else if (AnimationDefinitions.isNonZero(mainDef.usesNewFrames() ? 1 : 0)) {
				if (AnimationDefinitions.isNotNull(sequenceDef.frames)) {
					Frame2Collection mainFc2 = mainPlayer.getProvider2().collection;
					int mainScale = mainPlayer.getFrameDuration();
					Frame1Collection seqFc1 = sequencePlayer.getProvider1_1().collection1;
					int seqId1 = sequencePlayer.getProvider1_1().collection1FrameId;
					Frame1Collection seqFc2 = sequencePlayer.getProvider1_1().collection2;
					int seqId2 = sequencePlayer.getProvider1_1().collection2FrameId;
					int seqScale = sequencePlayer.getFrameDuration();
					int seqBlend = sequenceDef.frameDurations[sequencePlayer.getCurrentFrameIdx()];
					boolean[] skipMask = AnimationDefinitions.isNotNull(mainDef.animationControlDefinitions)
							? mainDef.animationControlDefinitions.animationControls
							: null;
					// Main uses new frames and the sequence uses old frames, so only the sequence
					// side supplies frame ids and a blend value.
					toolkit.applyFrameWithExtra(mainFc2, mainScale, seqFc1, seqId1, seqFc2, seqId2, seqScale, seqBlend,
							skipMask, mainDef.animUsesType2SoundEffects | sequenceDef.animUsesType2SoundEffects);
				} else if (AnimationDefinitions.isNonZero(sequenceDef.usesNewFrames() ? 1 : 0)) {
					Frame2Collection mainFc2 = mainPlayer.getProvider2().collection;
					int mainScale = mainPlayer.getFrameDuration();
					Frame2Collection seqFc2 = sequencePlayer.getProvider2().collection;
					int seqScale = sequencePlayer.getFrameDuration();
					boolean[] skipMask = AnimationDefinitions.isNotNull(mainDef.animationControlDefinitions)
							? mainDef.animationControlDefinitions.animationControls
							: null;
					// Both definitions use new frames. Only the main definition's type-2 flag is
					// passed here, unlike the other three calls, which OR both flags.
					toolkit.applyDualFrameCollections(mainFc2, mainScale, seqFc2, seqScale, skipMask,
							mainDef.animUsesType2SoundEffects);
				}
			}
		}
	}

	/**
	 * Holds both the field defaults (-1, 5, 99, 2, 0) and every opcode number that readValues
	 * compares against. Changing an entry changes both the stream layout readValues accepts and
	 * every default that reads it.
	 */
	private static void initConstants() {
		constants = new int[29];
		constants[0] = -1;
		constants[1] = 5;
		constants[2] = 99;
		constants[3] = 2;
		constants[4] = 0;
		constants[5] = 1;
		constants[6] = 16;
		constants[7] = 6;
		constants[8] = 7;
		constants[9] = 8;
		constants[10] = 9;
		constants[11] = 10;
		constants[12] = 11;
		constants[13] = 12;
		constants[14] = 112;
		constants[15] = 13;
		constants[16] = 14;
		constants[17] = 15;
		constants[18] = 19;
		constants[19] = 119;
		constants[20] = 255;
		constants[21] = 20;
		constants[22] = 120;
		constants[23] = 256;
		constants[24] = 22;
		constants[25] = 23;
		constants[26] = 24;
		constants[27] = 25;
		constants[28] = 249;
	}
}

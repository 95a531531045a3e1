/*
 * Loads particle producer definitions by id from a JS5 archive, decodes each from an opcode-tagged
 * byte stream, then derives per-channel colour ranges and fixed-point fade rates from the decoded
 * values. The finished object is cached in a shared LRU cache. getParticleProducerDefinition
 * drives the flow: cache lookup, fetch through the static js5 reference, the constructor's
 * defaults, decode and readValues, then calculateFadeValues. Every numeric value comes from a
 * static constants table filled during class initialization, so that table must exist before the
 * cache and any instance field initializers are set up. setJS5 must be called before the first
 * cache miss.
 */
package dorvefen.particles;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class ParticleProducerDefinition {

	/**
	 * Runs once after decoding. It splits minimumStartColour and maximumStartColour into four
	 * channels using the shifts constants[13], constants[19] and constants[27] (or none) with mask
	 * constants[40], and stores each channel's minimum, maximum and difference. The fade, speed
	 * and size sections only run when fadeColour, endSpeed or endSize differ from their defaults,
	 * so definitions without those opcodes keep the rates at zero.
	 */
	void calculateFadeValues() {
		try {
			// Both variances default to constants[5] in the constructor, so applyGravity is only
			// assigned from constants[3] when a decoded variance exceeds that default.
			if (!isAtMost(blueVariance, constants[5]) || isGreaterThan(greenVariance, constants[5]))
				applyGravity = constants[3] != 0;
			greenVarianceShift = minimumStartColour >> constants[19] & constants[40];
			initialGreen = maximumStartColour >> constants[19] & constants[40];
			fadeGreenVariance = initialGreen - greenVarianceShift;
			fadeAlphaVariance = minimumStartColour >> constants[13] & constants[40];
			initialAlpha = maximumStartColour >> constants[13] & constants[40];
			fadeRedVariance = initialAlpha - fadeAlphaVariance;
			fadeBlueVariance = minimumStartColour & constants[40];
			initialRed = maximumStartColour & constants[40];
			redVarianceShift = initialRed - fadeBlueVariance;
			initialAlphaChannel = minimumStartColour >> constants[27] & constants[40];
			initialBlue = maximumStartColour >> constants[27] & constants[40];
			fadeAlphaShiftRate = initialBlue - initialAlphaChannel;
			if (isNonZero(fadeColour)) {
				// Step counts scale maximumLifetime by the rate over constants[2]. With the
				// default rate of constants[2] the count equals maximumLifetime, so a lifetime of
				// 300 gives 300 steps, barring overflow of the product.
				fadeSpeedShift = colourFadingRate * maximumLifetime / constants[2];
				fadeSizeShift = maximumLifetime * alphaFadingRate / constants[2];
				// A zero count, from a zero lifetime or a small rate, is replaced by constants[3]
				// before it is used as a divisor.
				if (isZero(fadeSpeedShift))
					fadeSpeedShift = constants[3];
				// Each rate is the target channel taken from fadeColour, minus the start channel's
				// minimum plus its range divided by constants[7]. That difference is shifted left
				// by constants[13] into fixed point, then divided by the step count. The channel
				// at shift constants[27] uses fadeSizeShift, derived from alphaFadingRate, as its
				// own count.
				fadeShiftRate = ((fadeColour >> constants[19] & constants[40]) - (greenVarianceShift + fadeGreenVariance / constants[7]) << constants[13]) / fadeSpeedShift;
				fadeBlueShiftRate = ((fadeColour >> constants[13] & constants[40]) - (fadeAlphaVariance + fadeRedVariance / constants[7]) << constants[13]) / fadeSpeedShift;
				fadeGreenShiftRate = ((fadeColour & constants[40]) - (fadeBlueVariance + redVarianceShift / constants[7]) << constants[13]) / fadeSpeedShift;
				if (isZero(fadeSizeShift))
					fadeSizeShift = constants[3];
				fadeAlphaShiftRate2 = ((fadeColour >> constants[27] & constants[40]) - (initialAlphaChannel + fadeAlphaShiftRate / constants[7]) << constants[13]) / fadeSizeShift;
				// Adds constants[41] to positive rates and constants[8] to the others, a
				// sign-dependent adjustment applied after the truncating division.
				fadeShiftRate += isPositive(fadeShiftRate) ? constants[41] : constants[8];
				fadeBlueShiftRate += isPositive(fadeBlueShiftRate) ? constants[41] : constants[8];
				fadeGreenShiftRate += isPositive(fadeGreenShiftRate) ? constants[41] : constants[8];
				fadeAlphaShiftRate2 += isPositive(fadeAlphaShiftRate2) ? constants[41] : constants[8];
			}
			// constants[4] is the constructor default for endSpeed, so this only runs when an
			// opcode supplied an end speed. Unlike the colour rates, the speed rate is not shifted
			// into fixed point.
			if (isNotEqual(endSpeed, constants[4])) {
				fadeSpeedShift2 = speedVariance * maximumLifetime / constants[2];
				if (isZero(fadeSpeedShift2))
					fadeSpeedShift2 = constants[3];
				fadeSpeedShiftRate = (endSpeed - (minimumSpeed + (maximumSpeed - minimumSpeed) / constants[7])) / fadeSpeedShift2;
			}
			// Returns early when endSize still holds its default, leaving fadeSizeShift2 and
			// fadeSizeShiftRate at zero.
			if (!isNotEqual(endSize, constants[4]))
				return;
			fadeSizeShift2 = sizeVariance * maximumLifetime / constants[2];
			if (isZero(fadeSizeShift2))
				fadeSizeShift2 = constants[3];
			fadeSizeShiftRate = (endSize - (minimumSize + (maximumSize - minimumSize) / constants[7])) / fadeSizeShift2;
		} catch (RuntimeException e) {
			// Runtime failures such as arithmetic errors are rethrown wrapped with a label for
			// this method.
			throw ExceptionWrapper.wrap(e, "ParticleProducerDefinitions.i()");
		}
	}

	private static boolean isAtMost(int i, int other) {
		return i <= other;
	}

	private static boolean intsEqual(int i, int other) {
		return i == other;
	}

	/**
	 * Handles one opcode already read by decode, matching it against constants table entries. Each
	 * branch must consume exactly its payload so that the next opcode byte is read from the right
	 * position.
	 */
	void readValues(RsByteBuffer buffer, int opcode) {
		if (intsEqual(constants[3], opcode)) {
			// Values are read as unsigned shorts and cast to short, so values above
			// Short.MAX_VALUE become negative. The compound shifts below also narrow back to
			// short, dropping any bits shifted past sixteen.
			minimumAngleH = (short) buffer.readUnsignedShort();
			maximumAngleH = (short) buffer.readUnsignedShort();
			minimumAngleV = (short) buffer.readUnsignedShort();
			maximumAngleV = (short) buffer.readUnsignedShort();
			int i = constants[6];
			minimumAngleH <<= i;
			maximumAngleH <<= i;
			minimumAngleV <<= i;
			maximumAngleV <<= i;
		} else if (intsEqual(constants[7], opcode))
			buffer.readUnsignedByte();
		else if (intsEqual(constants[6], opcode)) {
			minimumSpeed = buffer.readInt();
			maximumSpeed = buffer.readInt();
		} else if (intsEqual(opcode, constants[8])) {
			// rotationSpeed is read unsigned while redVariance is read as a signed byte, so the
			// second value can be negative.
			rotationSpeed = buffer.readUnsignedByte();
			redVariance = buffer.readByte();
		} else if (intsEqual(constants[9], opcode))
			minimumSize = maximumSize = buffer.readUnsignedShort() << constants[10] << constants[7];
		else if (intsEqual(constants[11], opcode)) {
			// Start colours are read as whole ints and split into channels later in
			// calculateFadeValues.
			minimumStartColour = buffer.readInt();
			maximumStartColour = buffer.readInt();
		} else if (intsEqual(constants[12], opcode)) {
			minimumLifetime = buffer.readUnsignedShort();
			maximumLifetime = buffer.readUnsignedShort();
		} else if (intsEqual(opcode, constants[13])) {
			minimumParticleRate = buffer.readUnsignedShort();
			maximumParticleRate = buffer.readUnsignedShort();
		} else if (intsEqual(constants[14], opcode)) {
			// A count byte (0 to 255) is followed by that many unsigned shorts. A zero count
			// yields an empty array, while arrays whose opcode never appears stay null.
			int i = buffer.readUnsignedByte();
			fadeColorArray = new int[i];
			for (int index = constants[1]; !isAtLeast(index, i); index++)
				fadeColorArray[index] = buffer.readUnsignedShort();
		} else if (intsEqual(constants[15], opcode)) {
			int count = buffer.readUnsignedByte();
			fadeAlphaArray = new int[count];
			for (int index = constants[1]; !isAtLeast(index, count); index++)
				fadeAlphaArray[index] = buffer.readUnsignedShort();
		} else if (intsEqual(constants[10], opcode))
			blueVariance = buffer.readByte();
		else if (intsEqual(opcode, constants[16]))
			greenVariance = buffer.readByte();
		else if (intsEqual(constants[17], opcode))
			alphaVarianceShift = buffer.readUnsignedShort();
		else if (intsEqual(constants[18], opcode))
			fadeDuration = buffer.readUnsignedShort();
		else if (intsEqual(opcode, constants[19])) {
			// When the byte equals constants[3] the flag comes from constants[3], otherwise from
			// constants[1] & 1. The else branch parses that way because & binds tighter than the
			// conditional operator.
			isActiveInitially = (intsEqual(buffer.readUnsignedByte(), constants[3]) ? constants[3] : constants[1] & 1) != 0;
			blueVarianceShift = buffer.readUnsignedShort();
			totalLifeTime = buffer.readUnsignedShort();
			isPeriodic = (intsEqual(buffer.readUnsignedByte(), constants[3]) ? constants[3] : constants[1] & 1) != 0;
		} else if (intsEqual(opcode, constants[20]))
			fadeRedShift = buffer.readUnsignedShort();
		else if (intsEqual(constants[21], opcode))
			fadeColour = buffer.readInt();
		else if (intsEqual(opcode, constants[22]))
			randomSpeed = buffer.readUnsignedByte();
		else if (intsEqual(opcode, constants[23]))
			colourFadingRate = buffer.readUnsignedByte();
		else if (intsEqual(constants[24], opcode))
			alphaFadingRate = buffer.readUnsignedByte();
		else if (intsEqual(opcode, constants[25]))
			endSpeed = buffer.readInt();
		else if (intsEqual(constants[26], opcode))
			speedVariance = buffer.readUnsignedByte();
		else if (intsEqual(constants[27], opcode))
			uniformColourVariance = constants[1] != 0;
		else if (intsEqual(constants[28], opcode)) {
			int i = buffer.readUnsignedByte();
			fadeSpeedArray = new int[i];
			for (int index = constants[1]; !isAtLeast(index, i); index++)
				fadeSpeedArray[index] = buffer.readUnsignedShort();
		} else if (intsEqual(opcode, constants[29]))
			randomizeSpeed = constants[1] != 0;
		else if (intsEqual(opcode, constants[30]))
			endSize = buffer.readUnsignedShort() << constants[10] << constants[7];
		else if (intsEqual(opcode, constants[31]))
			sizeVariance = buffer.readUnsignedByte();
		else if (intsEqual(constants[32], opcode)) {
			// The leading byte selects whether one or two shorts follow; they are read and
			// discarded only to advance the buffer.
			if (isZero(buffer.readUnsignedByte())) {
				buffer.readShort();
			} else {
				buffer.readShort();
				buffer.readShort();
			}
		} else if (intsEqual(constants[33], opcode))
			fadeOut = constants[3] != 0;
		else if (intsEqual(opcode, constants[34])) {
			// Uses the same two shifts as the single-value size opcode and endSize, so all three
			// share one scale when calculateFadeValues subtracts them.
			minimumSize = buffer.readUnsignedShort() << constants[10] << constants[7];
			maximumSize = buffer.readUnsignedShort() << constants[10] << constants[7];
		} else if (intsEqual(constants[35], opcode))
			randomSize = constants[1] != 0;
		else if (intsEqual(constants[36], opcode))
			ignoreAlpha = constants[3] != 0;
		else if (intsEqual(constants[37], opcode))
			ignoreRed = constants[1] != 0;
		else if (intsEqual(opcode, constants[38])) {
			// Same pattern as the earlier discarded opcode, with an extra unsigned byte in the
			// longer form.
			if (isZero(buffer.readUnsignedByte())) {
				buffer.readShort();
			} else {
				buffer.readShort();
				buffer.readShort();
				buffer.readUnsignedByte();
			}
		} else if (intsEqual(constants[39], opcode))
			loopAnimation = constants[3] != 0;
	}

	private static boolean isAtLeast(int i, int other) {
		return i >= other;
	}

	/**
	 * Sets the defaults that calculateFadeValues later tests. constants[4] marks endSpeed and
	 * endSize as unset, and constants[5] is the baseline for the variance test that sets
	 * applyGravity. Fading rates of constants[2] cancel the divisor in the step counts.
	 */
	ParticleProducerDefinition() {
		colourFadingRate = constants[2];
		alphaFadingRate = constants[2];
		loopAnimation = constants[1] != 0;
		fadeOut = constants[1] != 0;
		isActiveInitially = constants[3] != 0;
		isPeriodic = constants[3] != 0;
		uniformColourVariance = constants[3] != 0;
		ignoreAlpha = constants[1] != 0;
		ignoreRed = constants[3] != 0;
		applyGravity = constants[1] != 0;
		randomSize = constants[3] != 0;
		randomizeSpeed = constants[3] != 0;
		rotationSpeed = constants[1];
		endSpeed = constants[4];
		endSize = constants[4];
		fadeDuration = constants[4];
		blueVariance = constants[5];
		greenVariance = constants[5];
		alphaVarianceShift = constants[1];
		blueVarianceShift = constants[4];
		randomSpeed = constants[1];
		totalLifeTime = constants[4];
		fadeRedShift = constants[4];
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	/**
	 * Reads opcode bytes until a zero opcode ends the definition, and passes each non-zero opcode
	 * to readValues, which consumes its payload. The stream must end with a zero opcode for this
	 * loop to stop.
	 */
	void decode(RsByteBuffer buffer) {
		for (;;) {
			int i = buffer.readUnsignedByte();
			if (isZero(i))
				break;
			readValues(buffer, i);
		}
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isGreaterThan(int i, int other) {
		return i > other;
	}

	// Builds the table of integer constants used throughout this class.
	private static void initConstants() {
		// Every other member reads these entries by index. constants[40] masks a colour channel,
		// and constants[13], constants[19] and constants[27] are the channel shifts used in
		// calculateFadeValues.
		constants = new int[42];
		constants[0] = " ".length() << (" ".length() << "   ".length());
		constants[1] = "".length();
		constants[2] = ((0x49 ^ 0x40) << (" ".length() << (" ".length() << " ".length())) ^ 47 + 101 - 44 + 33) << (" ".length() << " ".length());
		constants[3] = " ".length();
		constants[4] = -" ".length();
		constants[5] = -"  ".length();
		constants[6] = "   ".length();
		constants[7] = " ".length() << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0xa9 ^ 0xac;
		constants[10] = "   ".length() << (" ".length() << " ".length());
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0x2a ^ 0x2d;
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x2a ^ 0x5b ^ (0xbd ^ 0xb2) << "   ".length();
		constants[15] = (0xc1 ^ 0xc4) << " ".length();
		constants[16] = 0x64 ^ 0x69;
		constants[17] = ((0xb6 ^ 0xa7) << " ".length() ^ (0x8f ^ 0xaa)) << " ".length();
		constants[18] = 0xcc ^ 0xb9 ^ (0x23 ^ 0x1e) << " ".length();
		constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[20] = 0x5e ^ 0x4f;
		constants[21] = ((0x88 ^ 0xa1) << " ".length() ^ (0xf0 ^ 0xab)) << " ".length();
		constants[22] = 10 + 19 - -94 + 68 ^ (0x7e ^ 0x55) << (" ".length() << " ".length());
		constants[23] = (0x89 ^ 0x8c) << (" ".length() << " ".length());
		constants[24] = 106 + 96 - 82 + 7 ^ (0x3f ^ 0xa) << " ".length();
		constants[25] = ((0x50 ^ 0xd) << " ".length() ^ 77 + 141 - 88 + 47) << " ".length();
		constants[26] = 0xef ^ 0xae ^ (0x59 ^ 0x72) << " ".length();
		constants[27] = "   ".length() << "   ".length();
		constants[28] = (0x4c ^ 0x1d) << " ".length() ^ 126 + 153 - 238 + 146;
		constants[29] = (0x27 ^ 0x2a) << " ".length();
		constants[30] = 0x36 ^ 0x2d;
		constants[31] = (0x3d ^ 0x52 ^ (0x95 ^ 0x98) << "   ".length()) << (" ".length() << " ".length());
		constants[32] = (0xbb ^ 0xa0) << " ".length() ^ (0x6e ^ 0x45);
		constants[33] = ((0x16 ^ 0x1f) << (" ".length() << (" ".length() << " ".length())) ^ 121 + 7 - 24 + 55) << " ".length();
		constants[34] = 0x2c ^ 1 ^ (0xdf ^ 0xc6) << " ".length();
		constants[35] = " ".length() << (0x2b ^ 0x2e);
		constants[36] = 0xb8 ^ 0xb3 ^ (0x7a ^ 0x6f) << " ".length();
		constants[37] = ((0x73 ^ 0x76) << "   ".length() ^ (0x5a ^ 0x63)) << " ".length();
		constants[38] = (0x15 ^ 0xc) << " ".length() ^ (0xd0 ^ 0xc1);
		constants[39] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
		constants[40] = 63 + 54 - -1 + 137;
		constants[41] = -(0xaa ^ 0xae);
	}

	private static boolean isNotEqual(int i, int other) {
		return i != other;
	}

	private static void initFields() {
		// Cache capacity comes from constants[0], so initConstants must run first, as the static
		// block ensures.
		REFERENCE_CACHE = new LRUCache(constants[0]);
		cacheCount = constants[1];
	}

	static {
		// Order matters: initFields and the instance field initializers for speedVariance and
		// sizeVariance read constants, which is only filled here.
		initConstants();
		initFields();
	}

	public int minimumParticleRate;
	public boolean randomSize;
	public int[] fadeColorArray;
	public int[] extraValues;
	public int randomSpeed;
	public short maximumAngleV;
	public boolean uniformColourVariance;
	public int endSpeed;
	public int redVariance;
	int initialRed;
	public int fadeDuration;
	public int greenVariance;
	public int minimumLifetime;
	/**
	 * Shared by all callers. clear and the put in getParticleProducerDefinition both lock on this
	 * object.
	 */
	static LRUCache REFERENCE_CACHE;
	public int minimumSpeed;
	/**
	 * Static archive source read on every cache miss. It stays null until setJS5 is called.
	 */
	public static JS5 js5;
	public int blueVariance;
	public int fadeSpeedShift;
	public int redVarianceShift;
	public int fadeShiftRate;
	public int fadeGreenVariance;
	public int maximumSize;
	public int[] fadeSpeedArray;
	public int fadeGreenShiftRate;
	public boolean fadeOut;
	public short minimumAngleH;
	public int fadeSizeShift2;
	public int maximumParticleRate;
	public int fadeBlueShiftRate;
	public int endSize;
	public int fadeAlphaShiftRate;
	public boolean loopAnimation;
	public int fadeColour;
	public short minimumAngleV;
	public int alphaVarianceShift;
	public int fadeRedShift;
	public int[] fadeAlphaArray;
	public int fadeAlphaShiftRate2;
	public int fadeSpeedShift2;
	int initialGreen;
	public int fadeBlueVariance;
	public int maximumLifetime;
	public int initialAlphaChannel;
	public int greenVarianceShift;
	int initialBlue;
	public int rotationSpeed;
	int colourFadingRate;
	int maximumStartColour;
	public int fadeAlphaVariance;
	public int fadeSizeShift;
	public boolean ignoreAlpha;
	public int minimumSize;
	int initialAlpha;
	public int fadeSpeedShiftRate;
	private static int[] constants;
	public boolean ignoreRed;
	int minimumStartColour;
	public int fadeSizeShiftRate;
	public boolean isActiveInitially;
	public int blueVarianceShift;
	int alphaFadingRate;
	public boolean randomizeSpeed;
	public short maximumAngleH;
	public boolean applyGravity;
	/**
	 * Defaults to constants[2] for the same reason as the two fading rates: its step-count formula
	 * divides by constants[2].
	 */
	int speedVariance = constants[2];
	public boolean isPeriodic;
	int sizeVariance = constants[2];
	public int maximumSpeed;
	public int totalLifeTime;
	public int fadeRedVariance;
	static int cacheCount;

	public static void clear() {
		try {
			// Locks the cache so clearing cannot interleave with the put in
			// getParticleProducerDefinition. After clearing, the next lookup for any id decodes a
			// fresh object.
			synchronized (REFERENCE_CACHE) {
				REFERENCE_CACHE.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleProducerDefinitions.clear()");
		}
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	public static ParticleProducerDefinition getParticleProducerDefinition(int id) {
		try {
			// A cache hit returns the same instance to every caller, so changes to its public
			// fields are seen by all holders until it is evicted or cleared.
			ParticleProducerDefinition def = (ParticleProducerDefinition) REFERENCE_CACHE.get(id);
			if (isNotNull(def)) {
				return def;
			}
			// Fetches the raw definition bytes with constants[1] as the first argument and the id
			// as the second.
			byte[] data = js5.getFile(constants[1], id);
			def = new ParticleProducerDefinition();
			// When no data comes back, the object keeps its constructor defaults but still goes
			// through calculateFadeValues and into the cache. A missing file therefore yields a
			// default definition rather than null.
			if (isNotNull(data)) {
				RsByteBuffer buffer = new RsByteBuffer(data);
				def.decode(buffer);
			}
			def.calculateFadeValues();
			synchronized (REFERENCE_CACHE) {
				// The definition is passed before its id, the argument order this cache's put
				// takes.
				REFERENCE_CACHE.put(def, id);
			}
			return def;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleProducerDefinitions.getParticleProducerDefinition()");
		}
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	/**
	 * Must be called before the first cache miss. Replacing the archive does not drop definitions
	 * already cached.
	 */
	public static void setJS5(JS5 js5Arg) {
		try {
			js5 = js5Arg;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eo.a()");
		}
	}
}

package dorvefen;

/**
 * How an entity stands, moves and wears its parts (config group RENDER_ANIM_GROUP). Opcodes,
 * ending at 0: 1 the stand and walk animations, 2 the run animation, 3 the turn-around, turn-left
 * and turn-right animations (big smarts, -1 for none); 4 a part's offsets, 7 a part's transform
 * (a part byte, then translation x, y, z and rotation x, y, z as shorts; rotations in 1/16384
 * turns for transforms, 1/2048 for offsets); 5 the equipment slots (a count byte, then slot
 * bytes, 255 for none); 6 the equipment transforms (a count byte, then per slot a byte, 1 when
 * translation x, y, z and rotation x, y, z follow as shorts). Parts go up to
 * RenderAnimDefaults.partCount. Others read nothing.
 */
public class RenderAnimationDefinitions {
	public static RenderAnimationDefinitionsLoader INSTANCE;

	RenderAnimDefaults defaults;
	int standAnimation = -1;
	int walkAnimation = -1;
	int runAnimation = -1;
	int turnAroundAnimation = -1;
	int turnLeftAnimation = -1;
	int turnRightAnimation = -1;
	public int[][] partOffsets;
	int[][] partTransformValues;
	Matrix3x4f[] partTransforms;
	public int[] equipmentSlots;
	public int[][] equipmentTransforms;

	RenderAnimationDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.standAnimation = buffer.readBigSmart();
				this.walkAnimation = buffer.readBigSmart();
			} else if (opcode == 2) {
				this.runAnimation = buffer.readBigSmart();
			} else if (opcode == 3) {
				this.turnAroundAnimation = buffer.readBigSmart();
				this.turnLeftAnimation = buffer.readBigSmart();
				this.turnRightAnimation = buffer.readBigSmart();
			} else if (opcode == 4) {
				if (this.partOffsets == null) {
					this.partOffsets = new int[this.defaults.partCount][];
				}
				readPart(buffer, this.partOffsets);
			} else if (opcode == 5) {
				this.equipmentSlots = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < this.equipmentSlots.length; i++) {
					int slot = buffer.readUnsignedByte();
					this.equipmentSlots[i] = slot == 255 ? -1 : slot;
				}
			} else if (opcode == 6) {
				this.equipmentTransforms = new int[buffer.readUnsignedByte()][];
				for (int i = 0; i < this.equipmentTransforms.length; i++) {
					if (buffer.readUnsignedByte() == 1) {
						this.equipmentTransforms[i] = readTransform(buffer);
					}
				}
			} else if (opcode == 7) {
				if (this.partTransformValues == null) {
					this.partTransformValues = new int[this.defaults.partCount][];
				}
				readPart(buffer, this.partTransformValues);
			}
		}
	}

	private static void readPart(RsByteBuffer buffer, int[][] parts) {
		int part = buffer.readUnsignedByte();
		parts[part] = readTransform(buffer);
	}

	private static int[] readTransform(RsByteBuffer buffer) {
		int[] transform = new int[6];
		for (int i = 0; i < 6; i++) {
			transform[i] = buffer.readShort();
		}
		return transform;
	}

	/**
	 * The animations this render animation plays, without the unset ones.
	 */
	public int[] getAnimationIds() {
		int[] all = { this.standAnimation, this.walkAnimation, this.runAnimation, this.turnAroundAnimation,
				this.turnLeftAnimation, this.turnRightAnimation };
		int count = 0;
		for (int id : all) {
			if (id != -1) {
				all[count++] = id;
			}
		}
		return java.util.Arrays.copyOf(all, count);
	}

	/**
	 * Per part, the matrix of its transform: rotated about x, then y, then z, then translated;
	 * null for a part without one, and null when no part has one. Built on the first call.
	 */
	public Matrix3x4f[] getPartTransforms(byte unused) {
		if (this.partTransforms == null && this.partTransformValues != null) {
			Matrix3x4f[] transforms = new Matrix3x4f[this.partTransformValues.length];
			for (int part = 0; part < transforms.length; part++) {
				int[] values = this.partTransformValues[part];
				if (values != null) {
					Matrix3x4f matrix = new Matrix3x4f();
					Matrix3x4f rotation = new Matrix3x4f();
					float turn = (float) (Math.PI * 2 / 16384);
					rotation.setFromAxisAngle(1.0F, 0.0F, 0.0F, values[3] * turn);
					matrix.multiply(rotation);
					rotation.setFromAxisAngle(0.0F, 1.0F, 0.0F, values[4] * turn);
					matrix.multiply(rotation);
					rotation.setFromAxisAngle(0.0F, 0.0F, 1.0F, values[5] * turn);
					matrix.multiply(rotation);
					matrix.translate(values[0], values[1], values[2]);
					transforms[part] = matrix;
				}
			}
			this.partTransforms = transforms;
		}
		return this.partTransforms;
	}
}

package dorvefen;

/**
 * An identity kit: a body part's models for player bodies (config group IDK_GROUP). Opcodes,
 * ending at 0: 1 bodyPartId (byte), 2 modelIds (a count byte, then big smarts), 3 makes the kit
 * unselectable, 40 recolours and 41 retextures (a count byte, then per pair the original and the
 * replacement as unsigned shorts), 60 to 64 the head models 0 to 4 (big smarts). Others read
 * nothing. Its models come from archive 7.
 */
public class IDKDefinitions {
	IDKLoader loader;
	int bodyPartId = -1;
	int[] modelIds;
	boolean selectable = true;
	short[] originalColours;
	short[] replacementColours;
	short[] originalTextures;
	short[] replacementTextures;
	int[] headModelIds = { -1, -1, -1, -1, -1 };

	IDKDefinitions() {
	}

	void readValuesLoop(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				this.bodyPartId = buffer.readUnsignedByte();
			} else if (opcode == 2) {
				this.modelIds = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < this.modelIds.length; i++) {
					this.modelIds[i] = buffer.readBigSmart();
				}
			} else if (opcode == 3) {
				this.selectable = false;
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte();
				this.originalColours = new short[count];
				this.replacementColours = new short[count];
				for (int i = 0; i < count; i++) {
					this.originalColours[i] = (short) buffer.readUnsignedShort();
					this.replacementColours[i] = (short) buffer.readUnsignedShort();
				}
			} else if (opcode == 41) {
				int count = buffer.readUnsignedByte();
				this.originalTextures = new short[count];
				this.replacementTextures = new short[count];
				for (int i = 0; i < count; i++) {
					this.originalTextures[i] = (short) buffer.readUnsignedShort();
					this.replacementTextures[i] = (short) buffer.readUnsignedShort();
				}
			} else if (opcode >= 60 && opcode < 65) {
				this.headModelIds[opcode - 60] = buffer.readBigSmart();
			}
		}
	}

	/**
	 * True once every body model can be read; asks for those that cannot.
	 */
	public boolean modelsLoaded() {
		return this.modelIds == null || loaded(this.modelIds);
	}

	/**
	 * True once every head model can be read; asks for those that cannot.
	 */
	public boolean headLoaded() {
		return loaded(this.headModelIds);
	}

	private boolean loaded(int[] ids) {
		boolean loaded = true;
		synchronized (this.loader.idx7) {
			for (int id : ids) {
				if (id != -1) {
					loaded &= this.loader.idx7.requestDownload(id, 0);
				}
			}
		}
		return loaded;
	}

	/**
	 * The kit's body models merged into one and recoloured and retextured, or null while one is
	 * not there (or the kit has none).
	 */
	public BaseModel getModel() {
		return this.modelIds == null ? null : merged(this.modelIds);
	}

	/**
	 * The kit's head models merged into one and recoloured and retextured, or null while one is
	 * not there (or the kit has none).
	 */
	public BaseModel getHeadModel() {
		return merged(this.headModelIds);
	}

	private BaseModel merged(int[] ids) {
		BaseModel[] models = new BaseModel[ids.length];
		int count = 0;
		synchronized (this.loader.idx7) {
			for (int id : ids) {
				if (id != -1) {
					BaseModel model = BaseModel.load(this.loader.idx7, id, 0);
					if (model == null) {
						return null;
					}
					models[count++] = model;
				}
			}
		}
		if (count == 0) {
			return null;
		}
		BaseModel model = count == 1 ? models[0] : new BaseModel(models, count);
		if (this.originalColours != null) {
			for (int i = 0; i < this.originalColours.length; i++) {
				model.recolor(this.originalColours[i], this.replacementColours[i]);
			}
		}
		if (this.originalTextures != null) {
			for (int i = 0; i < this.originalTextures.length; i++) {
				model.retexture(this.originalTextures[i], this.replacementTextures[i]);
			}
		}
		return model;
	}

	// The target parameter of the selection in progress (DrawDistance.applyComponentSelection).
	public static int selectedTargetParam;
}

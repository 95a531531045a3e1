package dorvefen;

import java.util.Arrays;

/**
 * One object (location) definition as ObjectDefinitionsLoader decodes it from the objects archive:
 * its models by object type, footprint, interaction, map sprite, shadow and render settings,
 * animations and options.
 *
 * The opcodes, each followed by its payload; 0 ends the definition:
 * <pre>
 *  1      models: a count byte, then per entry an object type byte, a count byte and that many
 *         big smart model ids
 *  2, 3   sizeX, sizeY (unsigned byte)
 *  4      interactionType (unsigned byte)
 *  5      clip_type (unsigned byte)
 *  6      changeSpritePoint = true
 *  7      mapSpriteId (big smart)
 *  8      shadowType (unsigned byte)
 *  9      castShadows = false
 *  10     heightOffset (signed short)
 *  11     renderInfoMode (unsigned byte)
 *  12     isTranslucent = true
 *  13     animation ids: a count byte, then that many big smarts
 *  14-18  options[opcode - 14] (string)
 *  19-23  optionIds[opcode - 19] (unsigned short)
 *  24     optionsRestricted = true
 * </pre>
 * Any other opcode reads nothing.
 */
public class ObjectDefinitions {

	public int objectId;
	public ObjectDefinitionsLoader objectDefsLoader;
	/**
	 * Six slots, the loader's template; opcodes fill the first five.
	 */
	public String[] options;
	/**
	 * The id of each option, -1 for an option with none; null until an opcode gives one.
	 */
	public int[] optionIds;
	/**
	 * The loader drops the options of a restricted object while its options flag is off.
	 */
	public boolean optionsRestricted;
	public int sizeX = 1;
	public int sizeY = 1;
	/**
	 * 0 for an object that cannot be interacted with.
	 */
	public int interactionType;
	public int clip_type;
	public boolean changeSpritePoint;
	/**
	 * -1 for no map sprite.
	 */
	public int mapSpriteId = -1;
	public int shadowType;
	public boolean castShadows = true;
	public int heightOffset;
	public int renderInfoMode;
	public boolean isTranslucent;
	/**
	 * The object types the models are for, and the model ids for each, in the same order.
	 */
	int[] modelTypes;
	int[][] modelIds;
	private int[] animationIds;

	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			readValues(buffer, opcode);
		}
	}

	private void readValues(RsByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte();
			modelTypes = new int[count];
			modelIds = new int[count][];
			for (int i = 0; i < count; i++) {
				modelTypes[i] = buffer.readUnsignedByte();
				modelIds[i] = new int[buffer.readUnsignedByte()];
				for (int j = 0; j < modelIds[i].length; j++) {
					modelIds[i][j] = buffer.readBigSmart();
				}
			}
		} else if (opcode == 2) {
			sizeX = buffer.readUnsignedByte();
		} else if (opcode == 3) {
			sizeY = buffer.readUnsignedByte();
		} else if (opcode == 4) {
			interactionType = buffer.readUnsignedByte();
		} else if (opcode == 5) {
			clip_type = buffer.readUnsignedByte();
		} else if (opcode == 6) {
			changeSpritePoint = true;
		} else if (opcode == 7) {
			mapSpriteId = buffer.readBigSmart();
		} else if (opcode == 8) {
			shadowType = buffer.readUnsignedByte();
		} else if (opcode == 9) {
			castShadows = false;
		} else if (opcode == 10) {
			heightOffset = buffer.readShort();
		} else if (opcode == 11) {
			renderInfoMode = buffer.readUnsignedByte();
		} else if (opcode == 12) {
			isTranslucent = true;
		} else if (opcode == 13) {
			animationIds = new int[buffer.readUnsignedByte()];
			for (int i = 0; i < animationIds.length; i++) {
				animationIds[i] = buffer.readBigSmart();
			}
		} else if (opcode >= 14 && opcode < 19) {
			options[opcode - 14] = buffer.readString();
		} else if (opcode >= 19 && opcode < 24) {
			if (optionIds == null) {
				optionIds = new int[options.length];
				Arrays.fill(optionIds, -1);
			}
			optionIds[opcode - 19] = buffer.readUnsignedShort();
		} else if (opcode == 24) {
			optionsRestricted = true;
		}
	}

	/**
	 * Every field is decoded as it is used, so nothing is derived after decoding.
	 */
	void postDecode() {
	}

	/**
	 * The animation ids of the object, or null when it has none.
	 */
	public int[] getModelIds() {
		return animationIds;
	}

	/**
	 * True once every model the object has for this object type is in the models archive (true
	 * when it has none). Each model not yet in is asked for, all of them in one call.
	 */
	public boolean finishedLoadingModelsType(int type) {
		if (modelTypes == null) {
			return true;
		}
		for (int i = 0; i < modelTypes.length; i++) {
			if (modelTypes[i] == type) {
				return requestModels(modelIds[i], null);
			}
		}
		return true;
	}

	/**
	 * True once every model of the object, for any object type, is in the models archive. Each
	 * model not yet in is asked for, and the holder, when given, gets the id of the last one.
	 */
	public boolean objectModelLoaded(IntegerValue missingModel) {
		boolean loaded = true;
		if (modelIds != null) {
			for (int[] ids : modelIds) {
				loaded &= requestModels(ids, missingModel);
			}
		}
		return loaded;
	}

	private boolean requestModels(int[] ids, IntegerValue missingModel) {
		boolean loaded = true;
		JS5 models = objectDefsLoader.getModelsJS5();
		for (int id : ids) {
			if (!models.requestDownload(id, 0)) {
				loaded = false;
				if (missingModel != null) {
					missingModel.objectId = id;
				}
			}
		}
		return loaded;
	}
	/**
	 * The object's model as placed with the given object type and rotation (quarter turns): its
	 * models for the type, merged, doubled when older than version 13, turned, and built by the
	 * renderer with the flags, in Tuple.left (an AbstractModelToolkit); Tuple.right would hold its
	 * shadow, which no toolkit here casts, so it stays null. Null when the object has no model for
	 * the type or one is not in the models archive yet. The ground kits, the position and the
	 * last argument (the callers pass none) are for a toolkit that fits the model to the ground.
	 */
	public Tuple generateModelData(AbstractRenderer renderer, int flags, int type, int rotation, GroundToolKit ground, GroundToolKit upperGround, int x, int height, int z, boolean withShadow, WorldObjectAdditionalData additionalData) {
		if (modelTypes == null) {
			return null;
		}
		int index = -1;
		for (int i = 0; i < modelTypes.length; i++) {
			if (modelTypes[i] == type) {
				index = i;
			}
		}
		if (index == -1 || modelIds[index].length == 0) {
			return null;
		}
		BaseModel[] models = new BaseModel[modelIds[index].length];
		for (int i = 0; i < models.length; i++) {
			models[i] = BaseModel.load(objectDefsLoader.getModelsJS5(), modelIds[index][i], 0);
			if (models[i] == null) {
				return null;
			}
		}
		BaseModel model = models.length == 1 ? models[0] : new BaseModel(models, models.length);
		if (model.version < 13) {
			model.scale(2);
		}
		model.rotate(0, (rotation & 3) * 4096, 0);
		return new Tuple(renderer.createModel(model, flags, ModelPathGenerator.DEFAULT_RENDER_FLAGS, 64, 768), null);
	}
}

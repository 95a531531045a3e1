package dorvefen.item;

import java.util.Arrays;

import dorvefen.AbstractModelToolkit;
import dorvefen.AbstractRenderer;
import dorvefen.BaseModel;
import dorvefen.BufferMath;
import dorvefen.ExceptionWrapper;
import dorvefen.Font;
import dorvefen.LinkableObject;
import dorvefen.Matrix4f;
import dorvefen.PlayerBodyDefaults;
import dorvefen.PlayerModelToolkit;
import dorvefen.RsByteBuffer;
import dorvefen.Sprite;
import dorvefen.Tradution;
import dorvefen.Trig;
import dorvefen.Matrix3x4f;
import dorvefen.Utils;
import dorvefen.animation.AnimationPlayer;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.cacheables.NodeWrapper;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * The Class ItemDefinitions.
 *
 */
public class ItemDefinitions {

	/** The replacement textures. */
	short[] replacementTextures;

	/** The original textures. */
	short[] originalTextures;

	/** The stack ids. */
	int[] stackIds;

	/** The stack amounts. */
	int[] stackAmounts;

	/** The reserved id 3. */
	public int reservedId3;

	/** The reserved id 7. */
	public int reservedId7;

	/** The bind template ids. */
	public int bindTemplateIds;

	/** The bind item id. */
	int bindItemId;

	/** The lend template id. */
	public int lendTemplateId;

	/** The lend item id. */
	int lendItemId;

	/** The scale y. */
	int scaleY;

	/** The scale x. */
	int scaleX;

	/** The contrast. */
	int contrast;

	/** The ambience. */
	int ambience;

	/** The scale z. */
	int scaleZ;

	/** The second body offset z. */
	int bodyOffsetZ2;

	/** The second body offset y. */
	int bodyOffsetY2;

	/** The second body offset x. */
	int bodyOffsetX2;

	/** The first body offset z. */
	int bodyOffsetZ1;

	/** The first body offset y. */
	int bodyOffsetY1;

	/** The first body offset x. */
	int bodyOffsetX1;

	/** The unnoted. */
	public boolean unnoted;

	/** The grand exchange buy limit. */
	public int grandExchangeBuyLimit;

	/** The male equip model 1. */
	private int maleEquipModelId1;

	/** The male equip model 2. */
	private int maleEquipModelId2;

	/** The male equip model 3. */
	private int maleEquipModelId3;

	/** The female equip model 1. */
	private int femaleEquipModelId1;

	/** The female equip model 2. */
	private int femaleEquipModelId2;

	/** The female equip model 3. */
	private int femaleEquipModelId3;

	/** The membersOnly. */
	public boolean membersOnly;

	/** The original colours. */
	short[] originalColours;

	/** The name. */
	private String name;

	/** The ground actions. */
	private String[] groundOptions;

	/** The inventory options. */
	private String[] inventoryOptions;

	/** The parameters. */
	IterableNodeMap parameters;

	/** The male head model 1. */
	int maleHead1;

	/** The male head model 2. */
	int maleHead2;

	/** The female head model 1. */
	int femaleHead1;

	/** The female head model 2. */
	int femaleHead2;

	/** The value read by opcode 43. */
	public int opcode43Value;

	/** The stackable. */
	public int stackable;

	/** The recolour destination indexes. */
	private byte[] recolourDestinationIndices;

	/** The retexture destination indexes. */
	private byte[] retextureDestinationIndices;

	/** The ground actions cursor. */
	private int[] groundActionsCursor;

	/** The inventory options cursor. */
	private int[] inventoryOptionsCursor;

	/** The inventory model. */
	private int invModelId;

	/** The dummyItem. */
	public int dummyItem;

	/** The modelScale. */
	public int modelScale;

	/** The modelPitch. */
	public int modelPitch;

	/** The modelRoll. */
	public int modelRoll;

	/** The modelTranslateX. */
	public int modelTranslateX;

	/** The modelTranslateY. */
	public int modelTranslateY;

	/** The modelYaw2. */
	public int modelYaw2;

	/** The replacement colours. */
	short[] replacementColours;

	/** The recolour palette. */
	byte[] recolourPalette;

	/** The value. */
	public int value;

	/** The reserved id 2. */
	public int reservedId2;

	/** The reserved id 5. */
	public int reservedId5;

	/** The equip slot. */
	public int equipSlot;

	/** The equipLookSlot. */
	public int equipLookHideSlot;

	/** The equipLookSlot2. */
	public int equipLookHideSlot2;

	/** The notedId. */
	public int notedId;

	/** The notedTemplateId. */
	public int notedTemplateId;

	/** The team id. */
	public int teamId;

	/** The reserved id 1. */
	public int reservedId1;

	/** The reserved id 4. */
	public int reservedId4;

	/** The reserved id 6. */
	public int reservedId6;

	/** The reserved id 8. */
	public int reservedId8;

	/** The value read by opcode 18. */
	public int opcode18Value;

	/** The value read by opcode 134. */
	public int opcode134Value;

	/** Whether opcode 43 was read. */
	public boolean hasOpcode43Value;

	/** The quest data. */
	public int[] questData;

	/** The item id. */
	int itemId;

	/** The itemLoader. */
	ItemDefinitionsLoader itemLoader;

	/**
	 * Sets the ground options.
	 *
	 * @param groundOptions
	 *            the ground options
	 */
	public void setGroundOptions(String[] groundOptions) {
		this.groundOptions = groundOptions;
	}

	/**
	 * Gets the inventory model of this item, switching to the stack variant
	 * for the given amount.
	 *
	 * @param renderer
	 *            the renderer
	 * @param flags
	 *            the flags
	 * @param amount
	 *            the amount
	 * @param playerToolkit
	 *            the player render
	 * @param animationPlayer
	 *            the animation player
	 * @param offsetX
	 *            the offset x
	 * @param offsetY
	 *            the offset y
	 * @param offsetZ
	 *            the offset z
	 * @param offsetFlags
	 *            the offset flags, applied only when non-zero
	 * @return the abstract model toolkit
	 */
	public final AbstractModelToolkit getInventoryModel(AbstractRenderer renderer, int flags, int amount,
			PlayerModelToolkit playerToolkit, AnimationPlayer animationPlayer, int offsetX, int offsetY, int offsetZ,
			int offsetFlags) {
		if (stackIds != null) {
			if (amount > 1) {
				int stackId = -1;
				// The last slot in array order whose threshold is at or below the amount wins, and
				// a zero threshold marks an unused slot. Example: thresholds {2, 3, 5, 0, ...}
				// with amount 4 pick slot 1.
				for (int i = 0; i < 10; ++i) {
					if (amount >= stackAmounts[i] && stackAmounts[i] != 0) {
						stackId = stackIds[i];
					}
				}
				if (stackId != -1) {
					// Amount 1 is passed so the stack variant uses its own model and does not look
					// up stacks again.
					return itemLoader.getItemDefinitions(stackId).getInventoryModel(renderer, flags, 1, playerToolkit,
							animationPlayer, offsetX, offsetY, offsetZ, offsetFlags);
				}
			}
		}
		int modelFlags = flags;
		if (animationPlayer != null)
			modelFlags = flags | animationPlayer.getFlags();
		AbstractModelToolkit abstractToolkit;
		// The cache key packs the item id into the low 29 bits and the renderer id above it, so
		// each renderer caches its own model of the item.
		synchronized (itemLoader.getReferenceCache()) {
			abstractToolkit = (AbstractModelToolkit) itemLoader.getReferenceCache()
					.get(itemId | renderer.rendererId << 29);
		}

		// A cached model is rebuilt when checkFlags reports that its flags do not cover what this
		// call needs. The old flags are merged in so the rebuilt model still serves earlier
		// callers.
		if (abstractToolkit == null || renderer.compareFlags(abstractToolkit.m(), modelFlags) != 0) {
			if (abstractToolkit != null)
				modelFlags = renderer.mergeFlags(modelFlags, abstractToolkit.m());
			int createFlags = modelFlags;
			if (originalTextures != null)
				createFlags = modelFlags | 0x8000;
			if (originalColours != null || playerToolkit != null) {
				createFlags |= 0x4000;
			}
			if (128 != scaleX)
				createFlags |= 1;
			if (128 != scaleY)
				createFlags |= 2;
			if (scaleZ != 128)
				createFlags |= 4;
			BaseModel renderModel = BaseModel.load(itemLoader.getModelsJS5(), invModelId, 0);
			if (renderModel == null) {
				return null;
			}
			// Models below version 13 are scaled by 2 here, as in every other loader in this
			// class, so all versions end up at the same scale.
			if (renderModel.version < 13)
				renderModel.scale(2);
			// Decoded lighting values are offsets. With the defaults the model is created with
			// ambience 64 and contrast 850; opcode 114 already stores contrast multiplied by 5.
			abstractToolkit = renderer.createModel(renderModel, createFlags, itemLoader.renderFlags, 64 + ambience,
					contrast + 850);
			if (scaleX != 128 || scaleY != 128 || scaleZ != 128)
				abstractToolkit.oa(scaleX, scaleY, scaleZ);

			if (originalColours != null) {
				for (int i = 0; i < originalColours.length; i++) {
					// A palette entry, when present for this index, takes priority over
					// replacementColours. The & 0xFF turns the signed byte into an index from 0 to
					// 255.
					if (recolourPalette != null && i < recolourPalette.length) {
						abstractToolkit.X(originalColours[i], ItemUtils.ITEM_RECOLOR_PALETTE[recolourPalette[i] & 0xFF]);
					} else {
						abstractToolkit.X(originalColours[i], replacementColours[i]);
					}
				}
			}

			if (originalTextures != null) {
				for (int i = 0; i < originalTextures.length; i++) {
					abstractToolkit.W(originalTextures[i], replacementTextures[i]);
				}
			}

			if (playerToolkit != null) {
				// Each of the 10 body parts recolours with the player's chosen entry. A choice
				// past the end of a replacement table skips that colour and does not throw.
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < PlayerBodyDefaults.originalBodyColours[i].length; ++j) {
						if (playerToolkit.bodyColours[i] < PlayerBodyDefaults.replacementBodyColours[i][j].length) {
							abstractToolkit.X(PlayerBodyDefaults.originalBodyColours[i][j],
									PlayerBodyDefaults.replacementBodyColours[i][j][playerToolkit.bodyColours[i]]);
						}
					}
				}
			}

			// The cached instance gets the merged flags before it is stored. The instance returned
			// below gets the caller's own flags.
			abstractToolkit.KA(modelFlags);
			synchronized (itemLoader.getReferenceCache()) {
				itemLoader.getReferenceCache().put(abstractToolkit, itemId | renderer.rendererId << 29);
			}
		}
		// Animation and offsets are applied to a copy, because the instance in the cache is shared
		// by later calls.
		if (animationPlayer != null || offsetFlags != 0) {
			abstractToolkit = abstractToolkit.copyWithFlags((byte) 1, modelFlags, true);
			if (animationPlayer != null) {
				animationPlayer.rasterize(abstractToolkit, 0);
			}
			if (offsetFlags != 0) {
				abstractToolkit.PA(offsetX, offsetY, offsetZ, offsetFlags);
			}
		}
		abstractToolkit.KA(flags);
		return abstractToolkit;
	}

	/**
	 * Gets the item sprite.
	 *
	 * @param varCtxRS3
	 *            the var ctx RS3
	 * @param varCtxRS2
	 *            the var ctx RS2
	 * @param amount
	 *            the amount
	 * @param scale
	 *            the scale
	 * @param bordersColour
	 *            the borders colour
	 * @param shadowVisible
	 *            the shadow visible
	 * @param stackMode
	 *            the stack mode
	 * @param font
	 *            the font
	 * @param playerToolkit
	 *            the player render
	 * @return the item sprite
	 */
	public int[] getSprite(AbstractRenderer varCtxRS3, AbstractRenderer varCtxRS2, int amount, int scale,
			int bordersColour, boolean shadowVisible, int stackMode, Font font, PlayerModelToolkit playerToolkit) {
		BaseModel renderModel = BaseModel.load(itemLoader.getModelsJS5(), invModelId, 0);
		if (renderModel == null) {
			return null;
		}
		if (renderModel.version < 13)
			renderModel.scale(2);
		if (originalColours != null)
			for (int i = 0; i < originalColours.length; i++) {
				if (recolourPalette != null && i < recolourPalette.length) {
					renderModel.recolor(originalColours[i], ItemUtils.ITEM_RECOLOR_PALETTE[recolourPalette[i] & 0xFF]);
				} else {
					renderModel.recolor(originalColours[i], replacementColours[i]);
				}
			}
		if (originalTextures != null) {
			for (int i = 0; i < originalTextures.length; i++) {
				renderModel.retexture(originalTextures[i], replacementTextures[i]);
			}
		}
		if (playerToolkit != null) {
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < PlayerBodyDefaults.originalBodyColours[i].length; ++j) {
					if (playerToolkit.bodyColours[i] < PlayerBodyDefaults.replacementBodyColours[i][j].length) {
						renderModel.recolor(PlayerBodyDefaults.originalBodyColours[i][j],
								PlayerBodyDefaults.replacementBodyColours[i][j][playerToolkit.bodyColours[i]]);
					}
				}
			}
		}
		int flags = 2048;
		boolean lighting = false;
		if (scaleX != 128 || scaleY != 128 || scaleZ != 128) {
			lighting = true;
			flags |= 7;
		}

		AbstractModelToolkit abstractToolkit = varCtxRS3.createModel(renderModel, flags, 64, ambience + 64,
				768 + contrast);
		// The sprite is drawn only when isRenderable() returns true. Otherwise the method returns
		// null.
		if (abstractToolkit.isRenderable()) {
			if (lighting)
				abstractToolkit.oa(scaleX, scaleY, scaleZ);
			Sprite itemLoad = null;
			// A noted item first draws the sprite of notedId with amount 10 and scale 1. Lent and
			// bound items draw their base item with the caller's settings. If that inner sprite is
			// missing, the whole result is null.
			if (notedTemplateId != -1) {
				itemLoad = itemLoader.drawSprite(varCtxRS3, varCtxRS2, notedId, 10, 1, 0, true, true, 0, font,
						playerToolkit);
				if (itemLoad == null) {
					return null;
				}
			} else if (lendTemplateId != -1) {
				itemLoad = itemLoader.drawSprite(varCtxRS3, varCtxRS2, lendItemId, amount, scale, bordersColour,
						false, true, 0, font, playerToolkit);
				if (itemLoad == null) {
					return null;
				}
			} else if (bindTemplateIds != -1) {
				itemLoad = itemLoader.drawSprite(varCtxRS3, varCtxRS2, bindItemId, amount, scale, bordersColour,
						false, true, 0, font, playerToolkit);
				if (itemLoad == null) {
					return null;
				}
			}
			int distance;
			// Camera distance is derived from modelScale. With the default 2000: shadowVisible
			// gives (int)3000 << 2 = 12000, scale 2 gives (int)2080 << 2 = 8320, and otherwise
			// 2000 << 2 = 8000.
			if (shadowVisible)
				distance = (int) (modelScale * 1.5) << 2;
			else if (scale == 2)
				distance = (int) (modelScale * 1.04) << 2;
			else
				distance = modelScale << 2;

			// This local holds the matrix returned by getProjectionMatrix and is restored after
			// rendering.
			Matrix4f projectionMatrix = varCtxRS3.getProjectionMatrix();
			Matrix4f matrix = varCtxRS3.getProjectionMatrix();
			// The far plane is about Integer.MAX_VALUE as a float.
			matrix.setProjection(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F,
					varCtxRS3.getDisplayInfo().getWidth(), varCtxRS3.getDisplayInfo().getHeight());
			varCtxRS3.setProjectionMatrix(matrix);
			varCtxRS3.setViewport(0, 0, varCtxRS3.getDisplayInfo().getWidth(), varCtxRS3.getDisplayInfo().getHeight());
			Matrix3x4f localframe = new Matrix3x4f();
			varCtxRS3.setCamera(localframe);
			// Light intensities get a random factor between 0.95 and 1.05 on each call.
			varCtxRS3.IA(0.95F + (float) (Math.random() / 10.0));
			varCtxRS3.m(0xFFFFFF, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0),
					-50.0F, -10.0F, -50.0F);
			Matrix3x4f matrix1 = varCtxRS3.getModelMatrix();
			matrix1.setFromAxisAngle(0.0F, 0.0F, 1.0F, Trig.degToRad(-modelYaw2 << 3));
			matrix1.rotateAroundAxis(0.0F, 1.0F, 0.0F, Trig.degToRad(modelRoll << 3));
			// SIN and COS entries are multiplied by the distance and shifted right by 14, so they
			// are read as fixed point where 16384 means 1.0.
			matrix1.translate(modelTranslateX << 2,
					(Trig.SIN[modelPitch << 3] * distance >> 14) - abstractToolkit.YA() / 2
							+ (modelTranslateY << 2),
					(Trig.COS[modelPitch << 3] * distance >> 14) + (modelTranslateY << 2));
			matrix1.rotateAroundAxis(1.0F, 0.0F, 0.0F, Trig.degToRad(modelPitch << 3));
			varCtxRS3.ba(2, 0);
			varCtxRS3.L();
			varCtxRS3.B(0, 0, 36, 32, 0, 0);
			abstractToolkit.render(matrix1, null, 1);
			varCtxRS3.setProjectionMatrix(projectionMatrix);
			int[] pixels = varCtxRS3.aq(0, 0, 36, 32);
			// 0xFF000002 is used rather than opaque black because the final pass clears every
			// pixel whose RGB is zero; low bits of 2 keep the outline visible and make it count as
			// filled for the second, white outline.
			if (scale >= 1) {
				pixels = outlineSprite(pixels, 0xFF000002);
				if (scale >= 2)
					pixels = outlineSprite(pixels, 0xFFFFFFFF);
			}
			if (bordersColour != 0) {
				outlinePixels(pixels, bordersColour);
			}
			// The lend or bind sprite is drawn before the item sprite, and the note sprite after
			// it, which sets their layering.
			if (lendTemplateId != -1 || bindTemplateIds != -1) {
				itemLoad.drawSimple(0, 0);
			}
			Sprite sprite = varCtxRS3.createSprite(pixels, 0, 36, 36, 32);
			sprite.drawSimple(0, 0);

			if (notedTemplateId != -1) {
				itemLoad.drawSimple(0, 0);
			}
			// By Java precedence, stack mode 1 always draws the amount, even -1. Mode 2 draws it
			// only when the item is stackable or the amount is not 1, and never for -1.
			if (1 == stackMode || 2 == stackMode && (stackable == 1 || amount != 1) && amount != -1) {
				// -256 is 0xFFFFFF00 and -16777215 is 0xFF000001 as ARGB.
				font.drawString(Utils.formatMoney(amount, itemLoader.language), 0, 9, -256, -16777215);
			}
			// The region is read again so the amount text drawn above is included. A pixel with
			// zero RGB becomes fully transparent 0; any other pixel is forced to alpha 0xFF.
			pixels = varCtxRS3.aq(0, 0, 36, 32);
			for (int i = 0; i < pixels.length; ++i) {
				if ((pixels[i] & 16777215) == 0) {
					pixels[i] = 0;
				} else {
					pixels[i] |= -16777216;
				}
			}
			return pixels;
		} else {
			return null;
		}
	}

	/**
	 * Returns a copy of a 36x32 sprite in which each empty pixel next to a
	 * filled one is painted with the given colour.
	 *
	 * @param pixels
	 *            the pixels
	 * @param colour
	 *            the outline colour
	 * @return the outlined pixels
	 */
	int[] outlineSprite(int[] pixels, int colour) {
		// 1152 is 36 * 32, one int per pixel.
		int[] outlined = new int[1152];
		int index = 0;
		for (int y = 0; y < 32; ++y) {
			for (int x = 0; x < 36; ++x) {
				// Neighbours are read from the input array, not the output, so an outline pixel
				// added in this pass never spreads further within it.
				int pixel = pixels[index];
				if (pixel == 0) {
					if (x > 0 && pixels[index - 1] != 0) {
						pixel = colour;
					} else if (y > 0 && pixels[index - 36] != 0) {
						pixel = colour;
					} else if (x < 35 && pixels[index + 1] != 0) {
						pixel = colour;
					} else if (y < 31 && pixels[index + 36] != 0) {
						pixel = colour;
					}
				}
				outlined[index++] = pixel;
			}
		}
		return outlined;
	}

	/**
	 * Paints each empty pixel of a 36x32 sprite whose upper-left neighbour is
	 * filled with the given colour.
	 *
	 * @param pixels
	 *            the pixels
	 * @param colour
	 *            the colour
	 */
	void outlinePixels(int[] pixels, int colour) {
		// Rows and columns are walked from the bottom-right, so the upper-left neighbour is read
		// before this loop can paint it. Row 0 and column 0 are never painted.
		for (int y = 31; y > 0; --y) {
			int row = y * 36;
			for (int x = 35; x > 0; --x) {
				if (pixels[x + row] == 0 && pixels[x + row - 1 - 36] != 0) {
					pixels[x + row] = colour;
				}
			}
		}

	}

	/**
	 * An utility method to obtain an ItemDefinition by look and specified
	 * quantity of one item.
	 */
	public ItemDefinitions getItemDefs(int amount) {
		// Uses the same stack rule as getInventoryModel, but returns the definition itself.
		if (stackIds != null) {
			if (amount > 1) {
				int stackId = -1;
				for (int i = 0; i < 10; ++i) {
					if (amount >= stackAmounts[i] && stackAmounts[i] != 0) {
						stackId = stackIds[i];
					}
				}
				if (stackId != -1) {
					return itemLoader.getItemDefinitions(stackId);
				}
				return this;
			} else {
				return this;
			}
		} else {
			return this;
		}
	}

	/**
	 * Gets the body mesh.
	 *
	 * @param male
	 *            the male
	 * @return the body mesh
	 */
	public final BaseModel getBodyMesh(boolean male, CustomisedItem customised) {
		int m1;
		int m2;
		int m3;
		if (male) {
			if (customised != null && customised.maleModels != null) {
				m1 = customised.maleModels[0];
				m2 = customised.maleModels[1];
				m3 = customised.maleModels[2];
			} else {
				m1 = getFemaleEquipModelId1();
				m2 = getFemaleEquipModelId2();
				m3 = getFemaleEquipModelId3();
			}
		} else if (customised != null && customised.femaleModels != null) {
			m1 = customised.femaleModels[0];
			m2 = customised.femaleModels[1];
			m3 = customised.femaleModels[2];
		} else {
			m1 = getMaleEquipModelId1();
			m2 = getMaleEquipModelId2();
			m3 = getMaleEquipModelId3();
		}
		// No model id means nothing is worn, so null is returned.
		if (m1 == -1) {
			return null;
		}
		BaseModel renderModel = BaseModel.load(itemLoader.getModelsJS5(), m1, 0);
		if (renderModel == null) {
			return null;
		}
		if (renderModel.version < 13) {
			renderModel.scale(2);
		}
		if (m2 != -1) {
			BaseModel renderModel2 = BaseModel.load(itemLoader.getModelsJS5(), m2, 0);
			if (renderModel2.version < 13) {
				renderModel2.scale(2);
			}
			if (m3 != -1) {
				BaseModel renderModel3 = BaseModel.load(itemLoader.getModelsJS5(), m3, 0);
				if (renderModel3.version < 13) {
					renderModel3.scale(2);
				}
				renderModel = new BaseModel(new BaseModel[] { renderModel, renderModel2, renderModel3 }, 3);
			} else {
				renderModel = new BaseModel(new BaseModel[] { renderModel, renderModel2 }, 2);
			}
		}
		if (!male) {
			if (bodyOffsetX1 != 0 || bodyOffsetY1 != 0 || bodyOffsetZ1 != 0)
				renderModel.translate(bodyOffsetX1, bodyOffsetY1, bodyOffsetZ1);

		} else {
			if (bodyOffsetX2 != 0 || bodyOffsetY2 != 0 || bodyOffsetZ2 != 0)
				renderModel.translate(bodyOffsetX2, bodyOffsetY2, bodyOffsetZ2);
		}
		if (originalColours != null) {
			short[] cols;
			// Customised replacements are indexed by the item's original colours, so they need at
			// least as many entries as originalColours.
			if (customised != null && customised.replacementColours != null) {
				cols = customised.replacementColours;
			} else {
				cols = replacementColours;
			}
			for (int i = 0; i < originalColours.length; i++) {
				renderModel.recolor(originalColours[i], cols[i]);
			}
		}
		if (originalTextures != null) {
			short[] texs;
			if (customised != null && customised.replacementTextures != null) {
				texs = customised.replacementTextures;
			} else {
				texs = replacementTextures;
			}
			for (int i = 0; i < originalTextures.length; i++) {
				renderModel.retexture(originalTextures[i], texs[i]);
			}
		}
		return renderModel;
	}

	/**
	 * Pops an item id from the script stack and pushes its equip slot.
	 *
	 * @param context
	 *            the context
	 */
	public static final void pushEquipSlot(ClientScriptContext context) {
		try {
			// The stack depth is unchanged: one item id is popped and its equip slot is pushed in
			// its place.
			int itemId = context.intStack[--context.intStackPtr];
			context.intStack[context.intStackPtr++] = ItemDefinitionsLoader.INSTANCE.getItemDefinitions(itemId).equipSlot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.aai()");
		}
	}

	/**
	 * Gets the male equip model id 1.
	 *
	 * @return the male equip model id 1
	 */
	public int getMaleEquipModelId1() {
		return maleEquipModelId1;
	}

	/**
	 * Gets the male equip model id 2.
	 *
	 * @return the male equip model id 2
	 */
	public int getMaleEquipModelId2() {
		return maleEquipModelId2;
	}

	/**
	 * Gets the male equip model id 3.
	 *
	 * @return the male equip model id 3
	 */
	public int getMaleEquipModelId3() {
		return maleEquipModelId3;
	}

	/**
	 * Gets the female equip model id 1.
	 *
	 * @return the female equip model id 1
	 */
	public int getFemaleEquipModelId1() {
		return femaleEquipModelId1;
	}

	/**
	 * Gets the female equip model id 2.
	 *
	 * @return the female equip model id 2
	 */
	public int getFemaleEquipModelId2() {
		return femaleEquipModelId2;
	}

	/**
	 * Gets the female equip model id 3.
	 *
	 * @return the female equip model id 3
	 */
	public int getFemaleEquipModelId3() {
		return femaleEquipModelId3;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the ground options.
	 *
	 * @return the ground options
	 */
	public String[] getGroundOptions() {
		return groundOptions;
	}

	/**
	 * Gets the inventory options.
	 *
	 * @return the inventory options
	 */
	public String[] getInventoryOptions() {
		return inventoryOptions;
	}

	/**
	 * An utility method to retrieve an object instance of this definition's
	 * string params from a map.
	 *
	 * @param id
	 *            the id
	 * @param def
	 *            the def
	 * @return the string value
	 */
	public String getParamStringValue(int id, String def) {
		try {
			if (parameters == null) {
				return def;
			} else {
				LinkableObject result = (LinkableObject) parameters.get(id);
				if (result == null) {
					return def;
				} else {
					// A key that holds an integer makes this cast throw ClassCastException, which
					// is wrapped below.
					return (String) result.object;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "th.v()");
		}
	}

	/**
	 * An utility method to retrieve an object instance of this definition's
	 * integer params from a map.
	 *
	 * @param id
	 *            the id
	 * @param def
	 *            the def
	 * @return the param value
	 */
	public int getParamIntValue(int id, int def) {
		if (parameters == null) {
			return def;
		} else {
			NodeWrapper result = (NodeWrapper) parameters.get(id);
			if (result == null) {
				return def;
			} else {
				return result.value;
			}
		}
	}

	/**
	 * Instantiates a new item definition.
	 */
	public ItemDefinitions() {
		bodyOffsetZ2 = 0;
		// 128 is the unscaled value; the renderers scale only when an axis differs from 128.
		scaleZ = 128;
		bodyOffsetX1 = 0;
		bodyOffsetX2 = 0;
		bodyOffsetY1 = 0;
		bodyOffsetY2 = 0;
		bodyOffsetZ1 = 0;
		maleHead2 = -1;
		femaleHead1 = -1;
		lendItemId = -1;
		scaleY = 128;
		scaleX = 128;
		maleHead1 = -1;
		ambience = 0;
		contrast = 0;
		femaleHead2 = -1;
		bindItemId = -1;
		femaleEquipModelId1 = -1;
		femaleEquipModelId2 = -1;
		femaleEquipModelId3 = -1;
		maleEquipModelId2 = -1;
		maleEquipModelId3 = -1;
		maleEquipModelId1 = -1;
		membersOnly = false;
		unnoted = false;
		grandExchangeBuyLimit = -1;
		hasOpcode43Value = false;
		teamId = 0;
		reservedId1 = -1;
		stackable = 0;
		notedId = -1;
		modelScale = 2000;
		modelPitch = 0;
		modelRoll = 0;
		modelYaw2 = 0;
		modelTranslateX = 0;
		modelTranslateY = 0;
		lendTemplateId = -1;
		opcode18Value = -1;
		value = 1;
		reservedId2 = -1;
		reservedId3 = -1;
		reservedId4 = -1;
		reservedId5 = -1;
		reservedId7 = -1;
		reservedId6 = -1;
		equipSlot = -1;
		equipLookHideSlot2 = -1;
		reservedId8 = -1;
		notedTemplateId = -1;
		dummyItem = 0;
		opcode134Value = 0;
		bindTemplateIds = -1;
		equipLookHideSlot = -1;
		// The default name is the four-letter text "null", not a null reference.
		name = "null";
	}

	/**
	 * Decodes the data of a single opcode from the buffer.
	 *
	 * @param buffer
	 *            the buffer
	 * @param opcode
	 *            the opcode
	 */
	void decodeRS3(RsByteBuffer buffer, int opcode) {
		if (1 == opcode) {
			invModelId = buffer.readBigSmart();
		} else if (2 == opcode) {
			name = buffer.readString();
		} else if (3 == opcode) {
			buffer.readString();
		} else if (opcode == 4) {
			modelScale = buffer.readUnsignedShort();
		} else if (opcode == 5) {
			modelPitch = buffer.readUnsignedShort();
		} else if (opcode == 6) {
			modelRoll = buffer.readUnsignedShort();
		} else if (opcode == 7) {
			modelTranslateX = buffer.readUnsignedShort();
			// The unsigned short is reinterpreted as signed, for example 65535 becomes -1.
			if (modelTranslateX > 32767)
				modelTranslateX -= 65536;
		} else if (opcode == 8) {
			modelTranslateY = buffer.readUnsignedShort();
			if (modelTranslateY > 32767)
				modelTranslateY -= 65536;
		} else if (opcode == 11) {
			stackable = 1;
		} else if (opcode == 12) {
			value = buffer.readInt();
		} else if (opcode == 13) {
			equipSlot = buffer.readUnsignedByte();
		} else if (opcode == 14) {
			equipLookHideSlot = buffer.readUnsignedByte();
		} else if (opcode == 16) {
			membersOnly = true;
		} else if (opcode == 18) {
			opcode18Value = buffer.readUnsignedShort();
		} else if (23 == opcode) {
			maleEquipModelId1 = buffer.readBigSmart();
		} else if (opcode == 24) {
			maleEquipModelId2 = buffer.readBigSmart();
		} else if (opcode == 25) {
			femaleEquipModelId1 = buffer.readBigSmart();
		} else if (opcode == 26) {
			femaleEquipModelId2 = buffer.readBigSmart();
		} else if (27 == opcode) {
			equipLookHideSlot2 = buffer.readUnsignedByte();
		} else if (opcode >= 30 && opcode < 35) {
			// Option arrays are not allocated here. They must already hold at least 5 slots when
			// opcodes 30 to 39 arrive.
			groundOptions[opcode - 30] = buffer.readString();
		} else if (opcode >= 35 && opcode < 40) {
			inventoryOptions[opcode - 35] = buffer.readString();
		} else if (40 == opcode) {
			int count = buffer.readUnsignedByte();
			originalColours = new short[count];
			replacementColours = new short[count];
			for (int i = 0; i < count; i++) {
				originalColours[i] = (short) buffer.readUnsignedShort();
				replacementColours[i] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte();
			originalTextures = new short[count];
			replacementTextures = new short[count];
			for (int i = 0; i < count; i++) {
				originalTextures[i] = (short) buffer.readUnsignedShort();
				replacementTextures[i] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			int colours = buffer.readUnsignedByte();
			recolourPalette = new byte[colours];
			for (int i = 0; i < colours; i++) {
				recolourPalette[i] = buffer.readByte();
			}
		} else if (opcode == 43) {
			opcode43Value = buffer.readInt();
			hasOpcode43Value = true;
		} else if (44 == opcode) {
			// count is the position of the highest set bit plus one, and set bits get consecutive
			// indices while clear bits get -1. Example: mask 0b1011 gives {0, 1, -1, 2}. A mask of
			// 0 gives an empty array.
			int mask = buffer.readUnsignedShort();
			int count;
			for (count = 0; count < 16; count++) {
				if (0 == mask >> count) {
					break;
				}
			}
			recolourDestinationIndices = new byte[count];
			byte next = 0;
			for (int i = 0; i < count; i++) {
				if (0 != (mask & 1 << i)) {
					recolourDestinationIndices[i] = next++;
				} else {
					recolourDestinationIndices[i] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = buffer.readUnsignedShort();
			int count;
			for (count = 0; count < 16; count++) {
				if (0 == mask >> count) {
					break;
				}
			}
			retextureDestinationIndices = new byte[count];
			byte next = 0;
			for (int i = 0; i < count; i++) {
				if (0 != (mask & 1 << i)) {
					retextureDestinationIndices[i] = next++;
				} else {
					retextureDestinationIndices[i] = -1;
				}
			}
		} else if (opcode == 65) {
			unnoted = true;
		} else if (69 == opcode) {
			grandExchangeBuyLimit = buffer.readInt();
		} else if (opcode == 78) {
			maleEquipModelId3 = buffer.readBigSmart();
		} else if (79 == opcode) {
			femaleEquipModelId3 = buffer.readBigSmart();
		} else if (90 == opcode) {
			maleHead1 = buffer.readBigSmart();
		} else if (91 == opcode) {
			femaleHead1 = buffer.readBigSmart();
		} else if (92 == opcode) {
			maleHead2 = buffer.readBigSmart();
		} else if (93 == opcode) {
			femaleHead2 = buffer.readBigSmart();
		} else if (94 == opcode) {
			buffer.readUnsignedShort();
		} else if (opcode == 95) {
			modelYaw2 = buffer.readUnsignedShort();
		} else if (96 == opcode) {
			dummyItem = buffer.readUnsignedByte();
		} else if (opcode == 97) {
			notedId = buffer.readUnsignedShort();
		} else if (opcode == 98) {
			notedTemplateId = buffer.readUnsignedShort();
		} else if (opcode >= 100 && opcode < 110) {
			// Both stack tables are allocated on the first stack opcode. Slots never written keep
			// a threshold of 0 and are skipped when a stack is chosen.
			if (stackIds == null) {
				stackIds = new int[10];
				stackAmounts = new int[10];
			}
			stackIds[opcode - 100] = buffer.readUnsignedShort();
			stackAmounts[opcode - 100] = buffer.readUnsignedShort();
		} else if (opcode == 110) {
			scaleX = buffer.readUnsignedShort();
		} else if (opcode == 111) {
			scaleY = buffer.readUnsignedShort();
		} else if (opcode == 112) {
			scaleZ = buffer.readUnsignedShort();
		} else if (opcode == 113) {
			ambience = buffer.readByte();
		} else if (opcode == 114) {
			contrast = buffer.readByte() * 5;
		} else if (opcode == 115) {
			teamId = buffer.readUnsignedByte();
		} else if (opcode == 121) {
			lendItemId = buffer.readUnsignedShort();
		} else if (122 == opcode) {
			lendTemplateId = buffer.readUnsignedShort();
		} else if (opcode == 125) {
			// The offsets are signed bytes multiplied by 4, giving a range of -512 to 508.
			bodyOffsetX1 = buffer.readByte() << 2;
			bodyOffsetY1 = buffer.readByte() << 2;
			bodyOffsetZ1 = buffer.readByte() << 2;
		} else if (opcode == 126) {
			bodyOffsetX2 = buffer.readByte() << 2;
			bodyOffsetY2 = buffer.readByte() << 2;
			bodyOffsetZ2 = buffer.readByte() << 2;
		} else if (opcode == 127 || opcode == 128 || opcode == 129 || opcode == 130) {
			buffer.readUnsignedByte();
			buffer.readUnsignedShort();
		} else if (132 == opcode) {
			int count = buffer.readUnsignedByte();
			questData = new int[count];
			for (int i = 0; i < count; i++) {
				questData[i] = buffer.readUnsignedShort();
			}
		} else if (134 == opcode) {
			opcode134Value = buffer.readUnsignedByte();
		} else if (139 == opcode) {
			bindItemId = buffer.readUnsignedShort();
		} else if (140 == opcode) {
			bindTemplateIds = buffer.readUnsignedShort();
		} else if (opcode >= 142 && opcode < 147) {
			// Unwritten entries stay at -1. The array has 6 slots, while opcodes 142 to 146 fill
			// only the first 5.
			if (groundActionsCursor == null) {
				groundActionsCursor = new int[6];
				Arrays.fill(groundActionsCursor, -1);
			}
			groundActionsCursor[opcode - 142] = buffer.readUnsignedShort();
		} else if (opcode == 147) {
			buffer.readUnsignedShort();
		} else if (opcode >= 150 && opcode < 155) {
			if (inventoryOptionsCursor == null) {
				inventoryOptionsCursor = new int[5];
				Arrays.fill(inventoryOptionsCursor, -1);
			}
			// The cast to short before widening makes values above 32767 negative, for example
			// 65535 becomes -1.
			inventoryOptionsCursor[opcode - 150] = (short) buffer.readUnsignedShort();
		} else if (opcode == 157) {
			int i = 1;
		} else if (opcode == 161) {
			buffer.readUnsignedShort();
		} else if (opcode == 162) {
			buffer.readUnsignedShort();
		} else if (opcode == 163) {
			buffer.readUnsignedShort();
		} else if (opcode == 164) {
			buffer.readString();
		} else if (opcode == 165) {
			stackable = 2;
		} else if (opcode == 242) {
			buffer.readBigSmart();
		} else if (opcode == 249) {
			int count = buffer.readUnsignedByte();
			if (parameters == null) {
				// The capacity is sized from the first count only. A later opcode 249 adds to the
				// same map.
				int capacity = BufferMath.nextPowerOfTwo(count);
				parameters = new IterableNodeMap(capacity);
			}
			for (int i = 0; i < count; i++) {
				int type = buffer.readUnsignedByte();
				boolean isString = type == 1;
				int key = buffer.read24BitUnsignedInteger();
				Node value;
				// Keys 4333 and 4334 are always read as strings, whatever their type byte says.
				if (!isString && (key < 4333 || key > 4334)) {
					int paramValue = buffer.readInt();
					// A value under key 4329 is stored under key 687.
					if (key == 4329) {
						key = 687;
					} else if (key == 686 && paramValue >= 14920) {
						// weapon style values are remapped, with overrides for some items
						paramValue -= 14920;
						if (getName().contains("blowpipe")) {
							paramValue = 13;
						} else if (paramValue == 22 && getName().contains("salamander")) {
							paramValue = 21;
						} else if (paramValue == 17 && getName().equals("Skull sceptre")) {
							paramValue = 3;
						} else if (paramValue == 13 && (getName().equals("Scythe") || getName().equals("Golden scythe")
								|| getName().equals("Christmas scythe"))) {
							paramValue = 22;
						} else if (paramValue == 13
								&& (getName().equals("Granite maul") || getName().equals("Tzhaar-ket-om"))) {
							paramValue = 10;
						} else if (paramValue < ItemUtils.WEAPON_STYLES.length) {
							paramValue = ItemUtils.WEAPON_STYLES[paramValue];
						}
					}
					value = new NodeWrapper(paramValue);
				} else {
					value = new LinkableObject(buffer.readString());
				}
				parameters.put(value, key);
			}
		}
	}

	/**
	 * Post decode.
	 */
	public void postDecode() {
	}

	/**
	 * Decodes opcodes from the buffer until the terminating zero opcode.
	 */
	public void decode(RsByteBuffer buffer) {
		// Opcode 0 ends the record. An opcode with no branch in decodeRS3 reads no bytes, so every
		// opcode in the data needs a branch that consumes exactly its payload.
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				break;
			}
			decodeRS3(buffer, opcode);
		}
	}

	/**
	 * An utility method to request all of an <code>ItemDefinition</code>'s
	 * body models and check if they have loaded.
	 */
	public final boolean bodyMeshesReady(boolean male, CustomisedItem customised) {
		int model1;
		int model2;
		int model3;
		if (male) {
			if (customised != null && customised.maleModels != null) {
				model1 = customised.maleModels[0];
				model2 = customised.maleModels[1];
				model3 = customised.maleModels[2];
			} else {
				model1 = this.getFemaleEquipModelId1();
				model2 = this.getFemaleEquipModelId2();
				model3 = this.getFemaleEquipModelId3();
			}
		} else if (customised != null && customised.femaleModels != null) {
			model1 = customised.femaleModels[0];
			model2 = customised.femaleModels[1];
			model3 = customised.femaleModels[2];
		} else {
			model1 = this.getMaleEquipModelId1();
			model2 = this.getMaleEquipModelId2();
			model3 = this.getMaleEquipModelId3();
		}
		if (model1 == -1) {
			return true;
		}
		boolean ready = true;
		// Every model is requested even after one fails, so all missing downloads are started in a
		// single call.
		if (!this.itemLoader.getModelsJS5().requestDownload(model1, 0)) {
			ready = false;
		}
		if (model2 != -1 && !this.itemLoader.getModelsJS5().requestDownload(model2, 0)) {
			ready = false;
		}
		if (model3 != -1 && !this.itemLoader.getModelsJS5().requestDownload(model3, 0)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * An utility method to request all of an <code>ItemDefinition</code>'s
	 * head models and check if they have loaded.
	 *
	 * @return true, if all of an <code>ItemDefinition</code>'s head models have
	 *         loaded successfully.
	 */
	public final boolean headMeshesReady(boolean male, CustomisedItem customised) {
		int model1;
		int model2;
		if (male) {
			if (customised != null && customised.maleHeadModels != null) {
				model1 = customised.maleHeadModels[0];
				model2 = customised.maleHeadModels[1];
			} else {
				model1 = this.femaleHead1;
				model2 = this.femaleHead2;
			}
		} else if (customised != null && customised.femaleHeadModels != null) {
			model1 = customised.femaleHeadModels[0];
			model2 = customised.femaleHeadModels[1];
		} else {
			model1 = this.maleHead1;
			model2 = this.maleHead2;
		}
		if (model1 == -1) {
			return true;
		}
		boolean ready = true;
		// Both models are requested before the result is returned, so neither download waits on
		// the other.
		if (!this.itemLoader.getModelsJS5().requestDownload(model1, 0)) {
			ready = false;
		}
		if (model2 != -1 && !this.itemLoader.getModelsJS5().requestDownload(model2, 0)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * An utility method to obtain an <code>ItemDefinition</code>'s head mesh.
	 */
	public final BaseModel getBaseModelHead(boolean male, CustomisedItem customised) {
		int m1;
		int m2;
		if (male) {
			if (customised != null && customised.maleHeadModels != null) {
				m1 = customised.maleHeadModels[0];
				m2 = customised.maleHeadModels[1];
			} else {
				m1 = femaleHead1;
				m2 = femaleHead2;
			}
		} else if (customised != null && customised.femaleHeadModels != null) {
			m1 = customised.femaleHeadModels[0];
			m2 = customised.femaleHeadModels[1];
		} else {
			m1 = maleHead1;
			m2 = maleHead2;
		}
		if (m1 == -1) {
			return null;
		}
		BaseModel renderModel = BaseModel.load(itemLoader.getModelsJS5(), m1, 0);
		if (renderModel.version < 13) {
			renderModel.scale(2);
		}
		if (m2 != -1) {
			BaseModel renderModel2 = BaseModel.load(itemLoader.getModelsJS5(), m2, 0);
			if (renderModel2.version < 13) {
				renderModel2.scale(2);
			}
			renderModel = new BaseModel(new BaseModel[] { renderModel, renderModel2 }, 2);
		}
		if (originalColours != null) {
			short[] colours;
			if (customised != null && customised.replacementColours != null) {
				colours = customised.replacementColours;
			} else {
				colours = replacementColours;
			}
			for (int i = 0; i < originalColours.length; i++) {
				renderModel.recolor(originalColours[i], colours[i]);
			}
		}
		if (originalTextures != null) {
			short[] texs;
			if (customised != null && customised.replacementTextures != null) {
				texs = customised.replacementTextures;
			} else {
				texs = replacementTextures;
			}
			for (int i = 0; i < originalTextures.length; i++) {
				renderModel.retexture(originalTextures[i], texs[i]);
			}
		}

		return renderModel;

	}

	/**
	 * An utility method to provide values for an <code>ItemDefinition</code>
	 * that's been specified as noted.
	 *
	 * @param template
	 *            the template
	 * @param source
	 *            the source
	 */
	void setNotedDefs(ItemDefinitions template, ItemDefinitions source) {
		// The model and view come from the template and the identity from the source. Arrays are
		// shared by reference, so a change to them shows in both definitions.
		invModelId = template.invModelId;
		modelScale = template.modelScale;
		modelPitch = template.modelPitch;
		modelRoll = template.modelRoll;
		modelYaw2 = template.modelYaw2;
		modelTranslateX = template.modelTranslateX;
		modelTranslateY = template.modelTranslateY;
		originalColours = template.originalColours;
		replacementColours = template.replacementColours;
		recolourPalette = template.recolourPalette;
		originalTextures = template.originalTextures;
		replacementTextures = template.replacementTextures;
		name = source.getName();
		membersOnly = source.membersOnly;
		value = source.value;
		stackable = 1;
	}

	/**
	 * An utility method to provide values for an <code>ItemDefinition</code>
	 * that's been specified as bind-item.
	 *
	 * @param template
	 *            the template
	 * @param source
	 *            the source
	 */
	void setBindDefs(ItemDefinitions template, ItemDefinitions source) {
		// Bound items are worth 0 and wear exactly like the source, and they keep the source's
		// stackable value.
		value = 0;
		invModelId = template.invModelId;
		modelScale = template.modelScale;
		modelPitch = template.modelPitch;
		modelRoll = template.modelRoll;
		modelYaw2 = template.modelYaw2;
		modelTranslateX = template.modelTranslateX;
		modelTranslateY = template.modelTranslateY;
		originalColours = source.originalColours;
		replacementColours = source.replacementColours;
		recolourPalette = source.recolourPalette;
		originalTextures = source.originalTextures;
		replacementTextures = source.replacementTextures;
		name = source.getName();
		membersOnly = source.membersOnly;
		equipSlot = source.equipSlot;
		equipLookHideSlot = source.equipLookHideSlot;
		equipLookHideSlot2 = source.equipLookHideSlot2;
		maleEquipModelId1 = source.getMaleEquipModelId1();
		maleEquipModelId2 = source.getMaleEquipModelId2();
		maleEquipModelId3 = source.getMaleEquipModelId3();
		femaleEquipModelId1 = source.getFemaleEquipModelId1();
		femaleEquipModelId2 = source.getFemaleEquipModelId2();
		femaleEquipModelId3 = source.getFemaleEquipModelId3();
		bodyOffsetX1 = source.bodyOffsetX1;
		bodyOffsetX2 = source.bodyOffsetX2;
		bodyOffsetY1 = source.bodyOffsetY1;
		bodyOffsetY2 = source.bodyOffsetY2;
		bodyOffsetZ1 = source.bodyOffsetZ1;
		bodyOffsetZ2 = source.bodyOffsetZ2;
		maleHead1 = source.maleHead1;
		maleHead2 = source.maleHead2;
		femaleHead1 = source.femaleHead1;
		femaleHead2 = source.femaleHead2;
		teamId = source.teamId;
		setGroundOptions(source.getGroundOptions());
		parameters = source.parameters;
		stackable = source.stackable;
		// Five fresh slots are made: the first 4 are copied from the source, which must have at
		// least 4, and the last becomes Discard in the loader's language.
		setInventoryOptions(new String[5]);
		if (source.getInventoryOptions() != null) {
			for (int i = 0; i < 4; ++i) {
				getInventoryOptions()[i] = source.getInventoryOptions()[i];
			}
		}
		getInventoryOptions()[4] = Tradution.DISCARD.getForLanguage(itemLoader.language);
	}

	/**
	 * An utility method to provide values for an <code>ItemDefinition</code>
	 * that's been specified as lend-item.
	 *
	 * @param template
	 *            the template
	 * @param source
	 *            the source
	 */
	void setLentDefs(ItemDefinitions template, ItemDefinitions source) {
		// Lent items are worth 0. Unlike setBindDefs, stackable keeps this definition's own value.
		value = 0;
		invModelId = template.invModelId;
		modelScale = template.modelScale;
		modelPitch = template.modelPitch;
		modelRoll = template.modelRoll;
		modelYaw2 = template.modelYaw2;
		modelTranslateX = template.modelTranslateX;
		modelTranslateY = template.modelTranslateY;
		originalColours = source.originalColours;
		replacementColours = source.replacementColours;
		recolourPalette = source.recolourPalette;
		originalTextures = source.originalTextures;
		replacementTextures = source.replacementTextures;
		name = source.getName();
		membersOnly = source.membersOnly;
		equipSlot = source.equipSlot;
		equipLookHideSlot = source.equipLookHideSlot;
		equipLookHideSlot2 = source.equipLookHideSlot2;
		maleEquipModelId1 = source.getMaleEquipModelId1();
		maleEquipModelId2 = source.getMaleEquipModelId2();
		maleEquipModelId3 = source.getMaleEquipModelId3();
		femaleEquipModelId1 = source.getFemaleEquipModelId1();
		femaleEquipModelId2 = source.getFemaleEquipModelId2();
		femaleEquipModelId3 = source.getFemaleEquipModelId3();
		bodyOffsetX1 = source.bodyOffsetX1;
		bodyOffsetX2 = source.bodyOffsetX2;
		bodyOffsetY1 = source.bodyOffsetY1;
		bodyOffsetY2 = source.bodyOffsetY2;
		bodyOffsetZ1 = source.bodyOffsetZ1;
		bodyOffsetZ2 = source.bodyOffsetZ2;
		maleHead1 = source.maleHead1;
		maleHead2 = source.maleHead2;
		femaleHead1 = source.femaleHead1;
		femaleHead2 = source.femaleHead2;
		teamId = source.teamId;
		setGroundOptions(source.getGroundOptions());
		parameters = source.parameters;
		setInventoryOptions(new String[5]);
		if (source.getInventoryOptions() != null) {
			for (int i = 0; i < 4; ++i) {
				getInventoryOptions()[i] = source.getInventoryOptions()[i];
			}
		}
		getInventoryOptions()[4] = Tradution.DISCARD.getForLanguage(itemLoader.language);
	}

	/**
	 * Sets the inventory options.
	 *
	 * @param clientOptions
	 *            the inventory options
	 */
	public void setInventoryOptions(String[] clientOptions) {
		this.inventoryOptions = clientOptions;
	}
}

/*
 * Holds the live contents of item containers as parallel arrays of item ids and amounts, with -1
 * marking an empty slot, and keeps them in a shared static table keyed by container id, with a
 * sign-bit variant of the key for alternative containers. setItemAtSlot creates and grows entries,
 * while the static getters read them and return 0 or -1 when a container or slot is missing. The
 * script handlers pop arguments from a ClientScriptContext int stack and push one result.
 * createDrawableModel turns a container's ids into one combined, recoloured and optionally
 * animated model, reusing results from a small LRU cache keyed by computeChecksum.
 */
package dorvefen.item.container;

import dorvefen.AbstractModelToolkit;
import dorvefen.AbstractRenderer;
import dorvefen.BaseModel;
import dorvefen.ExceptionWrapper;
import dorvefen.PlayerBodyDefaults;
import dorvefen.PlayerModelToolkit;
import dorvefen.RenderAnimationDefinitions;
import dorvefen.RsByteBuffer;
import dorvefen.animation.AnimationPlayer;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.LRUCache;
import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.item.ItemDefinitionsLoader;

public class ItemContainer extends Node {
	/**
	 * Amount per slot, parallel to itemIds; setItemAtSlot keeps both arrays the same length.
	 */
	public int[] itemAmounts;
	/**
	 * Built models keyed by computeChecksum; capacity comes from CONSTANTS[0] in the static
	 * initializer.
	 */
	public static LRUCache CACHE;
	/**
	 * Every numeric literal in this class is read from this table, so it must be filled by
	 * initConstants before any other member runs.
	 */
	private static int[] CONSTANTS;
	/**
	 * Item id per slot; -1 means the slot is empty.
	 */
	public int[] itemIds;
	/**
	 * Passed to renderer.createModel for every model built; it is not part of the cache key, which
	 * is why setRenderFlagsAndClearCache empties CACHE.
	 */
	public static int RENDER_FLAGS;
	/**
	 * Live containers keyed by the long built in getItemContainer and setItemAtSlot.
	 */
	public static IterableNodeMap ITEM_CONTAINER_TABLE;
	private static boolean isEqual(final int first, final int second) {
		return first == second;
	}
	private static boolean isNotNull(final Object value) {
		return value != null;
	}
	/**
	 * CRC-64 over the render animation id, the item ids, the optional body colours and the gender flag;
	 * used as the model cache key.
	 */
	public long computeChecksum(final int[] ids, final int renderAnimId, final int[] bodyColours, final boolean female) {
		try {
			final long[] table = RsByteBuffer.crc64Table;
			// Starts from -1, all 64 bits set, then folds in one byte per step: shift right by 8
			// and XOR the table entry chosen by the low byte of (checksum XOR input byte).
			long checksum = CONSTANTS[4];
			// Two bytes of renderAnimId, high then low; for 0x1234 the steps use 0x12 and then
			// 0x34.
			checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ renderAnimId >> CONSTANTS[5]) & 0xffL)];
			checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ renderAnimId) & 0xffL)];
			int index = CONSTANTS[3];
			
			while (!isGreaterOrEqual(index, ids.length)) {
				// Four bytes per item id, from bits 24-31 down to bits 0-7, so an empty slot (-1)
				// adds four 0xff bytes.
				checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ ids[index] >> CONSTANTS[6]) & 0xffL)];
				checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ ids[index] >> CONSTANTS[7]) & 0xffL)];
				checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ ids[index] >> CONSTANTS[5]) & 0xffL)];
				checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ ids[index]) & 0xffL)];
				index++;
			}
			
			if (isNotNull(bodyColours)) {
				index = CONSTANTS[3];
				
				// Only the first five body colours are hashed, one low byte each; the array must
				// hold at least five entries.
				while (!isGreaterOrEqual(index, CONSTANTS[8])) {
					checksum = (checksum >>> CONSTANTS[5]) ^ table[(int) ((checksum ^ bodyColours[index]) & 0xffL)];
					index++;
				}
			}
			
			final long shifted = checksum >>> CONSTANTS[5];
			final long previous = checksum;
			int genderValue;
			if (isNonZero(female ? 1 : 0)) {
				genderValue = CONSTANTS[2];
			} else {
				genderValue = CONSTANTS[3];
			}
			// The final byte is 1 for female and 0 otherwise, so the same items give different
			// keys per gender.
			checksum = shifted ^ table[(int) ((previous ^ genderValue) & 0xffL)];
			return checksum;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aam.q()");
		}
	}
	public ItemContainer() {
		// A new container has a single empty slot: id -1 with amount 0.
		this.itemIds = new int[] { CONSTANTS[2] };
		this.itemIds[CONSTANTS[3]] = CONSTANTS[4];
		this.itemAmounts = new int[CONSTANTS[2]];
	}
	private static boolean isZero(final int value) {
		return value == 0;
	}
	public final AbstractModelToolkit createDrawableModel(final AbstractRenderer renderer, final int requestedFlags, final AnimationPlayer animationPlayer, final int renderAnimId, final boolean female, final PlayerModelToolkit playerModel, final byte strictMode) {
		try {
			AbstractModelToolkit model = null;
			int flags = requestedFlags;
			RenderAnimationDefinitions renderAnimation = null;
			// -1 means no render animation, so the container's own slot order is used unchanged.
			if (isNotEqual(CONSTANTS[4], renderAnimId)) {
				renderAnimation = RenderAnimationDefinitions.INSTANCE.getRenderAnimationDefinitions(renderAnimId);
			}
			int[] modelItemIds = this.itemIds;
			// Remaps slots through equipmentSlots: with equipmentSlots {3, 40} and 14 slots, the
			// ids become {itemIds[3], -1}, since out-of-range slots count as empty.
			if (isNotNull(renderAnimation) && isNotNull(renderAnimation.equipmentSlots)) {
				modelItemIds = new int[renderAnimation.equipmentSlots.length];
				int index = CONSTANTS[3];
				
				while (!isGreaterOrEqual(index, renderAnimation.equipmentSlots.length)) {
					final int slot = renderAnimation.equipmentSlots[index];
					if (isNonNegative(slot) && isLess(slot, this.itemIds.length)) {
						modelItemIds[index] = this.itemIds[slot];
					} else {
						modelItemIds[index] = CONSTANTS[4];
					}
					index++;
				}
			}
			if (isNotNull(animationPlayer)) {
				// Animation flags are added before the cache lookup so that a cached model lacking
				// them is rebuilt.
				flags = (requestedFlags | animationPlayer.getFlags());
			}
			final long cacheKey = this.computeChecksum(modelItemIds, renderAnimId, isNotNull(playerModel) ? playerModel.bodyColours : null, female);
			if (isNotNull(CACHE)) {
				model = (AbstractModelToolkit) CACHE.get(cacheKey);
			}
			// A cached model is used as is only when renderer.compareFlags reports 0; otherwise it
			// is rebuilt with its own flags merged into the request.
			if (!isNotNull(model) || isNonZero(renderer.compareFlags(model.m(), flags))) {
				if (isNotNull(model)) {
					flags = renderer.mergeFlags(flags, model.m());
				}
				int modelFlags = flags;
				boolean meshesMissing = CONSTANTS[3] != 0;
				int itemIndex = CONSTANTS[3];
				
				// If any non-empty item's body meshes are not ready, null is returned and nothing
				// is built or cached.
				while (!isGreaterOrEqual(itemIndex, modelItemIds.length)) {
					if (isNotEqual(modelItemIds[itemIndex], CONSTANTS[4]) && isZero(ItemDefinitionsLoader.INSTANCE.getItemDefinitions(modelItemIds[itemIndex]).bodyMeshesReady(female, null) ? 1 : 0)) {
						meshesMissing = (CONSTANTS[2] != 0);
					}
					itemIndex++;
				}
				if (isNonZero(meshesMissing ? 1 : 0)) {
					return null;
				}
				final BaseModel[] meshes = new BaseModel[modelItemIds.length];
				int meshIndex = CONSTANTS[3];
				
				// Empty slots leave a null mesh; when strictMode is not 1 an empty slot throws
				// IllegalStateException instead.
				while (!isGreaterOrEqual(meshIndex, modelItemIds.length)) {
					if (isEqual(modelItemIds[meshIndex], CONSTANTS[4])) {
						if (isNotEqual(strictMode, CONSTANTS[2])) {
							throw new IllegalStateException();
						}
					} else {
						meshes[meshIndex] = ItemDefinitionsLoader.INSTANCE.getItemDefinitions(modelItemIds[meshIndex]).getBodyMesh(female, null);
					}
					meshIndex++;
				}
				if (isNotNull(renderAnimation) && isNotNull(renderAnimation.equipmentTransforms)) {
					meshIndex = CONSTANTS[3];
					
					while (!isGreaterOrEqual(meshIndex, renderAnimation.equipmentTransforms.length)) {
						if (isNotNull(renderAnimation.equipmentTransforms[meshIndex])) {
							if (isNull(meshes[meshIndex])) {
								if (isNotEqual(strictMode, CONSTANTS[2])) {
									throw new IllegalStateException();
								}
							} else {
								// Each transform entry holds offsets at 0-2 and rotations at 3-5;
								// rotation is applied before translation, and all-zero triples are
								// skipped.
								final int offsetX = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[3]];
								final int offsetY = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[2]];
								final int offsetZ = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[9]];
								final int rotationX = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[10]];
								final int rotationY = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[11]];
								final int rotationZ = renderAnimation.equipmentTransforms[meshIndex][CONSTANTS[8]];
								if (!isZero(rotationX) || !isZero(rotationY) || isNonZero(rotationZ)) {
									meshes[meshIndex].rotate(rotationX, rotationY, rotationZ);
								}
								if (!isZero(offsetX) || !isZero(offsetY) || isNonZero(offsetZ)) {
									meshes[meshIndex].translate(offsetX, offsetY, offsetZ);
								}
							}
						}
						meshIndex++;
					}
				}
				final BaseModel combinedModel = new BaseModel(meshes, meshes.length);
				if (isNotNull(playerModel)) {
					// 0x4000 is added only to the flags given to createModel, not to the flags
					// stored on the cached model through KA.
					modelFlags = (flags | CONSTANTS[12]);
				}
				model = renderer.createModel(combinedModel, modelFlags, RENDER_FLAGS, CONSTANTS[13], CONSTANTS[14]);
				if (isNotNull(playerModel)) {
					int part = CONSTANTS[3];
					
					// For each of ten body parts, every original colour is replaced by the variant
					// chosen by the player's colour index for that part, skipped when that index
					// is past the end of the replacement list.
					while (!isGreaterOrEqual(part, CONSTANTS[15])) {
						int colourIndex = CONSTANTS[3];
						
						while (!isGreaterOrEqual(colourIndex, PlayerBodyDefaults.originalBodyColours[part].length)) {
							if (isLess(playerModel.bodyColours[part], PlayerBodyDefaults.replacementBodyColours[part][colourIndex].length)) {
								model.X(PlayerBodyDefaults.originalBodyColours[part][colourIndex], PlayerBodyDefaults.replacementBodyColours[part][colourIndex][playerModel.bodyColours[part]]);
							}
							colourIndex++;
						}
						part++;
					}
				}
				if (isNotNull(CACHE)) {
					model.KA(flags);
					CACHE.put(model, cacheKey);
				}
			}
			if (isNull(animationPlayer)) {
				return model;
			}
			// The animation is applied to a copy, so the cached model stays in its unanimated
			// pose.
			final AbstractModelToolkit animatedModel = model.copyWithFlags((byte) CONSTANTS[2], flags, isNonZero(CONSTANTS[2]));
			animationPlayer.rasterize(animatedModel, CONSTANTS[3]);
			return animatedModel;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "aam.n()");
		}
	}
	private static boolean isNonZero(final int value) {
		return value != 0;
	}
	private static boolean isLess(final int first, final int second) {
		return first < second;
	}
	private static boolean isNonNegative(final int value) {
		return value >= 0;
	}
	private static boolean isNotEqual(final int first, final int second) {
		return first != second;
	}
	private static boolean isNull(final Object value) {
		return value == null;
	}
	/**
	 * Sums amounts over every slot holding itemId; returns 0 for a missing container or for itemId
	 * -1.
	 */
	public static int getItemAmountInContainerByItemId(final int containerId, final int itemId, final boolean alternative) {
		try {
			final ItemContainer container = getItemContainer(containerId, alternative);
			if (isNull(container)) {
				return CONSTANTS[3];
			}
			if (isEqual(itemId, CONSTANTS[4])) {
				return CONSTANTS[3];
			}
			int total = CONSTANTS[3];
			int slot = CONSTANTS[3];
			
			while (!isGreaterOrEqual(slot, container.itemAmounts.length)) {
				if (isEqual(itemId, container.itemIds[slot])) {
					total += container.itemAmounts[slot];
				}
				slot++;
			}
			return total;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "on.b()");
		}
	}
	/**
	 * Pops a container id and pushes the inventory definition's max size, the capacity rather than
	 * the free-slot count.
	 */
	public static final void getItemContainerLength(final ClientScriptContext context) {
		try {
			// Decrement then increment of intStackPtr writes the result into the slot the argument
			// came from.
			final int containerId = context.intStack[context.intStackPtr -= CONSTANTS[2]];
			context.intStack[(context.intStackPtr += CONSTANTS[2]) - CONSTANTS[2]] = InventoryDefinitionsLoader.INSTANCE.getInventoryDefinitions(containerId).getMaxSize();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "or.ta()");
		}
	}
	/**
	 * Pops the container id and pushes its free-slot count (getItemContainerLength).
	 */
	public static final void getFreeSlotCountScript(final ClientScriptContext context) {
		try {
			// Always queries the non-alternative container.
			final int containerId = context.intStack[--context.intStackPtr];
			context.intStack[context.intStackPtr++] = getItemContainerLength(containerId, false);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ItemContainer.getFreeSlotCountScript()");
		}
	}
	private static boolean isGreaterOrEqual(final int first, final int second) {
		return first >= second;
	}
	/**
	 * Creates the container on first use and grows both arrays when slot is past the end; a
	 * negative slot ends in a wrapped exception.
	 */
	public static void setItemAtSlot(final int containerId, final int slot, final int itemId, final int amount, final boolean alternative) {
		try {
			// alternative containers are keyed with the sign bit set
			int keyFlag;
			if (isNonZero(alternative ? 1 : 0)) {
				keyFlag = Integer.MIN_VALUE;
			} else {
				keyFlag = CONSTANTS[3];
			}
			// The int OR is widened to long with sign extension, so id 93 gives key 93, or
			// 0xFFFFFFFF8000005D when alternative.
			final long key = containerId | keyFlag;
			ItemContainer container = (ItemContainer) ItemContainer.ITEM_CONTAINER_TABLE.get(key);
			if (isNull(container)) {
				container = new ItemContainer();
				ItemContainer.ITEM_CONTAINER_TABLE.put(container, key);
			}
			if (isLessOrEqual(container.itemIds.length, slot)) {
				// Grows to slot + 1: with one slot and slot 4, index 0 is copied, 1-3 become -1/0,
				// then slot 4 is written below.
				final int[] grownIds = new int[slot + CONSTANTS[2]];
				final int[] grownAmounts = new int[slot + CONSTANTS[2]];
				int index = CONSTANTS[3];
				
				while (!isGreaterOrEqual(index, container.itemIds.length)) {
					grownIds[index] = container.itemIds[index];
					grownAmounts[index] = container.itemAmounts[index];
					index++;
				}
				index = container.itemIds.length;
				
				while (!isGreaterOrEqual(index, slot)) {
					grownIds[index] = CONSTANTS[4];
					grownAmounts[index] = CONSTANTS[3];
					index++;
				}
				container.itemIds = grownIds;
				container.itemAmounts = grownAmounts;
			}
			container.itemIds[slot] = itemId;
			container.itemAmounts[slot] = amount;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "xq.d()");
		}
	}
	public static int getItemAmountInContainerBySlot(final int containerId, final int slot, final boolean alternative) {
		try {
			final ItemContainer container = getItemContainer(containerId, alternative);
			// Returns 0 for a missing container or a slot outside the array.
			return isNull(container) ? CONSTANTS[3] : (isNonNegative(slot) && isLess(slot, container.itemAmounts.length)) ? container.itemAmounts[slot] : CONSTANTS[3];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "xc.f()");
		}
	}
	private static boolean isLessOrEqual(final int first, final int second) {
		return first <= second;
	}
	/**
	 * Indices 1-15 act as plain literals throughout the class; index 0 is the cache capacity and
	 * index 1 the table size.
	 */
	private static void initConstants() {
		CONSTANTS = new int[16];
		ItemContainer.CONSTANTS[0] = 11;
		ItemContainer.CONSTANTS[1] = 32;
		ItemContainer.CONSTANTS[2] = 1;
		ItemContainer.CONSTANTS[3] = 0;
		ItemContainer.CONSTANTS[4] = -1;
		ItemContainer.CONSTANTS[5] = 8;
		ItemContainer.CONSTANTS[6] = 24;
		ItemContainer.CONSTANTS[7] = 16;
		ItemContainer.CONSTANTS[8] = 5;
		ItemContainer.CONSTANTS[9] = 2;
		ItemContainer.CONSTANTS[10] = 3;
		ItemContainer.CONSTANTS[11] = 4;
		ItemContainer.CONSTANTS[12] = 0x4000;
		ItemContainer.CONSTANTS[13] = 65;
		ItemContainer.CONSTANTS[14] = 857;
		ItemContainer.CONSTANTS[15] = 10;
	}
	/**
	 * Returns the number of free slots in the container, or 0 for alternative containers.
	 */
	public static int getItemContainerLength(final int containerId, final boolean alternative) {
		try {
			if (!isNonZero(alternative ? 1 : 0)) {
				final ItemContainer container = getItemContainer(containerId, alternative);
				if (isNull(container)) {
					// A container with no entry counts as entirely free, so the full max size is
					// returned.
					return InventoryDefinitionsLoader.INSTANCE.getInventoryDefinitions(containerId).getMaxSize();
				}
				int freeSlots = CONSTANTS[3];
				int slot = CONSTANTS[3];
				
				while (!isGreaterOrEqual(slot, container.itemIds.length)) {
					if (isEqual(CONSTANTS[4], container.itemIds[slot])) {
						freeSlots++;
					}
					slot++;
				}
				final int maxSize = InventoryDefinitionsLoader.INSTANCE.getInventoryDefinitions(containerId).getMaxSize();
				// Slots beyond the stored arrays up to maxSize count as free: with max 28, 10
				// stored slots and 3 of them empty, the result is 3 + 18 = 21.
				freeSlots += maxSize - container.itemIds.length;
				return freeSlots;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "xj.i()");
		}
		// Reached only for alternative containers, which skip the counting above.
		return CONSTANTS[3];
	}
	public static final void getItemIdInSlotScript(final ClientScriptContext context) {
		try {
			// Pops container id and slot, then pushes one item id, -1 when absent; reads the
			// non-alternative container.
			context.intStackPtr -= CONSTANTS[9];
			final int containerId = context.intStack[context.intStackPtr];
			final int slot = context.intStack[context.intStackPtr + CONSTANTS[2]];
			context.intStack[(context.intStackPtr += CONSTANTS[2]) - CONSTANTS[2]] = getItemIDinSlot(containerId, slot, CONSTANTS[3] != 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "in.tv()");
		}
	}
	public static void setRenderFlagsAndClearCache(final int renderFlags) {
		try {
			ItemContainer.RENDER_FLAGS = renderFlags;
			// Needed because RENDER_FLAGS shapes every built model but is not part of the cache
			// key.
			ItemContainer.CACHE.clear();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jc.s()");
		}
	}
	public static final void getItemAmountInSlotScript(final ClientScriptContext context) {
		try {
			// Same stack layout as getItemIdInSlotScript, but reads the alternative container and
			// pushes 0 when absent.
			context.intStackPtr -= CONSTANTS[9];
			final int containerId = context.intStack[context.intStackPtr];
			final int slot = context.intStack[CONSTANTS[2] + context.intStackPtr];
			context.intStack[(context.intStackPtr += CONSTANTS[2]) - CONSTANTS[2]] = getItemAmountInContainerBySlot(containerId, slot, CONSTANTS[2] != 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fb.tq()");
		}
	}
	public static ItemContainer getItemContainer(final int containerId, final boolean alternative) {
		try {
			// alternative containers are keyed with the sign bit set
			int keyFlag;
			// Setting the sign bit keeps alternative keys apart from normal ids for any
			// non-negative container id.
			if (isNonZero(alternative ? 1 : 0)) {
				keyFlag = Integer.MIN_VALUE;
			} else {
				keyFlag = CONSTANTS[3];
			}
			final long key = containerId | keyFlag;
			return (ItemContainer) ItemContainer.ITEM_CONTAINER_TABLE.get(key);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "kr.k()");
		}
	}
	public static int getItemIDinSlot(final int containerId, final int slot, final boolean alternative) {
		try {
			final ItemContainer container = getItemContainer(containerId, alternative);
			// Returns -1 for a missing container or a slot outside the array.
			return isNull(container) ? CONSTANTS[4] : (isNonNegative(slot) && isLess(slot, container.itemIds.length)) ? container.itemIds[slot] : CONSTANTS[4];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "xm.a()");
		}
	}
	public static final void getItemAmountByItemIdScript(final ClientScriptContext context) {
		try {
			context.intStackPtr -= CONSTANTS[9];
			// Reads the inventory definition's listed contents, not the live container, and pushes
			// the amount of the first matching entry, or -1 if none matches.
			final ItemContainerDefinitions definitions = InventoryDefinitionsLoader.INSTANCE.getInventoryDefinitions(context.intStack[context.intStackPtr]);
			final int itemId = context.intStack[context.intStackPtr + CONSTANTS[2]];
			int amount = CONSTANTS[4];
			int index = CONSTANTS[3];
			
			while (!isGreaterOrEqual(index, definitions.getContentSize())) {
				if (isEqual(itemId, definitions.getItemIds()[index])) {
					amount = definitions.getAmounts()[index];
					break;
				}
				index++;
			}
			context.intStack[(context.intStackPtr += CONSTANTS[2]) - CONSTANTS[2]] = amount;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "mk.tu()");
		}
	}
	static {
		// Must run first: the cache and table constructors below read CONSTANTS.
		initConstants();
		CACHE = new LRUCache(ItemContainer.CONSTANTS[0]);
		ItemContainer.ITEM_CONTAINER_TABLE = new IterableNodeMap(ItemContainer.CONSTANTS[1]);
	}
}

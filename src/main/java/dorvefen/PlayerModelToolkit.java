/*
 * Builds and caches renderable player models from an appearance made of per-slot codes, optional
 * customised items, body colour indices and a gender flag. Each setter writes one part of that
 * appearance and then calls decodeUpdate, which folds all of it into modelHash. preparePlayerModel
 * and getModelToolkit use that hash as the key into two shared static LRU caches, one for bodies
 * and one for heads, and rebuild only on a miss or a flag mismatch. A built model is recoloured
 * and cached, then copied before any animation is applied. Static helpers clear or sweep both
 * caches, and leaveLobby handles lobby reconnect retries.
 */
package dorvefen;

import net.runelite.api.GameState;

import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.AnimationPlayer;
import dorvefen.animation.FramesLoader;
import dorvefen.cacheables.LRUCache;
import dorvefen.entity.npc.NPCDefinitionsLoader;
import dorvefen.item.CustomisedItem;
import dorvefen.item.ItemDefinitionsLoader;

public class PlayerModelToolkit {
	/**
	 * Head-model cache. getModelToolkit keys it by modelHash and getIdkToolkit by packed IDK ids.
	 * Every access is synchronized on the cache object itself.
	 */
	static LRUCache REFERENCE_CACHE_PLAYER_MODELS2;
	/**
	 * One replacement index per colour group. The recolour loops and decodeUpdate read indices 0
	 * to 9, so the array needs at least ten entries.
	 */
	public int[] bodyColours;
	/**
	 * Parallel to equipedItems: a non-null entry i customises the item in slot i. A null array or
	 * null entry means the stock item look.
	 */
	CustomisedItem[] customItems;
	public boolean isFemale;
	/**
	 * One code per slot. 0 is empty, bit 30 set marks an item id, the sign bit marks an IDK id,
	 * and the low 30 bits hold the id. For example, item 1234 is stored as 0x400004D2 and IDK 5 as
	 * 0x80000005.
	 */
	int[] equipedItems;
	/**
	 * Passed to every renderer.createModel call. Neither cache key includes it, which is why
	 * setRenderFlags empties both caches.
	 */
	static int RENDER_FLAGS;
	/**
	 * Body-cache key of the last model that preparePlayerModel built and stored. It is read when
	 * parts of a newer appearance are still loading.
	 */
	long fallbackCacheKey;
	/**
	 * -1 means not transformed. Any other value makes the model methods delegate to that NPC's
	 * definitions and ignore the player state.
	 */
	public int transformedNPC = constants[13];
	/**
	 * Maps a body-part index to an equipment slot, filled in the static block: 0→8, 1→11, 2→4,
	 * 3→6, 4→9, 5→7, 6→10.
	 */
	static int[] equipSlots;
	/**
	 * Render animation id, with -1 meaning none. It is hashed into modelHash and selects the part
	 * offsets and transforms in preparePlayerModel.
	 */
	int renderEmote;
	/**
	 * Appearance hash written by decodeUpdate. It is the head-cache key and the starting key for
	 * the body cache.
	 */
	long modelHash;
	/**
	 * Numeric table filled by initConstants. Index 2 is 0, 3 is 1, 13 is -1, 14 is the item bit,
	 * and 17 is the 30-bit id mask.
	 */
	private static int[] constants;
	static LRUCache REFERENCE_CACHE_PLAYER_MODELS1;

	private static boolean isZero(final int n) {
		return n == 0;
	}

	/**
	 * Both caches are emptied after the flag changes. Otherwise models built with the old value
	 * would still be returned, because their keys would still match.
	 */
	public static void setRenderFlags(final int renderFlags) {
		try {
			PlayerModelToolkit.RENDER_FLAGS = renderFlags;
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.clear();
			}
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.clear();
			}
		} catch (RuntimeException runtimeException) {
			// A runtime failure is rethrown, wrapped with a fixed tag by ExceptionWrapper.wrap.
			// Most methods below follow the same pattern.
			throw ExceptionWrapper.wrap(runtimeException, "vu.q()");
		}
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	/**
	 * Replaces the whole appearance and rehashes once. The arrays are stored by reference, so a
	 * caller who edits them later changes what gets built without changing modelHash. modelHash
	 * only catches up when another setter or decodeUpdate runs.
	 */
	public void update(final int renderEmote, final int[] equipedItems, final CustomisedItem[] customItems, final int[] bodyColours, final boolean isFemale, final int transformedNPC) {
		if (isNotEqual(renderEmote, this.renderEmote)) {
			this.renderEmote = renderEmote;
		}
		this.equipedItems = equipedItems;
		this.customItems = customItems;
		this.bodyColours = bodyColours;
		this.isFemale = isFemale;
		this.transformedNPC = transformedNPC;
		// Must come after every assignment, since decodeUpdate reads all of the replaced fields.
		this.decodeUpdate();
	}

	private static boolean isLessOrEqual(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNegative(final int n) {
		return n < 0;
	}

	/**
	 * Returns the head model for the current appearance, or null while any head mesh is still
	 * loading so the caller can try again later.
	 */
	public AbstractModelToolkit getModelToolkit(final AbstractRenderer renderer, int n, final IDKLoader idkLoader, final NPCDefinitionsLoader npcLoader, final ItemDefinitionsLoader itemLoader, final FramesLoader framesLoader, final VarProvider context, final AnimationPlayer animation) {
		try {
			// A transformed player gets the NPC's head, built from the NPC definitions alone.
			if (isNotEqual(PlayerModelToolkit.constants[13], this.transformedNPC)) {
				return npcLoader.getNPCDefinitions(this.transformedNPC).getHeadToolkit(renderer, n, context, animation, null);
			}
			if (isNotNull(animation)) {
				// Animation flags are merged in first, so the check against the cached model
				// covers what the animation needs.
				n |= animation.getFlags();
			}
			AbstractModelToolkit toolkit;
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				toolkit = (AbstractModelToolkit)PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.get(this.modelHash);
			}
			// Rebuild on a miss, or when renderer.compareFlags returns nonzero for the cached
			// model's m() value against n. On a mismatch, n is first combined with that m() value
			// through mergeFlags.
			if (!isNotNull(toolkit) || isNonZero(renderer.compareFlags(toolkit.m(), n))) {
				if (isNotNull(toolkit)) {
					n = renderer.mergeFlags(n, toolkit.m());
				}
				// This first pass only checks readiness, so no mesh is fetched until every slot is
				// ready. n2 becomes 1 if any slot's head mesh is not ready.
				int n2 = PlayerModelToolkit.constants[2];
				for (int i = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(i, this.equipedItems.length); ++i) {
					final int n3 = this.equipedItems[i];
					CustomisedItem customItem = null;
					// Bit 30 selects the item loader and the sign bit the IDK loader. A slot with
					// neither bit, such as 0, is skipped. The id is the code masked to its low 30
					// bits.
					if (isNonZero(n3 & PlayerModelToolkit.constants[14])) {
						if (isNotNull(this.customItems) && isNotNull(this.customItems[i])) {
							customItem = this.customItems[i];
						}
						if (isZero(itemLoader.getItemDefinitions(n3 & PlayerModelToolkit.constants[17]).headMeshesReady(this.isFemale, customItem) ? 1 : 0)) {
							n2 = PlayerModelToolkit.constants[3];
						}
					}
					else if (isNonZero(n3 & Integer.MIN_VALUE) && isZero(idkLoader.getIDKDefinitions(n3 & PlayerModelToolkit.constants[17]).headLoaded() ? 1 : 0)) {
						n2 = PlayerModelToolkit.constants[3];
					}
				}
				if (isNonZero(n2)) {
					return null;
				}
				// The second pass packs the found meshes densely. n4 counts them, so null meshes
				// leave no gaps, and BaseModel receives only the first n4 entries.
				final BaseModel[] array = new BaseModel[this.equipedItems.length];
				int n4 = PlayerModelToolkit.constants[2];
				for (int j = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(j, this.equipedItems.length); ++j) {
					final int n5 = this.equipedItems[j];
					CustomisedItem customItem = null;
					if (isNonZero(n5 & PlayerModelToolkit.constants[14])) {
						if (isNotNull(this.customItems) && isNotNull(this.customItems[j])) {
							customItem = this.customItems[j];
						}
						final BaseModel model = itemLoader.getItemDefinitions(n5 & PlayerModelToolkit.constants[17]).getBaseModelHead(this.isFemale, customItem);
						if (isNotNull(model)) {
							array[n4++] = model;
						}
					}
					else if (isNonZero(n5 & Integer.MIN_VALUE)) {
						final BaseModel headModel = idkLoader.getIDKDefinitions(n5 & PlayerModelToolkit.constants[17]).getHeadModel();
						if (isNotNull(headModel)) {
							array[n4++] = headModel;
						}
					}
				}
				final BaseModel model2 = new BaseModel(array, n4);
				// The flags get bit 14 added. The last argument is 768 here and in getIdkToolkit,
				// but 850 for bodies.
				toolkit = renderer.createModel(model2, n | PlayerModelToolkit.constants[18], PlayerModelToolkit.RENDER_FLAGS, PlayerModelToolkit.constants[0], PlayerModelToolkit.constants[19]);
				// For each of the ten colour groups, each original colour is passed to X together
				// with the replacement that bodyColours[k] picks. An index past the replacement
				// list skips that colour. For example, bodyColours[2] = 3 uses
				// replacementBodyColours[2][l][3] for every l in group 2.
				for (int k = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(k, PlayerModelToolkit.constants[12]); ++k) {
					for (int l = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(l, PlayerBodyDefaults.originalBodyColours[k].length); ++l) {
						if (isLess(this.bodyColours[k], PlayerBodyDefaults.replacementBodyColours[k][l].length)) {
							toolkit.X(PlayerBodyDefaults.originalBodyColours[k][l], PlayerBodyDefaults.replacementBodyColours[k][l][this.bodyColours[k]]);
						}
					}
				}
				// KA receives the final flags before the model is stored under modelHash. Later
				// calls with compatible flags then reuse this model.
				toolkit.KA(n);
				synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
					PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.put(toolkit, this.modelHash);
				}
			}
			// Without an animation, the cached instance itself is returned and is shared with the
			// cache.
			if (isNull(animation)) {
				return toolkit;
			}
			// With an animation, a copy is made and animated, so the cached model stays
			// unanimated.
			final AbstractModelToolkit copyWithFlags = toolkit.copyWithFlags((byte)PlayerModelToolkit.constants[6], n, PlayerModelToolkit.constants[3] != 0);
			animation.rasterize(copyWithFlags, PlayerModelToolkit.constants[2]);
			return copyWithFlags;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.u()");
		}
	}

	/**
	 * Passes the same argument to the sweep of both caches, body first, each under its own lock.
	 */
	public static void sweep(final int n) {
		try {
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.sweep(n);
			}
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.sweep(n);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "lu.s()");
		}
	}

	/**
	 * Ends the lobby connection. While fewer than two attempts have been made, it swaps the
	 * connection info, resets the stage to 0 and counts the attempt. For example, attempts 0 and 1
	 * retry; at 2 the connection is dropped, the status becomes CONNECTION_FAILED and the game
	 * returns to the login screen.
	 */
	public static void leaveLobby() {
		try {
			Client.LOBBY_CONNECTION_CONTEXT.end();
			if (isLess(LobbyLoginState.connectAttempts, PlayerModelToolkit.constants[5])) {
				ConnectionInfo.LOBBY_CONNECT_INFO.swap();
				LobbyLoginState.connectStage = PlayerModelToolkit.constants[2];
				++LobbyLoginState.connectAttempts;
			} else {
				LobbyLoginState.connection = null;
				LobbyLoginState.status = LobbyLoginStatus.CONNECTION_FAILED;
				Client.setGameState(GameState.LOGIN_SCREEN);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.z()");
		}
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	/**
	 * Translates body-part index n through equipSlots and stores IDK id n2 there with the sign bit
	 * set. For example, setIdkItem(1, 20, …) writes 0x80000014 into slot 11. An id for which the
	 * loader returns null leaves the appearance and hash unchanged.
	 */
	public void setIdkItem(final int n, final int n2, final IDKLoader idkLoader) {
		try {
			final int n3 = PlayerModelToolkit.equipSlots[n];
			if (!isNotNull(idkLoader.getIDKDefinitions(n2))) {
				return;
			}
			this.equipedItems[n3] = (n2 | Integer.MIN_VALUE);
			this.decodeUpdate();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.f()");
		}
	}

	/**
	 * Unlike setIdkItem, n is used directly as the slot index.
	 */
	public void setEquipItem(final int n, final int n2, final ItemDefinitionsLoader itemLoader) {
		try {
			// -1 clears the slot to 0 and rehashes, so the cached model with the removed item is
			// not returned.
			if (isEqual(n2, PlayerModelToolkit.constants[13])) {
				this.equipedItems[n] = PlayerModelToolkit.constants[2];
				this.decodeUpdate();
				return;
			}
			// An unknown item id is ignored without rehashing.
			if (!isNotNull(itemLoader.getItemDefinitions(n2))) {
				return;
			}
			// A known id is stored with bit 30 set; for example, 4151 becomes 0x40001037.
			this.equipedItems[n] = (n2 | PlayerModelToolkit.constants[14]);
			this.decodeUpdate();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.i()");
		}
	}

	/**
	 * Counts hard references in the body cache only; the head cache is not included.
	 */
	public static int getPlayerModelCount() {
		try {
			int count;
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				count = PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.getHardReferenceCount();
			}
			return count;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "mj.r()");
		}
	}

	/**
	 * Same as sweep(10000) on both caches, body cache first.
	 */
	public static void sweep10k() {
		try {
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.sweep(PlayerModelToolkit.constants[26]);
			}
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.sweep(PlayerModelToolkit.constants[26]);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "eq.z()");
		}
	}

	/**
	 * Builds the full body, with animation-held items swapped in where needed. It then applies
	 * part transforms, per-part yaw and animations to a copy. It returns null when parts are still
	 * loading and no compatible fallback is cached. Parameter b decides whether a freshly built
	 * model is cached and recorded as the fallback.
	 */
	public AbstractModelToolkit preparePlayerModel(final AbstractRenderer renderer, int n, final RenderAnimationDefinitionsLoader renderAnimLoader, final IDKLoader idkLoader, final NPCDefinitionsLoader npcLoader, final ItemDefinitionsLoader itemLoader, final FramesLoader framesLoader, final VarProvider context, final AnimationPlayer primaryAnimation, final AnimationPlayer secondaryAnimation, final AnimationPlayer[] array, final int[] array2, final int n2, final boolean b, final EquipmentSlotLayout slotLayout, final int n3) {
		try {
			if (isNotEqual(this.transformedNPC, PlayerModelToolkit.constants[13])) {
				return npcLoader.getNPCDefinitions(this.transformedNPC).prepareTransformedModel(renderer, n, renderAnimLoader, context, primaryAnimation, secondaryAnimation, array, array2, n2, null);
			}
			// The key starts as modelHash and is xored below when an animation replaces held
			// items. This gives those models their own cache entries without touching the player's
			// own slot codes.
			long n5 = this.modelHash;
			int[] array3 = this.equipedItems;
			int n6 = PlayerModelToolkit.constants[2];
			int n7 = PlayerModelToolkit.constants[2];
			if (isNotNull(primaryAnimation)) {
				final AnimationDefinitions animation = primaryAnimation.getAnimationDefinitions();
				// Runs when either hand field is non-negative. The slot codes are copied first so
				// that the substitutions never reach equipedItems.
				if (isNotNull(animation) && (!isNegative(animation.offhand) || isNonNegative(animation.mainhand))) {
					array3 = new int[this.equipedItems.length];
					for (int i = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(i, array3.length); ++i) {
						array3[i] = this.equipedItems[i];
					}
					// Skipped when the layout's offhand slot is -1. If offhand is 65535, the slot
					// and its hidden companion slots are zeroed and the key's upper 32 bits are
					// inverted. Any other value is equipped as an item id, the companion slots are
					// still zeroed, and the slot code shifted left 32 is xored into the key.
					if (isNonNegative(animation.offhand) && isNotEqual(PlayerModelToolkit.constants[13], slotLayout.offhandSlot)) {
						n6 = PlayerModelToolkit.constants[3];
						if (isEqual(PlayerModelToolkit.constants[21], animation.offhand)) {
							array3[slotLayout.offhandSlot] = PlayerModelToolkit.constants[2];
							for (int j = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(j, slotLayout.hiddenAnimationOffhandSlots.length); ++j) {
								array3[slotLayout.hiddenAnimationOffhandSlots[j]] = PlayerModelToolkit.constants[2];
							}
							n5 ^= 0xFFFFFFFF00000000L;
						}
						else {
							array3[slotLayout.offhandSlot] = (animation.offhand | PlayerModelToolkit.constants[14]);
							for (int k = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(k, slotLayout.hiddenAnimationOffhandSlots.length); ++k) {
								array3[slotLayout.hiddenAnimationOffhandSlots[k]] = PlayerModelToolkit.constants[2];
							}
							n5 ^= (long)array3[slotLayout.offhandSlot] << PlayerModelToolkit.constants[20];
						}
					}
					// Mirrors the offhand but works on the key's low 32 bits. For example,
					// mainhand 4151 puts 0x40001037 in the weapon slot and xors that into the low
					// half, while 65535 inverts the low half instead.
					if (isNonNegative(animation.mainhand) && isNotEqual(PlayerModelToolkit.constants[13], slotLayout.weaponSlot)) {
						n7 = PlayerModelToolkit.constants[3];
						if (isEqual(animation.mainhand, PlayerModelToolkit.constants[21])) {
							array3[slotLayout.weaponSlot] = PlayerModelToolkit.constants[2];
							for (int l = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(l, slotLayout.hiddenAnimationWeaponSlots.length); ++l) {
								array3[slotLayout.hiddenAnimationWeaponSlots[l]] = PlayerModelToolkit.constants[2];
							}
							n5 ^= 0xFFFFFFFFL;
						}
						else {
							array3[slotLayout.weaponSlot] = (animation.mainhand | PlayerModelToolkit.constants[14]);
							for (int n8 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n8, slotLayout.hiddenAnimationWeaponSlots.length); ++n8) {
								array3[slotLayout.hiddenAnimationWeaponSlots[n8]] = PlayerModelToolkit.constants[2];
							}
							n5 ^= array3[slotLayout.weaponSlot];
						}
					}
				}
			}
			// n9 records whether any animation is present. n12 records whether any part yaw entry
			// is set. Both also add flags to n, so the cached model is checked against them.
			int n9 = PlayerModelToolkit.constants[2];
			final int n10 = isNotNull(array) ? array.length : PlayerModelToolkit.constants[2];
			for (int n11 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n11, n10); ++n11) {
				if (isNotNull(array[n11])) {
					n |= array[n11].getFlags();
					n9 = PlayerModelToolkit.constants[3];
				}
			}
			if (isNotNull(primaryAnimation)) {
				n |= primaryAnimation.getFlags();
				n9 = PlayerModelToolkit.constants[3];
			}
			if (isNotNull(secondaryAnimation)) {
				n |= secondaryAnimation.getFlags();
				n9 = PlayerModelToolkit.constants[3];
			}
			int n12 = PlayerModelToolkit.constants[2];
			if (isNotNull(array2)) {
				for (int n13 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n13, array2.length); ++n13) {
					if (isNotEqual(array2[n13], PlayerModelToolkit.constants[13])) {
						// A yaw entry other than -1 adds flag 32 for the rotations applied later.
						n |= PlayerModelToolkit.constants[20];
						n12 = PlayerModelToolkit.constants[3];
					}
				}
			}
			AbstractModelToolkit toolkit;
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				toolkit = (AbstractModelToolkit)PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.get(n5);
			}
			RenderAnimationDefinitions renderAnimation = null;
			// A renderEmote of -1 means no render animation, so no part offsets or part transforms
			// are applied.
			if (isNotEqual(this.renderEmote, PlayerModelToolkit.constants[13])) {
				renderAnimation = renderAnimLoader.getRenderAnimationDefinitions(this.renderEmote);
			}
			// Same miss-or-mismatch rule as the head path, but looked up with the possibly xored
			// key in the body cache.
			if (!isNotNull(toolkit) || isNonZero(renderer.compareFlags(toolkit.m(), n))) {
				if (isNotNull(toolkit)) {
					n = renderer.mergeFlags(n, toolkit.m());
				}
				int n14 = PlayerModelToolkit.constants[2];
				// Readiness pass over the possibly substituted codes. n17 marks the replaced
				// offhand or weapon slot and their hidden companion slots; such slots do not take
				// their custom item.
				for (int n15 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n15, array3.length); ++n15) {
					final int n16 = array3[n15];
					CustomisedItem customItem = null;
					int n17 = PlayerModelToolkit.constants[2];
					if (isNonZero(n6)) {
						if (!isEqual(slotLayout.offhandSlot, n15)) {
							for (int n18 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n18, slotLayout.hiddenAnimationOffhandSlots.length); ++n18) {
								if (isEqual(slotLayout.hiddenAnimationOffhandSlots[n18], n15)) {
									n17 = PlayerModelToolkit.constants[3];
									break;
								}
							}
						}
						else {
							n17 = PlayerModelToolkit.constants[3];
						}
					}
					if (isNonZero(n7)) {
						if (!isEqual(n15, slotLayout.weaponSlot)) {
							for (int n19 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n19, slotLayout.hiddenAnimationWeaponSlots.length); ++n19) {
								if (isEqual(slotLayout.hiddenAnimationWeaponSlots[n19], n15)) {
									n17 = PlayerModelToolkit.constants[3];
									break;
								}
							}
						}
						else {
							n17 = PlayerModelToolkit.constants[3];
						}
					}
					if (isNonZero(n16 & PlayerModelToolkit.constants[14])) {
						if (isZero(n17) && isNotNull(this.customItems) && isNotNull(this.customItems[n15])) {
							customItem = this.customItems[n15];
						}
						if (isZero(itemLoader.getItemDefinitions(n16 & PlayerModelToolkit.constants[17]).bodyMeshesReady(this.isFemale, customItem) ? 1 : 0)) {
							n14 = PlayerModelToolkit.constants[3];
						}
					}
					else if (isNonZero(n16 & Integer.MIN_VALUE) && isZero(idkLoader.getIDKDefinitions(n16 & PlayerModelToolkit.constants[17]).modelsLoaded() ? 1 : 0)) {
						n14 = PlayerModelToolkit.constants[3];
					}
				}
				if (isNonZero(n14)) {
					// parts still loading: fall back to the last model that was fully built
					final long fallbackCacheKey = this.fallbackCacheKey;
					// The fallback is used only when it is set and its flags still match, so the
					// last fully built appearance may be shown meanwhile. Otherwise null tells the
					// caller nothing can be drawn yet.
					if (fallbackCacheKey != -1L) {
						synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
							toolkit = (AbstractModelToolkit)PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.get(fallbackCacheKey);
						}
					}
					if (!isNotNull(toolkit) || isNonZero(renderer.compareFlags(toolkit.m(), n))) {
						return null;
					}
				}
				else {
					// Unlike the head path, meshes stay at their slot index and empty slots stay
					// null, because partOffsets is indexed by slot.
					final BaseModel[] array4 = new BaseModel[array3.length];
					for (int n20 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n20, array3.length); ++n20) {
						final int n21 = array3[n20];
						CustomisedItem customItem = null;
						// the animation-replaced slots do not take the custom item look
						final int n22 = isEqual(PlayerModelToolkit.constants[10], n20) && !isZero(n6) || isEqual(n20, PlayerModelToolkit.constants[7]) && !isZero(n7) ? PlayerModelToolkit.constants[3] : PlayerModelToolkit.constants[2];
						if (isNonZero(n21 & PlayerModelToolkit.constants[14])) {
							if (isZero(n22) && isNotNull(this.customItems) && isNotNull(this.customItems[n20])) {
								customItem = this.customItems[n20];
							}
							final BaseModel model = itemLoader.getItemDefinitions(n21 & PlayerModelToolkit.constants[17]).getBodyMesh(this.isFemale, customItem);
							if (isNotNull(model)) {
								array4[n20] = model;
							}
						}
						else if (isNonZero(n21 & Integer.MIN_VALUE)) {
							final BaseModel model = idkLoader.getIDKDefinitions(n21 & PlayerModelToolkit.constants[17]).getModel();
							if (isNotNull(model)) {
								array4[n20] = model;
							}
						}
					}
					// A non-null row holds translation at 0 to 2 and three rotation values at 3 to
					// 5, which are shifted left by 3. Rotation runs before translation, and an
					// all-zero triple is skipped. For example, row {10,0,0,2,0,0} gives
					// rotate(16,0,0) and then translate(10,0,0).
					if (isNotNull(renderAnimation) && isNotNull(renderAnimation.partOffsets)) {
						for (int n25 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n25, renderAnimation.partOffsets.length); ++n25) {
							if (isNull(array4[n25])) {
								if (isLessOrEqual(n3, PlayerModelToolkit.constants[22])) {
									throw new IllegalStateException();
								}
							}
							else {
								int n26 = PlayerModelToolkit.constants[2];
								int n27 = PlayerModelToolkit.constants[2];
								int n28 = PlayerModelToolkit.constants[2];
								int n29 = PlayerModelToolkit.constants[2];
								int n30 = PlayerModelToolkit.constants[2];
								int n31 = PlayerModelToolkit.constants[2];
								if (isNotNull(renderAnimation.partOffsets[n25])) {
									n26 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[2]];
									n27 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[3]];
									n28 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[5]];
									n29 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[7]] << PlayerModelToolkit.constants[7];
									n30 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[6]] << PlayerModelToolkit.constants[7];
									n31 = renderAnimation.partOffsets[n25][PlayerModelToolkit.constants[10]] << PlayerModelToolkit.constants[7];
								}
								if (!isZero(n29) || !isZero(n30) || isNonZero(n31)) {
									array4[n25].rotate(n29, n30, n31);
								}
								if (!isZero(n26) || !isZero(n27) || isNonZero(n28)) {
									array4[n25].translate(n26, n27, n28);
								}
							}
						}
					}
					final BaseModel model2 = new BaseModel(array4, array4.length);
					toolkit = renderer.createModel(model2, n | PlayerModelToolkit.constants[18], PlayerModelToolkit.RENDER_FLAGS, PlayerModelToolkit.constants[0], PlayerModelToolkit.constants[23]);
					for (int n32 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n32, PlayerModelToolkit.constants[12]); ++n32) {
						for (int n33 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n33, PlayerBodyDefaults.originalBodyColours[n32].length); ++n33) {
							if (isLess(this.bodyColours[n32], PlayerBodyDefaults.replacementBodyColours[n32][n33].length)) {
								toolkit.X(PlayerBodyDefaults.originalBodyColours[n32][n33], PlayerBodyDefaults.replacementBodyColours[n32][n33][this.bodyColours[n32]]);
							}
						}
					}
					// The model is stored, and remembered as fallbackCacheKey, only when b is
					// true. Otherwise it is rebuilt on every call.
					if (isNonZero(b ? 1 : 0)) {
						toolkit.KA(n);
						synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
							PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.put(toolkit, n5);
						}
						this.fallbackCacheKey = n5;
					}
				}
			}
			// All later work happens on a copy. Without animations or yaw entries, the copy is
			// returned as it is.
			final AbstractModelToolkit copyWithFlags2 = toolkit.copyWithFlags((byte)PlayerModelToolkit.constants[6], n, PlayerModelToolkit.constants[3] != 0);
			if (isZero(n9) && isZero(n12)) {
				return copyWithFlags2;
			}
			Matrix3x4f[] partTransforms = null;
			if (isNotNull(renderAnimation)) {
				partTransforms = renderAnimation.getPartTransforms((byte)PlayerModelToolkit.constants[24]);
			}
			// Order matters: part transforms are applied with true, then the animations, then the
			// yaw, then the same transforms again with false. Part i is selected by mask 1 << i.
			if (isNonZero(n12) && isNotNull(partTransforms)) {
				for (int n34 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n34, array2.length); ++n34) {
					if (isNotNull(partTransforms[n34])) {
						copyWithFlags2.applyTransform(partTransforms[n34], PlayerModelToolkit.constants[3] << n34, PlayerModelToolkit.constants[3] != 0);
					}
				}
			}
			// Each non-null entry of array animates under its own bit: entry 0 uses mask 1, entry
			// 1 mask 2, entry 2 mask 4, and so on.
			for (int n35 = PlayerModelToolkit.constants[2], n36 = PlayerModelToolkit.constants[3]; !isGreaterOrEqual(n35, n10); ++n35, n36 <<= PlayerModelToolkit.constants[3]) {
				if (isNotNull(array[n35])) {
					array[n35].applyAnimation(copyWithFlags2, PlayerModelToolkit.constants[2], n36);
				}
			}
			if (isNonZero(n12)) {
				for (int n37 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n37, array2.length); ++n37) {
					if (isEqual(PlayerModelToolkit.constants[13], array2[n37])) {
						if (isLessOrEqual(n3, PlayerModelToolkit.constants[22])) {
							throw new IllegalStateException();
						}
					}
					else {
						// Yaw is taken relative to n2 and wrapped into 0..16383 by the mask, then
						// turned into a rotation about the y axis. For example, entry 100 with n2
						// = 16300 gives -16200 & 16383 = 184.
						int n38 = array2[n37] - n2;
						n38 &= PlayerModelToolkit.constants[25];
						final Matrix3x4f rotation = new Matrix3x4f();
						rotation.setFromAxisAngle(0.0f, 1.0f, 0.0f, Trig.degToRad(n38));
						copyWithFlags2.applyTransform(rotation, PlayerModelToolkit.constants[3] << n37, PlayerModelToolkit.constants[2] != 0);
					}
				}
			}
			if (isNonZero(n12) && isNotNull(partTransforms)) {
				for (int n39 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n39, array2.length); ++n39) {
					if (isNotNull(partTransforms[n39])) {
						copyWithFlags2.applyTransform(partTransforms[n39], PlayerModelToolkit.constants[3] << n39, PlayerModelToolkit.constants[2] != 0);
					}
				}
			}
			// With both animations present, a frame blend is applied. Otherwise whichever
			// animation exists is applied on its own.
			if (isNotNull(primaryAnimation) && isNotNull(secondaryAnimation)) {
				AnimationDefinitions.applyFrameBlend(copyWithFlags2, primaryAnimation, secondaryAnimation);
			}
			else if (isNotNull(primaryAnimation)) {
				primaryAnimation.rasterize(copyWithFlags2, PlayerModelToolkit.constants[2]);
			}
			else if (isNotNull(secondaryAnimation)) {
				secondaryAnimation.rasterize(copyWithFlags2, PlayerModelToolkit.constants[2]);
			}
			return copyWithFlags2;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.d()");
		}
	}

	/**
	 * Must run first in the static block, because the caches, equipSlots and the transformedNPC
	 * default all read this table.
	 */
	private static void initConstants() {
		constants = new int[27];
		PlayerModelToolkit.constants[0] = 1 << (3 << 1);
		PlayerModelToolkit.constants[1] = 1 << 3;
		PlayerModelToolkit.constants[2] = 0;
		PlayerModelToolkit.constants[3] = 1;
		PlayerModelToolkit.constants[4] = 11;
		PlayerModelToolkit.constants[5] = 1 << 1;
		PlayerModelToolkit.constants[6] = 1 << (1 << 1);
		PlayerModelToolkit.constants[7] = 3;
		PlayerModelToolkit.constants[8] = 3 << 1;
		PlayerModelToolkit.constants[9] = 9;
		PlayerModelToolkit.constants[10] = 5;
		PlayerModelToolkit.constants[11] = 7;
		PlayerModelToolkit.constants[12] = 5 << 1;
		PlayerModelToolkit.constants[13] = -1;
		PlayerModelToolkit.constants[14] = 1 << 30;
		PlayerModelToolkit.constants[15] = 3 << 3;
		PlayerModelToolkit.constants[16] = 1 << (1 << (1 << 1));
		PlayerModelToolkit.constants[17] = 0x3FFFFFFF;
		PlayerModelToolkit.constants[18] = 1 << 14;
		PlayerModelToolkit.constants[19] = 3 << 8;
		PlayerModelToolkit.constants[20] = 1 << 5;
		PlayerModelToolkit.constants[21] = 65535;
		PlayerModelToolkit.constants[22] = -992714828;
		PlayerModelToolkit.constants[23] = 850;
		PlayerModelToolkit.constants[24] = 92;
		PlayerModelToolkit.constants[25] = 16383;
		PlayerModelToolkit.constants[26] = 10000;
	}

	private static boolean isGreaterOrEqual(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}

	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	/**
	 * Sets colour group n to replacement index n2 and rehashes. An index beyond a group's
	 * replacement list leaves that group's colours unchanged when the model is built.
	 */
	public void setBodyColour(final int n, final int n2) {
		try {
			this.bodyColours[n] = n2;
			this.decodeUpdate();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.b()");
		}
	}

	/**
	 * Gender selects which meshes are fetched, so it is hashed as well.
	 */
	public void setFemale(final boolean isFemale) {
		try {
			this.isFemale = isFemale;
			this.decodeUpdate();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.p()");
		}
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	// rebuilds the table-driven hash of the whole appearance, used as the model cache key
	void decodeUpdate() {
		try {
			// The hash starts at -1. Each step shifts it right 8 bits and xors in the table entry
			// picked by the low byte of the hash xored with the next value.
			final long[] crcTable = RsByteBuffer.crc64Table;
			this.modelHash = -1L;
			// renderEmote contributes two bytes, high then low.
			this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.renderEmote >> PlayerModelToolkit.constants[1]) & 255L)]);
			this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.renderEmote) & 255L)]);
			// Every slot, even an empty one, adds four bytes (shifts 24, 16, 8, 0). Slot position
			// therefore matters: the same item in another slot gives a different hash.
			for (int i = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(i, this.equipedItems.length); ++i) {
				this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.equipedItems[i] >> PlayerModelToolkit.constants[15]) & 255L)]);
				this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.equipedItems[i] >> PlayerModelToolkit.constants[16]) & 255L)]);
				this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.equipedItems[i] >> PlayerModelToolkit.constants[1]) & 255L)]);
				this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.equipedItems[i]) & 255L)]);
			}
			// Each present custom item adds two bytes per model id, head model id, replacement
			// colour and replacement texture. A null list adds nothing.
			if (isNotNull(this.customItems)) {
				for (int j = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(j, this.customItems.length); ++j) {
					if (isNotNull(this.customItems[j])) {
						int[] array;
						int[] array2;
						if (isNonZero(this.isFemale ? 1 : 0)) {
							array = this.customItems[j].maleModels;
							array2 = this.customItems[j].maleHeadModels;
						}
						else {
							array = this.customItems[j].femaleModels;
							array2 = this.customItems[j].femaleHeadModels;
						}
						if (isNotNull(array)) {
							for (int k = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(k, array.length); ++k) {
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ array[k] >> PlayerModelToolkit.constants[1]) & 255L)]);
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ array[k]) & 255L)]);
							}
						}
						if (isNotNull(array2)) {
							for (int l = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(l, array2.length); ++l) {
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ array2[l] >> PlayerModelToolkit.constants[1]) & 255L)]);
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ array2[l]) & 255L)]);
							}
						}
						if (isNotNull(this.customItems[j].replacementColours)) {
							for (int n = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n, this.customItems[j].replacementColours.length); ++n) {
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.customItems[j].replacementColours[n] >> PlayerModelToolkit.constants[1]) & 255L)]);
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.customItems[j].replacementColours[n]) & 255L)]);
							}
						}
						if (isNotNull(this.customItems[j].replacementTextures)) {
							for (int n2 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n2, this.customItems[j].replacementTextures.length); ++n2) {
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.customItems[j].replacementTextures[n2] >> PlayerModelToolkit.constants[1]) & 255L)]);
								this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.customItems[j].replacementTextures[n2]) & 255L)]);
							}
						}
					}
				}
			}
			// One byte per colour group; only the low 8 bits of each index reach the hash.
			for (int n3 = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(n3, PlayerModelToolkit.constants[12]); ++n3) {
				this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ this.bodyColours[n3]) & 255L)]);
			}
			// The final byte is 1 or 0 for the gender flag.
			this.modelHash = (this.modelHash >>> PlayerModelToolkit.constants[1] ^ crcTable[(int)((this.modelHash ^ (isNonZero(this.isFemale ? 1 : 0) ? PlayerModelToolkit.constants[3] : PlayerModelToolkit.constants[2])) & 255L)]);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.k()");
		}
	}

	/**
	 * Builds a head from the three IDK kits n2, n3 and n4, independent of the current slots. It
	 * returns null until all three heads are loaded.
	 */
	public AbstractModelToolkit getIdkToolkit(final AbstractRenderer renderer, int n, final IDKLoader idkLoader, final FramesLoader framesLoader, final AnimationPlayer animation, final int n2, final int n3, final int n4) {
		try {
			if (isNotNull(animation)) {
				n |= animation.getFlags();
			}
			// The key packs n4 into bits 32 and up, n3 shifted left 16, and n2 in the low bits.
			// For example, 1, 2 and 3 give 0x0000000300020001. These keys share the head cache
			// with modelHash keys.
			final long n5 = (long)n4 << PlayerModelToolkit.constants[20] | n3 << PlayerModelToolkit.constants[16] | n2;
			AbstractModelToolkit toolkit;
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				toolkit = (AbstractModelToolkit)PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.get(n5);
			}
			if (!isNotNull(toolkit) || isNonZero(renderer.compareFlags(toolkit.m(), n))) {
				if (isNotNull(toolkit)) {
					n = renderer.mergeFlags(n, toolkit.m());
				}
				// Room for three meshes. Null heads are skipped, and n6 counts the ones added.
				final BaseModel[] array = new BaseModel[PlayerModelToolkit.constants[7]];
				int n6 = PlayerModelToolkit.constants[2];
				if (!isNonZero(idkLoader.getIDKDefinitions(n2).headLoaded() ? 1 : 0) || !isNonZero(idkLoader.getIDKDefinitions(n3).headLoaded() ? 1 : 0) || isZero(idkLoader.getIDKDefinitions(n4).headLoaded() ? 1 : 0)) {
					return null;
				}
				BaseModel model2 = idkLoader.getIDKDefinitions(n2).getHeadModel();
				if (isNotNull(model2)) {
					array[n6++] = model2;
				}
				model2 = idkLoader.getIDKDefinitions(n3).getHeadModel();
				if (isNotNull(model2)) {
					array[n6++] = model2;
				}
				model2 = idkLoader.getIDKDefinitions(n4).getHeadModel();
				if (isNotNull(model2)) {
					array[n6++] = model2;
				}
				model2 = new BaseModel(array, n6);
				toolkit = renderer.createModel(model2, n | PlayerModelToolkit.constants[18], PlayerModelToolkit.RENDER_FLAGS, PlayerModelToolkit.constants[0], PlayerModelToolkit.constants[19]);
				for (int i = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(i, PlayerModelToolkit.constants[12]); ++i) {
					for (int j = PlayerModelToolkit.constants[2]; !isGreaterOrEqual(j, PlayerBodyDefaults.originalBodyColours[i].length); ++j) {
						if (isLess(this.bodyColours[i], PlayerBodyDefaults.replacementBodyColours[i][j].length)) {
							toolkit.X(PlayerBodyDefaults.originalBodyColours[i][j], PlayerBodyDefaults.replacementBodyColours[i][j][this.bodyColours[i]]);
						}
					}
				}
				toolkit.KA(n);
				synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
					PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.put(toolkit, n5);
				}
			}
			// As in getModelToolkit, the cached instance is returned when there is no animation,
			// and an animated copy otherwise.
			if (isNull(animation)) {
				return toolkit;
			}
			final AbstractModelToolkit copyWithFlags = toolkit.copyWithFlags((byte)PlayerModelToolkit.constants[6], n, PlayerModelToolkit.constants[3] != 0);
			animation.rasterize(copyWithFlags, PlayerModelToolkit.constants[2]);
			return copyWithFlags;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "pf.x()");
		}
	}

	/**
	 * Empties both caches, body cache first, each under its own lock.
	 */
	public static void clear() {
		try {
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1.clear();
			}
			synchronized (PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2) {
				PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2.clear();
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "km.n()");
		}
	}

	static {
		initConstants();
		// Both caches are constructed with constants[0], which is 64.
		PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS1 = new LRUCache(PlayerModelToolkit.constants[0]);
		PlayerModelToolkit.REFERENCE_CACHE_PLAYER_MODELS2 = new LRUCache(PlayerModelToolkit.constants[0]);
		// equipSlots has 8 entries; index 7 is never assigned and stays 0.
		final int[] equipSlots = new int[PlayerModelToolkit.constants[1]];
		equipSlots[PlayerModelToolkit.constants[2]] = PlayerModelToolkit.constants[1];
		equipSlots[PlayerModelToolkit.constants[3]] = PlayerModelToolkit.constants[4];
		equipSlots[PlayerModelToolkit.constants[5]] = PlayerModelToolkit.constants[6];
		equipSlots[PlayerModelToolkit.constants[7]] = PlayerModelToolkit.constants[8];
		equipSlots[PlayerModelToolkit.constants[6]] = PlayerModelToolkit.constants[9];
		equipSlots[PlayerModelToolkit.constants[10]] = PlayerModelToolkit.constants[11];
		equipSlots[PlayerModelToolkit.constants[8]] = PlayerModelToolkit.constants[12];
		PlayerModelToolkit.equipSlots = equipSlots;
	}
}

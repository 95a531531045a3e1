package dorvefen.entity.npc;

import dorvefen.AbstractModelToolkit;
import dorvefen.AbstractRenderer;
import dorvefen.BaseModel;
import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.RenderAnimationDefinitions;
import dorvefen.RenderAnimationDefinitionsLoader;
import dorvefen.RsByteBuffer;
import dorvefen.Trig;
import dorvefen.Matrix3x4f;
import dorvefen.VarProvider;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.AnimationPlayer;
import dorvefen.cacheables.LRUCache;

/**
 * One NPC definition as NPCDefinitionsLoader decodes it from the npcs archive: its body models,
 * its render animation and its options.
 *
 * The opcodes, each followed by its payload; 0 ends the definition:
 * <pre>
 *  1     model ids: a count byte, then that many big smarts
 *  2     renderEmote, the render animation id (big smart)
 *  3-7   options[opcode - 3] (string)
 *  8     optionsRestricted = true
 *  9     head model ids: a count byte, then that many big smarts (chosen here; the tree gives
 *        the head models' use, PlayerModelToolkit's head of a player turned into an NPC, not
 *        their opcode)
 * </pre>
 * Any other opcode reads nothing.
 */
public class NPCDefinitions {

	public int npcId;
	NPCDefinitionsLoader npcDefsLoader;
	/**
	 * Six slots, the loader's template; opcodes fill the first five.
	 */
	String[] options;
	boolean optionsRestricted;
	int[] modelIds;
	int[] headModelIds;
	/**
	 * -1 for none.
	 */
	public int renderEmote = -1;

	public void setOptions(String[] options) {
		this.options = options;
	}

	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				modelIds = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < modelIds.length; i++) {
					modelIds[i] = buffer.readBigSmart();
				}
			} else if (opcode == 2) {
				renderEmote = buffer.readBigSmart();
			} else if (opcode >= 3 && opcode < 8) {
				options[opcode - 3] = buffer.readString();
			} else if (opcode == 8) {
				optionsRestricted = true;
			} else if (opcode == 9) {
				headModelIds = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < headModelIds.length; i++) {
					headModelIds[i] = buffer.readBigSmart();
				}
			}
		}
	}

	/**
	 * A restricted NPC has no options while the loader's changeOptions flag is off; that is why
	 * the loader flushes its caches when the flag changes.
	 */
	void postDecode() {
		if (optionsRestricted && !npcDefsLoader.isChangeOptions()) {
			options = null;
		}
	}

	/**
	 * True once every body model is in the models archive (true when there are none). Each model
	 * not yet in is asked for, all of them in one call.
	 */
	public boolean finishedLoadingModels() {
		if (modelIds == null) {
			return true;
		}
		boolean loaded = true;
		JS5 models = npcDefsLoader.getModelsJS5();
		for (int id : modelIds) {
			if (!models.requestDownload(id, 0)) {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * The toolkit's model of the given model ids, merged, from the cache under key while it has
	 * the flags asked for; built (and cached) with the union of the flags otherwise. Null while a
	 * model is not in the models archive, or when there are no models.
	 */
	private AbstractModelToolkit getCachedModel(AbstractRenderer renderer, int flags, int[] ids, LRUCache cache,
			long key) {
		if (ids == null) {
			return null;
		}
		AbstractModelToolkit toolkit;
		synchronized (cache) {
			toolkit = (AbstractModelToolkit) cache.get(key);
		}
		if (toolkit != null && renderer.compareFlags(toolkit.m(), flags) == 0) {
			return toolkit;
		}
		if (toolkit != null) {
			flags = renderer.mergeFlags(flags, toolkit.m());
		}
		JS5 models = npcDefsLoader.getModelsJS5();
		boolean loaded = true;
		for (int id : ids) {
			if (!models.requestDownload(id, 0)) {
				loaded = false;
			}
		}
		if (!loaded) {
			return null;
		}
		BaseModel[] parts = new BaseModel[ids.length];
		int count = 0;
		for (int id : ids) {
			BaseModel model = BaseModel.load(models, id, 0);
			if (model != null) {
				parts[count++] = model;
			}
		}
		toolkit = renderer.createModel(new BaseModel(parts, count), flags | 16384, npcDefsLoader.getRenderFlags(), 64,
				768);
		toolkit.KA(flags);
		synchronized (cache) {
			cache.put(toolkit, key);
		}
		return toolkit;
	}

	/**
	 * The NPC's head model (the head models, opcode 9), with the animation applied to a copy when
	 * one is given. modelIds, when not null, are used instead of the head models and the result
	 * is not cached. The vars play no part: a definition here has no var-dependent form. Null
	 * while a model is loading or when the NPC has no head models.
	 */
	public AbstractModelToolkit getHeadToolkit(AbstractRenderer renderer, int flags, VarProvider vars,
			AnimationPlayer animation, int[] modelIds) {
		try {
			if (animation != null) {
				flags |= animation.getFlags();
			}
			LRUCache cache = modelIds == null ? npcDefsLoader.getReferenceCache2() : new LRUCache(1);
			AbstractModelToolkit toolkit = getCachedModel(renderer, flags, modelIds == null ? headModelIds : modelIds,
					cache, npcId | (long) renderer.rendererId << 32);
			if (toolkit == null || animation == null) {
				return toolkit;
			}
			AbstractModelToolkit copy = toolkit.copyWithFlags((byte) 1, flags, true);
			animation.rasterize(copy, 0);
			return copy;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "NPCDefinitions.getHeadToolkit()");
		}
	}

	/**
	 * The NPC's body model (modelIds; the given model ids instead, uncached, when not null), posed
	 * as PlayerModelToolkit poses a player's: on a copy, the render animation's part transforms,
	 * the per-part animations (partAnimations[i] on part i), the per-part turns (partAngles[i],
	 * relative to baseAngle, in 16384ths of a turn; -1 for none), the part transforms undone, then
	 * the two animations blended, or the one given. The vars play no part, as in getHeadToolkit.
	 * Null while a model is loading or when the NPC has no models.
	 */
	public AbstractModelToolkit prepareTransformedModel(AbstractRenderer renderer, int flags,
			RenderAnimationDefinitionsLoader renderAnimLoader, VarProvider vars, AnimationPlayer primaryAnimation,
			AnimationPlayer secondaryAnimation, AnimationPlayer[] partAnimations, int[] partAngles, int baseAngle,
			int[] modelIds) {
		try {
			boolean animated = primaryAnimation != null || secondaryAnimation != null;
			if (partAnimations != null) {
				for (AnimationPlayer player : partAnimations) {
					if (player != null) {
						flags |= player.getFlags();
						animated = true;
					}
				}
			}
			if (primaryAnimation != null) {
				flags |= primaryAnimation.getFlags();
			}
			if (secondaryAnimation != null) {
				flags |= secondaryAnimation.getFlags();
			}
			boolean turned = false;
			if (partAngles != null) {
				for (int angle : partAngles) {
					if (angle != -1) {
						turned = true;
					}
				}
			}
			if (turned) {
				flags |= 7;
			}
			LRUCache cache = modelIds == null ? npcDefsLoader.getReferenceCache() : new LRUCache(1);
			AbstractModelToolkit toolkit = getCachedModel(renderer, flags, modelIds == null ? this.modelIds : modelIds,
					cache, npcId | (long) renderer.rendererId << 32);
			if (toolkit == null) {
				return null;
			}
			AbstractModelToolkit copy = toolkit.copyWithFlags((byte) 1, flags, true);
			if (!animated && !turned) {
				return copy;
			}
			Matrix3x4f[] partTransforms = null;
			if (turned && renderEmote != -1) {
				RenderAnimationDefinitions renderAnimation = renderAnimLoader.getRenderAnimationDefinitions(renderEmote);
				if (renderAnimation != null) {
					partTransforms = renderAnimation.getPartTransforms((byte) 0);
				}
			}
			if (partTransforms != null) {
				for (int part = 0; part < partAngles.length && part < partTransforms.length; part++) {
					if (partTransforms[part] != null) {
						copy.applyTransform(partTransforms[part], 1 << part, true);
					}
				}
			}
			if (partAnimations != null) {
				for (int part = 0; part < partAnimations.length; part++) {
					if (partAnimations[part] != null) {
						partAnimations[part].applyAnimation(copy, 0, 1 << part);
					}
				}
			}
			if (turned) {
				for (int part = 0; part < partAngles.length; part++) {
					if (partAngles[part] != -1) {
						Matrix3x4f rotation = new Matrix3x4f();
						rotation.setFromAxisAngle(0.0F, 1.0F, 0.0F, Trig.degToRad(partAngles[part] - baseAngle & 16383));
						copy.applyTransform(rotation, 1 << part, false);
					}
				}
			}
			if (partTransforms != null) {
				for (int part = 0; part < partAngles.length && part < partTransforms.length; part++) {
					if (partTransforms[part] != null) {
						copy.applyTransform(partTransforms[part], 1 << part, false);
					}
				}
			}
			if (primaryAnimation != null && secondaryAnimation != null) {
				AnimationDefinitions.applyFrameBlend(copy, primaryAnimation, secondaryAnimation);
			} else if (primaryAnimation != null) {
				primaryAnimation.rasterize(copy, 0);
			} else if (secondaryAnimation != null) {
				secondaryAnimation.rasterize(copy, 0);
			}
			return copy;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "NPCDefinitions.prepareTransformedModel()");
		}
	}

	/**
	 * The tiles the NPC covers on a side, and its contrast (cutscenes scale it by 8); no opcode of
	 * the table above sets them yet, so they keep these defaults.
	 */
	public int size = 1;
	public int contrast;
}

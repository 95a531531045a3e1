/*
 * Serves underlay definitions by id from a 64-entry LRU cache backed by the JS5 index passed to
 * the constructor. It also holds a client script handler that reads a parameter from FramesLoader
 * definitions, and an updater for player ambient sounds. Cache access always happens under the
 * cache's lock and file reads under the index's lock, and the two locks are never held together.
 */
package dorvefen;

import dorvefen.animation.FramesLoader;
import dorvefen.cacheables.LRUCache;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.sounds.PlayerAmbientSound;

public class UnderlayDefinitionsLoader {
	
	LRUCache cache = new LRUCache(loaderConstants[0]);
	
	private static int[] loaderConstants;
	
	public static UnderlayDefinitionsLoader INSTANCE;
	
	public static JS5 idx26;
	
	JS5 idx2;
	
	static {
		initConstants();
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	static final void handleGetParam(ClientScriptContext context) {
		try {
			// Pops two ints: the first selects the definitions from FramesLoader, and the second
			// is the param id, whose decoded value says whether the result is a string or an int
			// and supplies its default.
			context.intStackPtr -= loaderConstants[1];
			int archive = context.intStack[context.intStackPtr];
			int param = context.intStack[context.intStackPtr + loaderConstants[2]];
			ClientScriptValue value = ClientScriptDecoder.INSTANCE.decodeCSValues(param);
			if (isNonZero(value.isStringValue() ? 1 : 0)) {
				// (ptr += 1) - 1 writes at the old top and then advances the pointer, which pushes
				// the result.
				context.objectStack[(context.objectStackPtr += loaderConstants[2]) - loaderConstants[2]] = FramesLoader.INSTANCE
						.getAnimationDefinitions(archive).getStringParamValue(param, value.stringValue);
				return;
			}
			context.intStack[(context.intStackPtr += loaderConstants[2]) - loaderConstants[2]] = FramesLoader.INSTANCE
					.getAnimationDefinitions(archive).getParamIntValue(param, value.intValue);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sp.abq()");
		}
	}
	
	public void clearSoft() {
		synchronized (this.cache) {
			this.cache.clearSoft();
		}
	}
	
	public void clear() {
		synchronized (this.cache) {
			this.cache.clear();
		}
	}
	
	public UnderlayDefinitions getUnderlayDefinitions(int id) {
		UnderlayDefinitions definitions;
		synchronized (this.cache) {
			definitions = (UnderlayDefinitions) this.cache.get(id);
		}
		if (isNotNull(definitions)) {
			return definitions;
		}
		// The locks are taken one after another, so two threads that both miss for the same id may
		// each read and decode the file.
		byte[] file;
		synchronized (this.idx2) {
			file = this.idx2.getFile(Js5ConfigGroup.UNDERLAY_GROUP.archiveId, id);
		}
		UnderlayDefinitions newDefinitions = new UnderlayDefinitions();
		// A missing file still yields a default UnderlayDefinitions, which is cached just like a
		// decoded one.
		if (isNotNull(file)) {
			newDefinitions.readValuesLoop(new RsByteBuffer(file));
		}
		synchronized (this.cache) {
			this.cache.put(newDefinitions, id);
		}
		return newDefinitions;
	}
	
	private static void initConstants() {
		loaderConstants = new int[4];
		loaderConstants[0] = 1 << (3 << 1);
		loaderConstants[1] = 1 << 1;
		loaderConstants[2] = 1;
		loaderConstants[3] = 0;
	}
	
	public void sweep(int cycle) {
		synchronized (this.cache) {
			this.cache.sweep(cycle);
		}
	}
	
	public UnderlayDefinitionsLoader(JS5 index) {
		this.idx2 = index;
		this.idx2.filesCount(Js5ConfigGroup.UNDERLAY_GROUP.archiveId);
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	public static void updateLocation(Player player) {
		try {
			PlayerAmbientSound entry = (PlayerAmbientSound) PlayerAmbientSound.HASH_TABLE.get(player.index);
			// If there is no entry for player.index yet, one is added at the player's plane and
			// first region base coordinates; otherwise the existing entry refreshes itself.
			if (isNull(entry)) {
				PlayerAmbientSound.add(player.plane,
						player.regionBaseX[loaderConstants[3]], player.regionBaseY[loaderConstants[3]],
						loaderConstants[3], null, null, player);
				return;
			}
			entry.update();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sp.u()");
		}
	}
}

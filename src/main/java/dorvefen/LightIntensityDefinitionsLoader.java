/*
 * Loads light intensity definitions by id from the LIGHT_INTENSITY_GROUP archive of a JS5 store,
 * decodes each file into a LightIntensityDefinitions and keeps it in an LRUCache that all callers
 * share. sweep, clear and clearSoft all act on that same cache. Each cache access locks the cache,
 * and each archive read locks the JS5 object. The class also holds two client script ops and a
 * helper that returns game types.
 */
package dorvefen;

import dorvefen.cacheables.LRUCache;
import dorvefen.clientscripts.ClientScriptContext;

public class LightIntensityDefinitionsLoader {

	JS5 js5;
	/**
	 * intConstants is filled by the static block when the class is initialised, before any
	 * instance exists, so this reads 128: 3<<3 is 24, 24^31 is 7, and 1<<7 is 128.
	 */
	LRUCache cache = new LRUCache(intConstants[0]);
	public static JS5 idx22;
	public static LightIntensityDefinitionsLoader INSTANCE;

	public LightIntensityDefinitions getLightIntensityDefs(int id) {
		try {
			LightIntensityDefinitions defs;
			synchronized (this.cache) {
				defs = (LightIntensityDefinitions) this.cache.get(id);
			}
			if (isNotNull(defs)) {
				return defs;
			}
			byte[] fileData;
			synchronized (this.js5) {
				fileData = this.js5.getFile(Js5ConfigGroup.LIGHT_INTENSITY_GROUP.archiveId, id);
			}
			LightIntensityDefinitions ptmDefs = new LightIntensityDefinitions();
			// A missing file still yields a default-valued definition, and it is cached so later
			// lookups of that id skip the archive.
			if (isNotNull(fileData)) {
				ptmDefs.readValuesLoop(new RsByteBuffer(fileData));
			}
			synchronized (this.cache) {
				this.cache.put(ptmDefs, id);
			}
			return ptmDefs;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.a()");
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	public LightIntensityDefinitionsLoader(JS5 js5) {
		this.js5 = js5;
		this.js5.filesCount(Js5ConfigGroup.LIGHT_INTENSITY_GROUP.archiveId);
	}

	static GameType[] getGameTypes() {
		try {
			// Returns a one-slot array holding DORVEFEN_LIVE at index 0.
			GameType[] types = new GameType[intConstants[1]];
			types[intConstants[2]] = GameType.DORVEFEN_LIVE;
			return types;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.a()");
		}
	}

	static final void runFriendsIgnoresOp(ClientScriptContext ctx) {
		try {
			FriendsIgnores.leaveFriendChat();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.wg()");
		}
	}

	static final void setComponentStringOp(IComponentDefinition primary, LoadedInterface loadedInterface,
			ClientScriptContext ctx) {
		try {
			// The pointer is decremented before indexing, which shows that it marks the next free
			// slot above the top string.
			String message = (String) ctx.objectStack[--ctx.objectStackPtr];
			// strip the trailing marker character when one is found
			if (isNotNull(ClientScriptContext.findTrailingMarker(message, ctx))) {
				message = message.substring(intConstants[2], message.length() - intConstants[1]);
			}
			primary.scriptArgs = ClientScriptContext.parseScriptArgs(message, ctx);
			primary.hasScriptArgs = intConstants[1] != 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.lu()");
		}
	}

	static {
		initIntConstants();
	}

	public void sweep(int cycle) {
		try {
			synchronized (this.cache) {
				this.cache.sweep(cycle);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.b()");
		}
	}

	public void clear() {
		try {
			synchronized (this.cache) {
				this.cache.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.f()");
		}
	}

	public void clearSoft() {
		try {
			synchronized (this.cache) {
				this.cache.clearSoft();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uq.p()");
		}
	}

	/**
	 * It is declared without an initializer, so the values set in the static block above are not
	 * reset here.
	 */
	private static int[] intConstants;

	private static void initIntConstants() {
		intConstants = new int[3];
		intConstants[0] = 1 << (3 << 3 ^ (0x69 ^ 0x76));
		intConstants[1] = 1;
		intConstants[2] = 0;
	}
}

/*
 * Var lookups used while a cutscene runs. Each getter first checks the shared CUTSCENE_VARPS map
 * that CutsceneVarpbitAction fills and returns the stored value if there is one. Otherwise it
 * falls back to the global VarsManager, so cutscene overrides shadow real values without changing
 * them.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.VarProvider;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.NodeWrapper;
import dorvefen.configs.VarsManager;

public final class CutsceneVarps implements VarProvider {
	/**
	 * One shifted left by 5 gives 32, the size argument the map is created with.
	 */
	private static int[] constants = new int[]{" ".length() << 5};
	public static IterableNodeMap CUTSCENE_VARPS = new IterableNodeMap(constants[0]);

	private static boolean isNull(Object x) {
		return x == null;
	}

	@Override
	public int getVarpTemp(int id) {
		try {
			// Temporary vars use the key with bit 32 set, matching how CutsceneVarpbitAction
			// builds keys when isTemp is true.
			NodeWrapper node = (NodeWrapper) CUTSCENE_VARPS.get(4294967296L | ((long) id));
			if (isNull(node)) {
				return VarsManager.INSTANCE.getVarpTemp(id);
			}
			return node.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Class93.getVarpTemp()");
		}
	}

	@Override
	public int getVarbit(int id, boolean isTemp) {
		try {
			// Varbits are always looked up under the bit-32 key whatever isTemp is; isTemp only
			// reaches the fallback call.
			NodeWrapper node = (NodeWrapper) CUTSCENE_VARPS.get(4294967296L | ((long) id));
			if (isNull(node)) {
				return VarsManager.INSTANCE.getVarbit(id, isTemp);
			}
			return node.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Class93.getVarbit()");
		}
	}

	@Override
	public int getVarp(int id) {
		try {
			// Plain varps use the bare id as their key, so only actions built with isTemp false
			// override them.
			NodeWrapper node = (NodeWrapper) CUTSCENE_VARPS.get((long) id);
			if (isNull(node)) {
				return VarsManager.INSTANCE.getVarp(id);
			}
			return node.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Class93.getVarp()");
		}
	}
}

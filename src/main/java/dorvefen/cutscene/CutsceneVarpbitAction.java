/*
 * Cutscene action that stores a var override in the shared cutscene var map, overwriting the value
 * of an existing node or adding a new one.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.NodeWrapper;

public class CutsceneVarpbitAction extends CutsceneAction {
	long key;
	int value;

	CutsceneVarpbitAction(RsByteBuffer buffer, boolean isTemp) {
		super(buffer);
		int id = buffer.readUnsignedShort();
		// temporary vars are keyed with bit 32 set
		if (isNonZero(isTemp ? 1 : 0)) {
			// For example, id 5 with isTemp gives key 4294967301 and without it gives 5. Because
			// ids fit in 16 bits, the two key ranges never overlap.
			this.key = 4294967296L | ((long) id);
		} else {
			this.key = (long) id;
		}
		this.value = buffer.readInt();
	}

	private static boolean isNonZero(int x) {
		return x != 0;
	}

	private static boolean isNotNull(Object x) {
		return x != null;
	}

	@Override
	public void runAction() {
		try {
			NodeWrapper node = (NodeWrapper) CutsceneVarps.CUTSCENE_VARPS.get(this.key);
			if (isNotNull(node)) {
				node.value = this.value;
			} else {
				// This map's put takes the node first and the key second.
				CutsceneVarps.CUTSCENE_VARPS.put(new NodeWrapper(this.value), this.key);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xq.f()");
		}
	}
}

/*
 * Cutscene action that reads an entity index when built and, when run, resets that entry of the
 * shared cutscene entity table.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneResetEntityAction extends CutsceneAction {
	int entityIdx;

	CutsceneResetEntityAction(RsByteBuffer buffer) {
		super(buffer);
		this.entityIdx = buffer.readUnsignedShort();
	}

	@Override
	public void runAction() {
		try {
			CutsceneUtils.CUTSCENE_ENTITIES[this.entityIdx].reset();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xb.f()");
		}
	}
}

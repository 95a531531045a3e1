package dorvefen.entity.npc;

import dorvefen.ExceptionWrapper;
import dorvefen.MapRegion;
import dorvefen.MovementType;
import dorvefen.entity.Entity;

/**
 * An NPC in the scene, drawn and animated by the definition it is shown as (npcDefs). Written
 * without the entity superclass for now; it takes that superclass when Entity compiles.
 */
public class NPC extends Entity {

	/**
	 * The definition the NPC is shown as; the script handlers read its id.
	 */
	public NPCDefinitions npcDefs;

	/**
	 * The NPC's own attributes, which scripts read by id.
	 */
	public NPCAttributes attributes = new NPCAttributes();

	/**
	 * The NPC's contrast, scaled by 8 from its definition's.
	 */
	public int scaledContrast;
	/**
	 * The tiles the NPC covers on a side.
	 */
	int boundSize = 1;

	/**
	 * An NPC in the region's scene with a walk queue of queueLength steps.
	 */
	public NPC(MapRegion region, int queueLength) {
		super(region, queueLength);
	}

	public NPC() {
	}

	/**
	 * Shows the NPC as the definition.
	 */
	public void transform(NPCDefinitions definitions) {
		this.npcDefs = definitions;
	}

	public void setBoundSize(int size) {
		this.boundSize = size;
	}

	public int getSize() {
		return this.boundSize;
	}

	/**
	 * Puts the NPC on the tile of the plane: with teleport it stands there at once and its walk
	 * queue is emptied; otherwise the tile is added to the queue as a walking step. size is the
	 * tiles it covers.
	 */
	public void move(int plane, int x, int y, boolean teleport, int size) {
		try {
			this.plane = (byte) plane;
			this.boundSize = size;
			if (teleport || this.moveTypeIdx >= this.regionBaseX.length) {
				this.moveTypeIdx = 0;
			}
			this.regionBaseX[this.moveTypeIdx] = x;
			this.regionBaseY[this.moveTypeIdx] = y;
			this.moveTypeArray[this.moveTypeIdx] = MovementType.WALKING.type;
			if (!teleport) {
				this.moveTypeIdx++;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "NPC.move()");
		}
	}
}

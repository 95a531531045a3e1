package dorvefen.entity;

import dorvefen.SceneObject;

/**
 * A player or NPC in the scene: the plane it stands on and its walk queue, in scene tiles.
 * Index 0 of regionBaseX/regionBaseY is the tile it stands on; the steps still to walk follow,
 * with their movement types (MovementType) in moveTypeArray and their count in moveTypeIdx. The
 * queue holds 10 steps (chosen here).
 */
public abstract class Entity extends SceneObject {

	public byte plane;

	public int[] regionBaseX = new int[10];

	public int[] regionBaseY = new int[10];

	public byte[] moveTypeArray = new byte[10];

	public int moveTypeIdx;
}

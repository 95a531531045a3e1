package dorvefen;

/**
 * One object placed by the map data: the object id, its plane and tile in the scene, and its type,
 * rotation and optional transform.
 */
public class MapObjectPlacement {

	public final int objectId;

	public final int plane;

	public final int x;

	public final int y;

	public final WorldObjectData data;

	public MapObjectPlacement(int objectId, int plane, int x, int y, WorldObjectData data) {
		this.objectId = objectId;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.data = data;
	}

	/**
	 * The animation the object plays (-1 none) and the frame it starts at
	 * (Tradution.playObjectAnimation).
	 */
	public int animationId = -1;

	public int animationStartFrame;
}

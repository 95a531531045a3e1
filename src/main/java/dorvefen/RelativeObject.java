package dorvefen;

/**
 * An object standing on one tile of the scene (the tile its position x, z falls on), lit from the
 * side its type and rotation give (GameObjectType.forTypeAndRotation: a diagonal wall takes the
 * lights of the two tiles on one side of it).
 */
public abstract class RelativeObject extends MultiTileObject {

	protected RelativeObject(MapRegion region, int x, int height, int z, int plane, int objectPlane, int lightingDirection, WorldObjectAdditionalData additionalData) {
		super(region, plane, objectPlane, x, height, z, x >> region.gridSize, x >> region.gridSize, z >> region.gridSize, z >> region.gridSize, false, (byte) lightingDirection, additionalData);
	}
}

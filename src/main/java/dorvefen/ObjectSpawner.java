package dorvefen;

import java.util.List;

/**
 * Puts objects in the current scene at run time (ObjectAnimation, for cutscenes), as placements
 * like the ones the map data makes (MapRegion.objects, ground decorations apart). An object takes
 * the place of whatever stood on its tile and plane in the same slot (GameObjectType.getSlot: 0
 * walls, 1 wall decorations, 2 other objects, 3 ground decorations); id -1 only takes that away.
 * x and y are scene tiles. Without a scene, nothing is placed.
 */
public class ObjectSpawner {

	/**
	 * data is the placement's own data when it has some; null makes it from type and rotation.
	 */
	public static void addLocation(int plane, int x, int y, int slot, int objectId, int type, int rotation, WorldObjectData data) {
		try {
			MapRegion region = GameMap.INSTANCE.getSceneObjectManager();
			if (region == null || x < 0 || y < 0 || x >= region.mapWidth || y >= region.mapHeight)
				return;
			removeSlot(region.objects, plane, x, y, slot);
			removeSlot(region.groundDecorations, plane, x, y, slot);
			if (objectId == -1)
				return;
			if (data == null)
				// the packed form of the map data: type above the two rotation bits, no transform
				data = new WorldObjectData(new RsByteBuffer(new byte[0]), type << 2 | rotation & 3, false);
			MapObjectPlacement placement = new MapObjectPlacement(objectId, plane, x, y, data);
			if (type == GameObjectType.T22.getType())
				region.groundDecorations.add(placement);
			else
				region.objects.add(placement);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectSpawner.addLocation()");
		}
	}

	private static void removeSlot(List<MapObjectPlacement> placements, int plane, int x, int y, int slot) {
		placements.removeIf(placement -> placement.plane == plane && placement.x == x && placement.y == y
				&& ((GameObjectType) Typed.identify(GameObjectType.getObjectTypeArray(), placement.data.getType())).getSlot() == slot);
	}
}

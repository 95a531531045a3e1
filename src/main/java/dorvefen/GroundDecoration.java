/*
 * Abstract world object fixed to a map tile that answers the renderer's visibility, lighting and
 * renderability queries by shifting its world x and z right by the region's grid size to get tile
 * coordinates. The constructor stores its planes and angle, then positions it either through the
 * supplied transform data or directly at x, y, z.
 */
package dorvefen;

public abstract class GroundDecoration extends WorldObject {

	@Override
	public boolean checkVisibility() {
		try {
			Vector3 position = this.getWorldPosition().position;
			// world coordinates are shifted down to tile coordinates and made relative to the visible area
			boolean bool
					= (mapRegion.visibilityMap
					[(((int) position.x >> mapRegion.gridSize)
					- mapRegion.originX)
					  + mapRegion.drawDistance]
					[(mapRegion.drawDistance
					+ ((int) position.z >> mapRegion.gridSize))
					 - mapRegion.originY]);
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ajh.dq()");
		}
	}

	@Override
	public int applyLighting(GLLight[] lights) {
		try {
			Vector3 position = this.getWorldPosition().position;
			// The shift turns world units into tiles, so with a grid size of 9, x = 1536 becomes
			// tile 3; y plays no part in any of these lookups.
			return (this.calculateLighting
					(((int) position.x >> mapRegion.gridSize),
					 ((int) position.z >> mapRegion.gridSize), lights));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ajh.dg()");
		}
	}

	@Override
	public boolean isRenderable(AbstractRenderer renderer) {
		try {
			Vector3 position = this.getWorldPosition().position;
			// The tile check uses objectPlane, not plane, as its layer.
			boolean bool = (mapRegion.renderer.isTileRenderable
					(this.objectPlane,
					 ((int) position.x >> mapRegion.gridSize),
					 (int) position.z >> mapRegion.gridSize));
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ajh.dl()");
		}
	}

	public short angle;

	GroundDecoration(MapRegion maps, int x,
					 int y, int z,
					 int plane, int objectplane,
					 int angle, WorldObjectAdditionalData additionalData) {
		super(maps);
		// Narrowing casts mean plane values outside the byte range wrap around, as do angles
		// outside the short range.
		this.plane = (byte) plane;
		this.objectPlane = (byte) objectplane;
		this.angle = (short) angle;
		if (additionalData != null) {
			// The given coordinates are added to the transform data's position before it becomes
			// the local transform, so x, y, z act as an offset to it.
			additionalData.position.add(new Vector3(x, y, z));
			this.setLocalTransform(additionalData);
		} else
			this.updatePosition(new Vector3(x, y, z));
	}
}

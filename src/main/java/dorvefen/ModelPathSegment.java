package dorvefen;

/**
 * One tile of a model path (ModelPathGenerator): the path's model stood at the centre of the
 * tile, at scene position x, height, z; positionX and positionY are its scene tile. The segment
 * keeps where it stands; it draws nothing.
 */
public class ModelPathSegment {

	public final MapRegion region;

	public final ModelPathGenerator path;

	public final int plane;

	/**
	 * The plane the segment is drawn on: one above plane where the ground flags say so.
	 */
	public final int objectPlane;

	public final int x;

	public final int height;

	public final int z;

	public final int positionX;

	public final int positionY;

	public ModelPathSegment(MapRegion region, ModelPathGenerator path, int plane, int objectPlane, int x, int height, int z) {
		this.region = region;
		this.path = path;
		this.plane = plane;
		this.objectPlane = objectPlane;
		this.x = x;
		this.height = height;
		this.z = z;
		this.positionX = x >> region.gridSize;
		this.positionY = z >> region.gridSize;
	}
}

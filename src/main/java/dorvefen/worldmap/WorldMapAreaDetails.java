package dorvefen.worldmap;

import dorvefen.RsByteBuffer;

/**
 * One area of the world map as archive 23 holds it (WorldMapAbstractToolkit reads them all at
 * init): its id (the file id), name, the tile the map opens on and the tiles it covers. The
 * format is chosen here (the tree gives none), in the order read:
 * <pre>
 *  name                   string
 *  originX, originY       unsigned shorts (tiles)
 *  minX, minY, maxX, maxY unsigned shorts (tiles, inclusive)
 * </pre>
 */
public class WorldMapAreaDetails {

	/**
	 * The area the map shows (WorldMapToolkit.refreshWorldMapArea), or null.
	 */
	public static WorldMapAreaDetails INSTANCE;

	public final int id;

	public final String name;

	public final int originX;

	public final int originY;

	public final int minX;

	public final int minY;

	public final int maxX;

	public final int maxY;

	WorldMapAreaDetails(int id, byte[] data) {
		RsByteBuffer buffer = new RsByteBuffer(data);
		this.id = id;
		this.name = buffer.readString();
		this.originX = buffer.readUnsignedShort();
		this.originY = buffer.readUnsignedShort();
		this.minX = buffer.readUnsignedShort();
		this.minY = buffer.readUnsignedShort();
		this.maxX = buffer.readUnsignedShort();
		this.maxY = buffer.readUnsignedShort();
	}

	/**
	 * Whether tile x, y lies in the area.
	 */
	boolean contains(int x, int y) {
		return x >= minX && x <= maxX && y >= minY && y <= maxY;
	}
}

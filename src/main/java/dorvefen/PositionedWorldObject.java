package dorvefen;

/**
 * A scene object with a tile of its own: the scene tile it starts at (positionX, positionY;
 * MultiTileObject covers the tiles from there). A sound played at it is heard from that tile
 * (SoundEffect).
 */
public abstract class PositionedWorldObject extends WorldObject {

	public short positionX;

	public short positionY;

	protected PositionedWorldObject(MapRegion region) {
		super(region);
	}
}

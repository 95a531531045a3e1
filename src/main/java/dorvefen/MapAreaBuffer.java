package dorvefen;

/**
 * One load queued to the map-load thread: the area to load (CurrentMapScene.RELOAD for the
 * current one again) and, per region of it in GameMap's order, the placements already in hand
 * (null reads them from the maps archive).
 */
public class MapAreaBuffer {

	public final CurrentMapScene currentScene;

	public final byte[][] objectData;

	public MapAreaBuffer(CurrentMapScene currentScene, byte[][] objectData) {
		this.currentScene = currentScene;
		this.objectData = objectData;
	}
}

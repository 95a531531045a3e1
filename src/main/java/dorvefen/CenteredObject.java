package dorvefen;

/**
 * Marks a MultiTileObject that the render scene places at the centre of the tiles it spans
 * rather than at its own position (MultiTileObject.addToRenderScene).
 */
public interface CenteredObject {
}

package dorvefen;

/**
 * The offset the map hands translucent objects' models (AbstractModelToolkit.PA): x, y, z and the
 * flags w that say how the model takes it (GameMap.getTransform).
 */
public class MapTransform {

	public int x;

	public int y;

	public int z;

	public int w;
}

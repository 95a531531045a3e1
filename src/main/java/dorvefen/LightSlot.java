package dorvefen;

/**
 * One of a MapRegion's lights, as the tiles' packed light ids (MapRegion.lightingData) index
 * them: the light the toolkit lights with.
 */
public class LightSlot {

	public GLLight glLight;
}

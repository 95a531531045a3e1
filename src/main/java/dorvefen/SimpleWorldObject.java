package dorvefen;

/**
 * A scene object drawn from one model of its own (toolkit, null until built); an object touching
 * it shares lighting with that model (RelativeObjectWithShadows.updateRenderInfo).
 */
public abstract class SimpleWorldObject extends WorldObject {

	public AbstractModelToolkit toolkit;

	protected SimpleWorldObject(MapRegion region) {
		super(region);
	}
}

package dorvefen;

/**
 * The first step of a graphics mode change (GraphicsPresetPreference.changeGraphicsMode), before
 * the new toolkit is made: the models the old toolkit made, which the client keeps, are let go,
 * so that none outlives the toolkit that made it; they are made again, by the new one, on use.
 */
public class GraphicsModeChange {

	public static void prepare() {
		try {
			synchronized (IComponentDefinition.MODEL_TOOLKIT) {
				IComponentDefinition.MODEL_TOOLKIT.clear();
			}
			PlayerModelToolkit.clear();
			ReferenceCache.clearReferenceCache();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GraphicsModeChange.prepare()");
		}
	}
}

package dorvefen;

/**
 * The render flags the models of interface components (IComponentDefinition.MODEL_TOOLKIT) are
 * built with; QuestDefinitions.resetRenderCache sets them and empties that cache, since its
 * models were built under the old flags.
 */
public class RenderState {

	public static int RENDER_FLAGS;
}

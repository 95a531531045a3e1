package dorvefen;

/**
 * What an object's getRenderInfo hands the scene after rendering its model: whether the object
 * is drawn with its shadow (the definition's render-info mode). Two shared instances, one per
 * value.
 */
public class RenderInfo {

	private static final RenderInfo SHADOWED = new RenderInfo(true);

	private static final RenderInfo PLAIN = new RenderInfo(false);

	public final boolean shadowed;

	private RenderInfo(boolean shadowed) {
		this.shadowed = shadowed;
	}

	public static RenderInfo getRenderInfo(boolean shadowed) {
		return shadowed ? SHADOWED : PLAIN;
	}
}

package dorvefen;

/**
 * One render layer of a scene object (WorldObject.renderLayers): what its model last put into it
 * when rendered, the transform and the layer index. Nothing is rasterized from it.
 */
public class RenderLayers {

	public Matrix3x4f transform;

	public int layer;
}

/*
 * Holds an effector and vertex pair plus public matrix, flag and link fields, and looks up vertex
 * definitions by the effector.
 */
package dorvefen;

public class EffectiveVertex {

	public int effector;
	public int vertex;
	public Matrix4f matrix4f; 
	public int vertexFlags;
	public EffectiveVertex effectiveVert;
	public int linkedEffector;
	public int linkedVertexIndex;

	public EffectiveVertex(int effector, int vertex) {
		this.effector = effector;
		this.vertex = vertex;
	}

	/**
	 * The new object copies this effector and stores the argument as its vertex; no other field
	 * carries over.
	 */
	public EffectiveVertex createAndGetNewVertexDefinitions(int effector) {
		try {
			return new EffectiveVertex(this.effector, effector);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"EffectiveVertex.createAndGetNewVertexDefinitions()");
		}
	}

	public VertexDefinitions getVertexDefinitions() {
		try {
			return VertexDefinitions.getDefinitions(effector);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "EffectiveVertex.getVertexDefinitions()");
		}
	}
}

package dorvefen;

/**
 * Picks, among the path segments on a tile, the one a model path placed (MapRegion.
 * removeObjectSegment takes it off).
 */
public class PathSegmentRemoval {

	private final ModelPathSegment segment;

	public PathSegmentRemoval(ModelPathSegment segment) {
		this.segment = segment;
	}

	public boolean matches(ModelPathSegment other) {
		return other == segment;
	}
}

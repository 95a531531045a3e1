package dorvefen;

/**
 * Where an object's model stands in the scene (scene units) and how tall it is, as the scene
 * reads it to test the object against the view (RenderDetailsFactory makes and updates them).
 */
public class RenderDetails {

	public int x;

	public int y;

	public int z;

	public int height;
}

/*
 * Three texture kinds with no state of their own, told apart only by reference.
 */
package dorvefen.textures;

public class TextureType {

	public static TextureType T1 = new TextureType();

	public static TextureType T2 = new TextureType();

	public static TextureType T3 = new TextureType();

	TextureType() {
	}
}

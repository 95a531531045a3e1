package dorvefen;

/**
 * The base of a toolkit's atmosphere renderer, which draws the sky's atmosphere into a texture of
 * that toolkit.
 */
public abstract class IAtmosphereRenderer {
	IAtmosphereRenderer() {
	}
}

package dorvefen;

/**
 * Atmosphere renderer for DirectX; subclasses must supply DirectX-backed textures.
 */
public abstract class IDirectXAtmosphereRenderer
	 extends IAtmosphereRenderer {
	protected IDirectXAtmosphereRenderer() {
	}

	/**
	 * Creates a texture for this atmosphere.
	 */
	abstract DirectXTexture createTexture();
}

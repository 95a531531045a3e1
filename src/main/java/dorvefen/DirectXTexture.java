package dorvefen;

/**
 * A texture of the DirectX toolkit, which IDirectXAtmosphereRenderer.createTexture hands out. The
 * DirectX toolkit is not part of this tree, so no texture of it is made here.
 */
public abstract class DirectXTexture {
	DirectXTexture() {
	}
}

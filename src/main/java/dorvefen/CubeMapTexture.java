package dorvefen;

/**
 * A six-faced texture that can be attached to a render target.
 */
public interface CubeMapTexture extends TextureTarget {
}

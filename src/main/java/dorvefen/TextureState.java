package dorvefen;

/**
 * A render target that textures attach to (TextureTarget.attach) and are drawn into while
 * attached.
 */
public class TextureState {
}

/*
 * Creates a six-faced cube map texture from one int pixel array per face. The constructor
 * registers it with the base texture, binds it, then uploads each face through uploadFace when
 * mipmapped, or directly through glTexImage2Di at level zero when not.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLCubeMapTexture extends Texture implements CubeMapTexture {
    
    OpenGLCubeMapTexture(
            NativeToolkit openGLNativeToolkit,
            int size,
            boolean isMipmapped,
            int[][] data) {
        // The size passed up is face area times face count, so size 64 gives 64 * 64 * 6 = 24576.
        super(
                openGLNativeToolkit,
                constants[0],
                OpenGLTextureFormat.RGBA,
                TextureTypes.TEXTURE_CUBE_MAP,
                size * size * constants[1],
                isMipmapped);
        // Binding must come first because the uploads below write into whichever texture is
        // currently bound.
        this.openGLNativeToolkit.bindTexture(this);
        
        // This test is true exactly when isMipmapped is true.
        if (isNonZero(isMipmapped ? 1 : 0)) {
            // Runs i from 0 to 5, and the target is the first face constant plus i, so data must
            // hold six face arrays in that order.
            for (int i = constants[2]; !isAtLeast(i, constants[1]); i++) {
                this.uploadFace(
                        constants[3] + i,
                        size,
                        size,
                        data[i]);
            }
        } else {
            for (int i = constants[2]; !isAtLeast(i, constants[1]); i++) {
                OpenGL.glTexImage2Di(
                        constants[3] + i,
                        constants[2],
                        NativeToolkit.getInternalFormat(
                                format,
                                dataType),
                        size,
                        size,
                        constants[2],
                        NativeToolkit.getPixelFormat(
                                format),
                        this.openGLNativeToolkit.pixelType,
                        data[i],
                        constants[2]);
            }
        }
    }

    /**
     * This override and the two after it only delegate to the base class.
     */
    @Override
    public void attach(TextureState arg0) {
        super.attach(arg0);
    }
    
    @Override
    public void detach() {
        super.detach();
    }
    
    @Override
    public void release() {
        super.release();
    }

    private static boolean isNonZero(int number) {
        return number != 0;
    }
    
    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }
    
    private static int[] constants;

    static {
        // Runs at class load, so the table is filled before any constructor reads it.
        initConstants();
    }

    // GL_TEXTURE_CUBE_MAP, face count (6), zero, GL_TEXTURE_CUBE_MAP_POSITIVE_X
    private static void initConstants() {
        constants = new int[4];
        constants[0] = -(~0x132 & 21363) & (~0x208c & 63455);
        constants[1] = "   ".length() << " ".length();
        constants[2] = "".length();
        constants[3] = -(~0x21c & 10879) & (~0x1000 & 48503);
    }
}

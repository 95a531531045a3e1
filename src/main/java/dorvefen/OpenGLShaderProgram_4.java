/*
 * Configures fixed-function OpenGL texturing for a time-animated surface. The constructor stores
 * the texture handler, then initializeShader records an enable pass and a disable pass in an
 * OpenGLShaderUniformHandler; activateShader and deactivateShader replay them.
 * updateShaderUniforms binds either one texture with a time-driven texgen plane or one of sixteen
 * frame textures chosen by time. When the renderer's depthRange is positive, activateShader also
 * sets up depth-based texgen on a second unit using a small texture built in the constructor. Each
 * activateShader must be followed by deactivateShader, which pops the matrix it pushes.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLShaderProgram_4 extends OpenGLShaderProgram {

    /**
     * Filled once by the static initializer before any instance exists; each slot is used as a GL
     * enum, an index into shaderUniforms, a texture unit or a pass id, and initIntConstants writes
     * up to index 25.
     */
    private static int[] intConstants;

    /**
     * Four-float scratch plane shared by every instance; each caller overwrites the selected slots
     * before passing the array to glTexGenfv.
     */
    static float[] shaderUniforms = { 0.0f, 0.0f, 0.0f, 0.0f };

    /**
     * Created in initializeShader, so it stays null until the constructor has called that method.
     */
    OpenGLShaderUniformHandler uniformHandler;

    /**
     * Built by the constructor after initializeShader and bound only by activateShader when
     * depthRange is positive.
     */
    OpenGL1DTextureInstance texture;

    /**
     * Must be set before initializeShader runs, because that method reads texture3d.
     */
    OpenGLTextureHandler textureHandler;

    /**
     * Ignores lsdActive and re-applies the texture environment pair from slots 6 and 7 on every
     * state update.
     */
    @Override
    void updateShaderState(final boolean lsdActive) {
        this.openGLRenderer.setTextureEnvMode(OpenGLShaderProgram_4.intConstants[6], OpenGLShaderProgram_4.intConstants[7]);
    }

    /**
     * Only firstConfig is read: if every bit of mask slot 2 is set, the texture animates with
     * renderer time, otherwise it holds a fixed state. texture3d chooses between one texture with
     * a texgen plane and the frameTextures array; secondConfig is unused.
     */
    @Override
    void updateShaderUniforms(final int firstConfig, final int secondConfig) {
        if (intsEqual(firstConfig & OpenGLShaderProgram_4.intConstants[2], OpenGLShaderProgram_4.intConstants[2])) {
            if (isNonZero(this.textureHandler.texture3d ? 1 : 0)) {
                this.openGLRenderer.bindTextureInstance(this.textureHandler.textureInstance);
                OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[1]] = 0.0f;
                OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[2]] = 0.0f;
                OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[3]] = 0.0f;
                // Fourth plane component is the phase within a 4000 ms loop, e.g. time 6000 gives
                // 2000 / 4000 = 0.5.
                OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[4]] = this.openGLRenderer.time % 4000L / 4000.0f;
                OpenGL.glTexGenfv(OpenGLShaderProgram_4.intConstants[8], OpenGLShaderProgram_4.intConstants[9], OpenGLShaderProgram_4.shaderUniforms, OpenGLShaderProgram_4.intConstants[1]);
                "".length();
            }
            else {
                // 16 animation frames cycling every 4 seconds
                final int cubeIndex = (int)(this.openGLRenderer.time % 4000L * 16L / 4000L);
                // Example: time 2500 gives 2500 * 16 / 4000 = 10. The remainder is below 4000, so
                // the index stays within 0 to 15 and frameTextures needs at least 16 entries.
                this.openGLRenderer.bindTextureInstance(this.textureHandler.frameTextures[cubeIndex]);
                "".length();
            }
        }
        else if (isNonZero(this.textureHandler.texture3d ? 1 : 0)) {
            this.openGLRenderer.bindTextureInstance(this.textureHandler.textureInstance);
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[1]] = 0.0f;
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[2]] = 0.0f;
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[3]] = 0.0f;
            // Same plane as the animated branch but with a zero phase, so the texture coordinate
            // does not move over time.
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[4]] = 0.0f;
            OpenGL.glTexGenfv(OpenGLShaderProgram_4.intConstants[8], OpenGLShaderProgram_4.intConstants[9], OpenGLShaderProgram_4.shaderUniforms, OpenGLShaderProgram_4.intConstants[1]);
            "".length();
        }
        else {
            // Non-animated case always shows the frame at index slot 1.
            this.openGLRenderer.bindTextureInstance(this.textureHandler.frameTextures[OpenGLShaderProgram_4.intConstants[1]]);
        }
    }

    /**
     * No per-instance work is done for this program.
     */
    @Override
    void renderShaderInstance(final OpenGLTextureInstance textureInstance, final int index) {
    }

    private static boolean isNonZero(final int nonZero) {
        return nonZero != 0;
    }

    /**
     * Always reports active, since " " has length 1 and "" has length 0.
     */
    @Override
    boolean isShaderActive() {
        return " ".length() != 0 && "".length() == 0;
    }

    private static boolean isPositive(final int positive) {
        return positive > 0;
    }

    /**
     * lsdActive is ignored; the depth texture unit is set up only when depthRange is positive,
     * then the first recorded pass starts and the texture matrix is scaled.
     */
    @Override
    void activateShader(final boolean lsdActive) {
        if (isPositive(this.openGLRenderer.depthRange)) {
            // Example: depthRange 100 gives -1 / 200 = -0.005; with depthOffset 50 the fourth
            // component is 0.25 + 50 * -0.005 = 0.
            final float depthScale = -1.0f / (2.0f * this.openGLRenderer.depthRange);
            this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[2]);
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[1]] = 0.0f;
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[2]] = 0.0f;
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[3]] = depthScale;
            OpenGLShaderProgram_4.shaderUniforms[OpenGLShaderProgram_4.intConstants[4]] = 0.25f + this.openGLRenderer.depthOffset * depthScale;
            // The plane is handed to GL under an identity matrix, and pop restores whatever matrix
            // the caller had loaded.
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(OpenGLShaderProgram_4.intConstants[13], OpenGLShaderProgram_4.intConstants[25], OpenGLShaderProgram_4.shaderUniforms, OpenGLShaderProgram_4.intConstants[1]);
            OpenGL.glPopMatrix();
            this.openGLRenderer.setTextureScale(0.5f, this.openGLRenderer.depthRange);
            this.openGLRenderer.bindTextureInstance(this.texture);
            // Switches back to unit slot 1 so later binds, such as those in updateShaderUniforms,
            // go to that unit.
            this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[1]);
        }
        // Replays the pass that initializeShader recorded first, under the same index.
        this.uniformHandler.startPass(OpenGLShaderProgram_4.intConstants[1]);
        OpenGL.glMatrixMode(OpenGLShaderProgram_4.intConstants[23]);
        // Pushed here and popped in deactivateShader; an unpaired call leaves the matrix stack
        // unbalanced.
        OpenGL.glPushMatrix();
        // Scales texture coordinates by a quarter in x and y; z is untouched.
        OpenGL.glScalef(0.25f, 0.25f, 1.0f);
        OpenGL.glMatrixMode(OpenGLShaderProgram_4.intConstants[24]);
    }

    private static boolean intsEqual(final int intA, final int intB) {
        return intA == intB;
    }

    /**
     * Replays the second recorded pass, undoing the first pass's state, and unbinds the depth
     * texture only if depthRange is still positive. If depthRange changed since activation, this
     * cleanup does not match what activateShader set up.
     */
    @Override
    void deactivateShader() {
        this.uniformHandler.startPass(OpenGLShaderProgram_4.intConstants[2]);
        if (isPositive(this.openGLRenderer.depthRange)) {
            this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[2]);
            this.openGLRenderer.bindTextureInstance(null);
            this.openGLRenderer.setTextureScale(1.0f, 0.0f);
            this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[1]);
        }
        // Resets the environment pair to slot 7 in both positions, matching the second pass
        // recorded in initializeShader.
        this.openGLRenderer.setTextureEnvMode(OpenGLShaderProgram_4.intConstants[7], OpenGLShaderProgram_4.intConstants[7]);
        OpenGL.glMatrixMode(OpenGLShaderProgram_4.intConstants[23]);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(OpenGLShaderProgram_4.intConstants[24]);
    }

    /**
     * Records two passes into the handler. Pass slot 1 configures both texture units and enables
     * texgen, and pass slot 2 restores the modes and disables the same capabilities; each
     * texture3d-guarded enable has a matching guarded disable.
     */
    void initializeShader() {
        final int nFirstTextureUnitId = OpenGLShaderProgram_4.intConstants[3];
        this.uniformHandler = new OpenGLShaderUniformHandler(nFirstTextureUnitId);
        this.uniformHandler.setupPass(OpenGLShaderProgram_4.intConstants[1]);
        this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[2]);
        this.openGLRenderer.setTextureEnvMode(OpenGLShaderProgram_4.intConstants[10], OpenGLShaderProgram_4.intConstants[6]);
        this.openGLRenderer.configureCubeMapBlend(OpenGLShaderProgram_4.intConstants[1], OpenGLShaderProgram_4.intConstants[11], OpenGLShaderProgram_4.intConstants[12]);
        OpenGL.glTexGeni(OpenGLShaderProgram_4.intConstants[13], OpenGLShaderProgram_4.intConstants[14], OpenGLShaderProgram_4.intConstants[15]);
        OpenGL.glEnable(OpenGLShaderProgram_4.intConstants[16]);
        this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[1]);
        OpenGL.glTexEnvf(OpenGLShaderProgram_4.intConstants[17], OpenGLShaderProgram_4.intConstants[18], 2.0f);
        if (isNonZero(this.textureHandler.texture3d ? 1 : 0)) {
            OpenGL.glTexGeni(OpenGLShaderProgram_4.intConstants[8], OpenGLShaderProgram_4.intConstants[14], OpenGLShaderProgram_4.intConstants[19]);
            OpenGL.glTexGeni(OpenGLShaderProgram_4.intConstants[20], OpenGLShaderProgram_4.intConstants[14], OpenGLShaderProgram_4.intConstants[19]);
            // Fixed plane {0, 0, 0, 1} for the second coordinate, set once here;
            // updateShaderUniforms rewrites only the slot 8 plane.
            OpenGL.glTexGenfv(OpenGLShaderProgram_4.intConstants[20], OpenGLShaderProgram_4.intConstants[9], new float[] { 0.0f, 0.0f, 0.0f, 1.0f }, OpenGLShaderProgram_4.intConstants[1]);
            OpenGL.glEnable(OpenGLShaderProgram_4.intConstants[21]);
            OpenGL.glEnable(OpenGLShaderProgram_4.intConstants[22]);
        }
        this.uniformHandler.endPass();
        this.uniformHandler.setupPass(OpenGLShaderProgram_4.intConstants[2]);
        this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[2]);
        this.openGLRenderer.setTextureEnvMode(OpenGLShaderProgram_4.intConstants[7], OpenGLShaderProgram_4.intConstants[7]);
        this.openGLRenderer.configureCubeMapBlend(OpenGLShaderProgram_4.intConstants[1], OpenGLShaderProgram_4.intConstants[23], OpenGLShaderProgram_4.intConstants[12]);
        OpenGL.glDisable(OpenGLShaderProgram_4.intConstants[16]);
        this.openGLRenderer.activateTextureUnit(OpenGLShaderProgram_4.intConstants[1]);
        OpenGL.glTexEnvf(OpenGLShaderProgram_4.intConstants[17], OpenGLShaderProgram_4.intConstants[18], 1.0f);
        if (isNonZero(this.textureHandler.texture3d ? 1 : 0)) {
            OpenGL.glDisable(OpenGLShaderProgram_4.intConstants[21]);
            OpenGL.glDisable(OpenGLShaderProgram_4.intConstants[22]);
        }
        this.uniformHandler.endPass();
    }

    /**
     * textureHandler is assigned before initializeShader because that method reads texture3d.
     */
    OpenGLShaderProgram_4(final OpenGLRenderer openGLRenderer, final OpenGLTextureHandler openGLTextureHandler) {
        super(openGLRenderer);
        this.textureHandler = openGLTextureHandler;
        this.initializeShader();
        final OpenGLRenderer renderer = this.openGLRenderer;
        final OpenGLTextureFormat pixelFormat = OpenGLTextureFormat.LUMINANCE;
        final TextureTypes texturetype = TextureTypes.TEXTURE_CUBE_MAP;
        final int nMipMapLevels = OpenGLShaderProgram_4.intConstants[3];
        // Image data is a byte array of length slot 3 with one entry, at index slot 2, set from
        // slot 5.
        final byte[] imageData = new byte[OpenGLShaderProgram_4.intConstants[3]];
        imageData[OpenGLShaderProgram_4.intConstants[2]] = (byte) OpenGLShaderProgram_4.intConstants[5];
        final OpenGLTextureFormat openGLTextureFormat = OpenGLTextureFormat.LUMINANCE;
        this.texture = new OpenGL1DTextureInstance(renderer, pixelFormat, texturetype, nMipMapLevels, imageData, openGLTextureFormat);
        this.texture.setMipmapping(OpenGLShaderProgram_4.intConstants[1] != 0);
    }

    /**
     * Called only from the static block. Every slot is computed from string lengths, shifts and
     * bit masks, and every GL call that reads a slot depends on its result.
     */
    private static void initIntConstants() {
        (OpenGLShaderProgram_4.intConstants = new int[26])[0] = " ".length() << (" ".length() << " ".length());
        OpenGLShaderProgram_4.intConstants[1] = "".length();
        OpenGLShaderProgram_4.intConstants[2] = " ".length();
        OpenGLShaderProgram_4.intConstants[3] = " ".length() << " ".length();
        OpenGLShaderProgram_4.intConstants[4] = "   ".length();
        OpenGLShaderProgram_4.intConstants[5] = -" ".length();
        OpenGLShaderProgram_4.intConstants[6] = (0x58 ^ 0x19) << (" ".length() << " ".length());
        OpenGLShaderProgram_4.intConstants[7] = (0xad ^ 0x8c) << (" ".length() << "   ".length());
        OpenGLShaderProgram_4.intConstants[8] = (-(~0x2000 & 0x67ff) & (~0 & 0x57ff)) << " ".length();
        OpenGLShaderProgram_4.intConstants[9] = ~0x4242 & 0x6743;
        OpenGLShaderProgram_4.intConstants[10] = -(~0x6c & 0x417f) & (~0x40 & 0x5f53);
        OpenGLShaderProgram_4.intConstants[11] = (-(~0x1882 & 0x5fd3) & (~0x800 & 0x5fff)) << "   ".length();
        OpenGLShaderProgram_4.intConstants[12] = "   ".length() << (" ".length() << "   ".length());
        OpenGLShaderProgram_4.intConstants[13] = " ".length() << ((0x59 ^ 0x70) << (" ".length() << " ".length()) ^ 124 + 36 - 73 + 82);
        OpenGLShaderProgram_4.intConstants[14] = (0xe ^ 0x2b) << (" ".length() << "   ".length());
        OpenGLShaderProgram_4.intConstants[15] = ((0x42 ^ 0x55) << " ".length() ^ (0x34 ^ 0x13)) << (((0x54 ^ 0x37) << " ".length() ^ 46 + 126 - 36 + 59) << " ".length());
        OpenGLShaderProgram_4.intConstants[16] = ((0x3b ^ 0xe) << (" ".length() << " ".length()) ^ 38 + 77 - 59 + 127) << (" ".length() << "   ".length() ^ (0xa6 ^ 0xab));
        OpenGLShaderProgram_4.intConstants[17] = ((8 ^ 0x15) << " ".length() ^ (0xa1 ^ 0xb8)) << (" ".length() << "   ".length());
        OpenGLShaderProgram_4.intConstants[18] = -(~0x701a & 0x729f) & (~0x5000 & 0xd7f7);
        OpenGLShaderProgram_4.intConstants[19] = ~0x134 & 0x2535;
        OpenGLShaderProgram_4.intConstants[20] = ~0x17fc & 0x37ff;
        OpenGLShaderProgram_4.intConstants[21] = (-(~0x20b2 & 0x39ff) & (~0x82 & 0x1fff)) << " ".length();
        OpenGLShaderProgram_4.intConstants[22] = ~0x6210 & 0x6e73;
        OpenGLShaderProgram_4.intConstants[23] = (~0x145e & 0x1fdf) << " ".length();
        OpenGLShaderProgram_4.intConstants[24] = (0x65 ^ 0x72) << (" ".length() << "   ".length());
        OpenGLShaderProgram_4.intConstants[25] = (-(~0x210 & 0x4f55) & (~8 & 0x5fcd)) << " ".length();
    }

    static {
        // Runs at class load, so intConstants is ready before any constructor or method reads it.
        initIntConstants();
    }
}

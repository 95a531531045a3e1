/*
 * Builds three 64×64 cube maps holding a highlight lobe aimed at +Z, with falloff exponents 96, 36
 * and 12, and sets up fixed-function texture units that sample them through reflection-map texture
 * coordinates. The constructor computes the maps and then calls initializeShaderProgram, which
 * issues the GL calls for pass 0 (generation on unit 1, tilted texture matrix, combine setup) and
 * pass 1 (undoing it) through shaderUniformHandler. activateShader starts pass 0 and sets
 * isProgramActive; updateShaderUniforms then binds one map on unit 1; deactivateShader unbinds,
 * starts pass 1 and clears the flag. Without renderer cube-map support nothing is built and
 * activate and deactivate take their fallback branches.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLCubeMapShaderProgram extends OpenGLShaderProgram
{
    /**
     * Null until initializeShaderProgram runs, so it stays null when the renderer lacks cube-map
     * support; activateShader tests it to choose the shader path over the plain texture-stage
     * fallback.
     */
    OpenGLShaderUniformHandler shaderUniformHandler;
    /**
     * Starts false because constants[0] is 0. activateShader sets it only on the shader path and
     * deactivateShader clears it; updateShaderUniforms binds a map only while it is set.
     */
    boolean isProgramActive = constants[0] != 0;
    /**
     * Set in the constructor when the renderer's quality level is below 3; it lowers the lobe peak
     * from 127 to 48 and skips every use of texture unit 2.
     */
    boolean isLowQualityMode;
    /**
     * Three maps: index 0 sharp (exponent 96), 1 medium (36), 2 soft (12). Left null without
     * cube-map support.
     */
    OpenGLCubeMapTextureInstance[] cubeMapTextures;
    private static int[] constants;
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        // Runs at class initialization, before any instance exists, so the isProgramActive
        // initializer already reads a filled table.
        initConstants();
    }
    
    /**
     * When the shader path is active, it unbinds unit 2 (full quality only) and unit 1, makes unit
     * 0 current, starts pass 1 to undo the reflection setup and clears the flag. Otherwise it
     * configures unit 0's stage with GL_TEXTURE and GL_SRC_ALPHA, the counterpart of
     * activateShader's GL_PREVIOUS fallback. Either way it ends by setting both env-mode arguments
     * to GL_MODULATE.
     */
    @Override
    void deactivateShader() {
        if (isNonZero(this.isProgramActive ? 1 : 0)) {
            if (isZero(this.isLowQualityMode ? 1 : 0)) {
                this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[7]);
                this.openGLRenderer.bindTextureInstance(null);
            }
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[2]);
            this.openGLRenderer.bindTextureInstance(null);
            // Leaves unit 0 current, the same unit that is current each time a pass is closed with
            // endPass().
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[0]);
            this.shaderUniformHandler.startPass(OpenGLCubeMapShaderProgram.constants[2]);
            this.isProgramActive = (OpenGLCubeMapShaderProgram.constants[0] != 0);
        }
        else {
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[11]);
        }
        this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[13], OpenGLCubeMapShaderProgram.constants[13]);
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Binds the given texture on whichever unit is current and hands the int straight to the
     * renderer's render call; pass state is left alone.
     */
    @Override
    void renderShaderInstance(final OpenGLTextureInstance openGLTextureInstance, final int texture) {
        this.openGLRenderer.bindTextureInstance(openGLTextureInstance);
        this.openGLRenderer.render(texture);
    }
    
    /**
     * Sets the env-mode arguments to GL_MODULATE and GL_REPLACE on the current unit.
     */
    @Override
    void updateShaderState(final boolean b) {
        this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[13], OpenGLCubeMapShaderProgram.constants[14]);
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    // Integer table: small counts and sizes plus the GL enums used below.
    private static void initConstants() {
        OpenGLCubeMapShaderProgram.constants = new int[27];
        OpenGLCubeMapShaderProgram.constants[0] = 0;
        OpenGLCubeMapShaderProgram.constants[1] = 3;
        OpenGLCubeMapShaderProgram.constants[2] = 1;
        OpenGLCubeMapShaderProgram.constants[3] = 48;
        OpenGLCubeMapShaderProgram.constants[4] = 127;
        OpenGLCubeMapShaderProgram.constants[5] = 6;
        OpenGLCubeMapShaderProgram.constants[6] = 4096;
        OpenGLCubeMapShaderProgram.constants[7] = 2;
        OpenGLCubeMapShaderProgram.constants[8] = 4;
        OpenGLCubeMapShaderProgram.constants[9] = 64;
        OpenGLCubeMapShaderProgram.constants[10] = 0x8578; // GL_PREVIOUS
        OpenGLCubeMapShaderProgram.constants[11] = 0x0302; // GL_SRC_ALPHA
        OpenGLCubeMapShaderProgram.constants[12] = 0x1702; // GL_TEXTURE
        OpenGLCubeMapShaderProgram.constants[13] = 0x2100; // GL_MODULATE
        OpenGLCubeMapShaderProgram.constants[14] = 0x1E01; // GL_REPLACE
        OpenGLCubeMapShaderProgram.constants[15] = 0x2000; // GL_S
        OpenGLCubeMapShaderProgram.constants[16] = 0x2500; // GL_TEXTURE_GEN_MODE
        OpenGLCubeMapShaderProgram.constants[17] = 0x8511; // GL_REFLECTION_MAP
        OpenGLCubeMapShaderProgram.constants[18] = 0x2001; // GL_T
        OpenGLCubeMapShaderProgram.constants[19] = 0x2002; // GL_R
        OpenGLCubeMapShaderProgram.constants[20] = 0x0C60; // GL_TEXTURE_GEN_S
        OpenGLCubeMapShaderProgram.constants[21] = 0x0C61; // GL_TEXTURE_GEN_T
        OpenGLCubeMapShaderProgram.constants[22] = 0x0C62; // GL_TEXTURE_GEN_R
        OpenGLCubeMapShaderProgram.constants[23] = 0x1700; // GL_MODELVIEW
        OpenGLCubeMapShaderProgram.constants[24] = 0x0104; // GL_ADD
        OpenGLCubeMapShaderProgram.constants[25] = 0x0300; // GL_SRC_COLOR
        OpenGLCubeMapShaderProgram.constants[26] = 0x8577; // GL_PRIMARY_COLOR
    }
    
    /**
     * Takes the shader path only when the maps were built (handler non-null) and the caller passes
     * true. In full quality it first binds the renderer's default cube map on unit 2, then starts
     * pass 0 and marks the program active. Otherwise unit 0's stage gets GL_PREVIOUS and
     * GL_SRC_ALPHA, and isProgramActive keeps its value.
     */
    @Override
    void activateShader(final boolean b) {
        if (isNotNull(this.shaderUniformHandler) && isNonZero(b ? 1 : 0)) {
            if (isZero(this.isLowQualityMode ? 1 : 0)) {
                this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[7]);
                this.openGLRenderer.bindTextureInstance(this.openGLRenderer.defaultCubeMapTexture);
                this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[0]);
            }
            this.shaderUniformHandler.startPass(OpenGLCubeMapShaderProgram.constants[0]);
            this.isProgramActive = (OpenGLCubeMapShaderProgram.constants[2] != 0);
        }
        else {
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[10], OpenGLCubeMapShaderProgram.constants[11]);
        }
    }
    
    /**
     * Returns true for every instance, whether or not the maps were built or activateShader has
     * run; activation is tracked separately in isProgramActive.
     */
    @Override
    boolean isShaderActive() {
        return OpenGLCubeMapShaderProgram.constants[2] != 0;
    }
    
    /**
     * n is 1-based: n = 1 binds cubeMapTextures[0] (sharp), 2 medium, 3 soft. Any other value
     * falls outside the three-slot array. Binding happens on unit 1, the unit with reflection
     * coordinate generation, and unit 0 is made current again afterwards.
     */
    @Override
    void updateShaderUniforms(final int n, final int n2) {
        if (isNonZero(this.isProgramActive ? 1 : 0)) {
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[2]);
            this.openGLRenderer.bindTextureInstance(this.cubeMapTextures[n - OpenGLCubeMapShaderProgram.constants[2]]);
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[0]);
        }
    }
    
    /**
     * The calls for pass 0 sit between setupPass(0) and endPass(), and those for pass 1 between
     * setupPass(1) and endPass(); activateShader later starts pass 0 and deactivateShader starts
     * pass 1. The handler is created with 2, matching these two passes.
     */
    void initializeShaderProgram() {
        this.shaderUniformHandler = new OpenGLShaderUniformHandler(OpenGLCubeMapShaderProgram.constants[7]);
        this.shaderUniformHandler.setupPass(OpenGLCubeMapShaderProgram.constants[0]);
        this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[2]);
        // GL_REFLECTION_MAP derives S, T and R from the reflected eye-space vector, so each map is
        // looked up by reflection direction.
        OpenGL.glTexGeni(OpenGLCubeMapShaderProgram.constants[15], OpenGLCubeMapShaderProgram.constants[16], OpenGLCubeMapShaderProgram.constants[17]);
        OpenGL.glTexGeni(OpenGLCubeMapShaderProgram.constants[18], OpenGLCubeMapShaderProgram.constants[16], OpenGLCubeMapShaderProgram.constants[17]);
        OpenGL.glTexGeni(OpenGLCubeMapShaderProgram.constants[19], OpenGLCubeMapShaderProgram.constants[16], OpenGLCubeMapShaderProgram.constants[17]);
        OpenGL.glEnable(OpenGLCubeMapShaderProgram.constants[20]);
        OpenGL.glEnable(OpenGLCubeMapShaderProgram.constants[21]);
        OpenGL.glEnable(OpenGLCubeMapShaderProgram.constants[22]);
        // The texture matrix is reset and rotated 22.5 degrees about X, tilting the +Z lobe
        // relative to the reflection vector; switching back to GL_MODELVIEW keeps later geometry
        // transforms unaffected.
        OpenGL.glMatrixMode(OpenGLCubeMapShaderProgram.constants[12]);
        OpenGL.glLoadIdentity();
        OpenGL.glRotatef(22.5f, 1.0f, 0.0f, 0.0f);
        OpenGL.glMatrixMode(OpenGLCubeMapShaderProgram.constants[23]);
        // Full quality gives unit 1 env arguments GL_REPLACE/GL_MODULATE and programs unit 2
        // (bound to the default cube map in activateShader) with GL_ADD/GL_REPLACE. Low quality
        // puts GL_ADD/GL_REPLACE on unit 1 alone.
        if (isZero(this.isLowQualityMode ? 1 : 0)) {
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[14], OpenGLCubeMapShaderProgram.constants[13]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[10], OpenGLCubeMapShaderProgram.constants[14]);
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[7]);
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[24], OpenGLCubeMapShaderProgram.constants[14]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[10], OpenGLCubeMapShaderProgram.constants[25]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[2], OpenGLCubeMapShaderProgram.constants[10], OpenGLCubeMapShaderProgram.constants[11]);
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[26], OpenGLCubeMapShaderProgram.constants[11]);
        }
        else {
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[24], OpenGLCubeMapShaderProgram.constants[14]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[11]);
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[26], OpenGLCubeMapShaderProgram.constants[11]);
        }
        // Both passes close with unit 0 current, the same state every other method here leaves
        // behind.
        this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[0]);
        this.shaderUniformHandler.endPass();
        this.shaderUniformHandler.setupPass(OpenGLCubeMapShaderProgram.constants[2]);
        this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[2]);
        // Pass 1 undoes pass 0 on unit 1: generation is off and the texture matrix is back to
        // identity, without the 22.5-degree turn.
        OpenGL.glDisable(OpenGLCubeMapShaderProgram.constants[20]);
        OpenGL.glDisable(OpenGLCubeMapShaderProgram.constants[21]);
        OpenGL.glDisable(OpenGLCubeMapShaderProgram.constants[22]);
        OpenGL.glMatrixMode(OpenGLCubeMapShaderProgram.constants[12]);
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(OpenGLCubeMapShaderProgram.constants[23]);
        // Env modes return to GL_MODULATE on unit 1 and, in full quality, on unit 2 as well.
        if (isZero(this.isLowQualityMode ? 1 : 0)) {
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[13], OpenGLCubeMapShaderProgram.constants[13]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[25]);
            this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[7]);
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[13], OpenGLCubeMapShaderProgram.constants[13]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[25]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[2], OpenGLCubeMapShaderProgram.constants[10], OpenGLCubeMapShaderProgram.constants[25]);
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[11]);
        }
        else {
            this.openGLRenderer.setTextureEnvMode(OpenGLCubeMapShaderProgram.constants[13], OpenGLCubeMapShaderProgram.constants[13]);
            this.openGLRenderer.configureCubeMapBlend(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[25]);
            this.openGLRenderer.configureTextureStage(OpenGLCubeMapShaderProgram.constants[0], OpenGLCubeMapShaderProgram.constants[12], OpenGLCubeMapShaderProgram.constants[11]);
        }
        this.openGLRenderer.activateTextureUnit(OpenGLCubeMapShaderProgram.constants[0]);
        this.shaderUniformHandler.endPass();
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Only a renderer that reports cube-map support gets maps and passes. Otherwise every field
     * except the renderer keeps its default: null handler and maps, and both flags false.
     */
    OpenGLCubeMapShaderProgram(final OpenGLRenderer openGLRenderer) {
        super(openGLRenderer);
        if (isNonZero(openGLRenderer.supportsCubeMapTextures ? 1 : 0)) {
            int lowQualityFlag;
            // A quality level below 3 selects low quality: level 2 gives flag 1, level 3 gives 0.
            if (isLessThan(openGLRenderer.shaderQualityLevel, OpenGLCubeMapShaderProgram.constants[1])) {
                lowQualityFlag = OpenGLCubeMapShaderProgram.constants[2];
            }
            else {
                lowQualityFlag = OpenGLCubeMapShaderProgram.constants[0];
            }
            this.isLowQualityMode = ((lowQualityFlag & 1) != 0x0);
            int intensity;
            // Peak texel value is 48 in low quality and 127 otherwise. 127 is the largest signed
            // byte, so the byte cast at the store keeps it intact.
            if (isNonZero(this.isLowQualityMode ? 1 : 0)) {
                intensity = OpenGLCubeMapShaderProgram.constants[3];
            }
            else {
                intensity = OpenGLCubeMapShaderProgram.constants[4];
            }
            final int maxIntensity = intensity;
            // Each map has six faces of 64×64 = 4096 luminance texels.
            final byte[][] softReflectionData = new byte[OpenGLCubeMapShaderProgram.constants[5]][OpenGLCubeMapShaderProgram.constants[6]];
            final byte[][] mediumReflectionData = new byte[OpenGLCubeMapShaderProgram.constants[5]][OpenGLCubeMapShaderProgram.constants[6]];
            final byte[][] sharpReflectionData = new byte[OpenGLCubeMapShaderProgram.constants[5]][OpenGLCubeMapShaderProgram.constants[6]];
            int texelIndex = OpenGLCubeMapShaderProgram.constants[0];
            int row = OpenGLCubeMapShaderProgram.constants[0];
            while (!isGreaterOrEqual(row, OpenGLCubeMapShaderProgram.constants[9])) {
                int column = OpenGLCubeMapShaderProgram.constants[0];
                while (!isGreaterOrEqual(column, OpenGLCubeMapShaderProgram.constants[9])) {
                    // Column 0..63 maps to -1 .. 0.96875 on the face plane (column 32 gives 0);
                    // rows map the same way.
                    final float dirX = 2.0f * column / 64.0f - 1.0f;
                    final float dirY = 2.0f * row / 64.0f - 1.0f;
                    // dirZ is 1 / |(dirX, dirY, 1)|, so (normalX, normalY, dirZ) is the unit
                    // direction through the texel. Example: texel (32, 32) gives dirZ = 1; column
                    // 0, row 32 gives dirX = -1, dirZ ≈ 0.7071 and normalX ≈ -0.7071.
                    final float dirZ = (float)(1.0 / Math.sqrt(dirX * dirX + 1.0f + dirY * dirY));
                    final float normalX = dirX * dirZ;
                    final float normalY = dirY * dirZ;
                    int face = OpenGLCubeMapShaderProgram.constants[0];
                    while (!isGreaterOrEqual(face, OpenGLCubeMapShaderProgram.constants[5])) {
                        // The +Z component of this texel's direction on this face (faces in GL
                        // order +X, -X, +Y, -Y, +Z, -Z), so each face puts the lobe toward +Z.
                        float facing;
                        if (isZero(face)) {
                            facing = -normalX;
                        }
                        else if (isEqual(face, OpenGLCubeMapShaderProgram.constants[2])) {
                            facing = normalX;
                        }
                        else if (isEqual(face, OpenGLCubeMapShaderProgram.constants[7])) {
                            facing = normalY;
                        }
                        else if (isEqual(face, OpenGLCubeMapShaderProgram.constants[1])) {
                            facing = -normalY;
                        }
                        else if (isEqual(face, OpenGLCubeMapShaderProgram.constants[8])) {
                            facing = dirZ;
                        }
                        else {
                            facing = -dirZ;
                        }
                        int sharpValue;
                        int mediumValue;
                        int softValue;
                        // Only strictly positive facing gets light. With even exponents, Math.pow
                        // of a negative facing would be positive and mirror the lobe onto the
                        // opposite side, so zero or negative facing gives 0.
                        if (isPositive((facing > 0.0f) ? 1 : ((facing == 0.0f) ? 0 : -1))) {
                            // Example: column 0, row 32 on face 0 has facing ≈ 0.7071. With peak
                            // 127 the soft value is 127 × 0.7071^12 = 127 / 64 ≈ 1.98, truncated
                            // to 1, while medium and sharp truncate to 0. The centre of face 4 has
                            // facing 1 and gets the full peak in all three maps.
                            sharpValue = (int)(Math.pow(facing, 96.0) * maxIntensity);
                            mediumValue = (int)(Math.pow(facing, 36.0) * maxIntensity);
                            softValue = (int)(Math.pow(facing, 12.0) * maxIntensity);
                        }
                        else {
                            softValue = OpenGLCubeMapShaderProgram.constants[0];
                            mediumValue = OpenGLCubeMapShaderProgram.constants[0];
                            sharpValue = OpenGLCubeMapShaderProgram.constants[0];
                        }
                        sharpReflectionData[face][texelIndex] = (byte)sharpValue;
                        mediumReflectionData[face][texelIndex] = (byte)mediumValue;
                        softReflectionData[face][texelIndex] = (byte)softValue;
                        ++face;
                    }
                    // texelIndex equals row × 64 + column and is advanced once per texel, so all
                    // six faces fill the same slot for a given direction.
                    ++texelIndex;
                    ++column;
                }
                ++row;
            }
            // Slot order decides what updateShaderUniforms' n picks: n = 1 sharp, 2 medium, 3
            // soft.
            this.cubeMapTextures = new OpenGLCubeMapTextureInstance[OpenGLCubeMapShaderProgram.constants[1]];
            this.cubeMapTextures[OpenGLCubeMapShaderProgram.constants[0]] = new OpenGLCubeMapTextureInstance(openGLRenderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, OpenGLCubeMapShaderProgram.constants[9], OpenGLCubeMapShaderProgram.constants[0] != 0x0, sharpReflectionData, OpenGLTextureFormat.LUMINANCE);
            this.cubeMapTextures[OpenGLCubeMapShaderProgram.constants[2]] = new OpenGLCubeMapTextureInstance(openGLRenderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, OpenGLCubeMapShaderProgram.constants[9], OpenGLCubeMapShaderProgram.constants[0] != 0x0, mediumReflectionData, OpenGLTextureFormat.LUMINANCE);
            this.cubeMapTextures[OpenGLCubeMapShaderProgram.constants[7]] = new OpenGLCubeMapTextureInstance(openGLRenderer, OpenGLTextureFormat.LUMINANCE, TextureTypes.TEXTURE_CUBE_MAP, OpenGLCubeMapShaderProgram.constants[9], OpenGLCubeMapShaderProgram.constants[0] != 0x0, softReflectionData, OpenGLTextureFormat.LUMINANCE);
            // Runs only after all three maps exist, and leaves shaderUniformHandler non-null,
            // which is what activateShader checks.
            this.initializeShaderProgram();
        }
    }
}

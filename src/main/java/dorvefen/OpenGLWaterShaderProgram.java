/*
 * Builds a GLSL water program from the vertex and fragment sources in the static strings, but only
 * when the normal map holds a valid texture and the renderer supports both shader stages.
 * activateShader binds the renderer's active cube map and the normal map to two texture units,
 * starts the program and uploads sun uniforms. updateShaderUniforms then unpacks per-draw wave
 * settings from two packed ints, and deactivateShader unbinds both units and returns to program 0.
 * The isProgramInUse flag links them: uniforms are set only while it is true, and
 * renderShaderInstance draws a plain texture only while it is false.
 */
package dorvefen;

import jaggl.OpenGL;

public class OpenGLWaterShaderProgram extends OpenGLShaderProgram {

    /**
     * Set at the end of activateShader and cleared by deactivateShader.
     */
    boolean                    isProgramInUse;
    OpenGLTextureHandler       normalMapTexture;
    static String              fragmentShaderCode;
    /**
     * Its programId is read only after isShaderInitialized or isProgramInUse is true, so it is
     * never read while unset.
     */
    OpenGLShaderProgramInstance shaderProgramInstance;
    static String              vertexShaderCode;
    boolean                    isShaderInitialized;
    /**
     * Filled by the static initializer before any instance exists; index 0 is 0 and index 4 is 1,
     * used as false/true, texture units and array indices.
     */
    private static int[]       shaderConstants;

    private static void initShaderConstants() {
        shaderConstants = new int[13];
        shaderConstants[0] = "".length();
        shaderConstants[1] = -(~0x281a & 0x789f)
                & (~0x200a & 0xfbbf);
        shaderConstants[2] = (-(~0x1e96 & 0x7fdf)
                & (~0x604 & 0x6fff)) << (" ".length() << (" ".length() << " "
                        .length()));
        shaderConstants[3] = " ".length() << " ".length();
        shaderConstants[4] = " ".length();
        shaderConstants[5] = "   ".length();
        shaderConstants[6] = 9 ^ 0xe;
        shaderConstants[7] = ~0 & 0xffff;
        shaderConstants[8] = " ".length()
                << (" ".length() << (" ".length() << " ".length()));
        shaderConstants[9] = 0x24 ^ 0x37;
        shaderConstants[10] = (0x55 ^ 0x44) << "   "
                .length() ^ 92 + 112 - 197 + 128;
        shaderConstants[11] = 0x6a ^ 1 ^ (0x7b ^ 0x64) << (" "
                .length() << " ".length());
        shaderConstants[12] = 0x19 ^ 0x38 ^ (0x31 ^ 0x2c) << " ".length();
    }

    OpenGLWaterShaderProgram(OpenGLRenderer renderer,
            OpenGLTextureHandler normalMap) {
        super(renderer);
        // Both flags start false and stay so if the texture or shader-support check below fails.
        isShaderInitialized = (shaderConstants[0] != 0);
        isProgramInUse = (shaderConstants[0] != 0);
        normalMapTexture = normalMap;
        if (isNotNull(normalMapTexture.validTexture)
                && isNonZero(openGLRenderer.supportsVertexShaders ? 1 : 0)
                && isNonZero(openGLRenderer.supportsFragmentShaders
                ? 1 : 0)) {
            OpenGLShader vertexShader = OpenGLShader.createShader(
                    openGLRenderer, shaderConstants[1], vertexShaderCode);
            OpenGLShader fragmentShader = OpenGLShader.createShader(
                    openGLRenderer, shaderConstants[2],
                    fragmentShaderCode);
            shaderProgramInstance = OpenGLShaderProgramInstance
                    .createProgram(openGLRenderer,
                            new OpenGLShader[] { vertexShader,
                                    fragmentShader });
            // True only for a non-null program; a null result leaves activateShader doing nothing.
            isShaderInitialized = ((isNotNull(shaderProgramInstance)
                    ? shaderConstants[4] : shaderConstants[0])
                    & 1) != 0;
        }
    }

    @Override
    void activateShader(boolean enabled) {
        // With no active cube map nothing is bound and isProgramInUse stays false, so drawing
        // stays unshaded.
        OpenGLCubeMapTextureInstance textureInstance = (openGLRenderer
                .getActiveTextureInstance());
        if (isNonZero(isShaderInitialized ? 1 : 0)
                && isNotNull(textureInstance)) {
            // Uses the second sun component's magnitude: 1.0 gives a factor of 1.0, 0.5 gives 1 +
            // 0.5 * 2 = 2.0, and 0 gives 3.0.
            float colourBoost = 1.0F + (1.0F - Math.abs(
                    openGLRenderer.sunDirection[shaderConstants[4]])) * 2.0F;
            // Cube map goes on unit 1 and normal map on unit 0, matching the sampler uniforms
            // below; unit 0 is left active.
            openGLRenderer
                    .activateTextureUnit(shaderConstants[4]);
            openGLRenderer.bindTextureInstance(textureInstance);
            openGLRenderer
                    .activateTextureUnit(shaderConstants[0]);
            openGLRenderer.bindTextureInstance(
                    normalMapTexture.validTexture);
            int shaderId = shaderProgramInstance.programId;
            OpenGL.glUseProgram(shaderId);
            OpenGL.glUniform1i(
                    OpenGL.glGetUniformLocation(shaderId, "normalSampler"),
                    shaderConstants[0]);
            OpenGL.glUniform1i(OpenGL.glGetUniformLocation(shaderId,
                            "envMapSampler"),
                    shaderConstants[4]);
            // Negated because the fragment shader takes -dot(sunDir, reflection) for the
            // highlight.
            OpenGL.glUniform3f(
                    OpenGL.glGetUniformLocation(shaderId, "sunDir"),
                    -openGLRenderer.sunDirection[shaderConstants[0]],
                    -openGLRenderer.sunDirection[shaderConstants[4]],
                    -openGLRenderer.sunDirection[shaderConstants[3]]);
            OpenGL.glUniform4f(OpenGL.glGetUniformLocation(shaderId,
                            "sunColour"),
                    openGLRenderer.sunColorR * colourBoost,
                    openGLRenderer.sunColorG * colourBoost,
                    openGLRenderer.sunColorB * colourBoost, 1.0F);
            // Ranges from 64 at a zero second component to 64 + 928 = 992 at magnitude 1 (0.5
            // gives 528); a larger exponent gives a tighter highlight.
            OpenGL.glUniform1f(OpenGL.glGetUniformLocation(shaderId,
                                    "sunExponent"),
                    64.0F + Math.abs(openGLRenderer.sunDirection[shaderConstants[4]])
                            * 928.0F);
            isProgramInUse = (shaderConstants[4] != 0);
        }
    }

    @Override
    void deactivateShader() {
        // Has no effect unless activateShader passed its checks, so repeated or unmatched calls
        // change nothing.
        if (isNonZero(isProgramInUse ? 1 : 0)) {
            openGLRenderer
                    .activateTextureUnit(shaderConstants[4]);
            openGLRenderer
                    .bindTextureInstance(null);
            openGLRenderer
                    .activateTextureUnit(shaderConstants[0]);
            openGLRenderer
                    .bindTextureInstance(null);
            // Program 0 returns OpenGL to fixed-function rendering.
            OpenGL.glUseProgram(shaderConstants[0]);
            isProgramInUse = (shaderConstants[0] != 0);
        }
    }

    @Override
    void updateShaderState(boolean enabled) {
        /* empty */
    }

    @Override
    void renderShaderInstance(OpenGLTextureInstance textureInstance,
            int renderMode) {
        // While the water program is in use this draws nothing; otherwise it binds the given
        // texture and renders.
        if (isZero(isProgramInUse ? 1 : 0)) {
            openGLRenderer.bindTextureInstance(textureInstance);
            openGLRenderer.render(renderMode);
        }
    }

    @Override
    boolean isShaderActive() {
        // Reports whether the program was built, not whether it is bound now.
        return isShaderInitialized;
    }

    @Override
    void updateShaderUniforms(int colourScaleBit, int bits) {
        if (isNonZero(isProgramInUse ? 1 : 0)) {
            // The low two bits pick a power-of-two multiplier: colourScaleBit 6 gives 6 & 3 = 2,
            // so timeScale is 1 << 2 = 4.
            int timeScale = (shaderConstants[4]
                    << (colourScaleBit & shaderConstants[5]));
            // The field from bit 3 upward, masked by shaderConstants[6], picks a power of two
            // divided by 32; a field of 5 gives 32 / 32 = 1.0.
            float scale = ((shaderConstants[4]
                    << ((colourScaleBit >> shaderConstants[5]) & shaderConstants[6]))
                    / 32.0F);
            int depth = bits & shaderConstants[7];
            float colourBoost = ((bits >> shaderConstants[8])
                    & shaderConstants[6]) / 8.0F;
            // Each intensity is a field over 16; the uniform below takes X first, then Y.
            float intensityY = (((bits >> shaderConstants[9])
                    & shaderConstants[10]) / 16.0F);
            float intensityX = (((bits >> shaderConstants[11])
                    & shaderConstants[10]) / 16.0F);
            // Sent unscaled as the power applied to 1 - shoreFactor in the fragment shader.
            int opacity = ((bits >> shaderConstants[12]) & shaderConstants[10]);
            int shaderId = shaderProgramInstance.programId;
            // The scaled time wraps every 40000 units into a fraction; with timeScale 1, time
            // 50000 gives 10000 / 40000 = 0.25. The vertex shader puts it in the third normal-map
            // coordinate, sweeping the 3D texture each cycle.
            OpenGL.glUniform1f(
                    OpenGL.glGetUniformLocation(shaderId, "time"),
                    (openGLRenderer.time * timeScale) % 40000L / 40000.0F);
            OpenGL.glUniform1f(OpenGL.glGetUniformLocation(shaderId,
                            "scale"),
                    scale);
            OpenGL.glUniform1f(OpenGL.glGetUniformLocation(shaderId,
                            "breakWaterDepth"),
                    depth);
            OpenGL.glUniform1f(OpenGL.glGetUniformLocation(shaderId,
                            "breakWaterOffset"),
                    colourBoost);
            OpenGL.glUniform2f(OpenGL.glGetUniformLocation(shaderId,
                                    "waveIntensity"),
                    intensityX, intensityY);
            OpenGL.glUniform1f(OpenGL.glGetUniformLocation(shaderId,
                                    "waveExponent"),
                    opacity);
        }
    }

    private static boolean isNonZero(int flags) {
        return flags != 0;
    }

    private static boolean isZero(int flags) {
        return flags == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    static {
        // Must run before the constructor and methods index into the constants.
        initShaderConstants();
        // Expands the sampled normal from 0..1 to -1..1, reflects the view vector for the cube-map
        // colour, adds a sun highlight scaled by shoreFactor, blends toward wave colour in shallow
        // water, then mixes in fog.
        fragmentShaderCode = "varying vec3 wvVertex;\nvarying float waterDepth;\nuniform vec3 sunDir;\nuniform vec4 sunColour;\nuniform float sunExponent;\nuniform vec2 waveIntensity;\nuniform float waveExponent;\nuniform float breakWaterDepth;\nuniform float breakWaterOffset;\nuniform sampler3D normalSampler;\nuniform samplerCube envMapSampler;\nvoid main() {\n    vec4 wnNormal = texture3D(normalSampler, gl_TexCoord[0].xyz).rbga;\n    wnNormal.xyz = 2.0 * wnNormal.xyz - 1.0;\n    vec3 wnVector = normalize(wvVertex);\n    vec3 wnReflection = reflect(wnVector, wnNormal.xyz);\n    vec3 envColour = textureCube(envMapSampler, wnReflection).rgb;\n    vec4 specularColour = sunColour * pow(clamp(-dot(sunDir, wnReflection), 0.0, 1.0), sunExponent);\n    float shoreFactor = clamp(waterDepth / breakWaterDepth - breakWaterOffset * wnNormal.w, 0.0, 1.0);\n    float waveFactor = pow(1.0 - shoreFactor, waveExponent) - 0.5;\n    waveFactor = -4.0 * waveFactor * waveFactor + 1.0;\n    float ndote = dot(wnVector, wnNormal.xyz);\n    float fresnel = pow(1.0 - abs(ndote), 1.0);\n    vec4 surfaceColour = mix(vec4(envColour, fresnel * shoreFactor), (waveIntensity.x * wnNormal.wwww) + waveIntensity.y, waveFactor) + specularColour * shoreFactor;\n    gl_FragColor = vec4(mix(surfaceColour.rgb, gl_Fog.color.rgb, gl_FogFragCoord), surfaceColour.a);\n}\n";
        // Rotates the eye-space position by the normal matrix for reflection, scales the first two
        // texture coordinates, and passes the third input coordinate on as waterDepth.
        vertexShaderCode = "uniform float time;\nuniform float scale;\nvarying vec3 wvVertex;\nvarying float waterDepth;\nvoid main() {\n    waterDepth = gl_MultiTexCoord0.z;\n    vec4 ecVertex = gl_ModelViewMatrix * gl_Vertex;\n    wvVertex.x = dot(gl_NormalMatrix[0], ecVertex.xyz);\n    wvVertex.y = dot(gl_NormalMatrix[1], ecVertex.xyz);\n    wvVertex.z = dot(gl_NormalMatrix[2], ecVertex.xyz);\n    gl_TexCoord[0].x = dot(gl_TextureMatrix[0][0], gl_MultiTexCoord0) * scale;\n    gl_TexCoord[0].y = dot(gl_TextureMatrix[0][1], gl_MultiTexCoord0) * scale;\n    gl_TexCoord[0].z = time;\n    gl_TexCoord[0].w = 1.0;\n    gl_FogFragCoord = clamp((ecVertex.z - gl_Fog.start) * gl_Fog.scale, 0.0, 1.0);\n    gl_Position = ftransform();\n}\n";
    }
}

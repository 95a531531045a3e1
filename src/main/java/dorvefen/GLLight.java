package dorvefen;

/**
 * A light of the scene as a toolkit lights with it: the objects and the ground (GroundToolKit.
 * applyLight) are handed the lights that reach their tiles. The 3D renderer is not rebuilt, so a
 * light is only passed around by identity.
 */
public class GLLight {
}

package dorvefen.sounds;

/**
 * The looping sound of a scene object that a SoundEffect may belong to.
 * SoundEffect.ambientSoundEffect refers to it; no file of the tree reads a member of it yet.
 */
public class AmbientSoundEffect {
}

package dorvefen.sounds;

/**
 * The node a SoundEffect is mixed through once it plays (SoundEffect.effectNode); no file of the
 * tree reads a member of it yet.
 */
public class SoundEffectNode {
}

package dorvefen.sounds;

/**
 * The stream that turns a SoundEffect's decoded sound into samples for the mixer
 * (SoundEffect.audioByteProcessor); no file of the tree reads a member of it yet.
 */
public class AudioByteProcessor {
}

package dorvefen.sounds;

/**
 * The decoded sound effect a SoundEffect plays (SoundEffect.sound); no file of the tree reads a
 * member of it yet.
 */
public class Sound {
}

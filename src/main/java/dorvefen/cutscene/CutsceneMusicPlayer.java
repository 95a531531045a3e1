/*
 * Cutscene action that reads a music id and volume; it reports itself ready at once and, when run,
 * prints the id and volume to standard output without calling any sound code.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.sounds.PreparedMusicTrack;

public class CutsceneMusicPlayer extends CutsceneAction {

    private static int[] constants;
    int volume;
    PreparedMusicTrack musicWrapper;
    int musicId;

    static {
        initConstants();
    }

    @Override
    boolean isReady() {
        // constants[0] is 1, so this always returns true and the cutscene never waits on this
        // action.
        return constants[0] != 0;
    }

    @Override
    public void runAction() {
        try {
            // Output has the form "Cutscene music file id: 12, volume: 255" for musicId 12 and
            // volume 255.
            System.out.println(String.valueOf(new StringBuilder("Cutscene music file id: ").append(this.musicId).append(", volume: ").append(this.volume)));
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yv.f()");
        }
        "".length();
    }

    CutsceneMusicPlayer(RsByteBuffer buffer) {
        super(buffer);
        this.musicId = buffer.readUnsignedShort();
        this.volume = buffer.readUnsignedByte();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = " ".length();
    }
}

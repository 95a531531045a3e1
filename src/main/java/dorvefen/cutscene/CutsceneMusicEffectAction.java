/*
 * Cutscene action that plays a music effect: it reads a 2-byte music id and a 1-byte volume after
 * the base fields.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.sounds.SoundUtils;

public class CutsceneMusicEffectAction extends CutsceneAction {

    private static int[] constants;
    int musicId;
    int volume;

    static {
        initConstants();
    }

    @Override
    public void runAction() {
        try {
            // The middle argument is always 0 from constants[0]; only the id and volume vary
            // between actions.
            SoundUtils.playMusicEffect(musicId, constants[0], volume);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yl.f()");
        }
        "".length();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = "".length();
    }

    public CutsceneMusicEffectAction(RsByteBuffer buffer) {
        super(buffer);
        this.musicId = buffer.readUnsignedShort();
        this.volume = buffer.readUnsignedByte();
    }
}

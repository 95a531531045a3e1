/*
 * Starts a timed screen tint. The constructor reads a duration and a packed 32-bit colour.
 * runAction then records the start and end frames, copies the current four tint channels into
 * holder fields as the previous values, and unpacks the new channels into Client.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.MapSize;
import dorvefen.RsByteBuffer;
import dorvefen.SavedStateA;
import dorvefen.SavedStateB;
import dorvefen.SavedStateC;
import dorvefen.Client;

public class ScreenTintAction extends CutsceneAction
{

    int durationFrames;
    private static int[] constants5;
    int packedState;

    static
    {
        initConstants7();
    }

    ScreenTintAction(RsByteBuffer buffer)
    {
        super(buffer);
        // The duration is scaled by one constant multiplier when it is read, and by another when
        // runAction computes the end frame.
        this.durationFrames = buffer.readUnsignedShort() * constants5[0];
        this.packedState = buffer.readInt();
    }

    @Override
    public void runAction()
    {
        try
        {
            Client.tintStartFrame = Client.FRAME_COUNT;
            Client.tintEndFrame = Client.FRAME_COUNT + this.durationFrames * constants5[1];
            // The old channels must be copied before the assignments below overwrite them.
            SavedStateA.previousTintAlpha = Client.tintAlpha;
            SavedStateB.previousTintRed = Client.tintRed;
            SavedStateC.previousTintGreen = Client.tintGreen;
            MapSize.previousTintBlue = Client.tintBlue;
            // The packed state holds four 8-bit channels, highest byte first
            Client.tintAlpha = this.packedState >>> constants5[2];
            // For 0x80FF4010, alpha is 128, red 255, green 64 and blue 16. Alpha needs no mask
            // because the unsigned shift by 24 leaves only the top byte.
            Client.tintRed = this.packedState >>> constants5[3] & constants5[4];
            Client.tintGreen = this.packedState >>> constants5[5] & constants5[4];
            Client.tintBlue = this.packedState & constants5[4];
        } catch (RuntimeException exception)
        {
            throw ExceptionWrapper.wrap(exception, "ya.f(" + ')');
        }
    }

    private static void initConstants7()
    {
        constants5 = (new int[6]);
        constants5[0] = (~0x5022 & 0x395dfef);
        constants5[1] = -(-(~0x2d02 & 0x3d07) & (~0x2500 & 0xdb63fff));
        constants5[2] = 3 << 3;
        constants5[3] = 1 << (1 << (1 << 1));
        constants5[4] = 25 + 83 - 51 + 198;
        constants5[5] = 1 << 3;
    }

}

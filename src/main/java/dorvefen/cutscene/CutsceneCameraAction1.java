/*
 * Reads a camera target position and two look angles from a cutscene buffer and, when run, moves
 * the camera to that position and turns it to those angles. The remaining camera call arguments
 * come from the shared static cameraArgs array, which is filled once at class load.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.camera.CameraUtils;

public class CutsceneCameraAction1 extends CutsceneAction {
    
    int yaw;
    
    private static int[] cameraArgs;
    
    int targetY;
    
    int targetX;
    
    int targetZ;
    
    int pitch;
    
    static {
        // Fills cameraArgs at class load, so it is set before any runAction can read it.
        initCameraArgs();
    }
    
    /**
     * Reads five unsigned shorts in the order x, z, y, pitch, yaw, which must match the encoded
     * action.
     */
    CutsceneCameraAction1(RsByteBuffer buffer) {
        super(buffer);
        this.targetX = buffer.readUnsignedShort();
        this.targetZ = buffer.readUnsignedShort();
        this.targetY = buffer.readUnsignedShort();
        this.pitch = buffer.readUnsignedShort();
        this.yaw = buffer.readUnsignedShort();
    }
    
    @Override
    public void runAction() {
        try {
            // cameraArgs[0] fills two arguments here, and cameraArgs[1] is used both as a flag
            // (nonzero means true) and as the plain int passed to setCameraLook.
            CameraUtils.moveCamera(this.targetX, this.targetY, this.targetZ, 
                    cameraArgs[0], cameraArgs[0], cameraArgs[1] != 0);
            CameraUtils.setCameraLook(this.pitch, this.yaw, cameraArgs[1]);
            CameraUtils.cameraUpdated = cameraArgs[2] != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xc.f()");
        }
    }

    // cameraArgs holds {100, 0, 1}
    private static void initCameraArgs() {
        int index = 0;
        int length = " ".length();
        cameraArgs = new int[3];
        
        cameraArgs[index] = (223 ^ 198) << (length << length);
        cameraArgs[index + length] = "".length();
        cameraArgs[index + length + length] = " ".length();
    }
    
    
}

/*
 * Base for cutscene actions that show a graphic: after the superclass constructor reads its
 * fields, it reads a graphic id, a delay and a height from the buffer. It reports the action ready
 * only when both the graphic definition and the animation that definition names are ready;
 * subclasses supply the target and runAction.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsDefinitions;
import dorvefen.GraphicsDefinitionsLoader;
import dorvefen.RsByteBuffer;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.FramesLoader;

public abstract class CutsceneGraphicsAction extends CutsceneAction {

    int delay;
    int height;
    int gfxId;

    /**
     * Stream order here is gfxId (2 bytes), delay (2 bytes), height (1 byte), and subclass
     * constructors read their own fields right after these.
     */
    CutsceneGraphicsAction(RsByteBuffer buffer) {
        super(buffer);
        this.gfxId = buffer.readUnsignedShort();
        this.delay = buffer.readUnsignedShort();
        this.height = buffer.readUnsignedByte();
    }

    @Override
    boolean isReady() {
        try {
            GraphicsDefinitions graphicsDefinitions = GraphicsDefinitionsLoader.INSTANCE.getGraphicsDefinitions(gfxId);
            boolean ready = graphicsDefinitions.isReadyOrDownload();

            AnimationDefinitions animationDefinitions = FramesLoader.INSTANCE.getAnimationDefinitions(graphicsDefinitions.animationId);
            // The &= does not short-circuit, so the animation definition is still looked up on
            // each poll even when the graphic is not ready yet.
            ready &= animationDefinitions.isReady();

            return ready;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ym.p()");
        }
    }
}

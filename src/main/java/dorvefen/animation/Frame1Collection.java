/*
 * Lazily builds the animation frames of one group in frames1Index, keyed by animationId. loaded()
 * is polled until it returns true. The early calls fetch and keep the raw file bytes, and later
 * calls wait until every base those files name is available in basesIndex. The final call decodes
 * one AnimationFrame per file, shares one FrameMap between files with the same base, then drops
 * the raw bytes. The modifies* queries read the decoded frames and need loaded() to have returned
 * true first, otherwise frames is null and they throw.
 */
package dorvefen.animation;

import dorvefen.JS5;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.Cacheable;
import dorvefen.cacheables.Deque;

public class Frame1Collection extends Cacheable {

    int animationId;
    public AnimationFrame[] frames;
    /**
     * Raw bytes of each file in the group, in getFileIds order; kept across calls that return
     * false so the files are fetched once, and cleared once frames is built.
     */
    byte[][] frameData;
    static JS5 frames1Index;
    static JS5 basesIndex;

    public boolean modifiesBrightness(int frameIndex) {
        // A null slot gives false: frames is indexed by file id, and an id list with gaps leaves
        // some slots unfilled.
        if (isNull(this.frames[frameIndex])) {
            return constants[1] != 0;
        }
        return this.frames[frameIndex].modifiesBrightness;
    }

    public boolean modifiesAlpha(int frameIndex) {
        if (isNull(this.frames[frameIndex])) {
            return constants[1] != 0;
        }
        return this.frames[frameIndex].modifiesAlpha;
    }

    public Frame1Collection(int animationId) {
        this.animationId = animationId;
    }

    public boolean modifiesColour(int frameIndex) {
        if (isNull(this.frames[frameIndex])) {
            return constants[1] != 0;
        }
        return this.frames[frameIndex].modifiesColour;
    }

    /**
     * Returns true once frames exists; returns false while the group or any referenced base is
     * still unavailable, so the caller retries later.
     */
    public boolean loaded() {
        if (isNotNull(this.frames)) {
            return constants[0] != 0;
        }
        if (isNull(this.frameData)) {
            synchronized (frames1Index) {
                // A false requestGroup stores nothing, so the next call asks for the group again.
                if (isZero(frames1Index.requestGroup(this.animationId) ? 1 : 0)) {
                    return constants[1] != 0;
                }

                int[] fileIds = frames1Index.getFileIds(this.animationId);
                this.frameData = new byte[fileIds.length][];
                int i = constants[1];

                while (!isAtLeast(i, fileIds.length)) {
                    this.frameData[i] = frames1Index.getFile(this.animationId, fileIds[i]);
                    i++;
                }
            }
        }

        int loaded = constants[0];

        // Each file starts with an unsigned short naming its base; one missing base clears loaded
        // to 0, though every file is still checked.
        for (byte[] data : this.frameData) {
            RsByteBuffer buffer = new RsByteBuffer(data);
            buffer.currentPosition = constants[0];
            int frameMapId = buffer.readUnsignedShort();
            synchronized (basesIndex) {
                loaded &= (basesIndex.archiveLoaded(frameMapId) ? 1 : 0);
            }
        }


        if (isZero(loaded)) {
            return constants[1] != 0;
        }

        // Bases built during this call, searched linearly so files sharing a base id reuse one
        // FrameMap instead of decoding it again.
        Deque frameMps = new Deque();
        int[] fileIds;

        synchronized (frames1Index) {
            int filesSize = frames1Index.filesCount(this.animationId);
            // Sized by the file count but filled at fileIds[i], so an id list such as 0, 2 leaves
            // slot 1 null.
            this.frames = new AnimationFrame[filesSize];
            fileIds = frames1Index.getFileIds(this.animationId);
        }

        for (int i = constants[1]; !isAtLeast(i, fileIds.length); i++) {
            byte[] data = this.frameData[i];
            RsByteBuffer buffer = new RsByteBuffer(data);
            buffer.currentPosition = constants[0];
            int mapId = buffer.readUnsignedShort();
            FrameMap map = null;
            for (FrameMap current = (FrameMap) frameMps.head(); !isNull(current); current = (FrameMap) frameMps.next()) {
                if (intsEqual(mapId, current.frameMapId)) {
                    map = current;
                    break;
                }
            }

            if (isNull(map)) {
                synchronized (basesIndex) {
                    map = new FrameMap(mapId, basesIndex.getData(mapId));
                }
                frameMps.pushBack(map);
            }

            this.frames[fileIds[i]] = new AnimationFrame(data, map);
        }

        // The raw bytes are not needed again, because the frames check at the top returns before
        // they would be read.
        this.frameData = null;

        return constants[0] != 0;
    }

    private static boolean isZero(int v) {
        return (v == 0);
    }

    private static boolean isNotNull(Object v) {
        return (v != null);
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    private static boolean isNull(Object v) {
        return (v == null);
    }

    private static boolean intsEqual(int a, int b) {
        return (a == b);
    }

    /**
     * Index 0 holds 1 and index 1 holds 0; they serve as true and false throughout.
     */
    private static int[] constants;
    private static void initConstants() {
        constants = new int[2];
        constants[0] = 1;
        constants[1] = 0;
    }

    static {
        initConstants();
    }
}

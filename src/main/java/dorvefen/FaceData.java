/*
 * Holds one face's start and end coordinates, texture id, blend mode, flag, priority and two short
 * values; the constructor narrows int arguments into the smaller field types.
 */
package dorvefen;

public class FaceData {

    int startX;
    int startY;
    int endX;
    int endY;
    short shortA;
    short shortB;
    short textureId;
    byte blendMode;
    boolean flag;
    int priority;

    // The eighth and tenth arguments are accepted but not stored.
    FaceData(int startX, int startY, int endX, int endY, int shortA, int shortB, int textureId, int ignoredInt, int blendMode, boolean ignoredFlag, boolean flag, int priority) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // The short casts keep only the low 16 bits, so 70000 is stored as 4464.
        this.shortA = (short) shortA;
        this.shortB = (short) shortB;
        this.textureId = (short) textureId;
        // The byte cast keeps the low 8 bits, so 300 becomes 44.
        this.blendMode = (byte) blendMode;
        this.flag = flag;
        this.priority = priority;
    }
}

/*
 * Holds a bone index and five floats decoded from a buffer. The constructor presets m1 through m4
 * to Float.MAX_VALUE, while m0 starts at zero.
 */
package dorvefen.animation;

import dorvefen.RsByteBuffer;

public class Matrix5f1i {
    public int boneIndex;
    public float m1;
    public float m2;
    public Matrix5f1i instance;
    public float m0;
    public float m4;
    public float m3;

    public Matrix5f1i() {
        this.m1 = 3.4028235E38f;
        this.m2 = 3.4028235E38f;
        this.m3 = 3.4028235E38f;
        this.m4 = 3.4028235E38f;
    }

    /**
     * Reads one short and then five floats, so the stream must supply them in field order m0 to
     * m4.
     */
    public void readData(final RsByteBuffer buffer) {
        this.boneIndex = buffer.readShort();
        this.m0 = buffer.readFloat();
        this.m1 = buffer.readFloat();
        this.m2 = buffer.readFloat();
        this.m3 = buffer.readFloat();
        this.m4 = buffer.readFloat();
    }
}

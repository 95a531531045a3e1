/*
 * Wraps an OpenGL element-array buffer: initialization binds it through the renderer, and writes
 * pass the bytes and length to the superclass updateData. The constructor gives the superclass the
 * static bufferConstants3[0] in the second position, set once in the static initializer;
 * getTimestamp always reports 0.
 */
package dorvefen;

public class OpenGlElementArrayBuffer extends OpenGLBuffer
        implements WritableBuffer {
    private static int[] bufferConstants3;

    @Override
    public int getBufferId() {
        return bufferId;
    }

    @Override
    void initializeBuffer() {
        openGLRenderer.bindElementArrayBuffer(this);
    }

    @Override
    public void writeBuffer(int offset, byte[] src, int length) {
        updateData(src, length);
    }

    OpenGlElementArrayBuffer(OpenGLRenderer renderer, int target,
            byte[] data, int size, boolean dynamic) {
        super(renderer, bufferConstants3[0], data, size,
                dynamic);
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    private static void initBufferConstants2() {
        bufferConstants3 = new int[1];
        bufferConstants3[0] = -(~0x2284 & 0x67ed)
                & (~0x1004 & 0xddff);
    }

    static {
        initBufferConstants2();
    }
}

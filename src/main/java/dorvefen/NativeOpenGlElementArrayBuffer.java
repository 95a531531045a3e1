/*
 * Wraps an element-array buffer on top of AbstractGlBuffer: the constructor hands the renderer,
 * data and length to the superclass, and each write is forwarded to the inherited uploadData.
 */
package dorvefen;

public class NativeOpenGlElementArrayBuffer extends AbstractGlBuffer implements WritableBuffer {
    // Holds a single constant whose value is always 0.
    private static int[] constantTable;

    private static void initConstantTable() {
        constantTable = new int[1];
        constantTable[0] =

         "".length();

    }
    static {
        // The table must be filled here, before any getBufferId call reads its single entry.
        initConstantTable();
    }

    @Override
    public int getBufferId() { return constantTable[0]; }

    NativeOpenGlElementArrayBuffer(OpenGLRenderer renderer,
            int intArg1, byte[] dataArg1,
            int lengthArg2) {
        super(renderer, dataArg1, lengthArg2);
    }

    @Override
    public void writeBuffer(int offsetArg2, byte[] dataArg2,
            int lengthArg2) {
        uploadData(dataArg2, lengthArg2);
    }

    @Override
    public long getTimestamp() { return buffer.getAddress(); }
}

/*
 * An output stream on which every write fails: write throws a new IOException, which the
 * RuntimeException handler does not catch, so callers receive it directly. Only a runtime failure
 * would be wrapped with the writeConstants label.
 */
package dorvefen;

import java.io.IOException;
import java.io.OutputStream;

public class ThrowingOutputStream extends OutputStream {
    private static int[] writeConstants;

    @Override
    public void write(int i) throws IOException {
        try {
            throw new IOException();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                    String.valueOf(new StringBuilder().append("aeh.write(")
                            .append((char) writeConstants[0])));
        }
    }

    private static void initWriteConstants() {
        writeConstants = new int[1];
        writeConstants[0] = 0x42 ^ 0x6b;
    }

    static {
        initWriteConstants();
    }
}

/*
 * An IOException that carries a message, plus a helper that reflectively opens the ClassLoader
 * field nativeLibraries, using constants filled by the static initializer.
 */
package dorvefen;

import java.io.IOException;
import java.lang.reflect.Field;

public class ClientIOException extends IOException {

    private static int[] constants;
    private static final long serialVersionUID = 1L;

    /**
     * Tries to make the class loader's native library list accessible; any failure is ignored.
     */
    static void makeNativeLibrariesAccessible() {
        try {
            Field field = ClassLoader.class.getDeclaredField("nativeLibraries");
            // constants[0] is 1, so this passes true; a missing field or refused access returns
            // quietly from the catch.
            field.setAccessible(0 != constants[0]);
        } catch (Throwable throwable) {
            return;
        }
        "".length();
    }

    ClientIOException(String string) {
        super(string);
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1;
    }

    static {
        initConstants();
    }
}

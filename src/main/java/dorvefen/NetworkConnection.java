/*
 * Abstract byte-stream connection contract, where the package-private static INSTANCE holds one
 * shared connection for code in this package.
 */
package dorvefen;

import java.io.IOException;

public abstract class NetworkConnection {

    static NetworkConnection INSTANCE;

    public abstract void stop();

    /**
     * The length comes before the offset here, unlike the usual offset-then-length order.
     */
    public abstract void write(byte[] data, int len, int off) throws IOException;

    public abstract int getAvailableBytes() throws IOException;

    public abstract boolean isAvailable(int timeout) throws IOException;

    public abstract int readBytes(byte[] data, int offset, int timeout) throws IOException;

    public abstract void flush();
}

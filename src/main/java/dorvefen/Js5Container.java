package dorvefen;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * The container that every reference table and group travels and is stored in: a compression
 * byte, the length of the payload as stored, then, when compressed, the length it unpacks to, and
 * the payload. In the disk cache a two-byte version follows it.
 */
public class Js5Container {

	public static final int NONE = 0;
	public static final int GZIP = 1;

	/**
	 * The whole size of a container from its first five bytes.
	 */
	public static int getContainerSize(int compression, int length) {
		return compression == NONE ? 5 + length : 9 + length;
	}

	/**
	 * The CRC-32 of the first length bytes, which the master and reference tables give for each
	 * container.
	 */
	public static int getCrc(byte[] data, int length) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, length);
		return (int) crc.getValue();
	}

	/**
	 * The payload of a container, unpacked.
	 */
	public static byte[] decompress(byte[] container) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(container);
			int compression = buffer.readUnsignedByte();
			int length = buffer.readInt();
			if (compression == NONE) {
				byte[] data = new byte[length];
				System.arraycopy(container, 5, data, 0, length);
				return data;
			}
			if (compression != GZIP)
				throw new RuntimeException("compression " + compression);
			byte[] data = new byte[buffer.readInt()];
			try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(container, 9, length))) {
				if (in.readNBytes(data, 0, data.length) != data.length || in.read() != -1)
					throw new RuntimeException("unpacked length");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return data;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Js5Container.decompress()");
		}
	}
}

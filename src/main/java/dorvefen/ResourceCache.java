package dorvefen;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One archive's part of the disk cache, by key (a group id, or an archive id for the reference
 * tables). The entries sit in a data file that every archive shares; the archive's own index file
 * holds, at key * 10, where its entry starts (six bytes) and how long it is (four bytes), a length
 * of 0 being no entry. A key written again gets a new entry at the end of the data file.
 */
public class ResourceCache {

	private static final int ENTRY_SIZE = 10;

	private final RandomAccessFile dataFile;
	private final RandomAccessFile indexFile;

	public ResourceCache(RandomAccessFile dataFile, RandomAccessFile indexFile) {
		this.dataFile = dataFile;
		this.indexFile = indexFile;
	}

	/**
	 * The bytes stored under the key, or null when there are none or they cannot be read (the
	 * caller then fetches them again).
	 */
	public byte[] readData(int key) {
		synchronized (dataFile) {
			try {
				long position = (long) key * ENTRY_SIZE;
				if (position + ENTRY_SIZE > indexFile.length())
					return null;
				byte[] entry = new byte[ENTRY_SIZE];
				indexFile.seek(position);
				indexFile.readFully(entry);
				RsByteBuffer buffer = new RsByteBuffer(entry);
				long offset = (long) buffer.readUnsignedShort() << 32 | buffer.readInt() & 0xffffffffL;
				int length = buffer.readInt();
				if (length <= 0 || offset + length > dataFile.length())
					return null;
				byte[] data = new byte[length];
				dataFile.seek(offset);
				dataFile.readFully(data);
				return data;
			} catch (IOException e) {
				return null;
			}
		}
	}

	public void writeData(int key, byte[] data, int length) throws IOException {
		synchronized (dataFile) {
			long offset = dataFile.length();
			dataFile.seek(offset);
			dataFile.write(data, 0, length);
			RsByteBuffer entry = new RsByteBuffer(ENTRY_SIZE);
			entry.writeShort((int) (offset >>> 32));
			entry.writeInt((int) offset);
			entry.writeInt(length);
			indexFile.seek((long) key * ENTRY_SIZE);
			indexFile.write(entry.buffer);
		}
	}
}

/*
 * Buffers bytes from an input stream in a ring buffer that a background daemon thread fills, so
 * callers can check how much is ready and take it without blocking on the stream. The constructor
 * sizes the buffer and starts the thread. Its run loop waits for free space, reads outside the
 * lock, then advances readIndex, while readBytes copies out from writeIndex and advances that. All
 * index and exception state is guarded by the instance monitor, and each side calls notifyAll to
 * wake the other. A stored IOException stops the reader and is rethrown to callers once data runs
 * short; close stores one to end the thread.
 */
package dorvefen.runnables;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import dorvefen.DefaultInputStream;
import dorvefen.ExceptionWrapper;
import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;

public class NetworkDataReader implements Runnable {

	// 0, 1 and -1
	private static int[] constants;

	/**
	 * One slot larger than the requested capacity, so a full buffer never has readIndex equal to
	 * writeIndex, which means empty.
	 */
	private int bufferSize;

	// position the reader thread writes incoming data to
	private int readIndex = constants[0];

	// position callers consume data from
	private int writeIndex;

	private InputStream inputStream;

	private byte[] dataBuffer;

	/**
	 * Holds the first read failure, the end of the stream, or the marker set by close; once it is
	 * non-null the reader loop returns and callers get it rethrown.
	 */
	private IOException ioException;

	private Thread readerThread;

	private static void initConstants() {
		constants = new int[3];
		constants[0] = 1 & 0;
		constants[1] = constants[0] | 1;
		constants[2] = -constants[1];
	}

	private static boolean intsEqual(int left, int right) {
		return left == right;
	}

	/**
	 * Replaces the stream the reader thread reads from, and the thread picks it up on its next
	 * read call.
	 */
	public void initializeInputStream() {

		try {
			inputStream = new DefaultInputStream();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.initializeInputStream()");
		}
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	/**
	 * Setting the exception before notifyAll lets a reader waiting for space see it and return,
	 * and join then waits for the thread to end; an earlier failure is kept rather than
	 * overwritten.
	 */
	public void close() {
		try {
			synchronized (this) {
				if (isNull(ioException))
					ioException = new IOException("");
				notifyAll();
			}

			try {
				readerThread.join();
			} catch (InterruptedException exception) {
				// interrupted while waiting for the reader thread, nothing more to do
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.close()");
		}
	}

	/**
	 * Adds a new Node under key only when the key is not -1 and the map has no entry for it yet,
	 * so existing entries are never replaced.
	 */
	public final static void registerNode(int key, IterableNodeMap nodeMap) {
		try {
			if (intsDiffer(key, constants[2]))
				if (isNull(nodeMap.get(key)))
					nodeMap.put(new Node(), key);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.registerNode()");
		}
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isGreater(int left, int right) {
		return left > right;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isAtMost(int left, int right) {
		return left <= right;
	}

	public int getAvailableBytes() throws IOException {
		try {
			synchronized (this) {
				int availableBytes;

				// With bufferSize 5, writeIndex 3 and readIndex 1 the data wraps, giving 1 + 5 - 3
				// = 3 bytes.
				if (isAtMost(writeIndex, readIndex))
					availableBytes = readIndex - writeIndex;
				else
					availableBytes = readIndex + bufferSize - writeIndex;

				// Once a failure is stored, the count is discarded and the failure is rethrown,
				// even if bytes are still buffered.
				if (isNotNull(ioException))
					throw new IOException(ioException.toString());

				// Wakes the reader thread in case consumption freed the space it was waiting for.
				notifyAll();

				return availableBytes;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.getAvailableBytes()");
		}
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	@Override
	public void run() {
		try {
			int amountRead;

			while (true) {
				int toRead;
				synchronized (this) {
					// wait until there is free space in the ring buffer
					while (true) {
						if (isNotNull(ioException))
							return;

						// Free space is counted up to the end of the array or up to one before the
						// consumer, and never reaches writeIndex itself. When writeIndex is 0 the
						// last slot stays free so that readIndex cannot wrap onto it; for example,
						// bufferSize 5 and readIndex 4 give 0, and the thread waits.
						if (isZero(writeIndex))
							toRead = bufferSize - readIndex - constants[1];

						else if (isAtMost(writeIndex, readIndex))
							toRead = bufferSize - readIndex;
						else
							toRead = writeIndex - readIndex - constants[1];

						if (isPositive(toRead))
							break;

						try {
							wait();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				}

				try {
					// The stream is read without holding the lock so consumers can keep draining
					// in the meantime; only this thread advances readIndex, so readBytes never
					// touches the region being filled.
					amountRead = inputStream.read(dataBuffer, readIndex, toRead);

					// A return of -1 means end of stream, and it is turned into an EOFException so
					// it is stored like any other read failure.
					if (intsEqual(constants[2], amountRead))
						throw new EOFException();
				} catch (IOException exception) {
					synchronized (this) {
						ioException = exception;
					}
					return;
				}
				synchronized (this) {
					// The modulo wraps the index back to 0 after a read that ends exactly at the
					// end of the array.
					readIndex = (readIndex + amountRead) % bufferSize;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.run()");
		}
	}

	private static boolean intsDiffer(int left, int right) {
		return left != right;
	}

	public int readBytes(byte[] destination, int offset, int length) throws IOException {
		try {
			// Rejects a negative offset or length, and a range past the end of destination, before
			// taking the lock.
			if (!isNonNegative(length) || !isNonNegative(offset) || !isAtMost(offset + length, destination.length))
				throw new IOException();

			synchronized (this) {
				int availableAmount;

				if (isAtMost(writeIndex, readIndex))
					availableAmount = readIndex - writeIndex;
				else
					availableAmount = bufferSize - writeIndex + readIndex;

				// Returns fewer bytes than asked when less is buffered; with nothing buffered and
				// no failure stored it returns 0 instead of blocking.
				if (isGreater(length, availableAmount))
					length = availableAmount;

				// Buffered data is handed out before a stored failure is reported, so the error
				// appears only once the buffer is drained.
				if (isZero(length))
					if (isNotNull(ioException))
						throw new IOException(ioException.toString());

				if (isAtMost(writeIndex + length, bufferSize))
					System.arraycopy(dataBuffer, writeIndex, destination, offset, length);
				else {
					// the data wraps around the end of the ring buffer
					int cutoff = bufferSize - writeIndex;

					// For example, bufferSize 5, writeIndex 3 and length 3 give cutoff 2, copying
					// indices 3 and 4 and then index 0, after which writeIndex becomes 1.
					System.arraycopy(dataBuffer, writeIndex, destination, offset, cutoff);
					System.arraycopy(dataBuffer, constants[0], destination, offset + cutoff, length - cutoff);
				}

				writeIndex = (writeIndex + length) % bufferSize;

				// Consuming freed space, so a reader thread waiting in run is woken.
				notifyAll();
				return length;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.readBytes()");
		}
	}

	public NetworkDataReader(InputStream sourceStream, int capacity) {
		writeIndex = constants[0];
		inputStream = sourceStream;
		bufferSize = capacity + constants[1];
		dataBuffer = new byte[bufferSize];

		// The thread starts inside the constructor, so every field it uses is assigned first; as a
		// daemon it does not keep the JVM alive.
		readerThread = new Thread(this);
		readerThread.setDaemon(constants[1] != 0);
		readerThread.start();
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	public boolean hasAvailableBytes(int amount) throws IOException {
		try {
			// amount must be from 1 up to bufferSize - 1, that is, no more than the requested
			// capacity, since the buffer can never hold more.
			if (!isPositive(amount) || !isLessThan(amount, bufferSize))
				throw new IOException();

			synchronized (this) {
				int availableAmount;
				if (isAtMost(writeIndex, readIndex))
					availableAmount = readIndex - writeIndex;
				else
					availableAmount = bufferSize - writeIndex + readIndex;

				// When data is short, a stored failure is rethrown because no more data will come;
				// otherwise it returns false and wakes the reader to keep filling.
				if (isLessThan(availableAmount, amount)) {
					if (isNotNull(ioException))
						throw new IOException(ioException.toString());

					notifyAll();
					return false;
				}
			}
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "networkReader.hasAvailableBytes()");
		}
	}

	static {
		// Runs before any instance exists, so the readIndex initializer and the constructor can
		// index constants.
		initConstants();
	}

}

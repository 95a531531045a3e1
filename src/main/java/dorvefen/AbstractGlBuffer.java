package dorvefen;

import jaclib.memory.Buffer;

/**
 * Data the OpenGL toolkit draws from client memory rather than from a GL buffer object: the
 * bytes sit in a native-memory buffer, which grows when larger data is uploaded.
 */
public abstract class AbstractGlBuffer {
	OpenGLRenderer renderer;
	Buffer buffer;
	int size;

	AbstractGlBuffer(OpenGLRenderer renderer, byte[] data, int length) {
		this.renderer = renderer;
		this.buffer = new Buffer(length);
		this.size = length;
		this.buffer.put(0, data, 0, length);
	}

	/**
	 * Writes length bytes of data at the start of the buffer, first replacing the buffer with a
	 * larger one when they do not fit.
	 */
	void uploadData(byte[] data, int length) {
		if (length > this.size) {
			this.buffer = new Buffer(length);
			this.size = length;
		}
		this.buffer.put(0, data, 0, length);
	}
}

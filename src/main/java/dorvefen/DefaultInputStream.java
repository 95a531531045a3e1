package dorvefen;

import java.io.InputStream;

/**
 * The stream NetworkDataReader.initializeInputStream puts in place of a socket's: a read waits 30
 * seconds and then reports the end of the stream.
 */
public class DefaultInputStream extends InputStream {

	@Override
	public int read() {
		try {
			Thread.sleep(30000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return -1;
	}
}

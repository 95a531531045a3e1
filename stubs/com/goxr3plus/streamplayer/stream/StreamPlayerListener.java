/*
 * Replacement for the stream player library's listener (com.goxr3plus java-stream-player, not served
 * from Maven Central): what a StreamPlayer tells when it opens a source, writes PCM and changes
 * status.
 */
package com.goxr3plus.streamplayer.stream;

import java.util.Map;

public interface StreamPlayerListener
{
	/**
	 * The source (a File or URL) has been opened; properties are those of its decoded format.
	 */
	void opened(Object dataSource, Map<String, Object> properties);

	/**
	 * A block of PCM has been written: the bytes read from the source so far, the position in
	 * microseconds and the block.
	 */
	void progress(int nEncodedBytes, long microsecondPosition, byte[] pcmData, Map<String, Object> properties);

	void statusUpdated(StreamPlayerEvent event);
}

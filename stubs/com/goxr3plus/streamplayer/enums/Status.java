/*
 * Replacement for the stream player library's status enum (com.goxr3plus java-stream-player, not
 * served from Maven Central): the states StreamPlayer reports to its listeners.
 */
package com.goxr3plus.streamplayer.enums;

public enum Status
{
	NOT_SPECIFIED,
	OPENED,
	PLAYING,
	STOPPED,
	/**
	 * End of media: the whole stream has been played.
	 */
	EOM
}

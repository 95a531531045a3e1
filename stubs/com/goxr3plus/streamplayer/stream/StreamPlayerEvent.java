/*
 * Replacement for the stream player library's event (com.goxr3plus java-stream-player, not served
 * from Maven Central): the status a StreamPlayer reports.
 */
package com.goxr3plus.streamplayer.stream;

import com.goxr3plus.streamplayer.enums.Status;

public class StreamPlayerEvent
{
	private final Status playerStatus;

	public StreamPlayerEvent(Status playerStatus)
	{
		this.playerStatus = playerStatus;
	}

	public Status getPlayerStatus()
	{
		return playerStatus;
	}
}

/*
 * Replacement for the stream player library (com.goxr3plus java-stream-player), which is not served
 * from Maven Central; written from its callers, MusicPlayer and MusicVoicePlayer. It opens a URL or
 * a file and decodes it with Java Sound (Ogg Vorbis through the Vorbis service provider on the class
 * path) to signed 16-bit PCM, writes the PCM to a SourceDataLine on a daemon thread, tells its
 * listeners the status and the end of media, and honours gain and stop.
 */
package com.goxr3plus.streamplayer.stream;

import com.goxr3plus.streamplayer.enums.Status;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class StreamPlayer
{
	/**
	 * Bytes of PCM read and written at a time.
	 */
	private static final int CHUNK_SIZE = 4096;
	private static final int TIMEOUT_MS = 10000;

	private final Logger logger;
	private final List<StreamPlayerListener> listeners = new CopyOnWriteArrayList<>();
	private Status status = Status.NOT_SPECIFIED;
	private AudioInputStream audioStream;
	private CountingInputStream encodedStream;
	private SourceDataLine line;
	/**
	 * Linear, 1 for full volume; kept across tracks and applied to each new line.
	 */
	private double gain = 1.0;
	/**
	 * The thread writing the current track; a thread that is no longer this one stops quietly.
	 */
	private volatile Thread playback;

	public StreamPlayer(Logger logger)
	{
		this.logger = logger;
	}

	public void addStreamPlayerListener(StreamPlayerListener listener)
	{
		listeners.add(listener);
	}

	public void open(File file) throws IOException, UnsupportedAudioFileException
	{
		open(file, new FileInputStream(file));
	}

	public void open(URL url) throws IOException, UnsupportedAudioFileException
	{
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		open(url, connection.getInputStream());
	}

	/**
	 * Stops what was open, then decodes the source to signed 16-bit little-endian PCM at its own
	 * rate and channels.
	 */
	private void open(Object dataSource, InputStream in) throws IOException, UnsupportedAudioFileException
	{
		stop();
		CountingInputStream counting = new CountingInputStream(in);
		AudioInputStream pcm;
		try
		{
			AudioInputStream source = AudioSystem.getAudioInputStream(new BufferedInputStream(counting));
			AudioFormat format = source.getFormat();
			pcm = source;
			if (!AudioFormat.Encoding.PCM_SIGNED.equals(format.getEncoding()) || format.getSampleSizeInBits() != 16)
			{
				AudioFormat target = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(), 16,
						format.getChannels(), format.getChannels() * 2, format.getSampleRate(), false);
				pcm = AudioSystem.getAudioInputStream(target, source);
			}
		}
		catch (IOException | UnsupportedAudioFileException | RuntimeException e)
		{
			in.close();
			throw e;
		}
		synchronized (this)
		{
			closeSource();
			audioStream = pcm;
			encodedStream = counting;
			status = Status.OPENED;
		}
		logger.info("Opened " + dataSource + " as " + pcm.getFormat());
		for (StreamPlayerListener listener : listeners)
		{
			listener.opened(dataSource, pcm.getFormat().properties());
		}
		statusUpdated(Status.OPENED);
	}

	/**
	 * Starts writing the opened source to a new line; does nothing unless a source is open and
	 * not yet playing. Throws IllegalArgumentException when Java Sound has no such line.
	 */
	public void play() throws LineUnavailableException
	{
		synchronized (this)
		{
			if (status != Status.OPENED)
			{
				return;
			}
			AudioFormat format = audioStream.getFormat();
			line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format));
			line.open(format);
			applyGain();
			line.start();
			status = Status.PLAYING;
			AudioInputStream stream = audioStream;
			SourceDataLine output = line;
			CountingInputStream counting = encodedStream;
			playback = new Thread(() -> write(stream, output, counting), "StreamPlayer");
			playback.setDaemon(true);
			playback.start();
		}
		statusUpdated(Status.PLAYING);
	}

	private void write(AudioInputStream stream, SourceDataLine output, CountingInputStream counting)
	{
		int frameSize = stream.getFormat().getFrameSize();
		byte[] buffer = new byte[CHUNK_SIZE - CHUNK_SIZE % frameSize];
		try
		{
			int read;
			while ((read = stream.read(buffer, 0, buffer.length)) != -1 && playback == Thread.currentThread())
			{
				output.write(buffer, 0, read);
				for (StreamPlayerListener listener : listeners)
				{
					listener.progress((int) counting.count, output.getMicrosecondPosition(), Arrays.copyOf(buffer, read), stream.getFormat().properties());
				}
			}
			output.drain();
		}
		catch (IOException | RuntimeException e)
		{
			if (playback != Thread.currentThread())
			{
				return;
			}
			logger.log(Level.WARNING, "Stream ended by a read error", e);
		}
		synchronized (this)
		{
			if (playback != Thread.currentThread())
			{
				return;
			}
			playback = null;
			closeSource();
			status = Status.EOM;
		}
		statusUpdated(Status.EOM);
	}

	/**
	 * Ends playback and closes the line and the source; the listeners hear STOPPED if anything was
	 * open. May be called from a listener, on the writing thread.
	 */
	public void stop()
	{
		boolean stopped;
		synchronized (this)
		{
			stopped = status == Status.OPENED || status == Status.PLAYING;
			playback = null;
			closeSource();
			if (stopped)
			{
				status = Status.STOPPED;
			}
		}
		if (stopped)
		{
			statusUpdated(Status.STOPPED);
		}
	}

	private void closeSource()
	{
		if (line != null)
		{
			line.stop();
			line.flush();
			line.close();
			line = null;
		}
		if (audioStream != null)
		{
			try
			{
				audioStream.close();
			}
			catch (IOException e)
			{
				logger.log(Level.FINE, "Closing the stream", e);
			}
			audioStream = null;
		}
	}

	public synchronized boolean isPlaying()
	{
		return status == Status.PLAYING;
	}

	public synchronized boolean isOpened()
	{
		return status == Status.OPENED;
	}

	/**
	 * Sets the volume from 0 (silence) to 1 (full) on the line's master gain, in decibels
	 * (20 log10 gain); 0 or less gives the control's minimum, which silences the line. Kept for the
	 * lines of later tracks.
	 */
	public synchronized void setGain(double gain)
	{
		this.gain = gain;
		applyGain();
	}

	private void applyGain()
	{
		if (line == null || !line.isControlSupported(FloatControl.Type.MASTER_GAIN))
		{
			return;
		}
		FloatControl control = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
		double decibels = gain > 0 ? 20 * Math.log10(gain) : control.getMinimum();
		control.setValue((float) Math.max(control.getMinimum(), Math.min(control.getMaximum(), decibels)));
	}

	private void statusUpdated(Status status)
	{
		StreamPlayerEvent event = new StreamPlayerEvent(status);
		for (StreamPlayerListener listener : listeners)
		{
			listener.statusUpdated(event);
		}
	}

	/**
	 * Counts the bytes read from the source before decoding.
	 */
	private static final class CountingInputStream extends FilterInputStream
	{
		volatile long count;

		CountingInputStream(InputStream in)
		{
			super(in);
		}

		@Override
		public int read() throws IOException
		{
			int b = super.read();
			if (b != -1)
			{
				count++;
			}
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException
		{
			int n = super.read(b, off, len);
			if (n > 0)
			{
				count += n;
			}
			return n;
		}
	}
}

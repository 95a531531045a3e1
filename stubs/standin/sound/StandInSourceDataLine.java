/*
 * Stand-in for a sound device's output line (see StandInMixerProvider). It takes 16-bit PCM at the
 * pace of its format, as a real line plays it: write blocks while the buffer is full, and the buffer
 * empties at the format's frame rate while the line runs. It counts the bytes it has taken, keeps the
 * loudest sample and offers the master gain control; it plays nothing.
 */
package standin.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInSourceDataLine implements SourceDataLine
{
	private static final Logger log = LoggerFactory.getLogger(StandInSourceDataLine.class);

	private final StandInMixer mixer;
	private final int requestedBufferSize;
	private final List<LineListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * In dB, from -80 (silence) to +6.02, as the JDK's own lines offer it.
	 */
	private final FloatControl gainControl = new FloatControl(FloatControl.Type.MASTER_GAIN, -80f, 6.0206f, 0.0625f, -1, 0f, "dB")
	{
		@Override
		public void setValue(float newValue)
		{
			super.setValue(newValue);
			log.info("Stand-in sound line: gain {} dB", getValue());
		}
	};
	private AudioFormat format;
	private int bufferSize;
	private boolean open;
	private boolean running;
	private int queued;
	private long lastNanos;
	/**
	 * Bumped by stop, flush and close, which end a blocked write or drain.
	 */
	private int interrupts;
	private long bytesWritten;
	private long framesPlayed;
	private int peak;
	/**
	 * Where the sound heard now began (-1 in silence), and its loudest sample.
	 */
	private long soundStart = -1;
	private int soundPeak;

	StandInSourceDataLine(StandInMixer mixer, AudioFormat format, int bufferSize)
	{
		this.mixer = mixer;
		this.format = format;
		this.requestedBufferSize = bufferSize;
	}

	/**
	 * Every byte of PCM the line has taken since it was made.
	 */
	public synchronized long getBytesWritten()
	{
		return bytesWritten;
	}

	/**
	 * The loudest sample taken so far, as a magnitude from 0 to 32768.
	 */
	public synchronized int getPeak()
	{
		return peak;
	}

	private int bytesPerSecond()
	{
		return Math.max(1, Math.round(format.getFrameRate() * format.getFrameSize()));
	}

	/**
	 * Lets the time since the last call play out of the buffer while the line runs.
	 */
	private void advance()
	{
		long now = System.nanoTime();
		if (!running || queued == 0)
		{
			lastNanos = now;
			return;
		}
		int frameSize = format.getFrameSize();
		long bytes = (now - lastNanos) * bytesPerSecond() / 1_000_000_000L;
		int played = (int) Math.min(queued, bytes - bytes % frameSize);
		queued -= played;
		framesPlayed += played / frameSize;
		lastNanos = queued == 0 ? now : lastNanos + played * 1_000_000_000L / bytesPerSecond();
	}

	private void take(byte[] b, int off, int len)
	{
		bytesWritten += len;
		queued += len;
		boolean bigEndian = format.isBigEndian();
		int writePeak = 0;
		for (int i = off; i + 1 < off + len; i += 2)
		{
			int sample = bigEndian ? (b[i] << 8) | (b[i + 1] & 0xff) : (b[i + 1] << 8) | (b[i] & 0xff);
			writePeak = Math.max(writePeak, Math.abs(sample));
		}
		peak = Math.max(peak, writePeak);
		// A sound between silences (a sound effect in the client's mixed output) is logged as it ends.
		if (writePeak > 0 && soundStart < 0)
		{
			soundStart = bytesWritten - len;
			soundPeak = 0;
		}
		soundPeak = Math.max(soundPeak, writePeak);
		if (writePeak == 0 && soundStart >= 0)
		{
			log.info("Stand-in sound line: a sound from byte {} to {}, peak {}", soundStart, bytesWritten - len, soundPeak);
			soundStart = -1;
		}
	}

	@Override
	public synchronized int write(byte[] b, int off, int len)
	{
		int frameSize = format.getFrameSize();
		if (len % frameSize != 0)
		{
			throw new IllegalArgumentException("Illegal request to write non-integral number of frames (" + len + " bytes, frameSize = " + frameSize + " bytes)");
		}
		int start = interrupts;
		int written = 0;
		while (open && written < len && start == interrupts)
		{
			advance();
			int room = bufferSize - queued;
			room -= room % frameSize;
			if (room > 0)
			{
				int n = Math.min(room, len - written);
				take(b, off + written, n);
				written += n;
				continue;
			}
			try
			{
				wait(Math.max(1, (long) frameSize * 256 * 1000 / bytesPerSecond()));
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		return written;
	}

	@Override
	public void open(AudioFormat format, int bufferSize)
	{
		synchronized (this)
		{
			if (open)
			{
				return;
			}
			this.format = format;
			int frameSize = format.getFrameSize();
			int size = bufferSize > 0 ? bufferSize : bytesPerSecond() / 2;
			this.bufferSize = Math.max(frameSize, size - size % frameSize);
			open = true;
			queued = 0;
		}
		mixer.lineOpened(this);
		log.debug("Stand-in sound line opened: {}, buffer {} bytes", format, bufferSize);
		fire(LineEvent.Type.OPEN);
	}

	@Override
	public void open(AudioFormat format)
	{
		open(format, requestedBufferSize);
	}

	@Override
	public void open()
	{
		open(format, requestedBufferSize);
	}

	@Override
	public void close()
	{
		synchronized (this)
		{
			if (!open)
			{
				return;
			}
			open = false;
			running = false;
			queued = 0;
			interrupts++;
			notifyAll();
		}
		mixer.lineClosed(this);
		log.info("Stand-in sound line closed: {} bytes of PCM taken ({}), peak {}, gain {} dB", bytesWritten, format, peak, gainControl.getValue());
		fire(LineEvent.Type.CLOSE);
	}

	@Override
	public void start()
	{
		synchronized (this)
		{
			if (running)
			{
				return;
			}
			running = true;
			lastNanos = System.nanoTime();
			notifyAll();
		}
		fire(LineEvent.Type.START);
	}

	@Override
	public void stop()
	{
		synchronized (this)
		{
			if (!running)
			{
				return;
			}
			advance();
			running = false;
			interrupts++;
			notifyAll();
		}
		fire(LineEvent.Type.STOP);
	}

	/**
	 * Waits until what is queued has played; returns at once while the line is stopped.
	 */
	@Override
	public synchronized void drain()
	{
		int start = interrupts;
		advance();
		while (open && running && queued > 0 && start == interrupts)
		{
			try
			{
				wait(Math.max(1, (long) queued * 1000 / bytesPerSecond()));
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
			advance();
		}
	}

	@Override
	public synchronized void flush()
	{
		queued = 0;
		interrupts++;
		notifyAll();
	}

	@Override
	public synchronized int available()
	{
		if (!open)
		{
			return 0;
		}
		advance();
		return bufferSize - queued;
	}

	@Override
	public synchronized boolean isRunning()
	{
		return running;
	}

	@Override
	public synchronized boolean isActive()
	{
		advance();
		return running && queued > 0;
	}

	@Override
	public synchronized boolean isOpen()
	{
		return open;
	}

	@Override
	public synchronized AudioFormat getFormat()
	{
		return format;
	}

	@Override
	public synchronized int getBufferSize()
	{
		return bufferSize;
	}

	@Override
	public int getFramePosition()
	{
		return (int) getLongFramePosition();
	}

	@Override
	public synchronized long getLongFramePosition()
	{
		advance();
		return framesPlayed;
	}

	@Override
	public synchronized long getMicrosecondPosition()
	{
		advance();
		return (long) (framesPlayed * 1_000_000L / format.getFrameRate());
	}

	@Override
	public float getLevel()
	{
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public Line.Info getLineInfo()
	{
		return new DataLine.Info(SourceDataLine.class, format, bufferSize);
	}

	@Override
	public Control[] getControls()
	{
		return new Control[] { gainControl };
	}

	@Override
	public boolean isControlSupported(Control.Type control)
	{
		return FloatControl.Type.MASTER_GAIN.equals(control);
	}

	@Override
	public Control getControl(Control.Type control)
	{
		if (isControlSupported(control))
		{
			return gainControl;
		}
		throw new IllegalArgumentException("Unsupported control type: " + control);
	}

	@Override
	public void addLineListener(LineListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeLineListener(LineListener listener)
	{
		listeners.remove(listener);
	}

	private void fire(LineEvent.Type type)
	{
		LineEvent event = new LineEvent(this, type, getLongFramePosition());
		for (LineListener listener : listeners)
		{
			listener.update(event);
		}
	}
}

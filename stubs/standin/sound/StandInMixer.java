/*
 * Stand-in for a sound device's mixer (see StandInMixerProvider): it hands out StandInSourceDataLines
 * for signed 16-bit PCM, mono or stereo, at any rate, and keeps the lines that are open.
 */
package standin.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class StandInMixer implements Mixer
{
	public static final StandInMixer INSTANCE = new StandInMixer();

	private static final Mixer.Info INFO = new Mixer.Info("Stand-in sound device", "dorvefen",
			"Takes the PCM and counts it; plays nothing", "1.0")
	{
	};

	/**
	 * Signed 16-bit PCM, either byte order; rate and channels are left open.
	 */
	private static final DataLine.Info SOURCE_LINE_INFO = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED,
					AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED,
					AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, true) },
			AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

	private final List<StandInSourceDataLine> openLines = new CopyOnWriteArrayList<>();

	private StandInMixer()
	{
	}

	void lineOpened(StandInSourceDataLine line)
	{
		openLines.add(line);
	}

	void lineClosed(StandInSourceDataLine line)
	{
		openLines.remove(line);
	}

	@Override
	public Mixer.Info getMixerInfo()
	{
		return INFO;
	}

	@Override
	public Line.Info[] getSourceLineInfo()
	{
		return new Line.Info[] { SOURCE_LINE_INFO };
	}

	@Override
	public Line.Info[] getTargetLineInfo()
	{
		return new Line.Info[0];
	}

	@Override
	public Line.Info[] getSourceLineInfo(Line.Info info)
	{
		return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
	}

	@Override
	public Line.Info[] getTargetLineInfo(Line.Info info)
	{
		return new Line.Info[0];
	}

	@Override
	public boolean isLineSupported(Line.Info info)
	{
		return info.matches(SOURCE_LINE_INFO);
	}

	/**
	 * A new line in the first format the request names (else 16-bit stereo at 44.1 kHz) with the
	 * buffer size it asks for.
	 */
	@Override
	public Line getLine(Line.Info info)
	{
		if (!isLineSupported(info))
		{
			throw new IllegalArgumentException("Line not supported: " + info);
		}
		AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
		int bufferSize = AudioSystem.NOT_SPECIFIED;
		if (info instanceof DataLine.Info)
		{
			DataLine.Info dataLineInfo = (DataLine.Info) info;
			AudioFormat[] formats = dataLineInfo.getFormats();
			if (formats.length > 0 && formats[0] != null)
			{
				format = formats[0];
			}
			bufferSize = dataLineInfo.getMaxBufferSize();
		}
		return new StandInSourceDataLine(this, format, bufferSize);
	}

	@Override
	public int getMaxLines(Line.Info info)
	{
		return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
	}

	/**
	 * The lines open now; a test or a log reads what each has taken.
	 */
	@Override
	public Line[] getSourceLines()
	{
		return openLines.toArray(new Line[0]);
	}

	@Override
	public Line[] getTargetLines()
	{
		return new Line[0];
	}

	@Override
	public void synchronize(Line[] lines, boolean maintainSync)
	{
		throw new IllegalArgumentException("Synchronization not supported");
	}

	@Override
	public void unsynchronize(Line[] lines)
	{
		throw new IllegalArgumentException("Synchronization not supported");
	}

	@Override
	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
	{
		return false;
	}

	@Override
	public Line.Info getLineInfo()
	{
		return new Line.Info(Mixer.class);
	}

	/**
	 * Opening and closing this mixer do nothing, and isOpen below always answers true, unlike a
	 * Java Sound mixer, which reports open only between open and close.
	 */
	@Override
	public void open()
	{
	}

	@Override
	public void close()
	{
	}

	@Override
	public boolean isOpen()
	{
		return true;
	}

	@Override
	public Control[] getControls()
	{
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control)
	{
		return false;
	}

	@Override
	public Control getControl(Control.Type control)
	{
		throw new IllegalArgumentException("Unsupported control type: " + control);
	}

	/**
	 * Mixer listeners are dropped, so no OPEN or CLOSE event ever reaches them, unlike a Java
	 * Sound line, which sends its LineEvents to the listeners it holds.
	 */
	@Override
	public void addLineListener(LineListener listener)
	{
	}

	@Override
	public void removeLineListener(LineListener listener)
	{
	}
}

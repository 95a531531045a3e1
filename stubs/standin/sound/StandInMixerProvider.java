/*
 * Stand-in for a sound device. These machines have none, so Java Sound finds no line; this
 * provider, registered through META-INF/services/javax.sound.sampled.spi.MixerProvider, offers one
 * mixer whose SourceDataLine takes the PCM at the pace of its format and counts it. Java Sound asks
 * the JDK's own providers first, so on a machine with a real device that device is used.
 */
package standin.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class StandInMixerProvider extends MixerProvider
{
	@Override
	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] { StandInMixer.INSTANCE.getMixerInfo() };
	}

	@Override
	public Mixer getMixer(Mixer.Info info)
	{
		if (info == null || info.equals(StandInMixer.INSTANCE.getMixerInfo()))
		{
			return StandInMixer.INSTANCE;
		}
		throw new IllegalArgumentException("Mixer not supported: " + info);
	}
}

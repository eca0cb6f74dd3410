// Sound device stand-in for machines without a sound card: a javax.sound.sampled MixerProvider
// (registered in META-INF/services) offering one mixer whose lines play PCM silently at the real-time
// rate. It replaces the sound card for AudioSystem.getSourceDataLine.
package stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class standinMixerProvider extends MixerProvider
{
	static final standinMixer mixer = new standinMixer();

	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] { standinMixer.info };
	}

	public Mixer getMixer(Mixer.Info info)
	{
		if (info == null || info.equals(standinMixer.info))
			return mixer;
		throw new IllegalArgumentException("no such mixer: " + info);
	}
}

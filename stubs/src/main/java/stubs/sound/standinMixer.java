// Sound device stand-in: the mixer of standinMixerProvider. It hands out standinLine source lines
// for signed/unsigned PCM at any rate; it replaces a sound card's mixer.
package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class standinMixer implements Mixer
{
	static final Mixer.Info info = new Mixer.Info("stand-in sound device", "demoengine", "plays silently at the real-time rate", "1.0") {};

	static final AudioFormat[] formats;
	static
	{
		int ns = AudioSystem.NOT_SPECIFIED;
		formats = new AudioFormat[] {
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ns, 16, ns, ns, ns, false),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ns, 16, ns, ns, ns, true),
			new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ns, 8, ns, ns, ns, false),
			new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, ns, 8, ns, ns, ns, false) };
	}
	static final DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, formats, AudioSystem.NOT_SPECIFIED,
			AudioSystem.NOT_SPECIFIED);

	public Mixer.Info getMixerInfo()
	{
		return info;
	}

	public Line.Info[] getSourceLineInfo()
	{
		return new Line.Info[] { lineInfo };
	}

	public Line.Info[] getTargetLineInfo()
	{
		return new Line.Info[0];
	}

	public Line.Info[] getSourceLineInfo(Line.Info i)
	{
		return lineInfo.matches(i) ? getSourceLineInfo() : new Line.Info[0];
	}

	public Line.Info[] getTargetLineInfo(Line.Info i)
	{
		return new Line.Info[0];
	}

	public boolean isLineSupported(Line.Info i)
	{
		return i.matches(lineInfo) || lineInfo.matches(i);
	}

	public Line getLine(Line.Info i) throws LineUnavailableException
	{
		if (!isLineSupported(i))
			throw new IllegalArgumentException("not supported: " + i);
		return new standinLine();
	}

	public int getMaxLines(Line.Info i)
	{
		return isLineSupported(i) ? AudioSystem.NOT_SPECIFIED : 0;
	}

	public Line[] getSourceLines()
	{
		// In this stub the list is always empty, even while lines it handed out are open, unlike a
		// javax.sound Mixer, whose getSourceLines lists its open source lines.
		return new Line[0];
	}

	public Line[] getTargetLines()
	{
		return new Line[0];
	}

	public void synchronize(Line[] lines, boolean maintainSync)
	{
		throw new IllegalArgumentException("no synchronization");
	}

	public void unsynchronize(Line[] lines)
	{
	}

	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
	{
		return false;
	}

	public Line.Info getLineInfo()
	{
		return new Line.Info(Mixer.class);
	}

	public void open()
	{
	}

	public void close()
	{
	}

	public boolean isOpen()
	{
		// In this stub this is always true, even before open or after close, unlike a javax.sound
		// Mixer, whose isOpen follows open and close.
		return true;
	}

	public Control[] getControls()
	{
		return new Control[0];
	}

	public boolean isControlSupported(Control.Type t)
	{
		return false;
	}

	public Control getControl(Control.Type t)
	{
		throw new IllegalArgumentException("no controls");
	}

	public void addLineListener(LineListener l)
	{
	}

	public void removeLineListener(LineListener l)
	{
	}
}

// Sound device stand-in: a SourceDataLine that plays silently. Written PCM goes into a buffer of
// half a second that empties at the format's frame rate while the line runs, so write blocks as a
// sound card's line would, and the frame position counts the frames played. It replaces a sound
// card's output line.
package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class standinLine implements SourceDataLine
{
	AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
	int bufferFrames;
	boolean open = false, running = false;
	long written = 0; // frames written
	long played = 0; // frames played up to runStart
	long runStart = 0; // nanos
	int generation = 0; // counts stop/flush/close, which end a blocked write

	public void open(AudioFormat f, int bufferSize) throws LineUnavailableException
	{
		format = f;
		bufferFrames = bufferSize > 0 ? bufferSize / f.getFrameSize() : (int) (f.getFrameRate() / 2);
		open = true;
	}

	public void open(AudioFormat f) throws LineUnavailableException
	{
		open(f, 0);
	}

	public void open() throws LineUnavailableException
	{
		open(format);
	}

	public synchronized void close()
	{
		stop();
		open = false;
		generation++;
	}

	public boolean isOpen()
	{
		return open;
	}

	// the frames played so far; a line that ran dry waits at the end of what was written
	synchronized long position()
	{
		if (!running)
			return played;
		long now = System.nanoTime();
		long p = played + (long) ((now - runStart) * (double) format.getFrameRate() / 1e9);
		if (p >= written)
		{
			played = written;
			runStart = now;
			return written;
		}
		return p;
	}

	public int write(byte[] b, int off, int len)
	{
		int fs = format.getFrameSize();
		int done = 0;
		int gen;
		synchronized (this)
		{
			gen = generation;
		}
		while (done + fs <= len)
		{
			synchronized (this)
			{
				if (!open || gen != generation)
					break;
				int free = (int) (bufferFrames - (written - position()));
				int n = Math.min(free, (len - done) / fs);
				if (n > 0)
				{
					written += n;
					done += n * fs;
					continue;
				}
			}
			try
			{
				Thread.sleep(2);
			} catch (InterruptedException e)
			{
				break;
			}
		}
		return done;
	}

	public synchronized void start()
	{
		if (!running)
		{
			runStart = System.nanoTime();
			running = true;
		}
	}

	public synchronized void stop()
	{
		played = position();
		running = false;
		generation++;
	}

	public synchronized void flush()
	{
		written = played = position();
		runStart = System.nanoTime();
		generation++;
	}

	public void drain()
	{
		while (running && position() < written)
		{
			try
			{
				Thread.sleep(2);
			} catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public boolean isRunning()
	{
		return running;
	}

	public boolean isActive()
	{
		return running && position() < written;
	}

	public AudioFormat getFormat()
	{
		return format;
	}

	public int getBufferSize()
	{
		return bufferFrames * format.getFrameSize();
	}

	public int available()
	{
		return (int) (bufferFrames - (written - position())) * format.getFrameSize();
	}

	public int getFramePosition()
	{
		return (int) position();
	}

	public long getLongFramePosition()
	{
		return position();
	}

	public long getMicrosecondPosition()
	{
		return (long) (position() * 1e6 / format.getFrameRate());
	}

	public float getLevel()
	{
		return 0;
	}

	public Line.Info getLineInfo()
	{
		return standinMixer.lineInfo;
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

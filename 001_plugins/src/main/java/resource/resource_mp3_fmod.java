/*
 * Decodes a whole mp3 into 16-bit little-endian PCM in memory on load(), then plays it through one
 * reused source line, fed by a daemon writer thread that starts at startFrame. The position is
 * startFrame plus how far the line's frame counter has moved since play() began (lineStart),
 * capped at the end of the data. stop() folds that position into startFrame before halting the
 * writer, so the next play() resumes there. setTime() stops playback, moves startFrame and
 * restarts only if it was playing.
 */
package resource;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import opengl.common_2;

/**
 * An mp3, decoded whole on load() and played through a sound line; its time is the line's
 * position, in ms.
 */
public class resource_mp3_fmod extends resource_2 implements resourceIF
{
	public static String myClassName = "mp3_fmod";

	byte[] pcm = null;
	AudioFormat format;
	int frameSize = 4;
	SourceDataLine line = null;
	Thread writer = null;
	volatile boolean playing = false;
	// the sample frame the line started from, and the line's frame position at that moment
	long startFrame = 0;
	long lineStart = 0;
	boolean loaded = false;

	public String getTypeDescr()
	{
		return "mp3";
	}

	public boolean loaded()
	{
		return loaded;
	}

	public String getInfo()
	{
		if (pcm == null)
			return "";
		// Whole milliseconds come first, then seconds: 441000 bytes at 4 bytes a frame is 110250
		// frames, which at 44100 Hz is 2500 ms, shown as "2.5s".
		return (pcm.length / frameSize * 1000L / (long) format.getSampleRate()) / 1000f + "s";
	}

	public void load()
	{
		try
		{
			Bitstream bs = new Bitstream(new BufferedInputStream(new FileInputStream(path + filename)));
			Decoder dec = new Decoder();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// These defaults count only when there are no frames; each decoded frame overwrites
			// them, so the format follows the last frame.
			int rate = 44100, channels = 2;
			Header h;
			while ((h = bs.readFrame()) != null)
			{
				SampleBuffer sb = (SampleBuffer) dec.decodeFrame(h, bs);
				rate = sb.getSampleFrequency();
				channels = sb.getChannelCount();
				short[] s = sb.getBuffer();
				for (int i = 0; i < sb.getBufferLength(); i++)
				{
					// Low byte first, to match the little-endian (false) AudioFormat built below.
					out.write(s[i] & 0xff);
					out.write((s[i] >> 8) & 0xff);
				}
				bs.closeFrame();
			}
			bs.close();
			pcm = out.toByteArray();
			format = new AudioFormat(rate, 16, channels, true, false);
			frameSize = 2 * channels;
			System.out.println("mp3 loaded: " + filename + " " + getInfo());
		} catch (Exception e)
		{
			System.out.println("mp3 load " + e);
		}
		// Set even on failure, so play() does not decode again; with pcm still null, play()
		// returns at once.
		loaded = true;
	}

	public void play(int channel)
	{
		if (!loaded)
			load();
		if (pcm == null)
			return;
		try
		{
			// The line is opened once and kept. Its frame position keeps counting across plays,
			// which is why lineStart is taken each time.
			if (line == null)
			{
				line = AudioSystem.getSourceDataLine(format);
				line.open(format);
			}
		} catch (Exception e)
		{
			System.out.println("mp3 line " + e);
			return;
		}
		// Ends any earlier writer first, so only one thread writes to the line.
		stopWriter();
		lineStart = line.getLongFramePosition();
		playing = true;
		line.start();
		final long from = startFrame;
		writer = new Thread()
		{
			public void run()
			{
				// from is a frame index; multiplying by frameSize gives the byte offset. Chunks of
				// 1024 frames keep each write frame-aligned.
				int off = (int) (from * frameSize);
				int chunk = frameSize * 1024;
				// playing is volatile, so this loop sees the false set by stopWriter.
				while (playing && off < pcm.length)
				{
					int n = Math.min(chunk, pcm.length - off);
					off += line.write(pcm, off, n);
				}
			}
		};
		writer.setDaemon(true);
		writer.start();
	}

	void stopWriter()
	{
		playing = false;
		if (writer != null)
		{
			// A stopped or flushed line makes a blocked write return, so the join below can
			// finish.
			line.stop();
			line.flush();
			try
			{
				writer.join();
			} catch (InterruptedException e)
			{
			}
			writer = null;
		}
	}

	public void stop()
	{
		// The position must be read before stopWriter clears playing, because currentFrame only
		// adds the line's progress while playing is set.
		startFrame = currentFrame();
		stopWriter();
	}

	/**
	 * Back to the start; a playing mp3 plays on from there.
	 */
	public void reset()
	{
		setTime(0);
	}

	long currentFrame()
	{
		long f = startFrame;
		if (playing)
			f += line.getLongFramePosition() - lineStart;
		if (pcm != null)
			f = Math.min(f, pcm.length / frameSize);
		return f;
	}

	public long getTime()
	{
		if (format == null)
			return 0;
		return (long) (currentFrame() * 1000L / format.getSampleRate());
	}

	public void setTime(long ms)
	{
		if (!loaded)
			load();
		if (format == null)
			return;
		boolean wasPlaying = playing;
		stopWriter();
		// Milliseconds to frames, clamped to 0..end: 1500 ms at 44100 Hz gives frame 66150.
		startFrame = Math.max(0, Math.min((long) (ms * format.getSampleRate() / 1000), pcm.length / frameSize));
		if (wasPlaying)
			play(0);
	}

	/**
	 * The timeline follows the mp3: the current time is set to the mp3's position.
	 */
	public void setCurrentTime()
	{
		common_2.currentTime = getTime() / 1000f;
	}
}

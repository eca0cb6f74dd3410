/*
 * Decodes a movie through jcodec's FrameGrab and keeps one frame's pixels as bytes, both in an
 * array and in a direct ByteBuffer. load() reads the track's duration and frame count, then grabs
 * frame 0. grabframe(n) passes the decoded picture to setImage, which subclasses can also call
 * with their own images.
 */
package resource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.AWTUtil;

/**
 * A movie (mov, mpg, mpeg) decoded frame by frame. grabframe(n) fills the RGBA pixels of frame n,
 * rows from the bottom up as glDrawPixels reads them.
 */
public class resource_qtmov extends resource_2 implements resourceIF
{
	public static String myClassName = "qtmov";

	FrameGrab grab = null;
	float length = 0;
	int frames = 0;
	int width = 0, height = 0;
	int lastframe = -1;
	byte[] bytes = null;
	int[] argb = null;
	ByteBuffer buffer = null;
	boolean loaded = false;

	public String getTypeDescr()
	{
		return "movie";
	}

	public boolean loaded()
	{
		return loaded;
	}

	public String getInfo()
	{
		return width + "x" + height + " " + frames + " frames " + length + "s";
	}

	public void load()
	{
		try
		{
			grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(path + filename)));
			DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
			length = (float) meta.getTotalDuration();
			frames = meta.getTotalFrames();
			grabframe(0);
			System.out.println("movie loaded: " + filename + " " + getInfo());
		} catch (Exception e)
		{
			System.out.println("movie load " + e);
		}
		// Set even when opening fails; grab then stays null and grabframe does nothing.
		loaded = true;
	}

	public float getLength()
	{
		return length;
	}

	public int getDuration()
	{
		return frames;
	}

	public void grabframe(int n)
	{
		if (grab == null)
			return;
		try
		{
			// Reading in sequence skips the seek: after frame 4, a request for 5 decodes straight
			// on, while any other frame seeks first.
			if (n != lastframe + 1)
				grab.seekToFramePrecise(n);
			Picture p = grab.getNativeFrame();
			if (p == null)
				return;
			// lastframe moves only when a picture was decoded, so a failed frame forces a seek on
			// the next call.
			lastframe = n;
			setImage(AWTUtil.toBufferedImage(p));
		} catch (Exception e)
		{
			System.out.println("grabframe " + n + " " + e);
		}
	}

	void setImage(BufferedImage img)
	{
		int w = img.getWidth(), h = img.getHeight();
		// Allocates on the first image or on a size change; frames of the same size reuse the
		// arrays and the buffer.
		if (bytes == null || w != width || h != height)
		{
			width = w;
			height = h;
			bytes = new byte[w * h * 4];
			argb = new int[w * h];
			buffer = ByteBuffer.allocateDirect(w * h * 4);
		}
		img.getRGB(0, 0, w, h, argb, 0, w);
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				// Output row y takes source row h-1-y, and each ARGB int becomes R, G, B, A bytes.
				int c = argb[(h - 1 - y) * w + x];
				int i = (y * w + x) * 4;
				bytes[i] = (byte) (c >> 16);
				bytes[i + 1] = (byte) (c >> 8);
				bytes[i + 2] = (byte) c;
				bytes[i + 3] = (byte) (c >> 24);
			}
		}
		buffer.clear();
		// After flip, the buffer reads from 0 to the end of the frame.
		buffer.put(bytes).flip();
	}

	public int getWidth()
	{
		return width;
	}

	public int getheight()
	{
		return height;
	}

	/**
	 * Pixels per row (rows are not padded).
	 */
	public int getRowBytes()
	{
		return width;
	}

	public IntBuffer getIntBuffer()
	{
		if (buffer == null)
			return null;
		// rewind makes the int view start at the first pixel, one int per 4-byte pixel.
		buffer.rewind();
		return buffer.asIntBuffer();
	}

	public byte[] getBytes()
	{
		return bytes;
	}
}

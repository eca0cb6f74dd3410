// Stand-in for the DevIL image library binding (org.lwjgl.devil.IL) that LWJGL 2 dropped: only the
// members opengl.devilImage calls, reading images with javax.imageio. Image data is RGBA bytes,
// first row = top of the file's picture (until ILU.iluFlipImage).
package org.lwjgl.devil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

public class IL
{
	public static final int IL_RGBA = 0x1908;
	public static final int IL_BYTE = 0x1400;
	public static final int IL_IMAGE_WIDTH = 0x0DE4;
	public static final int IL_IMAGE_HEIGHT = 0x0DE5;

	static class image
	{
		int width, height;
		byte[] rgba = new byte[0];
	}

	static HashMap<Integer, image> images = new HashMap<Integer, image>();
	static int next = 1;
	static image current = null;

	public static void create()
	{
	}

	public static void ilGenImages(IntBuffer ids)
	{
		for (int i = ids.position(); i < ids.limit(); i++)
		{
			images.put(next, new image());
			ids.put(i, next++);
		}
	}

	public static void ilBindImage(int id)
	{
		current = images.get(id);
	}

	public static void ilDeleteImages(IntBuffer ids)
	{
		for (int i = ids.position(); i < ids.limit(); i++)
			images.remove(ids.get(i));
	}

	public static boolean ilLoadImage(String file)
	{
		try
		{
			BufferedImage img = ImageIO.read(new File(file));
			if (img == null || current == null)
				return false;
			int w = img.getWidth(), h = img.getHeight();
			int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
			current.width = w;
			current.height = h;
			current.rgba = new byte[w * h * 4];
			for (int i = 0; i < argb.length; i++)
			{
				current.rgba[i * 4] = (byte) (argb[i] >> 16);
				current.rgba[i * 4 + 1] = (byte) (argb[i] >> 8);
				current.rgba[i * 4 + 2] = (byte) argb[i];
				current.rgba[i * 4 + 3] = (byte) (argb[i] >> 24);
			}
			return true;
		} catch (Exception e)
		{
			System.out.println("IL: " + e);
			return false;
		}
	}

	/**
	 * The data is always RGBA bytes already.
	 */
	public static boolean ilConvertImage(int format, int type)
	{
		return current != null;
	}

	public static int ilGetInteger(int mode)
	{
		if (mode == IL_IMAGE_WIDTH)
			return current.width;
		if (mode == IL_IMAGE_HEIGHT)
			return current.height;
		return 0;
	}

	public static ByteBuffer ilGetData()
	{
		ByteBuffer b = ByteBuffer.allocateDirect(current.rgba.length);
		b.put(current.rgba).flip();
		return b;
	}

	/**
	 * Copies the width x height block at xoff,yoff into data, rows width pixels apart; the part
	 * outside the image is left as it is in data.
	 */
	public static void ilCopyPixels(int xoff, int yoff, int zoff, int width, int height, int depth, int format, int type,
			ByteBuffer data)
	{
		int w = Math.min(width, current.width - xoff), h = Math.min(height, current.height - yoff);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w * 4; x++)
				data.put(data.position() + y * width * 4 + x, current.rgba[((y + yoff) * current.width + xoff) * 4 + x]);
	}
}

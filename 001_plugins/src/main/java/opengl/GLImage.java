package opengl;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A BufferedImage uploaded as a GL texture. upload() copies the image's current pixels into the
 * texture (made on the first call, in the current GL context), so a redrawn image is uploaded
 * again into the same texture. Row 0 of the image is texture row 0.
 */
public class GLImage
{
	public BufferedImage image;
	int id = -1;
	ByteBuffer pixels = null;

	public GLImage(BufferedImage image)
	{
		this.image = image;
	}

	public int upload()
	{
		int w = image.getWidth(), h = image.getHeight();
		if (pixels == null || pixels.capacity() != w * h * 4)
			pixels = BufferUtils.createByteBuffer(w * h * 4);
		int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
		pixels.clear();
		for (int i = 0; i < argb.length; i++)
		{
			int c = argb[i];
			pixels.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >> 24));
		}
		pixels.flip();
		if (id == -1)
		{
			id = GL11.glGenTextures();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		} else
		{
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
			GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		}
		return id;
	}

	public int getID()
	{
		return id;
	}
}

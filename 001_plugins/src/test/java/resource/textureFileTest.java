/*
 * Loads quads.png through the resource manager and reads its texture back from GL. The 20x12 image
 * sits in a 32x16 texture, its size padded up to the next powers of two. It is flipped vertically,
 * and the padding texels stay zero.
 */
package resource;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import opengl.common_2;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import testutil.gl;

// quads.png is 20x12: red, with a blue 10x6 block at its top left
public class textureFileTest
{
	@Test
	public void pngLoadsIntoPaddedTextureWithItsPixels()
	{
		gl.context();
		resource_textureFile t = (resource_textureFile) common_2.resman.add(gl.dataDir(), "quads.png");
		t.load();
		assertTrue(t.getID() > 0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, t.getID());
		assertEquals(32, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));
		assertEquals(16, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
		ByteBuffer b = BufferUtils.createByteBuffer(32 * 16 * 4);
		b.order(ByteOrder.BIG_ENDIAN);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		// flipped: texture row 0 is the image's bottom row
		assertEquals(0xff0000ff, rgba(b, 0, 0));
		// Image row 0 (the top row) becomes texture row 11, so the blue block covers texture rows
		// 6..11 and columns 0..9, and x=10 on row 11 is already red.
		assertEquals(0x0000ffff, rgba(b, 0, 11));
		assertEquals(0xff0000ff, rgba(b, 10, 11));
		assertEquals(0xff0000ff, rgba(b, 19, 6));
		assertEquals(0, rgba(b, 20, 0)); // padding
		assertEquals(0, rgba(b, 0, 12));
	}

	/**
	 * Gives texel (x, y) of the 32-wide read-back as big-endian RGBA; for example, (20, 0) starts
	 * at byte 80.
	 */
	static int rgba(ByteBuffer b, int x, int y)
	{
		return b.getInt((y * 32 + x) * 4);
	}
}

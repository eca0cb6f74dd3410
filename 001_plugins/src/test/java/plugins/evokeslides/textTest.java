/*
 * Renders strings into GL textures with evokeslides.text and checks the result: visible alpha in
 * the texture, dispose resetting the texture id, line wrapping at a given width and at newlines,
 * and texture sizing.
 */
package plugins.evokeslides;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import testutil.gl;

class textTest
{
	@Test
	void rendersTheStringIntoATexture()
	{
		gl.context();
		text t = new text("Hello", 0, 0, 48);
		t.createTexture();
		assertTrue(t.tid != 0);
		ByteBuffer b = BufferUtils.createByteBuffer(t.textureWidth * t.textureHeight * 4);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, t.tid);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		int visible = 0;
		// Reads the alpha byte of each RGBA pixel, starting at offset 3 and stepping by 4; above
		// 128 counts as visible.
		for (int i = 3; i < b.capacity(); i += 4)
			if ((b.get(i) & 255) > 128)
				visible++;
		assertTrue(visible > 100, "visible pixels: " + visible);
		t.dispose();
		assertEquals(0, t.tid);
	}

	@Test
	void wrapsBetweenWordsAtTheWidthAndAtNewlines()
	{
		gl.context();
		text one = new text("word", 0, 0, 40);
		one.createTexture();
		// The width limit is one word plus 5 pixels, so each of the three words takes its own line
		// and the height triples.
		text wrapped = new text("word word word", 0, 0, 40, one.textwidth + 5, 768, false);
		wrapped.createTexture();
		assertEquals(3 * one.textheight, wrapped.textheight);
		text lines = new text("a\nb", 0, 0, 40);
		lines.createTexture();
		assertEquals(2 * one.textheight, lines.textheight);
		// A size of 33 is expected to give a texture side of 64.
		assertEquals(64, one.getATextureSize(33));
	}
}

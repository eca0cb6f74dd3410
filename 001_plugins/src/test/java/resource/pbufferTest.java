/*
 * Renders a green clear into the pbuffer2 resource between fade.r2tstart and fade.r2tend, then
 * reads that texture back. The clear colour is set back to black afterwards so that later tests
 * sharing the context do not clear to green.
 */
package resource;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import opengl.common_2;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import plugins.oldfade.fade;
import testutil.gl;

public class pbufferTest
{
	@Test
	public void pbufferTextureReceivesARender()
	{
		gl.context();
		resource_pbuffer p = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer2");
		fade.r2tstart(p);
		GL11.glClearColor(0, 1, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		fade.r2tend(p);
		GL11.glClearColor(0, 0, 0, 0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, p.getID());
		ByteBuffer b = BufferUtils.createByteBuffer(512 * 512 * 4);
		b.order(ByteOrder.BIG_ENDIAN);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		// With big-endian order the centre texel's four RGBA bytes read as one int, so opaque
		// green is 0x00ff00ff.
		assertEquals(0x00ff00ff, b.getInt((256 * 512 + 256) * 4));
	}
}

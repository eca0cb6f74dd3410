package resource;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import testutil.gl;

// square.mov: 16 frames of 64x48 at 8 fps, a yellow square moving right on blue
public class qtmovTest
{
	@Test
	public void movieGrabsFramesWithChangingPixels()
	{
		resource_qtmov m = (resource_qtmov) common_2.resman.add(gl.dataDir(), "square.mov");
		m.load();
		assertEquals(16, m.getDuration());
		assertEquals(2f, m.getLength(), 0.01f);
		assertEquals(64, m.getRowBytes());
		assertEquals(48, m.getheight());
		m.grabframe(2);
		byte[] a = m.getBytes().clone();
		m.grabframe(12);
		assertEquals(64 * 48, m.getIntBuffer().remaining());
		// row 24 from the bottom crosses the square: at x=10 in frame 2, at x=40 in frame 12
		assertTrue(yellow(a, 10) && !yellow(a, 40));
		assertTrue(!yellow(m.getBytes(), 10) && yellow(m.getBytes(), 40));
	}

	static boolean yellow(byte[] b, int x)
	{
		int i = (24 * 64 + x) * 4;
		return (b[i] & 255) > 180 && (b[i + 1] & 255) > 180 && (b[i + 2] & 255) < 90;
	}

	@Test
	public void cameraReadsLikeAMovie()
	{
		resource_qtcam c = new resource_qtcam();
		c.setFilename("cam");
		c.load();
		common_2.resman.add(c);
		for (int i = 0; i < 50 && c.getWidth() == 0; i++)
		{
			c.grabframe(0);
			try { Thread.sleep(20); } catch (InterruptedException e) {}
		}
		assertTrue(c.getWidth() > 0 && c.getBytes().length == c.getWidth() * c.getheight() * 4);
	}
}

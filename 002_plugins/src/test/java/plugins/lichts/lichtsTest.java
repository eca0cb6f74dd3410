package plugins.lichts;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

import resource.resourceIF;

import testutil.gl;

// Speed 0.5, the middle of its range, holds the texture still: its red and blue halves show and stay.
public class lichtsTest
{
	@Test
	void theMiddleSpeedHoldsTheTextureStill() throws Exception
	{
		gl.context();
		resourceIF quads = common_2.resman.add(gl.dataDir(), "quads.png");
		quads.load();
		lichts l = (lichts) pluginsTest.create("lichts", quads);
		l.speedX.setValue(0.5f);
		l.speedY.setValue(0.5f);
		int[] first = pluginsTest.frames(l, 1);
		int red = 0, blue = 0;
		for (int p : first)
		{
			if ((p >> 16) > 2 * (p & 255)) red++;
			if ((p & 255) > 2 * (p >> 16)) blue++;
		}
		assertTrue(red > 1000 && blue > 1000, "red " + red + " blue " + blue);
		Thread.sleep(500);
		assertArrayEquals(first, pluginsTest.frames(l, 1));
	}
}

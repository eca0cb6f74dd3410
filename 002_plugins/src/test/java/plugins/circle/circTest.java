package plugins.circle;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

import testutil.gl;

// The ring: colours from the inner to the outer edge, partial from the top clockwise, every n-th piece.
public class circTest
{
	static circle ring(float full, boolean stepmode, int steps) throws Exception
	{
		circle c = (circle) pluginsTest.create("circle", null);
		c.radius1.setValue(0.25f);
		c.radius2.setValue(0.5f);
		c.col1.r.setValue(1f);
		c.col2.b.setValue(1f);
		c.full.setValue(full);
		c.stepmode.setValue(stepmode);
		c.steps.setValue(steps);
		return c;
	}

	static int lit(int[] px, int x0, int x1)
	{
		int n = 0;
		for (int y = 0; y < gl.H; y++)
			for (int x = x0; x < x1; x++)
				if (px[y * gl.W + x] != 0)
					n++;
		return n;
	}

	@Test
	void theRingGoesFromTheFirstColourInsideToTheSecondOutside() throws Exception
	{
		int[] px = pluginsTest.frames(ring(0, false, 1), 1);
		int cx = gl.W / 2, cy = gl.H / 2;
		assertEquals(0, pluginsTest.at(px, cx, cy), "hole in the middle");
		// inner radius 2 and outer 4 units at 20 units distance: about 46 and 93 pixels
		int in = pluginsTest.at(px, cx - 50, cy), out = pluginsTest.at(px, cx - 88, cy);
		assertTrue((in >> 16) > (in & 255), Integer.toHexString(in));
		assertTrue((out & 255) > (out >> 16), Integer.toHexString(out));
		assertEquals(0, pluginsTest.at(px, cx - 100, cy));
	}

	@Test
	void fullLeavesOutTheRestOfTheTurn() throws Exception
	{
		int[] whole = pluginsTest.frames(ring(0, false, 1), 1);
		int all = lit(whole, 0, gl.W);
		int[] half = pluginsTest.frames(ring(0.5f, false, 1), 1);
		assertEquals(all / 2, lit(half, gl.W / 2, gl.W), all / 20, "the right half, from the top clockwise");
		assertTrue(lit(half, 0, gl.W / 2 - 2) < all / 100);
	}

	@Test
	void stepmodeDrawsEveryNthPiece() throws Exception
	{
		int all = lit(pluginsTest.frames(ring(0, false, 1), 1), 0, gl.W);
		int[] px = pluginsTest.frames(ring(0, true, 2), 1);
		assertEquals(all / 2, lit(px, 0, gl.W), all / 20);
		assertEquals(all / 4, lit(pluginsTest.frames(ring(0, true, 4), 1), 0, gl.W), all / 20);
		assertEquals(all, lit(pluginsTest.frames(ring(0, false, 4), 1), 0, gl.W), all / 50, "steps count only in stepmode");
	}
}

/*
 * Renders the circle plugin with a pure red inner colour and a pure blue outer colour and checks
 * the read-back pixels: the colour blend across the ring, the share of the turn that full leaves
 * out, and the pieces stepmode skips.
 */
package plugins.circle;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

import testutil.gl;

// The ring: colours from the inner to the outer edge, partial from the top clockwise, every n-th piece.
public class circTest
{
	/**
	 * Builds the ring every test uses, with radii 0.25 and 0.5; full 0 draws the whole turn, and
	 * steps only matter when stepmode is true.
	 */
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

	@Test
	void theRingGoesFromTheFirstColourInsideToTheSecondOutside() throws Exception
	{
		int[] px = pluginsTest.frames(ring(0, false, 1), 1);
		int cx = gl.W / 2, cy = gl.H / 2;
		assertEquals(0, pluginsTest.at(px, cx, cy), "hole in the middle");
		// inner radius 2 and outer 4 units at 20 units distance: about 46 and 93 pixels
		int in = pluginsTest.at(px, cx - 50, cy), out = pluginsTest.at(px, cx - 88, cy);
		// Pixels are 0xRRGGBB ints, so in >> 16 is red and in & 255 is blue: red must lead near
		// the inner edge and blue near the outer edge.
		assertTrue((in >> 16) > (in & 255), Integer.toHexString(in));
		assertTrue((out & 255) > (out >> 16), Integer.toHexString(out));
		assertEquals(0, pluginsTest.at(px, cx - 100, cy));
	}

	@Test
	void fullLeavesOutTheRestOfTheTurn() throws Exception
	{
		int[] whole = pluginsTest.frames(ring(0, false, 1), 1);
		int all = gl.lit(whole);
		int[] half = pluginsTest.frames(ring(0.5f, false, 1), 1);
		// With full 0.5, the pixels lit in columns W/2 to W must be half of the whole ring's
		// count, within 5 percent of it.
		assertEquals(all / 2, gl.lit(half, gl.W / 2, gl.W), all / 20, "the right half, from the top clockwise");
		assertTrue(gl.lit(half, 0, gl.W / 2 - 2) < all / 100);
	}

	@Test
	void stepmodeDrawsEveryNthPiece() throws Exception
	{
		int all = gl.lit(pluginsTest.frames(ring(0, false, 1), 1));
		int[] px = pluginsTest.frames(ring(0, true, 2), 1);
		// Drawing every second piece leaves about half the lit pixels, and every fourth piece
		// about a quarter.
		assertEquals(all / 2, gl.lit(px), all / 20);
		assertEquals(all / 4, gl.lit(pluginsTest.frames(ring(0, true, 4), 1)), all / 20);
		assertEquals(all, gl.lit(pluginsTest.frames(ring(0, false, 4), 1)), all / 50, "steps count only in stepmode");
	}
}

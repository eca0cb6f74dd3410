/*
 * Renders the vsys plugin once into the shared test Display and checks its pixels for green
 * triangles anywhere and for blue bands at fixed rows near the left edge. The second test halves
 * common_2.currentContextHeight for one frame and restores it in a finally block, so later tests
 * in the same JVM see the full height again.
 */
package plugins.vsys;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import plug.plugin;
import plug.pluginloader;

import testutil.gl;

class vsysTest
{
	/**
	 * Counts rows from the top, while gl.pixels puts row 0 at the bottom; for example, row 170
	 * from the top is buffer row 384 - 1 - 170 = 213, at index 213 * 512 + x.
	 */
	static int at(int[] p, int x, int rowFromTop)
	{
		return p[(gl.H - 1 - rowFromTop) * gl.W + x];
	}

	@Test
	void greenTrianglesAndBlueBands()
	{
		gl.context();
		plugin p = pluginloader.createPlugin("vsys");
		gl.frame(p);
		int[] px = gl.pixels();
		int green = 0;
		for (int i = 0; i < px.length; i++)
			if (((px[i] >> 8) & 255) > 40 && (px[i] >> 16) == 0) green++;
		assertTrue(green > 500, "green " + green);
		// bands at 324..444 and 364..404 of 768: rows 162..222 and 182..202 of 384
		assertTrue((at(px, 5, 170) & 255) > 0);
		assertTrue((at(px, 5, 190) & 255) > (at(px, 5, 170) & 255));
		assertEquals(0, at(px, 5, 230));
	}

	@Test
	void bandsKeepTheirPlaceOffFourToThree()
	{
		gl.context();
		plugin p = pluginloader.createPlugin("vsys");
		// a context half as high: the bands' height scales by height, as their place does
		common_2.currentContextHeight = gl.H / 2;
		try
		{
			gl.frame(p);
		}
		finally
		{
			common_2.currentContextHeight = gl.H;
		}
		int[] px = gl.pixels();
		assertTrue((at(px, 5, 170) & 255) > 0);
		assertEquals(0, at(px, 5, 250));
	}
}

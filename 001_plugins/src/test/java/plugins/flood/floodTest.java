/*
 * Draws flood in red with explode at 0 and at 1, and compares how many red pixels fall outside the
 * middle half of the width.
 */
package plugins.flood;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plug.pluginloader;

import testutil.gl;

class floodTest
{
	/** red pixels, and those of them outside the middle half */
	static int[] red(float explode)
	{
		flood p = (flood) pluginloader.createPlugin("flood");
		p.colr.setValue(1);
		p.explode.setValue(explode);
		gl.frame(p);
		int[] px = gl.pixels();
		int[] n = new int[2];
		for (int i = 0; i < px.length; i++)
			if ((px[i] >> 16) > 40 && (px[i] & 0xffff) == 0)
			{
				n[0]++;
				int x = i % gl.W;
				if (x < gl.W / 4 || x > gl.W * 3 / 4) n[1]++;
			}
		return n;
	}

	@Test
	void trianglesInTheirColourSpreadByExplode()
	{
		gl.context();
		int[] still = red(0), exploded = red(1);
		assertTrue(still[0] > 1000, "red " + still[0]);
		// Exploding must more than double the outer red count, plus 100.
		assertTrue(exploded[1] > still[1] * 2 + 100, exploded[1] + " vs " + still[1]);
	}
}

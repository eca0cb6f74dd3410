package plugins.mandelbrot;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plug.plugin;
import plug.pluginloader;

import testutil.gl;

class mandelbrotTest
{
	@Test
	void drawsTheSetFullScreen()
	{
		gl.context();
		plugin p = pluginloader.createPlugin("mandelbrot");
		gl.frame(p);
		int[] px = gl.pixels();
		// real -2.4..0.6 across, imaginary -1.125..1.125 up: -0.2+0i is in the set, -2.3+1i is not
		int inside = px[gl.H / 2 * gl.W + (int) (2.2 / 3 * gl.W)];
		int outside = px[(gl.H - 10) * gl.W + 10];
		assertEquals(0, inside);
		assertNotEquals(0, outside);
		assertTrue(gl.lit(px) > gl.W * gl.H / 2);
	}
}

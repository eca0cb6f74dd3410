/*
 * Renders the fade and oldfade plugins between scene 1 and scene 2, which scenes() sets up once,
 * and counts lit pixels in column ranges to tell which scene shows where. frame() creates a fresh
 * plugin, sets both scene numbers, the effect and the fade amount, draws one frame and returns the
 * lit count between x0 and x1. The two plugin classes are separate types with the same parameter
 * names, hence the two branches.
 */
package plugins.fade;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import plug.plugin;
import plug.pluginloader;

import scene.layer;
import scene.scene_2;

import testutil.gl;

// Scene 1 holds a mandelbrot layer (lit nearly everywhere), scene 2 nothing (black).
class fadeTest
{
	@BeforeAll
	static void scenes()
	{
		gl.context();
		common_2.scenes[1] = new scene_2();
		common_2.scenes[1].addLayer(new layer("m", "mandelbrot"));
		common_2.scenes[2] = new scene_2();
	}

	static int frame(String name, int effect, float f, int x0, int x1)
	{
		plugin p = pluginloader.createPlugin(name);
		assertNotNull(p, name);
		if (p instanceof fade)
		{
			fade q = (fade) p;
			q.whichscene.setValue(1); q.whichscene2.setValue(2); q.effect.setValue(effect); q.fade.setValue(f);
		}
		else
		{
			plugins.oldfade.fade q = (plugins.oldfade.fade) p;
			q.whichscene.setValue(1); q.whichscene2.setValue(2); q.effect.setValue(effect); q.fade.setValue(f);
		}
		gl.frame(p);
		return gl.lit(gl.pixels(), x0, x1);
	}

	/**
	 * Half of the screen's pixels, the threshold for a scene that shows.
	 */
	static final int HALF = gl.W / 2 * gl.H;

	@Test
	void fadeBlendShowsFirstSceneAtZeroSecondAtOne()
	{
		// Effect 0 at fade 0 shows lit scene 1; at fade 1 it shows black scene 2, with under 50
		// stray pixels.
		assertTrue(frame("fade", 0, 0, 0, gl.W) > HALF);
		assertTrue(frame("fade", 0, 1, 0, gl.W) < 50);
	}

	@Test
	void fadeScrollSlidesSecondSceneInFromTheLeft()
	{
		assertTrue(frame("fade", 1, 0, 0, gl.W) > HALF);
		// Effect 1 at 0.5: black scene 2 has slid halfway in from the left, so the left half is
		// dark and the right half mostly lit, with 4 pixels of margin around the middle.
		assertTrue(frame("fade", 1, .5f, 0, gl.W / 2 - 4) < 50);
		assertTrue(gl.lit(gl.pixels(), gl.W / 2 + 4, gl.W) > HALF / 2);
		assertTrue(frame("fade", 1, 1, 0, gl.W) < 50);
	}

	@Test
	void oldfadeCrossfadesAndSlides()
	{
		assertTrue(frame("oldfade", 1, 0, 0, gl.W) > HALF);
		assertTrue(frame("oldfade", 1, 1, 0, gl.W) < 50);
		// In oldfade, effect 1 crossfades and effect 2 slides.
		assertTrue(frame("oldfade", 2, .5f, 0, gl.W / 2 - 4) < 50);
		assertTrue(gl.lit(gl.pixels(), gl.W / 2 + 4, gl.W) > HALF / 2);
	}

	@Test
	void oldfadeTileDissolveCoversTheWholeScreen()
	{
		// at fade 0 every tile shows the first scene, also right of the 384 pixels of 32 tiles of 12
		assertTrue(frame("oldfade", 0, 0, 400, gl.W) > (gl.W - 400) * gl.H / 2);
		// At fade 1 the tiles show black scene 2 everywhere.
		assertTrue(frame("oldfade", 0, 1, 0, gl.W) < 50);
	}
}

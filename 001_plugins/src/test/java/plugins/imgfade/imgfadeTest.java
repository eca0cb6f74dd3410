package plugins.imgfade;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import plug.pluginloader;

import scene.layer;
import scene.scene_2;

import testutil.gl;

// imgfade from scene 2 (nothing: black) to scene 1 (a mandelbrot layer: lit nearly everywhere).
class imgfadeTest
{
	@BeforeAll
	static void scenes()
	{
		gl.context();
		common_2.scenes[1] = new scene_2();
		common_2.scenes[1].addLayer(new layer("m", "mandelbrot"));
		common_2.scenes[2] = new scene_2();
	}

	static imgfade make(float f)
	{
		imgfade p = (imgfade) pluginloader.createPlugin("imgfade");
		p.whichscene.setValue(2);
		p.whichscene2.setValue(1);
		p.fade.setValue(f);
		return p;
	}

	@Test
	void fadesByTheRampWithoutAnImage()
	{
		gl.frame(make(0));
		assertTrue(gl.lit(gl.pixels()) < 50);
		gl.frame(make(1));
		assertTrue(gl.lit(gl.pixels()) > gl.W * gl.H / 2);
		// the ramp runs left to right: at 0.5 the second scene shows on the left only
		gl.frame(make(.5f));
		assertTrue(gl.lit(gl.pixels(), 0, gl.W / 3) > gl.W / 3 * gl.H / 2);
		assertTrue(gl.lit(gl.pixels(), gl.W * 2 / 3, gl.W) < 50);
	}

	@Test
	void drawsTheFirstSceneUntexturedAtZero()
	{
		// scene 3: flood's red triangles, drawn without a texture after black scene 2 went to the pbuffer
		layer l = new layer("f", "flood");
		((plugins.flood.flood) l.getPlugin()).colr.setValue(1);
		common_2.scenes[3] = new scene_2();
		common_2.scenes[3].addLayer(l);
		imgfade p = make(0);
		p.whichscene.setValue(3);
		p.whichscene2.setValue(2);
		gl.frame(p);
		assertTrue(gl.lit(gl.pixels()) > 1000);
	}

	@Test
	void fadesByTheGradientImage()
	{
		// quads.png: blue (dark) top left, red (brighter) elsewhere; at 0.2 only the blue part has faded
		resource.resource_textureFile t = (resource.resource_textureFile) common_2.resman.add(gl.dataDir(), "quads.png");
		gl.loadAll();
		imgfade p = make(.2f);
		p.whichtexture1.setResource(t);
		gl.frame(p);
		assertTrue(p.mode);
		int[] px = gl.pixels();
		assertNotEquals(0, px[(gl.H - 40) * gl.W + 40]);
		assertEquals(0, px[40 * gl.W + gl.W - 40]);
		assertEquals(0, px[40 * gl.W + 40]);
	}
}

/*
 * Loads cube.dae through the resource manager and draws it with g3d_player and g3d_particlemesh,
 * each given the resource through its bm parameter. It also checks that g3d_overlays draws the
 * scene picked by number and draws nothing for -1.
 */
package plugins.g3d_player;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import plug.pluginloader;

import plugins.g3d_overlays.g3d_overlays;
import plugins.g3d_particlemesh.g3d_particlemesh;

import resource.resource_dae;

import testutil.gl;

// The dae plugins draw the cube of cube.dae.
class g3dTest
{
	@Test
	void playerAndParticlemeshDrawTheDae()
	{
		gl.context();
		resource_dae d = (resource_dae) common_2.resman.add(gl.dataDir(), "cube.dae");
		gl.loadAll();

		g3d_player p = (g3d_player) pluginloader.createPlugin("g3d_player");
		p.bm.setResource(d);
		gl.frame(p);
		assertTrue(gl.lit(gl.pixels()) > 500);

		g3d_particlemesh m = (g3d_particlemesh) pluginloader.createPlugin("g3d_particlemesh");
		m.bm.setResource(d);
		gl.frame(m);
		assertTrue(gl.lit(gl.pixels()) > 500);
	}

	@Test
	void overlaysDrawTheNamedSceneWhichPicks() throws Exception
	{
		gl.context();
		// which 10 is title.DAE
		File dir = Files.createTempDirectory("dae").toFile();
		// The copy sits in a fresh folder, registered with the resource manager by that folder's
		// path plus a separator.
		Files.copy(new File(gl.data("cube.dae")).toPath(), new File(dir, "title.DAE").toPath());
		common_2.resman.add(dir.getPath() + File.separator, "title.DAE");
		gl.loadAll();

		g3d_overlays o = (g3d_overlays) pluginloader.createPlugin("g3d_overlays");
		o.which.setValue(-1);
		gl.frame(o);
		// which at -1 draws no pixel at all.
		assertEquals(0, gl.lit(gl.pixels()));
		o.which.setValue(10);
		gl.frame(o);
		assertTrue(gl.lit(gl.pixels()) > 500);
	}
}

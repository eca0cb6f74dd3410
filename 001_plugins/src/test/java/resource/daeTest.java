package resource;

import static org.junit.jupiter.api.Assertions.*;

import g3d.g3d_camera;
import g3d.g3d_world;

import java.util.Arrays;

import opengl.common_2;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import testutil.gl;

// cube.dae: a red cube at the origin, a point light, and a camera whose eye moves in 2 s
public class daeTest
{
	@Test
	public void daeLoadsIntoWorldAndRendersItsAnimation()
	{
		gl.context();
		resource_dae d = (resource_dae) common_2.resman.add(gl.dataDir(), "cube.dae");
		d.load();
		g3d_world w = d.getWorld();
		gl.loadAll(); // as the first frame does: a loaded dae is not read again
		assertSame(w, d.getWorld());
		assertEquals(1, w.bodies.length);
		assertEquals(12, ((g3d.g3d_bodyMesh) w.bodies[0].multiplemeshes.get(0)).polies.length);
		assertEquals(1, w.materials.length);
		assertEquals(1f, w.materials[0].getDiffuseFB().get(0));
		assertEquals(0f, w.materials[0].getDiffuseFB().get(1));
		assertEquals(1, w.cameras.size());
		assertNotNull(((g3d_camera) w.cameras.get(0)).eyeMatrixAnim.matrixAnimation);
		assertEquals(2f, w.animlength);

		int[] a = frame(w, 0.2f), b = frame(w, 1.8f);
		int red = 0;
		for (int p : a)
			if ((p >> 16) > 100 && (p >> 8 & 255) < 60 && (p & 255) < 60)
				red++;
		assertTrue(red > 2000, "red pixels " + red);
		assertFalse(Arrays.equals(a, b), "the camera moves");
	}

	static int[] frame(g3d_world w, float t)
	{
		common_2.currentTime = t;
		w.mytime.starttime = 0;
		common_2.glInit(gl.W, gl.H);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		w.render();
		return gl.pixels();
	}
}

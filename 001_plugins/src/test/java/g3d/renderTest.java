/*
 * Renders g3d bodies and nodes into the test GL context from testutil.gl and checks the pixels
 * read back at the middle of the screen's left and right quarters. body() places six vertices at
 * depth z, and two meshes, each with its own material index, cover the two halves. Before each
 * draw, clear() resets the matrices, clears the buffers, turns depth testing on and sets lighting.
 */
package g3d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.FloatBuffer;
import java.util.Vector;

import opengl.common_2;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import resource.resource_textureFile;

import testutil.gl;

// bodies of two meshes, the screen's left and right halves, drawn with identity matrices and no lights
public class renderTest
{
	static g3d_body body(float z, int left, int right)
	{
		g3d_body b = new g3d_body();
		b.currentMesh.setNumVertices(6);
		// Vertices 0, 1, 2, 3 make the left square (x from -1 to 0) and 1, 4, 5, 2 the right one
		// (x from 0 to 1); with identity matrices they fill the screen.
		float[] x = { -1, 0, 0, -1, 1, 1 }, y = { -1, -1, 1, 1, -1, 1 };
		for (int i = 0; i < 6; i++)
			b.currentMesh.setVertex(i, x[i], y[i], z);
		b.currentMesh.setNumTextureVertices(1);
		b.multiplemeshes = new Vector();
		b.multiplemeshes.add(mesh(left, 0, 1, 2, 0, 2, 3));
		b.multiplemeshes.add(mesh(right, 1, 4, 5, 1, 5, 2));
		return b;
	}

	static g3d_bodyMesh mesh(int material, int... v)
	{
		g3d_bodyMesh m = new g3d_bodyMesh();
		m.setNumFaces(2);
		m.setFace(0, v[0], v[1], v[2]);
		m.setFace(1, v[3], v[4], v[5]);
		m.material = material;
		return m;
	}

	static g3d_material mat(float r, float g, float b)
	{
		g3d_material m = new g3d_material();
		m.setColorDiffuse(r, g, b);
		m.transparency.setKeyframingEnabled(false); // else each draw compiles the lists anew
		return m;
	}

	static void clear(boolean lighting)
	{
		gl.context();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_LIGHT1);
		if (lighting)
			GL11.glEnable(GL11.GL_LIGHTING);
		else
			GL11.glDisable(GL11.GL_LIGHTING);
	}

	static int left()
	{
		// Row H/2 at column W/4, the middle of the left half; right() uses column 3W/4.
		return gl.pixels()[gl.H / 2 * gl.W + gl.W / 4];
	}

	static int right()
	{
		return gl.pixels()[gl.H / 2 * gl.W + gl.W * 3 / 4];
	}

	@Test
	public void everyMeshOfABodyIsRebuiltAndKeepsItsOwnLighting()
	{
		g3d_material[] m = { mat(1, 0, 0), mat(0, 1, 0) };
		g3d_body b = body(0, 0, 1);
		clear(false);
		// The first draw builds the lists in red and green. Changing material 1 and setting
		// rebuildlist must redraw the right half in blue.
		b.draw(0, m);
		m[1].setColorDiffuse(0, 0, 1);
		b.rebuildlist = true;
		clear(false);
		b.draw(0, m);
		assertEquals(0x0000ff, right());

		// a half transparent textured mesh is drawn unlit; the lit mesh after it is dimmed by the ambient light alone
		resource_textureFile t = (resource_textureFile) common_2.resman.add(gl.dataDir(), "quads.png");
		t.load();
		m[0].texture = t;
		m[0].setTransparency(0.5f);
		m[1].setColorDiffuse(0, 1, 0);
		b.rebuildlist = true;
		clear(true);
		b.draw(0, m);
		// Bits 8 to 15 hold the green channel.
		assertTrue((right() >> 8 & 255) < 100, "lit green " + Integer.toHexString(right()));
	}

	@Test
	public void meshNodeSetsItsLightingBeforeItsMeshAndKeepsNoDepthTestToItself()
	{
		g3d_material[] m = { mat(1, 0, 0), mat(0, 1, 0) };
		// Body 0 is red in both halves at z -0.5; body 1 is green at z 0.5.
		g3d_body[] bodies = { body(-0.5f, 0, 0), body(0.5f, 1, 1) };
		// a draws body 1 with depth testing off, near draws body 0, and far draws body 1 again.
		g3d_node root = new g3d_node(), a = node(1), near = node(0), far = node(1);
		a.depthtest = false;
		root.childNodes.add(a);
		root.childNodes.add(near);
		root.childNodes.add(far);
		for (int i = 0; i < 2; i++) // the second frame draws the compiled lists
		{
			clear(true);
			root.render(0, m, bodies, null, false);
		}
		// Red means far's green body at z 0.5 lost the depth test to near's red body at z -0.5, so
		// a's disabled depth test did not carry over to the nodes after it.
		assertEquals(0xff0000, left());

		clear(true);
		far.render(0, m, bodies, null, false);
		// Drawn alone, far shows green, so its body does render when nothing nearer is in front of
		// it.
		assertEquals(0x00ff00, left());
	}

	static g3d_node node(int body)
	{
		g3d_node n = new g3d_node();
		n.type = g3d_node.TYPE_MESH;
		n.whichBody = body;
		n.nolight = true;
		return n;
	}

	@Test
	public void lightNodeTranslatesItsLightOnce()
	{
		clear(true);
		g3d_world w = new g3d_world();
		w.currentLight = new g3d_light();
		g3d_node n = new g3d_node();
		n.type = g3d_node.TYPE_LIGHT;
		n.matrix.setTranslation(new g3d_vertex(3, -5, 6));
		n.render(0, w.materials, null, w, false);
		FloatBuffer p = BufferUtils.createFloatBuffer(4);
		// The modelview is identity, so the stored position equals the translation applied once;
		// applying it twice would read 6, -10, 12.
		GL11.glGetLight(GL11.GL_LIGHT1, GL11.GL_POSITION, p);
		assertEquals(3f, p.get(0));
		assertEquals(-5f, p.get(1));
		assertEquals(6f, p.get(2));
	}
}

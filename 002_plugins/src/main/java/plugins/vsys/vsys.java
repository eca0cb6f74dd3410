/*
 * Draws a field of 90 red random triangles under a perspective camera, then overlays translucent
 * blue bands in 2D. init fills the triangle array; render rebuilds it whenever the random flag
 * changes, so init must run before the first render.
 */
package plugins.vsys;

import opengl.common_2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import plugins.evokeslides.text;

import obteFen.vBool;

public class vsys extends plugin implements pluginIF {
	public vBool random;

	public String getName() {
		return "clearscreen";
	}

	public String getAuthor() {
		return "demo_coder";
	}

	public float getVersion() {
		return 1.0f;
	}

	randomTriangle[] ts;

	int num = 90;

	@Override
	public void init() {
		ts = new randomTriangle[num];
		for (int i = 0; i < num; i++)
			ts[i] = new randomTriangle();

	}

	text t = null;

	public void render() {
		// A change of the random setting replaces every triangle with a freshly constructed one.
		if (random.hasChanged())
			init();
		GL11.glClearColor(0, 0, 0, 0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// 90-degree field of view, with the aspect ratio taken from the current context size.
		GLU.gluPerspective(90.0f,
				(float) common_2.currentContextWidth
						/ common_2.currentContextHeight, 0.01f, 100000.0f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glTranslatef(-1.0f, 0.0f, 0.0f);
		GLU.gluLookAt(0.9451f, 1.051f, 1.051f, 0.f, 0, 0.0f, 0, 0, 1);
		// With depth testing off, triangles are alpha-blended in array order rather than sorted by
		// depth.
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		GL11.glColor3f(1, 0, 0);
		for (int i = 0; i < num; i++) {
			ts[i].render();
		}
		GL11.glLoadIdentity();
		common_2.switchTo2dd();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glColor3f(1, 1, 1);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// Both bands use the same color at alpha 0.2, so any area they share is blended twice and
		// looks more opaque.
		GL11.glColor4f(0, 0.3f, 0.6f, 0.2f);
		common_2.drawquad(0, 324, 1024, 120);
		common_2.drawquad(0, 364, 1024, 40);
		// Turns texturing back on after the untextured overlay.
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		common_2.switchTo3d();

	}
}

/*
 * Draws 1200 randomTriangle objects spinning together under a perspective camera, alpha-blended,
 * with keyframed explode and colour values. init allocates the triangles and render calls it again
 * when random changes. render then sets projection and camera, rotates by timer time and hands
 * every triangle the same explode and colour.
 */
package plugins.flood;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import obteFen.vBool;
import obteFen.vKFFloat;

public class flood extends plugin implements pluginIF {

	public flood() {
	}

	public String getName() {
		return "clearscreen";
	}

	public String getAuthor() {
		return "demoauthor";
	}

	public float getVersion() {
		return 1f;
	}

	public vBool random;
	public vKFFloat explode;

	public vKFFloat colr;
	public vKFFloat colg;
	public vKFFloat colb;

	randomTriangle[] ts;

	int num = 1200;

	public void init() {
		ts = new randomTriangle[num];
		for (int i = 0; i < num; i++) {
			ts[i] = new randomTriangle();
		}

	}

timer mytimer = new timer();
	public void render() {
		
		// Toggling random replaces all triangles with new instances.
		if (random.hasChanged()) {
			init();
		}
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// 90° field of view, aspect from the current context size.
		GLU.gluPerspective(90.0f, (float) common_2.currentContextWidth
				/ (float) common_2.currentContextHeight, 0.01f, 100000.0f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		// Camera near (0.95, 1.05, 1.05) looking at the origin with z as up.
		GLU.gluLookAt(.9451f, 1.051f, 1.051f, 0, 0, 0, 0, 0, 1);
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// Turns 30 degrees per timer unit about the (1,1,1) axis.
		GL11.glRotatef(mytimer.getTime()*30f,1,1,1);
		float e = explode.getKeyframedFloatValue();
		for (int i = 0; i < num; i++) {
			// explode is read once per frame; the colours are read again for each triangle.
			ts[i].render(e,colr.getKeyframedFloatValue(),colg.getKeyframedFloatValue(), colb.getKeyframedFloatValue());
		}
		
		// Restored so later drawing has depth testing on.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

}

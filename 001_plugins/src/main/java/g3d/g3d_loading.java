package g3d;

import org.lwjgl.opengl.GL11;

/**
 * The player's loading bar: a frame and a bar filled to progress (0..1) across the middle of
 * the screen. It sets its own projection and leaves the matrices as they were.
 */
public class g3d_loading
{
	public void draw(float progress)
	{
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glOrtho(0, 1, 0, 1, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_LIGHTING);

		GL11.glColor3f(1, 1, 1);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2f(0.2f, 0.48f);
		GL11.glVertex2f(0.8f, 0.48f);
		GL11.glVertex2f(0.8f, 0.52f);
		GL11.glVertex2f(0.2f, 0.52f);
		GL11.glEnd();
		float x = 0.2f + 0.6f * Math.max(0, Math.min(1, progress));
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(0.2f, 0.48f);
		GL11.glVertex2f(x, 0.48f);
		GL11.glVertex2f(x, 0.52f);
		GL11.glVertex2f(0.2f, 0.52f);
		GL11.glEnd();

		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
	}
}

/*
 * Draws black bars at the top and bottom of the frame so the visible area keeps a 16:9 shape. init
 * works out the bar height from the context size, and render draws both bars between switchTo2d
 * and switchTo3d.
 */
package plugins.border16to9;

import opengl.common_2;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

public class border16to9 extends plugin implements pluginIF
{
	@Override
	public String getName()
	{
		return "display 16:9 border";
	}

	@Override
	public float getVersion()
	{
		return 1.0f;
	}

	@Override
	public String getAuthor()
	{
		return "pixelmaker";
	}

	@Override
	public void init()
	{
		// Until init runs, the 640 by 480 field defaults are used.
		width = common_2.currentContextWidth;
		height = common_2.currentContextHeight;

		float wantedheight = (float) width / 16 * 9;
		// With 640 by 480, the wanted height is 360, so each bar is (480 - 360) / 2 = 60. A frame
		// wider than 16:9 gives a negative size.
		size = (int) ((height - wantedheight) / 2);
	}

	int size = 0;
	int width = 640;
	int height = 480;

	@Override
	public void render()
	{
		glLoadIdentity();
		glDisable(GL_CULL_FACE);
		glDisable(GL_COLOR_MATERIAL);
		glDisable(GL_LIGHTING);
		glDisable(GL_BLEND);
		glColor3f(0f, 0f, 0f);
		common_2.switchTo2d(width, height);
		glBegin(GL_QUADS);
		glVertex2f(0, 0);
		glVertex2f(0, size);
		glVertex2f(width, size);
		glVertex2f(width, 0);

		glVertex2f(0, height);
		glVertex2f(0, height - size);
		glVertex2f(width, height - size);
		glVertex2f(width, height);
		glEnd();
		common_2.switchTo3d();
	}

}

/*
 * A plugin that clears the screen, draws 90 random see-through triangles in perspective, then lays
 * two faint blue strips over them in 2D. init must run before render, because render draws from
 * the array that init fills.
 */
package plugins.vsys;

import opengl.common_2;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.util.glu.GLU.*;

import plug.plugin;
import plug.pluginIF;

import plugins.evokeslides.text;

import obteFen.vBool;

public class vsys extends plugin implements pluginIF
{
	public String getName()
	{
		return "clearscreen";
	}

	public String getAuthor()
	{
		return "someauthor";
	}

	public float getVersion()
	{
		return 1.0f;
	}

	public vBool	random;

	randomTriangle[] ts;

	int num = 90;

	public void init()
	{
		ts = new randomTriangle[num];
		for (int i = 0; i < num; i++)
			ts[i] = new randomTriangle();
	}

	text t = null;

	public void render()
	{
		// regenerate the triangles when the "random" value is toggled
		if (random.hasChanged())
		{
			init();
		}

		glClearColor(0f, .0f, .0f, 0f);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// A 90-degree field of view, the aspect of the current context and a near plane of 0.01.
		gluPerspective( 90f, (float) common_2.currentContextWidth / common_2.currentContextHeight, 0.01f, 100000f);

		glMatrixMode(GL_MODELVIEW);
		glTranslatef(-1f, 0f, 0f);
		gluLookAt(1 * .9451f / 1f, 1 * 1.051f / 1f, 1 * 1.051f / 1f, 0, 0, 0, 0, 0, 1);

		// With depth testing off, the alpha-0.3 triangles blend in the order they are drawn.
		glDisable(GL_DEPTH_TEST);

		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		// Each triangle sets its own colour before its corners, so this red never shows on them.
		glColor3f(1, 0, 0);

		for (int i = 0; i < num; i++)
		{
			ts[i].render();
		}

		glLoadIdentity();
		common_2.switchTo2dd();

		glDisable(GL_CULL_FACE);
		glDisable(GL_COLOR_MATERIAL);
		glDisable(GL_LIGHTING);
		glDisable(GL_DEPTH_TEST);

		glColor3f(1, 1, 1);
		glDisable(GL_TEXTURE_2D);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		glColor4f(0f, .3f, .6f, .2f);
		// 864*.375 is 324 and 320*.125 is 40, so the second strip starts at 364 and lies inside
		// this 120-high one.
		common_2.drawquad(0, 864 * .375f, 1024, 120);

		common_2.drawquad(0, 864 * .375f + 320 * .125f, 1024, 320 * .125f);

		glEnable(GL_TEXTURE_2D);

		common_2.switchTo3d();
	}
}

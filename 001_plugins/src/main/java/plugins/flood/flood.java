/*
 * Draws 1200 randomTriangle objects as one alpha-blended cloud with depth testing off, spinning
 * about the (1,1,1) axis as the timer runs. init builds the triangles and runs again whenever
 * random changes, and each frame passes the keyframed explode value and colour to every triangle.
 */
package plugins.flood;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import plugins.vsys.randomTriangle;

import obteFen.vBool;
import obteFen.vKFFloat;

public class flood	 extends plugin implements pluginIF
{
public vBool random;
public vKFFloat explode;
public vKFFloat colr,colg,colb;

public String getName()
	{
	return "clearscreen";
	}

public String getAuthor()
	{
	return "pandur";
	}

public float getVersion()
	{
	return 1.0f;
	}

randomTriangle[] ts;
int num = 1200;
public void init()
	{
	ts = new randomTriangle[num];
	for (int i=0;i<num;i++)
		ts[i] = new randomTriangle();
	}

timer mytimer = new timer();
public void render()
	{
	// Toggling random replaces every triangle with a new random one.
	if (random.hasChanged()) init();
	GL11.glMatrixMode(GL11.GL_PROJECTION);
	GL11.glLoadIdentity();
	GLU.gluPerspective(90.0f,(float)common_2.currentContextWidth/(float)common_2.currentContextHeight,0.01f,100000.0f);
	GL11.glMatrixMode(GL11.GL_MODELVIEW);
	GLU.gluLookAt(
		   0.9451f, 1.051f, 1.051f,   //eye point
			0.0f, 0.0f, 0.0f,     //center look at
			0.f,0.f,1.f);        //up direction
	GL11.glDisable(GL11.GL_DEPTH_TEST);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
	// The whole cloud turns 30 degrees per timer unit.
	GL11.glRotatef(mytimer.getTime()*30.0f,	1,1,1);

	float e = explode.getKeyframedFloatValue();
	// explode is read once per frame, but the three colour values are read again for every
	// triangle.
	for (int i=0;i<num;i++)
		ts[i].render(e,colr.getKeyframedFloatValue(),colg.getKeyframedFloatValue(),colb.getKeyframedFloatValue());
	GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

}

package plugins.fallblattanzeige;

import opengl.common_2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import obteFen.vBool;
import obteFen.vInt;

public class fallblattanzeige extends plugin implements pluginIF
{
public vBool reset;

public fallblattanzeige()
	{
	// The single parameter this plugin declares to the plugin system.
	declareParameter(new vInt("Font Size","arial"));
	}

public String getName()
	{
	return "fallblattanzeige";
	}

public float getVersion()
	{
	return 1.0f;
	}

public void init()
	{
	plugInit();
	}

public void plugInit()
	{
	}

public String getAuthor()
	{
	return("pandur");
	}


sentence mysentence;
public void render()
	{
	// The board turns to the plugin's name; reset turns it from its current letters again.
	String text = getName().toUpperCase();
	if (mysentence == null)
		mysentence = new sentence(text.length());
	if (mysentence.sentence.equals("") || reset.hasChanged())
		mysentence.setSentence(text);

	// A near plane of 1 keeps the depth steps finer than the 0.01 between a flap and its back.
	GL11.glMatrixMode(GL11.GL_PROJECTION);
	GL11.glLoadIdentity();
	GLU.gluPerspective(45f, common_2.currentContextWidth / (float)common_2.currentContextHeight, 1f, 1000f);
	GL11.glMatrixMode(GL11.GL_MODELVIEW);
	GL11.glLoadIdentity();
	GL11.glDisable(GL11.GL_LIGHTING);
	GL11.glDisable(GL11.GL_CULL_FACE);
	GL11.glDisable(GL11.GL_BLEND);
	GL11.glEnable(GL11.GL_DEPTH_TEST);
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	GL11.glTranslatef(-6.3f, 0, -18f);
	mysentence.render();
	GL11.glDisable(GL11.GL_TEXTURE_2D);
	GL11.glLoadIdentity();
	}
}

/*
 * Fills the colour buffer with the keyframed colour and clears the depth buffer at the point where
 * this plugin renders.
 */
package plugins.clearscreen;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import obteFen.vColor;

public class clearscreen extends plugin implements pluginIF
{
	public vColor color;

	@Override
	public String getName()
	{
		return "clearscreen";
	}

	@Override
	public String getAuthor()
	{
		return "pixelmaker";
	}

	@Override
	public float getVersion()
	{
		return 1.5f;
	}

	@Override
	public void init()
	{
	}

	@Override
	public void render()
	{
		// Alpha is fixed at 0, and the depth clear lets later plugins start with an empty depth
		// buffer.
		glClearColor(color.r.getKeyframedFloatValue(), color.g.getKeyframedFloatValue(), color.b.getKeyframedFloatValue(), 0);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
	}
}

/*
 * Draws a ring through a circ helper created in init. render copies the keyframed settings into
 * the helper on every frame, then draws it with two colours. The radii go through calcradius,
 * which scales them and re-runs the helper's init, and render calls it when either radius slider
 * changes.
 */
package plugins.circle;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import obteFen.vColor;
import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;

public class circle extends plugin implements pluginIF
{
	public vKFFloat radius1, radius2, full;
	public vKFInt steps;
	public vKFBoolean stepmode;
	public vKFFloat rotx;
	public vKFFloat roty;
	public vKFFloat rotz;
	public vColor col1;
	public vColor col2;
	public vKFFloat alpha1;
	public vKFFloat alpha2;

	circ mycircle;

	@Override
	public String getName()
	{
		return "circle";
	}

	@Override
	public String getAuthor()
	{
		return "pixelmaker";
	}

	@Override
	public float getVersion()
	{
		return 1f;
	}

	@Override
	public void init()
	{
		mycircle = new circ();
		calcradius();
	}

	void calcradius()
	{
		// Sliders are scaled by 8, so 0.5 gives a radius of 4; radius2 is the outer edge and
		// radius1 the inner one.
		mycircle.radius = radius2.getKeyframedFloatValue() * 8f;
		mycircle.innerradius = radius1.getKeyframedFloatValue() * 8f;
		mycircle.init();
	}

	boolean firsttime = true;

	@Override
	public void render()
	{
		if (firsttime)
		{
			firsttime = true;
			calcradius();
		}
		if (radius1.getChanged())
			calcradius();
		if (radius2.getChanged())
			calcradius();
		mycircle.everymode = stepmode.getKeyframedValue();
		// Both alphas and the fill are inverted, so a slider of 0.25 gives 0.75; a full slider of
		// 1 gives percent 0.
		mycircle.alpha1 = 1f - alpha1.getKeyframedFloatValue();
		mycircle.alpha2 = 1f - alpha2.getKeyframedFloatValue();
		mycircle.everyxstep = steps.getKeyframedValue();
		mycircle.percent = 1f - full.getKeyframedFloatValue();
		mycircle.rotx = rotx.getKeyframedFloatValue();
		mycircle.roty = roty.getKeyframedFloatValue();
		mycircle.rotz = rotz.getKeyframedFloatValue();

		// Only the blend function is set here; blending itself is not enabled in this method.
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		mycircle.draw(col1, col2);
	}
}

/*
 * Plays one of a fixed list of COLLADA overlay scenes over whatever is already on screen. Each
 * scene is fetched from the resource manager by file name until it is found. The keyframed which
 * picks the scene, and the world's clock is anchored to the current keyframe so the animation
 * starts with it.
 */
package plugins.g3d_overlays;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import obteFen.vKFInt;

public class g3d_overlays	 extends plugin implements pluginIF
{
public String getName()
	{
	return "g3d player";
	}

public String getAuthor()
	{
	return "pandur";
	}

public float getVersion()
	{
	return 1.0f;
	}


public vKFInt cam;
public vKFInt which;
timer mytime = new timer();

resource_dae[] scenes;
public void init()
	{
	scenes = new resource_dae[strscenes.length];
	}

String[] strscenes = new String[]{
"overlogoanim.DAE",
"overtext2.DAE",
"overtextscale.DAE",
"overcircles.DAE",
"overarrows.DAE",
"overaperture.DAE",
"overbubbles.DAE",
"overbubbles2.DAE",
"credits_pandur.DAE",
"credits_looza.DAE",
"title.DAE",
"overscale.DAE",
"overstripes.DAE",
"overrevolver.DAE",
"over_bla.DAE",
"credits_bm.DAE",
"overtextcircles.DAE"
};


int oldrestart =-1;
public void render()
	{
	for (int i=0;i<strscenes.length;i++)
		if (scenes[i]==null) scenes[i] = (resource_dae) common_2.resman.getResourceByFileName(strscenes[i]);

	// A value of -1 or any index outside the list draws nothing.
	if (which.getKeyframedValue() != -1 && which.getKeyframedValue() >= 0 && which.getKeyframedValue() < scenes.length)
	if ( scenes[which.getKeyframedValue()] != null)
		{
		// Only depth is cleared, so the overlay draws over the colour already there.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		// The keyframe time times 1000 becomes the world timer's start, so the scene's animation
		// is tied to when this keyframe begins.
		scenes[which.getKeyframedValue()].world.mytime.starttime= (long)(which.keyframes[which.getCurrentkey()].time*1000.0f);
		scenes[which.getKeyframedValue()].world.setCam(cam.getKeyframedValue());
		scenes[which.getKeyframedValue()].world.render();
		}
	}
}

/*
 * Plays the world of a chosen COLLADA resource with keyframed camera, looping, restart and jitter.
 * Its clock is reset when loop changes or when the restart value moves. Only depth is cleared, so
 * the world draws over the existing colour.
 */
package plugins.g3d_player;

import common.timer;

import g3d.g3d_node;
import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class g3d_player	 extends plugin implements pluginIF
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

g3d_world w = null;

public vKFInt restart;
public vKFBoolean loop;
public vResource bm;
public vKFInt cam;
public vKFInt animstep;
timer mytime = new timer();

public vKFFloat ruckel;


public void init()
	{
	bm.setResourceType(new resource_dae());
	}

int oldrestart =-1;
public void render()
	{
	if (bm.wasChanged())	
		{
		resource_dae bw = (resource_dae)bm.getResource();
		if (bw!=null) w = bw.world;
		// Recording restart here keeps a newly loaded resource from counting as a restart.
		oldrestart = restart.getKeyframedValue();
		}
	if (w==null) return;

	w.loop = loop.getKeyframedValue();

	if (loop.getChanged()) 
		{
		w.timingreset();
		w.mytime.starttime= (long)(restart.keyframes[restart.getCurrentkey()].time*1000.0f);
		}

	if (oldrestart != restart.getKeyframedValue()) 
		{
		w.timingreset();
		// Only a non-looping world is anchored to the restart keyframe's time times 1000.
		if (!loop.getKeyframedValue()) w.mytime.starttime= (long)(restart.keyframes[restart.getCurrentkey()].time*1000.0f);
		oldrestart = restart.getKeyframedValue();
		}
	// The multiplier is static, so it applies to every g3d_node and not only to this world.
	g3d_node.randomfloatMultiplier = ruckel.getKeyframedFloatValue() * 50.0f; 
	w.setCam(cam.getKeyframedValue());

	GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
	w.render();
	}
}

/*
 * Renders the world of a chosen COLLADA resource under a fixed light with a faint red specular,
 * after clearing colour and depth. Nothing is drawn until a resource with a world has been chosen.
 */
package plugins.g3d_particlemesh;

import common.timer;

import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import obteFen.vKFInt;
import obteFen.vResource;

public class g3d_particlemesh	 extends plugin implements pluginIF
{
public String getName()
	{
	return "particlemesh";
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

public vResource bm;
public vKFInt cam;
public vKFInt animstep;

timer mytime = new timer();


public void init()
	{
	bm.setResourceType(new resource_dae());
	}

public void render()
	{
	if (bm.wasChanged())	
		{
		resource_dae bw = (resource_dae)bm.getResource();
		// A change to a null resource keeps the previous world.
		if (bw!=null) w = bw.world;
		}
	if (w==null) return;
	w.setCam(cam.getKeyframedValue());
	// The light is placed at (270, 270, 270) again every frame before it is applied.
	w.currentLight.pos.posx = 270;
	w.currentLight.pos.posy = 270;
	w.currentLight.pos.posz = 270;
	w.currentLight.setSpecularColor(0.3f,0,0);
	w.currentLight.set();
	GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_COLOR_BUFFER_BIT);
	w.render();
	}
}

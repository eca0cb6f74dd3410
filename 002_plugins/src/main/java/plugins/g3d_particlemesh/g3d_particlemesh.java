/*
 * Draws a world loaded from a DAE resource with a keyframed camera and a fixed light. init sets
 * the resource type. Each render call then takes up a changed world, places the light, clears the
 * color and depth buffers, and draws the world.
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

public class g3d_particlemesh extends plugin implements pluginIF{
	public String getName(){
		return "particlemesh";
	}
	public String getAuthor(){
		return "demo author";
	}
	public float getVersion(){
		return 1.0f;
	}
	public vResource bm;
	public vKFInt cam;
	public vKFInt  animstep;
	g3d_world w=null;
	timer mytime = new timer();
	public void init(){
		bm.setResourceType(new resource_dae());
	}
	public void render(){
		if(bm.wasChanged()){
			resource_dae bw = (resource_dae)bm.getResource();
			if(bw!=null)w = bw.world;
		}
		// w stays null until a DAE world has loaded, and nothing is drawn until then; once set, w
		// keeps the last world even if the resource later yields null.
		if(w==null)return;
		w.setCam(cam.getKeyframedValue());
		// The light is moved to (270, 270, 270) and given a dark red specular color again on every
		// frame, before the world is drawn.
		w.currentLight.pos.posx= 270;
		w.currentLight.pos.posy= 270;
		w.currentLight.pos.posz= 270;
		w.currentLight.setSpecularColor(0.3f, 0.0f, 0.0f);
		w.currentLight.set();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		w.render();
	}
	

}

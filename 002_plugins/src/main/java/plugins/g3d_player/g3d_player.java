/*
 * Draws a world loaded from a DAE resource from a keyframed camera. init declares the resource
 * type, and each render call swaps in the new world when the resource changes, then draws it over
 * the existing color buffer.
 */
package plugins.g3d_player;

import common.timer;

import g3d.g3d_world;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_dae;

import obteFen.vKFInt;
import obteFen.vResource;

public class g3d_player extends plugin implements pluginIF{
	public String getName(){
		return "g3d player";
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
		// Until a world has loaded, render returns early.
		if(w==null)return;
		w.setCam(cam.getKeyframedValue());
		// Only depth is cleared, so color already in the buffer stays visible behind the world.
		GL11.glClear( GL11.GL_DEPTH_BUFFER_BIT);
		w.render();
	}
	

}

/*
 * Passes the selected pbuffer resource to fade.r2tstart each frame. This mirrors pbufferEnd, which
 * calls fade.r2tend.
 */
package plugins.pbufferStart;

import plug.plugin;
import plug.pluginIF;

import plugins.fade.fade;

import resource.resource_pbuffer;

import obteFen.vResource;

public class pbufferStart extends plugin implements pluginIF{

	
	public vResource whichBuffer;
	
	public String getName() {
		return "render2texture";
	}

	public String getAuthor() {
		return "nightcoder";
	}

	public float getVersion() {
		return 1f;
	}
	resource_pbuffer mypbuffertexture2 = null;
	public void init() {
		whichBuffer.setResourceType(new resource_pbuffer("11",64,64,true));
	}
	public int getSize() {
		return 0;
	}

	public void render() {
		// The buffer is kept across frames and is cleared only when the resource changes to null.
		if(whichBuffer.getResource()!=null || whichBuffer.wasChanged())
			mypbuffertexture2 = (resource_pbuffer)whichBuffer.getResource();
		
		if(mypbuffertexture2==null)
			return;
		fade.r2tstart(mypbuffertexture2);
	}
}

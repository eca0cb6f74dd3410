/*
 * Passes the selected pbuffer resource to fade.r2tend each frame. This mirrors pbufferStart, which
 * hands its buffer to fade.r2tstart.
 */
package plugins.pbufferEnd;

import plug.plugin;
import plug.pluginIF;

import plugins.fade.fade;

import resource.resource_pbuffer;

import obteFen.vResource;

public class pbufferEnd extends plugin implements pluginIF{

	
	public vResource whichBuffer;
	
	public String getName() {
		return "render2texture END";
	}

	public String getAuthor() {
		return "nightcoder";
	}

	public float getVersion() {
		return 1f;
	}
	resource_pbuffer mypbuffertexture2 = null;
	public void init() {
		whichBuffer.setResourceType(new resource_pbuffer("s",64,64,true));
	
	}
	public void plugInit() {
	}
	public void render() {
		// A null resource that is not flagged as changed keeps the last buffer. A change to null
		// clears it.
		if(whichBuffer.getResource()!=null || whichBuffer.wasChanged())
			mypbuffertexture2 = (resource_pbuffer)whichBuffer.getResource();
		
		// Nothing is passed to fade until a buffer has been chosen.
		if(mypbuffertexture2==null)
			return;
		
		fade.r2tend(mypbuffertexture2);
	}
	public int getSize() {
		return 0;
	}

}

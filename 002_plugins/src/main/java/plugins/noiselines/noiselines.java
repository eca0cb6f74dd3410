/*
 * Draws 20 quad objects with a selected texture, after moving the view by keyframed scroll and
 * zoom values. Each quad is given the shared timer's time and the explode value. The quads are
 * sorted by ascending z in init, and with depth testing off that sort sets the draw order.
 * Toggling the init value rebuilds and re-sorts them.
 */
package plugins.noiselines;

import common.timer;

import java.util.Arrays;
import java.util.Comparator;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import plugins.fire.quad;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vResource;

public class noiselines extends plugin implements pluginIF{
	
	public vKFFloat zoom,scrollx,scrolly,explode;
	public vBool init;
	public vResource whichtexture;

	public String getName() {
		return "scroll images";
	}

	public String getAuthor() {
		return "nightcoder";
	}

	public float getVersion() {
		return 1f;
	}
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		
		for (int i=0;i<quads.length;i++)
			quads[i] = new quad();
		
		// sort the quads by ascending z
		Arrays.sort(quads, 
				new Comparator<Object>() {
				// Returns 0 for equal z, so ties are left in no defined order.
				public int compare(Object first, Object second) {
					quad aa = (quad)first;
					quad bb = (quad)second;
					if(aa.z>bb.z)
						return 1;
					if(aa.z<bb.z)
						return -1;
					return 0;
				}
		});
	}
	timer mytime = new timer();
	quad quads[] = new quad[20];
	resource_textureFile text;
	
	public void render() {
		if(init.hasChanged()) {
			init();
		}
		GL11.glLoadIdentity();
		// Scroll values are doubled, and z is -1-zoom*3, so zoom 0 puts the quads at -1 and zoom 1
		// at -4.
		GL11.glTranslatef(scrollx.getKeyframedFloatValue()*2f,scrolly.getKeyframedFloatValue()*2f,-1-zoom.getKeyframedFloatValue()*3f);
		
		GL11.glDisable(GL11.GL_DEPTH_TEST);
//CHANGE TEXTURE APPROPRIATELY
		if(whichtexture.getResource()!=null)
			if(whichtexture.wasChanged())

			text = (resource_textureFile)whichtexture.getResource();		
	
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Until a texture has been picked up, the quads render with whatever texture is already
		// bound.
		if(text!=null)
			text.bind();
		for (int i=0;i<quads.length;i++)
			quads[i].render(mytime.getTime(),explode.getKeyframedFloatValue());
	}
}

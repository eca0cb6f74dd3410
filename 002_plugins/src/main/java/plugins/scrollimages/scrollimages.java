/*
 * Draws 500 quads sharing one texture, placed by the scroll and zoom values and animated by the
 * timer and the explode amount. Blending is on and depth testing is off, so draw order decides
 * which quads cover others.
 */
package plugins.scrollimages;

import common.timer;

import java.util.Arrays;
import java.util.Comparator;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import plugins.fire.quad;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vResource;

public class scrollimages extends plugin implements pluginIF {

	public vKFFloat zoom;
	public vKFFloat scrollx;
	public vKFFloat scrolly;
	public vKFFloat explode;
	public vBool init;
	public vResource whichtexture;


	@Override
	public String getName() 
	{
		return "scroll images";
	}

	@Override
	public String getAuthor() 
	{
		return "plugin_author";
	}

	@Override
	public float getVersion() 
	{
		return 1;
	}
	@Override
	public void init()
	{
		whichtexture.setResourceType(new resource_textureFile());
		// Fills the array with fresh quads, then sorts them ascending by z; render draws them in
		// array order, so this sort fixes their overlap.
		for (int i=0;i<quads.length;i++)
			quads[i]=new quad();
		Arrays.sort(quads, new Comparator()
		{
			public int compare(Object o1, Object o2) 
			{
				quad q1=(quad)o1;
				quad q2=(quad)o2;
				if (q1.z>q2.z)
					return 1;
				else if (q1.z<q2.z)
					return -1;
				else
					return 0;
			}
		});
		
	}
	timer mytime=new timer();
	quad[] quads=new quad[500];
	resource_textureFile text;

	@Override
	public void render() 
	{
		// Toggling init rebuilds and re-sorts every quad.
		if (init.hasChanged())
			init();
		glLoadIdentity();
		// Each scroll value moves the scene two units per unit, and zoom 1 puts it at z = -4.
		glTranslatef(scrollx.getKeyframedFloatValue()*2,scrolly.getKeyframedFloatValue()*2,-1-zoom.getKeyframedFloatValue()*3);
		glDisable(GL_DEPTH_TEST);
		glRotatef(-30,1,0.4f,0);
		// Only a non-null changed resource replaces the cached texture, so a cleared resource
		// leaves the last texture in use.
		if (whichtexture.getResource()!=null)
			if (whichtexture.wasChanged())
			{	
				text=(resource_textureFile)whichtexture.getResource();
			}
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		glEnable(GL_TEXTURE_2D);
		glColor4f(1, 1, 1, 1);
		if (text!=null)
			text.bind();
		for (int i=0;i<quads.length;i++)
		{
			quads[i].render(mytime.getTime(),explode.getKeyframedFloatValue());
		}
		glDisable(GL_BLEND);
	}


}

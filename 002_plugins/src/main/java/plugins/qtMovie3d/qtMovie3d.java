/*
 * Renders the current movie frame as a height field of points or one line strip, sampling every
 * res-th pixel. Each vertex is colored from its pixel bytes and pushed along z by the first byte.
 * render refreshes the cached movie only when the resource reports a change, and returns early
 * when there is no movie or no pixel data.
 */
package plugins.qtMovie3d;

import common.timer;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import resource.resource_qtmov;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vResource;

public class qtMovie3d extends plugin implements pluginIF 
{

	public  vResource whichMovie;
	public vBool type;
	public vKFFloat resolution; 
	public vKFFloat pointSize;
	public vKFFloat extrusion;

	@Override
	public String getAuthor() {
		
		return "plugin_author";
	}

	@Override
	public String getName() {
		
		return "";
	}

	@Override
	public float getVersion() {
		
		return 1;
	}
	
	@Override
	public void init()
	{
		whichMovie.setResourceType(new resource_qtmov());
	}

	resource_qtmov myMovie=null;
	timer mytime=new timer();

	@Override
	public void render() 
	{	
		if (whichMovie.wasChanged())
		{
			myMovie=(resource_qtmov)whichMovie.getResource();
		}	
		if (myMovie==null)
			return;
		float resize=300;
		glTranslatef(0,0,-1.2f);
		
		glColor3f(1,1,0);
		glPointSize(22f*pointSize.getKeyframedFloatValue());
		glRotatef(180,0,0,1);
		glRotatef((float)Math.sin(mytime.getTime())*60,1,0,1);
		// Centers the grid on the origin, since vertices are divided by resize; a 640-wide frame
		// shifts left by 320/300, about 1.07 units.
		glTranslatef((-myMovie.getWidth()/2)/resize,(-myMovie.getheight()/2)/resize,0);
		float colorScale=1/256f;
		byte[] pixels=myMovie.getBytes();
		if (pixels==null)
		{
			System.out.println("cnull!");
			return;
		}
		glLineWidth(4);

		if (type.getValue())
			glBegin(GL_POINTS);
		else 
			glBegin(GL_LINE_STRIP);
	
		
		// Sampling step in pixels: resolution 0.5 gives 6, and the +1 keeps the step at 1 for
		// values from 0 up to 0.1.
		int res=(int)(resolution.getKeyframedFloatValue()*10)+1;
		
		for (int x=0;x<myMovie.getWidth()-res;x+=res)
		{
			for (int y=myMovie.getheight()-res;y>0;y-=res)
			{
				glColor3f(colorScale*(pixels[x*4+y*myMovie.getRowBytes()*4+0]&0xff),
						colorScale*(pixels[x*4+y*myMovie.getRowBytes()*4+1]&0xff),
						colorScale*(pixels[x*4+y*myMovie.getRowBytes()*4+2]&0xff));
				
				// Depth is the first byte times 0.002, so a byte of 255 with extrusion 1 sits 0.51
				// units out.
				glVertex3f(x/resize,y/resize,(pixels[x*4+y*myMovie.getRowBytes()*4]&0xff)*0.002f*extrusion.getKeyframedFloatValue());
			}
		}
		glEnd();
		
	}

}

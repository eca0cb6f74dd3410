/*
 * Animates a ribbon path that lays itself down piece by piece while the camera follows its head.
 * init creates a ring of 80 quad pieces; each render draws all of them, then every 0.3 seconds
 * moves to the next piece in the ring, places it beside the current one and keys its percent from
 * 0 to 1 over the following 0.3 seconds. When the next parameter reports a change, that piece
 * becomes a corner and the heading turns; otherwise the path goes straight.
 */
package plugins.tapeterunning;

import common.timer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class tapeterunning  extends plugin implements pluginIF
{
	// -------- effect specific params ----- here *****
	public vKFFloat camex;
	public vKFFloat camey;	
	public vKFFloat camez;
	public vKFFloat camtx;
	public vKFFloat camty;
	
	public vKFFloat camtz;	
	public vKFInt next;
	
	// ------------------ resources ------------
	
	public vResource whichtexture;
	
	
	// ======================================================================================
	
	public String getAuthor()
	{
		return("someauthor");	
	}
	
	public String getName()
	{
		return "tapete";
	}

	public float getVersion()
	{
		return 1.0f;
	}
	
	vKFFloat cam_x;
	vKFFloat cam_y;
	
	quad q[];
	

	
	public void init()
	{		
		// All 80 pieces start at (20,20) with percent keyed to 0 at time 0, so pieces not yet
		// placed draw nothing; only pieces 0 and 1 get a growth interval here.
		q=new quad[80];
		for (int i=0;i<q.length;i++)
		{
			q[i]=new quad(quad.DIR_RIGHT);
			q[i].percent.change(0.0f,0.0f);
			q[i].x=20.0f;
			q[i].y=20.0f;
		}	
		q[0]=new quad(quad.DIR_RIGHT);
		q[0].percent.change(0.0f,0.0f);
		q[0].percent.change(0.2f,1.0f);
		q[0].x=20.0f;
		q[0].y=20.0f;
		
		q[1]=new quad(quad.DIR_RIGHT);
		q[1].percent.change(0.2f,0.0f);
		q[1].percent.change(0.4f,1.0f);
		q[1].x=21.0f;
		q[1].y=20.0f;
		
		
		cam_x=new vKFFloat();
		cam_y=new vKFFloat();
		
		whichtexture.setResourceType(new resource_textureFile());
	}
	
	resource_textureFile text=null;
	int current=0;
	boolean nextok=false;
	
	int oldcurrent=-1;
	
	public void render()
	{
		// depth test off while drawing the quads
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glLoadIdentity();
		// camera follows the growing path
		GLU.gluLookAt(cam_x.getValue(mytime.getTime())+(camex.getKeyframedFloatValue())*4f, 
					cam_y.getValue(mytime.getTime())+(camey.getKeyframedFloatValue())*4f, (camez.getKeyframedFloatValue())*4f+3, 
					cam_x.getValue(mytime.getTime())+(camtx.getKeyframedFloatValue())*0.5f, cam_y.getValue(mytime.getTime())+(camty.getKeyframedFloatValue())*0.5f, (camtz.getKeyframedFloatValue())*4f, 
					0f, 0f, 1f);

		GL11.glTranslatef(0.0f,0.0f,-2.0f);
		
		
		// The bound texture is replaced only when the resource exists and reports a change;
		// otherwise the previous one stays in text.
		if (whichtexture.getResource()!=null)
			if (whichtexture.wasChanged())
			{
				text=(resource_textureFile)(whichtexture.getResource());
			
			}
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		
		if (text!=null)
			text.bind();
		
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1,1,1,1);
		for (int i=0;i<q.length;i++)
		{
			q[i].draw(mytime.getTime());
		}
		
		// nexttime starts at 0, so a piece is placed on the first render with a non-negative time,
		// then every 0.3 seconds.
		if (mytime.getTime()>=nexttime)
		{
			
			if (next.getChanged()==true)
			{
					// a change turns the path through one of the four corners in turn
					if (changecount==1)
					{
						q[getnext()].direction=quad.EDGE_LEFT;
						q[getnext()].x=q[current].x;
						q[getnext()].y=q[current].y+1;
						nextDirection=quad.DIR_LEFT;
					}
					if (changecount==0)
					{
						q[getnext()].direction=quad.EDGE_UP;
						q[getnext()].x=q[current].x+1;
						q[getnext()].y=q[current].y;
						nextDirection=quad.DIR_UP;
					}	
					
					if (changecount==2)
					{
						q[getnext()].direction=quad.EDGE_DOWN;
						q[getnext()].x=q[current].x-1;
						q[getnext()].y=q[current].y;
						nextDirection=quad.DIR_DOWN;
					}
					if (changecount==3)
					{
						q[getnext()].direction=quad.EDGE_RIGHT;
						q[getnext()].x=q[current].x;
						q[getnext()].y=q[current].y-1;
						nextDirection=quad.DIR_RIGHT;
					}
						
					
					changecount++;
					if (changecount>3)
						changecount=0;
			}
			else
			{
				if (nextDirection==quad.DIR_UP)
				{
					dirx=0;
					diry=1;
				}
				if (nextDirection==quad.DIR_LEFT)
				{
					dirx=-1;
					diry=0;
				}
				if (nextDirection==quad.DIR_RIGHT)
				{
					dirx=1;
					diry=0;
				}
				if (nextDirection==quad.DIR_DOWN)
				{
					dirx=0;
					diry=-1;
				}
				
				// A straight step puts the next piece one unit along the heading from the current
				// one.
				q[getnext()].x=q[current].x+dirx;
				q[getnext()].y=q[current].y+diry;
				q[getnext()].direction=nextDirection;
			}
			nexttime=mytime.getTime()+0.3f;
			q[getnext()].percent.change(mytime.getTime(),0.0f);
			q[getnext()].percent.change(nexttime,1.0f);
			
			
			
			// The camera is keyed to reach the new piece at nexttime.
			cam_x.change(nexttime,q[getnext()].x);
			cam_y.change(nexttime,q[getnext()].y);
					
			oldcurrent=current;
			current=getnext();
			
		}

	}
	
	int nextDirection=0;
	
	float nexttime=0;
	timer mytime=new timer();
	
	
	
	float dirx=1;
	float diry=0;
	
	int changecount=0;
	
	/**
	 * After piece 79 comes piece 0, so the 81st step reuses the oldest piece and the path shows at
	 * most 80 pieces.
	 */
	int getnext()
	{
		int c=current+1;
		if (c>=q.length)
			c=0;
		return c;
	}
	
	boolean sw=true;
	

}

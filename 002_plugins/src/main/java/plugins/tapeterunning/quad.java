/*
 * Draws one piece of a ribbon path with immediate-mode OpenGL: either a straight textured strip
 * one unit long or a quarter of a ring that sweeps round a corner. The direction field picks the
 * shape, and percent, read at the time passed to draw, sets how much of it appears. The ring
 * outline comes from init, which fills the static points and innerPoints arrays shared by every
 * instance, so each construction refills them for all quads.
 */
package plugins.tapeterunning;

import g3d.g3d_vertex;

import org.lwjgl.opengl.GL11;

import obteFen.vKFFloat;

public class quad
{
	float x=0.0f;
	float y=0.0f;
	/**
	 * Fraction of the piece that is drawn, sampled in draw; the constructor sets it to interpolate
	 * linearly between keyframes.
	 */
	vKFFloat percent;
	float width=1.0f;
	float currentposx=0.0f;
	float currentposy=0.0f;
	float height=1.0f;
	
	/**
	 * The eight DIR_ and EDGE_ values all differ, so at most one branch in draw runs for a piece;
	 * DIR_ values give straight strips and EDGE_ values give corner arcs.
	 */
	static int DIR_RIGHT=0;
	static int DIR_UP=1;
	static int DIR_LEFT=2;
	static int DIR_DOWN=6;
	
	static int EDGE_UP=3;
	static int EDGE_LEFT=4;
	static int EDGE_DOWN=5;
	static int EDGE_RIGHT=7;

	int direction=0;
	
	
	/**
	 * Field initializers, including numPoints and both radii, run before this body, so the arrays
	 * get 49 slots and init sees radius 1 and innerradius 0.2.
	 */
	quad(int dir)
	{
		direction=dir;
		percent=new vKFFloat();
		percent.setInterPolationType(vKFFloat.INTERPOLATION_LINEAR);
		points=new g3d_vertex[numPoints+1];
		innerPoints=new g3d_vertex[numPoints+1];
		
		init();
	}
	
	float dirx=0.0f;
	float diry=1.0f;
	float stat=0.0f;
	
	void draw(float time)
	{
		stat=percent.getValue(time);
		if (direction==DIR_RIGHT)
		{
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x,y);
			GL11.glTexCoord2f(0.4f,1.0f);
			// The strip spans height minus innerradius, 0.8 with the defaults, matching the ring
			// band between radius 0.2 and 1 so straight and corner pieces line up.
			GL11.glVertex2f(x,y+height-innerradius);
			
			GL11.glTexCoord2f(0.4f,1.0f);
			// Length grows with percent: at 0.5 with width 1 the far edge sits at x+0.5.
			GL11.glVertex2f(x+width*percent.getValue(time),y+height-innerradius);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x+width*percent.getValue(time),y);
			GL11.glEnd();
			currentposx=x+width*percent.getValue(time);
			currentposy=y+height/2.0f;
			dirx=1.0f;
			diry=0.0f;
		}
		if (direction==DIR_LEFT)
		{
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.4f,1.0f);
			// Leftward strips fill y+innerradius to y+height and grow from the right edge toward
			// x.
			GL11.glVertex2f(x+width,y+innerradius);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x+width,y+height);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x+width*(1.0f-percent.getValue(time)),y+height);
			GL11.glTexCoord2f(0.4f,1.0f);
			GL11.glVertex2f(x+width*(1.0f-percent.getValue(time)),y+innerradius);
			GL11.glEnd();
			currentposx=x+width*(1.0f-percent.getValue(time));
			currentposy=y+innerradius;
			dirx=-1.0f;
			diry=0.0f;
		}
		if (direction==DIR_UP)
		{
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.4f,1.0f);
			GL11.glVertex2f(x+innerradius,y);
			GL11.glTexCoord2f(0.4f,1.0f);
			GL11.glVertex2f(x+innerradius,y+height*percent.getValue(time));
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x+width,y+height*percent.getValue(time));
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x+width,y);
			GL11.glEnd();
			currentposx=x+width;
			currentposy=y+height*percent.getValue(time);
			dirx=0.0f;
			diry=1.0f;
		}
		if (direction==DIR_DOWN)
		{
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x,y+height);
			GL11.glTexCoord2f(0.4f,0.0f);
			GL11.glVertex2f(x,y+height*(1.0f-percent.getValue(time)));
			GL11.glTexCoord2f(0.4f,1.0f);
			GL11.glVertex2f(x-innerradius+width,y+height*(1.0f-percent.getValue(time)));
			GL11.glTexCoord2f(0.4f,1.0f);
			GL11.glVertex2f(x-innerradius+width,y+height);
			GL11.glEnd();
			dirx=0.0f;
			diry=-1.0f;
		}
		
		// ------  edges ----- //
		int s;
		int e;
		
		/*** left up corner ***/
		if (direction==EDGE_UP)
		{
			 // Each corner draws one quarter of the ring: with 48 points a quarter is 12 indices,
			 // giving s=35 and e=48 here, while the other corners use 0..12, 12..24 and 24..36.
			 s=(int)(((float)numPoints/4.0f)*2.99f);
			 e=(int)(((float)numPoints/4.0f)*4.0f);
			 GL11.glPushMatrix();
			 GL11.glTranslatef(x, y+1.0f, 0);
			 GL11.glBegin(GL11.GL_QUADS);
			 // Only a share of the segments is drawn: at percent 0.5 here ee=35+(int)(13*0.5)=41,
			 // so segments 35 to 40 appear.
			 int ee=s+(int)((e-s)*percent.getValue(time));
			 for (int i=s;i<ee;i++)
			 {
				if (i<points.length)
				{
				 // Each segment is a quad from outer points i and i+1 to inner points i+1 and i,
				 // with v=0 on the outer rim and v=1 on the inner rim.
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i].posx,points[i].posy,0);
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i+1].posx,points[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i+1].posx,innerPoints[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i].posx,innerPoints[i].posy,0);
				}
			 }
			 GL11.glEnd();
			 GL11.glPopMatrix();
		}		
		
		
		/*** right up corner ***/
		if (direction==EDGE_LEFT)
		{
			 s=(int)(((float)numPoints/4.0f)*0.0f);
			 e=(int)(((float)numPoints/4.0f)*1.0f);
			 GL11.glPushMatrix();
			 // This corner keeps the ring centred on the cell origin; the other corners shift it
			 // by one unit on x, y or both to pivot round another cell corner.
			 GL11.glTranslatef(x, y, 0);
			 GL11.glBegin(GL11.GL_QUADS);
			 int ee=s+(int)((e-s)*percent.getValue(time));
			 for (int i=s;i<ee;i++)
			 {
				if (i<points.length)
				{
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i].posx,points[i].posy,0);
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i+1].posx,points[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i+1].posx,innerPoints[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i].posx,innerPoints[i].posy,0);
				}
			 }
			 GL11.glEnd();
			 GL11.glPopMatrix();
		}		
		
		/*** right down corner ***/
		if (direction==EDGE_DOWN)
		{
			 s=(int)(((float)numPoints/4.0f)*1.0f);
			 e=(int)(((float)numPoints/4.0f)*2.0f);
			 GL11.glPushMatrix();
			 GL11.glTranslatef(x+1, y, 0);
			 GL11.glBegin(GL11.GL_QUADS);
			 int ee=s+(int)((e-s)*percent.getValue(time));
			 for (int i=s;i<ee;i++)
			 {
				if (i<points.length)
				{
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i].posx,points[i].posy,0);
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i+1].posx,points[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i+1].posx,innerPoints[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i].posx,innerPoints[i].posy,0);
				}
			 }
			 GL11.glEnd();
			 GL11.glPopMatrix();
		}		
		
		
		/*** left down corner ***/
		if (direction==EDGE_RIGHT)
		{
			 s=(int)(((float)numPoints/4.0f)*2.0f);
			 e=(int)(((float)numPoints/4.0f)*3.0f);
			 GL11.glPushMatrix();
			 GL11.glTranslatef(x+1, y+1, 0);
			 GL11.glBegin(GL11.GL_QUADS);
			 int ee=s+(int)((e-s)*percent.getValue(time));
			 for (int i=s;i<ee;i++)
			 {
				if (i<points.length)
				{
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i].posx,points[i].posy,0);
				 GL11.glTexCoord2f(0.0f,0.0f);
				 GL11.glVertex3f(points[i+1].posx,points[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i+1].posx,innerPoints[i+1].posy,0);
				 GL11.glTexCoord2f(0.0f,1.0f);
				 GL11.glVertex3f(innerPoints[i].posx,innerPoints[i].posy,0);
				}
			 }
			 GL11.glEnd();
			 GL11.glPopMatrix();
		}		
	}
	
		
		int numPoints=48;
		float alpha1=1.0f;
		float alpha2=1.0f;
		
		/**
		 * Static, so all quads share one outline and every constructor overwrites it.
		 */
		static g3d_vertex points[];
		static g3d_vertex innerPoints[];
		
		float radius=1.0f;
		float innerradius=0.2f;
		
		
		public void init()
		{
			// Angles run from 0 in steps of 6.3/48, about 0.131 rad, so index k sits near k*0.131
			// rad and each block of 12 indices covers roughly a quarter turn; block 0 is the
			// quadrant with positive x and y.
			float full=6.3f;
			float step=full/numPoints;	
			int pointcounter=0;
			for (float i=0;i<full;i+=step)
			{
				points[pointcounter]=new g3d_vertex();
				points[pointcounter].posx=(float)Math.cos(i)*radius;
				points[pointcounter].posy=(float)Math.sin(i)*radius;
				pointcounter++;
			}
			pointcounter=0;
			// The inner ring uses the same angles, so innerPoints[i] lies on the same ray as
			// points[i], scaled to innerradius.
			for (float i=0;i<full;i+=step)
			{
				 innerPoints[pointcounter]=new g3d_vertex();
				 innerPoints[pointcounter].posx=(float)Math.cos(i)*innerradius;
				 innerPoints[pointcounter].posy=(float)Math.sin(i)*innerradius;
				 pointcounter++;
			}
		}
		
		

}

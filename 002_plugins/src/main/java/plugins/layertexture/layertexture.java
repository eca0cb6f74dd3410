/*
 * Draws two textured quads stacked in depth at a shared keyframed position and size. The back
 * layer wobbles along z on a sine of the timer. The front layer is offset by boing, a keyframed
 * float that gets a short bounce each time boink changes. renderNormal supplies the quad geometry
 * for both layers, while render sets up the GL state and the per-layer translations.
 */
package plugins.layertexture;

import common.timer;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.v2DPoint;
import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class layertexture extends plugin implements pluginIF {
	
	public String getName(){
		return "display texture";
	}

	public float getVersion(){
		return 1.0f;
	}
	public vKFFloat blend;
	public vKFFloat size;
	public vKFInt x,y;
	public vResource whichtexture;
	public vResource whichtexture2;
	public  v2DPoint mypos;
	public vBool flip;
	public vBool alpha;
	public vKFInt boink;
	public void init()
	{
		whichtexture.setResourceType(new resource_textureFile());
		whichtexture2.setResourceType(new resource_textureFile());
		size.setValue(0.5f);
		mypos.setKFInts(x,y);
	}
	public String getAuthor(){
		return "demo author";
	}
	
	public void renderNormal()
	{
		GL11.glColor3f(1, 1, 1);
		// Position is scaled by 0.02 and size by 11, so the default size 0.5 gives a 5.5 by 5.5
		// square; y is negated as in the vertices below.
		float  x = mypos.x.getKeyframedValue() * 0.02f, y = mypos.y.getKeyframedValue() * 0.02f;
		
		float width = size.getKeyframedFloatValue() * 11.0f, height = size.getKeyframedFloatValue() * 11.0f;
		
		float ttop = 0, tbottom = 1;
		
		if ( flip.getValue() )
		{
			ttop = 1;
			tbottom = 0;
		}
		
		
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(0,ttop);
			GL11.glVertex2f(x - width/2, -1*y + height/2);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(0,tbottom);
			GL11.glVertex2f(x - width/2, -1*y - height/2);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(1,tbottom);
			GL11.glVertex2f(x + width/2, -1*y - height/2);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(1,ttop);
			GL11.glVertex2f(x + width/2, -1*y + height/2);
		GL11.glEnd();
	}
	
	resource_textureFile	text = null;
	resource_textureFile	text2 = null;
	timer mytime = new timer();
	
	public void render()
	{
		if ( whichtexture.getResource() != null && whichtexture.wasChanged() )
			text = (resource_textureFile)whichtexture.getResource();
		if ( whichtexture2.getResource() != null && whichtexture2.wasChanged() )
			text2 = (resource_textureFile)whichtexture2.getResource();
		
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glColor3f(1,1,1);
		
		// Both layers start from z = -3, and each adds its own offset on top of that.
		GL11.glTranslatef(0,0,-3.0f);
		
		if ( alpha.getValue() )
		{
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		else
			GL11.glDisable(GL11.GL_BLEND);
		// back layer wobbles in depth over time
		{GL11.glPushMatrix();
		// The z offset runs from 0.05 to 0.35 around 0.2 and repeats every 2π/5, about 1.26 time
		// units.
		GL11.glTranslatef(0, 0, 0.2f+ (float)Math.sin(mytime.getTime()*5f) * 0.15f );
		// With depth testing off, draw order decides overlap, so the back layer is drawn first and
		// the front layer covers it.
		if ( text2!=null  )	
		{
			text2.bind();
			renderNormal();
		}
		// Popping the matrix keeps the wobble out of the front layer's translation.
		GL11.glPopMatrix();}
		// At rest boing is 0, putting the front layer at the same base offset 0.2 as the wobble's
		// centre.
		GL11.glTranslatef(0, 0, 0.2f+ boing.getValue(mytime.getTime()) );
		if ( text!=null  )	
		{
			text.bind();
			    renderNormal();
		}
		// a change of boink starts a short bounce of the front layer
		if(boink.getChanged()){
			// The keys are set after the front layer is drawn, so the bounce shows from the next
			// frame. With the timer at 10, boing gets 0.4 at 10 and 0 at 10.4, lifting the front
			// offset to 0.6 and back to 0.2.
			boing.change( mytime.getTime() ,  0.4f);
			boing.change( mytime.getTime() + 0.4f ,  0.0f);
			
		}
		// Depth testing is turned back on for drawing that comes after this plugin.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}
	/**
	 * boing is keyed by mytime values and is not one of the public plugin parameters.
	 */
	vKFFloat boing = new vKFFloat();
}

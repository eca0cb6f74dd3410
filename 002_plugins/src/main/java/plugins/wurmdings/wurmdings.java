/*
 * Draws a worm-like chain of 300 textured squares in 2D, spinning about the y axis with the timer.
 * Each frame walks the chain from a fixed start, stepping position, size and grey level by
 * trigonometric functions of two phases cX and cY. The keyframed xx and yy values set how fast
 * those phases advance along the chain. The phases drift by only 0.01 per frame.
 */
package plugins.wurmdings;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;
import obteFen.vResource;

public class wurmdings extends plugin implements pluginIF {

	public vKFFloat xx;
	public vKFFloat yy;
	public vResource whichtexture;
	
	public String getName() {
		return "render2texture";
	}

	public String getAuthor() {
		return "demo_coder";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void plugInit() {

	}
	
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
	}

	/**
	 * Quad spans x to x+s and y-s to y+s, so it is twice as tall as wide; for example s=10 at
	 * (5,5) covers x 5..15 and y -5..15. Without a loaded texture, whatever texture is already
	 * bound is used.
	 */
	public void drawdot(float x,float y,float s){
		float y1,y2;
		y1=y-s/1;
	  y2=y+s/1;
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA); 
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		if (whichtexture.getResource()!=null){
		  ((resource_textureFile)whichtexture.getResource()).bind();
		}
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0,0);
		GL11.glVertex2f(x,y1);
		GL11.glTexCoord2f(0,1);
		GL11.glVertex2f(x,y2);
		GL11.glTexCoord2f(1,1);
		GL11.glVertex2f(x+s,y2);
		GL11.glTexCoord2f(1,0);
		GL11.glVertex2f(x+s,y1);
		GL11.glEnd();
	}	
	/**
	 * Starting phases are random values in [0,10).
	 */
	float cX=(float)Math.random()*10;
	float cY=(float)Math.random()*10;
	float cXd=(float)Math.random()*10;
	float cYd=(float)Math.random()*10;
	timer mytime=new timer();

	public void render() {
		float size=40;
		float x=200;
		float y=0;
		GL11.glRotatef(mytime.getTime()*300,0,1,0);
		common_2.switchTo2d(512, 384);
		float oldcX,oldcY;
		// Saves the phases so the per-dot steps below do not accumulate across frames.
		oldcX=cX;oldcY=cY;
		for(int i=0;i<300;i++){
		x=(float)(x+Math.cos(cY)*10);
		y=(float)(y+(Math.log10(cX)*1.2+Math.sin(cX)*10));
		// Size swings between -5 and 25; at cX=0 it is 25 and the grey is 1 (white).
		float s=10f+(float)Math.cos(cX)*15;
		float c=(float)(Math.cos(cX));
		GL11.glColor3f(c,c,c);
	  drawdot(x+s/2,y+s/2,s);
		cX=(float)(cX+xx.getKeyframedFloatValue()*0.125);
		cY=(float)(cY+yy.getKeyframedFloatValue()*0.125);
	  }
		// Restores the saved phases plus a small drift, moving the whole chain slowly over time.
		cX=oldcX+0.01f;
		cY=oldcY+0.01f;
	common_2.switchTo3d();
		return;
	}
}

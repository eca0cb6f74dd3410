/*
 * Shared static state and OpenGL helpers for the renderers: context size, scenes, resource
 * manager, control layer and time source. glInit resets the projection to a perspective view and
 * is called per frame by the render loops. switchTo2d and switchTo2dd push both projection and
 * modelview matrices, and switchTo3d pops them, so each 2D switch must be followed by exactly one
 * switchTo3d. screenShot reads the framebuffer, packs it into ints, flips it and writes a PNG.
 */
package opengl;

import RMI.RMIClient;

import gui.gui_render;
import gui.guilayer;
import gui.mainwindow;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.util.glu.GLU;

import resource.resource_pbuffer;
import resource.resourcemanager;

import scene.layerIF;
import scene.sceneIF;

public class common_2 {
	public static float currentTime = 0;

	public static boolean guimode = false;
	public static resourcemanager resman = new resourcemanager();

	public static int currentContextHeight = 384;
	public static int currentContextWidth = 512;
	public static int currentscene = 0;

	public static int pBufferWidth = 512;
	public static int pBufferHeight = 512;

	public static int 	multisampling = 0;
	public static int 	bpp = 24;
	public static int 	alpha = 8;
	public static int 	depth = 16;
	public static int 	stencil = 8;

	public static int numScenes = 32;

	public static sceneIF[] scenes = null;
	public static layerIF controlPlug = null;

	public static RMIClient myRMI = null;

	public static Pbuffer pbuffer;

	public static boolean synchtoTimeline = true;

	public static boolean rendertoImages = false;


	//get sourcetime
	public static long getCurrentTimeMillis()
	{
		// Non-positive timeline time yields 0. Otherwise seconds become milliseconds when
		// following the timeline (2.5 becomes 2500), else LWJGL's Sys.getTime() value is returned.
		if(currentTime<=0)return 0l;
		if (synchtoTimeline)
			return (long) (currentTime*1000.0f);
		else
			return Sys.getTime();
	}

	public static void makeDisplayCurrent()
	{
		try
		{
			// guimode picks the AWT canvas context over the Display; a failure is only printed, so
			// the previous context may stay current.
			if (guimode)
				gui_render.canvas1.makeCurrent();
			else
				Display.makeCurrent();

		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}


	public static void setControlPlug(layerIF l)
	{
		// In GUI mode the layer is cast to guilayer, so any other layerIF throws
		// ClassCastException here, before controlPlug is assigned.
		if(guimode)mainwindow.mycontrolpanel.setLayer((guilayer)l);
		controlPlug=l;
	}

	public static void setControlPlug(String plugname)
	{
		// plugname is passed as both of the first two guilayer arguments.
		controlPlug=new guilayer(plugname,plugname,true);
		if(guimode)mainwindow.mycontrolpanel.setLayer((guilayer)controlPlug);
	}

	public static int createTexture(int width, int height, boolean rgba )
	{
		int bytepp=4;
		if(!rgba)bytepp=3;

		//std dim. auf 512x512 limitieren
		width=512;
		height=512;

		// A direct 4-byte buffer holds the single texture name that glGenTextures writes.
		IntBuffer buf = ByteBuffer.allocateDirect(4)
		.order(ByteOrder.nativeOrder()).asIntBuffer();
		GL11.glGenTextures(buf);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D,buf.get(0));

		// allocateDirect zero-fills the buffer, so the new texture starts all zero.
		ByteBuffer bb = ByteBuffer.allocateDirect(width*height*bytepp);

		//filtering..
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER,GL11.GL_LINEAR );
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER,GL11.GL_LINEAR );

		int rgbamode=GL11.GL_RGBA;
		if(!rgba)rgbamode=GL11.GL_RGB;
		// Internal and pixel format both follow rgba, matching the 3 or 4 bytes per pixel of bb.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D,0,rgbamode,width,height,0,rgbamode,GL11.GL_UNSIGNED_BYTE,bb);
		return buf.get(0);
	}



	public static void init()
	{
				// Registers three pbuffer resources of pBufferWidth x pBufferHeight; the render
				// loops load them later while resman.allloaded is false.
				resman.add(new resource_pbuffer("pbuffer",pBufferWidth,pBufferHeight,true));		
				resman.add(new resource_pbuffer("pbuffer2",pBufferWidth,pBufferHeight,true));		
				resman.add(new resource_pbuffer("pbuffer3",pBufferWidth,pBufferHeight,true));		

	}

	public static void switchTo2d()
	{
		 switchTo2d(currentContextWidth,currentContextHeight);
	}

	public static void switchTo2d(int width, int height)
	{
		 GL11.glMatrixMode(GL11.GL_PROJECTION);
		 GL11.glPushMatrix();

		 GLU.gluPerspective(45.0f,(float) width/(float) width,0.1f,100000.0f);
		 GL11.glLoadIdentity();

		 // The projection in effect is this orthographic one: origin at bottom-left, y up, one
		 // unit per pixel.
		 GLU.gluOrtho2D(0 ,width, 0, height);
		 GL11.glMatrixMode(GL11.GL_MODELVIEW);
		 // The modelview is pushed and reset, so switchTo3d can restore the caller's matrix.
		 GL11.glPushMatrix();
		 GL11.glLoadIdentity();					
	}

public static void switchTo2dd()
{
	 switchTo2dd(currentContextWidth,currentContextHeight);
}

public static void switchTo2dd(int width, int height)
{
 GL11.glMatrixMode(GL11.GL_PROJECTION);
 GL11.glPushMatrix();
 GL11.glLoadIdentity();
 // Here the origin is top-left and y grows downward; unlike switchTo2d, the modelview is pushed
 // but not reset, so callers load identity themselves.
 GLU.gluOrtho2D(0 ,width, height, 0);

 GL11.glMatrixMode(GL11.GL_MODELVIEW);
 GL11.glPushMatrix();
}



/**
 * Pops both stacks, so it must follow a switchTo2d or switchTo2dd; it also turns texturing and
 * blending off and depth testing back on.
 */
public static void switchTo3d()
{
 GL11.glDisable(GL11.GL_TEXTURE_2D);
 GL11.glDisable(GL11.GL_BLEND);

 GL11.glMatrixMode(GL11.GL_PROJECTION);
 GL11.glPopMatrix();
 GL11.glMatrixMode(GL11.GL_MODELVIEW);
 GL11.glPopMatrix();

 GL11.glEnable(GL11.GL_DEPTH_TEST);
}




	/**
	 * Leaves matrix mode at modelview with a 45-degree perspective projection; height 0 gives an
	 * infinite aspect, since float division does not throw.
	 */
	public static void glInit(int width, int height)
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		// OpenGL clamps the clear depth to [0,1], so 11 acts as 1.
		GL11.glClearDepth(11);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluPerspective(45.0f,(float)width/(float)height, 0.1111f,100000.0f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);	

		GL11.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT, GL11.GL_NICEST);

	}

	public static void drawquad(float x,float y,float width,float height)
	{

		// Coordinates are given in a 1024x768 space scaled to the context: at 512x384, xc is 0.5,
		// so x=200 becomes 100 and width 300 becomes 150.
		float xc =  (float)currentContextWidth/1024f;
		float yc =  (float)currentContextHeight/768f;
		int cx = (int)(x* xc);
		int cy = (int)(y*yc);

		width*=xc;
		height*=yc;

		GL11.glBegin(GL11.GL_QUADS);
		// v=1 is placed at cy and v=0 at cy+height.
		GL11.glTexCoord2f(0.0f, 1.0f); GL11.glVertex2f(cx,cy);
		GL11.glTexCoord2f(0.0f, 0.0f); GL11.glVertex2f(cx,cy+height);
		GL11.glTexCoord2f(1.0f, 0.0f);GL11.glVertex2f(cx+width,cy+height);
		GL11.glTexCoord2f(1.0f, 1.0f); GL11.glVertex2f(cx+width,cy);
		GL11.glEnd();  
	}


	public static void screenShot(int width, int height)
	{
		System.out.println("width:"+width);
		// Three bytes per pixel, RGB.
		ByteBuffer fb = ByteBuffer.allocateDirect(width*height*3);

		int pixels[] = new int[width*height];		
		// rows packed without padding, as the buffer and the index below expect
		GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
		GL11.glReadPixels(0,0,width,height,GL11.GL_RGB,GL11.GL_UNSIGNED_BYTE,fb);		
		int bindex;
		// glReadPixels returns the bottom row first, which is why the image is flipped before
		// saving.
		for (int i=0; i<pixels.length; i++) 
		{ 

			bindex = i * 3;			
			// bytes are signed, mask them to get the unsigned color components
			pixels[i] = ( (fb.get(bindex ) & 0xFF) << 16 ) +( (fb.get(bindex+1) & 0xFF) << 8 ) + ((fb.get(bindex+2) & 0xFF) << 0 ) ;
		} 

		try
		{

			BufferedImage image     = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
			image.setRGB(0,0, width,height,pixels, 0, width);
			image = flipImage(image);

			// The name is unique per millisecond and placed in the user's home directory.
			String filename=System.getProperty("user.home")+"/bla"+System.currentTimeMillis()+".png";
			System.out.println("screenshot: "+filename);
			ImageIO.write(image,"png",new File(filename));
		}
		catch(Exception e)
		{
			System.out.println("ScreenShot() exception: "+e);			
		}		
	}			



	public static  BufferedImage  flipImage(BufferedImage bi) 
	{
		// Scaling y by -1 after translating by -height maps y to height-y: with height 384, row 0
		// goes to 384 and 384 goes to 0.
		AffineTransform tx = AffineTransform.getScaleInstance(1.0, -1.0);
		tx.translate(0, -bi.getHeight());
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		return  op.filter(bi, null);
	}
}

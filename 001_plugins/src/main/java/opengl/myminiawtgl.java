/*
 * AWT canvas with an LWJGL GL context that renders a gui_scene inside the GUI window. The
 * no-argument constructor makes the main context, which loads the shared resources on the first
 * paint; the other constructor passes a Drawable to AWTGLCanvas. paintGL and setScene lock the
 * same object, so the scene cannot be swapped in the middle of a frame. While paused, frames are
 * still cleared and swapped but the scene is not drawn.
 */
package opengl;

import gui.gui_scene;
import gui.mainwindow;

import java.awt.GraphicsEnvironment;
import java.util.Vector;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.AWTGLCanvas;
import org.lwjgl.opengl.Drawable;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

import resource.resourceIF;

public class myminiawtgl extends AWTGLCanvas
{
    gui_scene activescene = null;

	long currenttime=0;
	long lastfpstime=0;
	int fps=0;
	int frames=0;
	String title="-";

	public myminiawtgl(Drawable p) throws LWJGLException
	{

	  // The pixel format is taken from common_2's static fields, so they must be set before the
	  // canvas is built.
	  super(GraphicsEnvironment.getLocalGraphicsEnvironment ().getScreenDevices()[0]	    
				    ,new PixelFormat(common_2.bpp,common_2. alpha,common_2.depth,common_2.stencil,common_2.multisampling)
	  ,p
			    );
	}

	public myminiawtgl() throws LWJGLException
	{

	    super(GraphicsEnvironment.getLocalGraphicsEnvironment ().getScreenDevices()[0],
	    		
				    new PixelFormat(common_2.bpp,common_2. alpha,common_2.depth,common_2.stencil,common_2.multisampling)
	    		
			    );
	   maincontext=true;
	}

boolean maincontext = false;

	void initmouse()
	{
	}

	public boolean doscreenshot=false;
	public void  paintGL()
	{			
		try {
			synchronized(this)
			{
				// The projection is fixed to 512x384, whatever size the canvas has.
				common_2.glInit(512,384);

	// only the main context loads the shared resources
	if(maincontext)
	{
	if(!common_2.resman.allloaded)
	{
		System.out.println("NOT LOADED RESOURCES");
		Vector resources = common_2.resman.getAllResources();
		for (int i=0;i<resources.size();i++)
		{
			resourceIF r = (resourceIF) resources.get(i);
			// Null entries are reported and skipped instead of stopping the load.
			if(r==null)
			{
				System.out.println("resource is null!");
			}
			else
			{
			if (!r.loaded())
			{
				r.load();
			}
			}
		}

		common_2.resman.allloaded=true;
		System.gc();
	}

	}




	GL11.glClearColor(0,0,0,0);
	GL11.glClearDepth( 111 );
	GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
	GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable (GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();
		if(!paused)
		{
			//could be another context
		if(activescene!=null)
		{
		activescene.render();
		}

		frames++;
		currenttime=System.currentTimeMillis();
		if(currenttime>lastfpstime+1000)
		{
			fps=frames;			
			frames=0;
			lastfpstime=currenttime;
			// The window title shows only rates above 2 fps.
			if (fps>2)
			{
				mainwindow.myFrame.setTitle("vsys2 - "+fps+" fps");
			}
		} }


	}

		swapBuffers();

		if(doscreenshot)
		{
		// Taken after swapBuffers, at a fixed 512x384 size.
		common_2.screenShot(512,384);			
		doscreenshot=false;
		}
		
		}			



		catch(Exception e)
		{	
			e.printStackTrace();
			System.out.println("myAWTGL: "+e);
			// Any exception during painting terminates the process.
			System.exit(1);
		}
	 }


    boolean paused = false;

public void setPaused(boolean p)
{
  paused=p;
}

	public void setScene(gui_scene activeDemo)
	{
		synchronized(this)
		{
			if (activeDemo==null)
			{			
				activescene=null;
			}
			else
			{
				activescene=activeDemo;
			}
		}


	}

}

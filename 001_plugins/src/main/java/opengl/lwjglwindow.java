/*
 * Runs a full-screen or windowed LWJGL Display. A constructor chooses the size, and open() creates
 * the display, keyboard and hidden cursor; it must run before renderScene. renderScene is called
 * once per frame: on the first call it loads pending resources with a progress bar, then it
 * handles keys, renders the scene, counts fps, draws an optional info overlay and swaps buffers.
 * It returns false when the window should quit. close() destroys the display.
 */
package opengl;

import common.timer;

import g3d.g3d_loading;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Vector;

import org.lwjgl.input.Cursor;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

import plugins.fmodplayer.fmodplayer;

import resource.resourceIF;

import scene.scene_2;

public class lwjglwindow 
{
	/**
	 * Shared by all instances and refilled by each findDisplayMode call.
	 */
	static DisplayMode[] modes;
	DisplayMode mode;


	int screenWidth=0;
	int screenHeight=0;
	boolean vsynch = false,fullscreen = false;

	int frames=0,fps=-1;
	long fpsstart;
	int hz = 60;

	int multis = 0 ;

	/**
	 * Selects a mode by index m into the available modes; if that throws, mode stays null and the
	 * getWidth call below raises NullPointerException.
	 */
	public lwjglwindow(int m, boolean _fullscreen, int ms, boolean _vsynch)
	{

		try 
		{
			mode = Display.getAvailableDisplayModes() [m];
			Display.setDisplayMode(mode);
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}

		multis=ms;
		screenWidth=mode.getWidth();
		screenHeight=mode.getHeight();	
		// open() later searches for a mode with exactly this refresh rate.
		hz = mode.getFrequency();
		vsynch =_vsynch;
		fullscreen = _fullscreen;
		System.out.println("screenHeight"+screenHeight);
		System.out.println("screenWidth"+screenWidth);
	} 

	/**
	 * Leaves multis at 0 and hz at 60, so open() looks for a 60 Hz mode.
	 */
	public lwjglwindow(int _screenWidth,int _screenHeight, boolean _vsynch, boolean _fullscreen)
	{
		screenWidth=_screenWidth;
		screenHeight=_screenHeight;
		fullscreen = _fullscreen;
		vsynch =_vsynch;
	} 


	long lastSpace=0; 
	g3d_loading load= new g3d_loading(); //init
	timer mytime= new timer();


	boolean pause = false;
	boolean displayInfo = false;
	openglfont font;
	public boolean renderScene(scene_2 s)
	{
		// Runs once: already loaded resources are skipped, and allloaded is set afterwards
		// regardless of how each load went.
		if (!common_2.resman.allloaded)
		{
			System.out.println("NOT LOADED RESOURCES");
			Vector resources = common_2.resman.getAllResources();
			for (int i=0;i<resources.size();i++)
			{
				resourceIF r = (resourceIF) resources.get(i);
				if (!r.loaded())
				{
					System.out.println(r.getTitle());				
					r.load();
			        // The bar shows i/size after loading resource i, so with four resources the
			        // third one (i=2) shows 0.5.
			        float progress=(float)i/ (float)resources.size();
			        GL11.glClear (GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
			        load.draw(progress);
					Display.update();

				}
			}
			
			common_2.resman.allloaded=true;
			System.gc();
		}


		if(Display.isCloseRequested())
		{
			return false;
		} 

		Keyboard.poll();

		// a press and release between two frames leaves no key down: the presses are read as events
		boolean esc=false,ret=false,space=false;
		// Only key-down events set the flags; the event queue is drained completely each frame.
		while(Keyboard.next()) if(Keyboard.getEventKeyState())
		{
			esc|=Keyboard.getEventKey()==Keyboard.KEY_ESCAPE;
			ret|=Keyboard.getEventKey()==Keyboard.KEY_RETURN;
			space|=Keyboard.getEventKey()==Keyboard.KEY_SPACE;
		}

		// Escape quits both on a press event and while held.
		if(esc || Keyboard.isKeyDown(Keyboard.KEY_ESCAPE))
		{
			return false;
		}

		if(ret)
		{
			displayInfo=!displayInfo;
		}



		// Space toggles pause at most once per 300 ms, and the timer receives the new state.
		if(space && System.currentTimeMillis()-lastSpace>300)
		{
			lastSpace=System.currentTimeMillis();
			pause=!pause;
			mytime.pause(pause);
		}


		// The projection is rebuilt every frame from the current context size; the clear depth of
		// 111 is clamped to 1.
		common_2.glInit(common_2.currentContextWidth,common_2.currentContextHeight);
		GL11.glClearDepth(111);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();

		s.render();
		frames++;		
		// fpsstart starts at 0, so the first frame already sets fps to 1; afterwards fps holds the
		// frames counted in the last interval over one second.
		if(System.currentTimeMillis()>fpsstart+1000)
		{
			fpsstart=System.currentTimeMillis();
			fps=frames;
			frames=0;
		}			

		if(displayInfo)
		{
			GL11.glLoadIdentity();
			GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);


			// Enter orthographic mode
			common_2.switchTo2dd();		
			GL11.glLoadIdentity();

			//gl debugnfos zum bildschirm rendern
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_COLOR_MATERIAL);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);


			int posx=0;
			// With y growing downward, the strip runs from height-25 to height+5 and is clipped at
			// the bottom edge.
			int posy=common_2.currentContextHeight-25;
			int width=common_2.currentContextWidth;
			int height=30;

			GL11.glBegin(GL11.GL_QUADS);
			GL11.glColor4f(0,0,0,0.7f);
			GL11.glVertex2i(posx,posy);
			GL11.glVertex2i(posx+width,posy);
			GL11.glVertex2i(posx+width,posy+height);
			GL11.glVertex2i(posx,posy+height);
			GL11.glEnd();

			GL11.glColor4f(1,1,1,1);
			// Created lazily on the first overlay frame, when a GL context is current.
			if(font == null){
				font = new openglfont();
			}
			
			font.print(10,common_2.currentContextHeight-20,fps+" fps      time: "+common_2.currentTime);
			font.print(10,common_2.currentContextHeight-40,"time: \t"+common_2.currentTime);
			font.print(10,common_2.currentContextHeight-60,"mp3time:\t "+fmodplayer.mp3time);
			font.print(10,common_2.currentContextHeight-80,"diff: \t"+(common_2.currentTime-fmodplayer.mp3time));
			common_2.switchTo3d();
		}

		// Warns only when the demo time leads the mp3 time by more than 3, not when it trails.
		if(common_2.currentTime-fmodplayer.mp3time>3)
		{
			System.out.println("timer error...");
		}

		Display.update();

		return true;
	}

	public void open()
	{

		try 
		{
			Display.setVSyncEnabled(vsynch);			
			// PixelFormat arguments are bits per pixel, alpha, depth, stencil and sample count.
			Display.create(new PixelFormat(32, 8, 8, 8,multis));
			// Needs exact width, height and refresh rate with at least 24 bpp; without a match the
			// process exits.
			mode=findDisplayMode(screenWidth,screenHeight,24,hz);
			
			if(mode==null)
			{
				System.out.println("no displaymode found");
				System.exit(1);
			}
			common_2.glInit(screenWidth,screenHeight);
			Display.setFullscreen(fullscreen);

			// The context size comes from the matched mode and is read by common_2.glInit and the
			// overlay.
			common_2.currentContextWidth=mode.getWidth();
			common_2.currentContextHeight=mode.getHeight();
			Keyboard.create();			
			
			// hide the mouse pointer with an empty 1x1 cursor
			IntBuffer ibuf = ByteBuffer.allocateDirect(4).asIntBuffer();
			Cursor cursor = new Cursor(1, 1, 0, 0, 1, ibuf, null);
			Mouse.setNativeCursor(cursor);

			System.out.println("Display version: " + Display.getVersion());
			System.out.println("Display adapter: " + Display.getAdapter());

			Display.setTitle(Display.getDisplayMode().getWidth()+"x"+Display.getDisplayMode().getHeight()+" "+Display.getDisplayMode().getBitsPerPixel()+"bpp "
					+" / vsynch: "+vsynch+" / aa: "+multis+"x "
			);

		}

		catch(Exception e)
		{
			System.out.println("exeption: "+e);
			e.printStackTrace();
		}

	}

	public void close()
	{
		try 
		{
			Display.destroy();
		}
		catch(Exception e)
		{
			System.out.println("exeption: "+e);
			e.printStackTrace();

		}
	}


	/**
	 * Returns the first match after setting it on the display; a failed set is printed but the
	 * mode is still returned, and any other exception yields null. The title set here is replaced
	 * later by open().
	 */
	public static DisplayMode findDisplayMode( int width, int height, int bpp,int hz) 
	{		
	      try {
	      modes = Display.getAvailableDisplayModes();

	        // iterating them
	      Display.setTitle("demo");
	      for(int i =0;i<modes.length;i++)
	      { 
	        if( modes[i].getWidth() == width
	             && modes[i].getHeight() == height
	             && modes[i].getBitsPerPixel() >= bpp
		     && modes[i].getFrequency() == hz
	           )
	        {
	        	try{
	        	Display.setDisplayMode(modes[i]);
                
	        	       }
	        	catch(Exception e)
	        	{
	        		e.printStackTrace();
	        	}

	          return modes[i];
	         } 
	        } 
          } 
	        catch(Exception e)
	        {
	        	System.out.println(e);
	        }

	 return null;
	}		
	
}

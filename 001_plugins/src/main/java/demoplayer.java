/*
 * Runs the packaged demo. The settings dialog runs first and writes its choices into the static
 * fields here. Then main polls until the dialog signals start or cancel. After that it creates the
 * scenes, picks the render-to-texture size, opens the LWJGL window with the chosen options, loads
 * the project, and renders frames until the window stops or the time limit is reached. getData
 * separately loads a classpath resource into a native-order direct buffer.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import opengl.common_2;
import opengl.lwjglwindow;

import org.lwjgl.test.fmod3.StreamPlayerMemory;

import plug.pluginloader;

import resource.resourcemanager;

import scene.scene_2;
import scene.vproject;


@SuppressWarnings("unused")
public class demoplayer 
{
		static Object obs[];
		static pluginloader plugloader;
		public static boolean cancel = false;
		/**
		 * Written from the dialog's event handlers and read by the polling loop in main, so it is
		 * volatile so the loop sees the change. The dialog sets it last, after mode or cancel.
		 */
		public static volatile boolean startd = false;
		public static boolean hiresr2t = false;
		public static boolean vsynch = true;
		public static boolean fullscreen = true;
		public static int mode = 0;
		public static int multisampling=2;
	
	public static void main(String[] args)
	{		
		
		demoplayerGui mw = new demoplayerGui(); 
		
		// run() is called directly rather than through start(), so the dialog is built on this
		// thread and the loop below waits for its event handlers.
		mw.run();		
		
		while (startd==false)
		{
			try {Thread.sleep(5);} catch (Exception e) {}				
			
		}
		if (cancel) System.exit(0);

		
		plugloader = new pluginloader();
		
		try
		{
		
			common_2.scenes = new scene_2[common_2.numScenes];
			
			for (int i=0;i<common_2.numScenes;i++)
			common_2.scenes[i] = new scene_2();
			
			
			common_2.currentscene = 0;
			
			// The hires option chooses a 1024x1024 buffer instead of 512x512. The buffer size must
			// be set before common_2.init() runs.
			if (hiresr2t)
			{
				common_2.pBufferHeight = 1024;
				common_2.pBufferWidth = 1024;			
			}else{
			
				common_2.pBufferHeight = 512;
				common_2.pBufferWidth = 512;
			}
			
			common_2.init();
				
			lwjglwindow win = new lwjglwindow(mode,fullscreen,multisampling,vsynch);
			win.open();		
			
			vproject p = new vproject();
			
			File dir1 = new File (".");
			
			String path = dir1.getCanonicalPath();
			path = path.replaceAll(" ","\\ ");
			
			String filename = new String("../data/demo");
			resourcemanager.alternativepath = "../data/";			
			System.out.println("demo filename:"+filename);
			File f = new File(filename);
			// The relative data path is tried first, and the fixed c:/demo/demo path is used only
			// if that file is absent.
			if (f.exists()) p.load(filename);else p.load("c:/demo/demo");

			while (win.renderScene((scene_2)common_2.scenes[common_2.currentscene]))
			{
				// The process exits as soon as common_2.currentTime reaches 220, even if
				// renderScene would keep returning true.
				try {Thread.sleep(5);if (common_2.currentTime>=220)	System.exit(0);} catch (Exception e) {}				
				
			}
			win.close();
		}catch(Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}
		
		System.out.println("demoplayer end...");	
		System.exit(0);
	
	}
	
	static scene_2 s = new scene_2();
	
	
	
	
	/**
	 * The resource is copied in 4096-byte chunks and then placed in a direct buffer. The flip call
	 * leaves position 0 and limit equal to the byte count, ready for reading. On any exception,
	 * the stack trace is printed and null is returned.
	 */
	protected static ByteBuffer getData(String filename)

	{
		 ByteBuffer buffer = null;
		System.out.println("Attempting to load: " + filename); 
		
		//Open a resource for reading and a stream for writing
		try {
			BufferedInputStream bis = new BufferedInputStream(StreamPlayerMemory.class.getClassLoader().getResourceAsStream(filename));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			int bufferLength = 4096;
			byte[] readBuffer = new byte[bufferLength];
			int read = -1;
			while ((read = bis.read(readBuffer, 0, bufferLength)) != -1)
				baos.write(readBuffer, 0, read);
			
			bis.close();
			buffer = ByteBuffer.allocateDirect(baos.size());
			buffer.order(ByteOrder.nativeOrder());
			buffer.put(baos.toByteArray());
			buffer.flip();
			System.out.println("loaded " + buffer.remaining() + " bytes");
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
		return buffer;
	}
	

	
}

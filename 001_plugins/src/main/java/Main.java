/*
 * Starts the main GUI application. It stores a new RMIClient and the GUI flag in common_2's static
 * fields and sets the resource fallback directory. When launched under Java Web Start, it sends
 * console output to a log file. It then loads plugins, initialises common_2, loads and re-saves
 * the GUI settings, and runs the main window.
 */
import RMI.RMIClient;

import gui.guiSettings;
import gui.mainwindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import opengl.common_2;

import plug.pluginloader;

import resource.resourcemanager;

public class Main
{

	public static void main(String[] cmdline)
	{

		common_2.myRMI=new RMIClient();
		common_2.guimode = true;
		resourcemanager.alternativepath = "c:/demo/";
		
		System.out.println( System.getProperty( "user.dir" ) );
		if (System.getProperty("javawebstart.version")!=null)
		{
		
			PrintStream ps = null;
			try 
			{
				String ostmp = System.getProperty("java.io.tmpdir");
				String tmpdir = ostmp + "/";				
				// The true argument enables auto-flush on each println, so the temp-directory log
				// stays current. Both out and err then write to this same file.
				ps = new PrintStream(new BufferedOutputStream(new FileOutputStream(new File(tmpdir,"vsyslog.txt"))), true);
				System.setOut(ps);
				System.setErr(ps);
			}
			catch(Exception e)
			{
				System.out.println(e.getMessage());
			}
		}

		new pluginloader();
		common_2.init();
		guiSettings.loadSettings();
		guiSettings.saveSettings();
		mainwindow mw = new mainwindow();	
		mw.run();
	}

}

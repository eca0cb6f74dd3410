package gui;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.UIManager;

/**
 * Colours, fonts and the width of the editor; the width is kept in a properties file in the home
 * folder.
 */
public class guiSettings {
	public static int windowWidth = 745;
	public static Color globalbackground = new Color(100, 100, 100);
	public static Color layer_background = new Color(60, 60, 60);
	public static Color black = new Color(0, 0, 0);
	public static Color layertitle = new Color(0, 140, 240);
	public static Color layertitle2 = new Color(120, 200, 255);
	public static Font myfont = new Font("verdana", Font.BOLD, 12);
	public static Font mysmallfont = new Font("verdana", Font.PLAIN, 11);

	static File settingsFile() {
		return new File(System.getProperty("user.home"), ".demoengine.properties");
	}

	/**
	 * A missing or unreadable file keeps the defaults.
	 */
	public static void loadSettings() {
		// Plain panels, such as the timing panel's, take the editor's background.
		UIManager.put("Panel.background", globalbackground);
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(settingsFile());
			p.load(in);
			in.close();
			windowWidth = Integer.parseInt(p.getProperty("windowWidth", "" + windowWidth));
		} catch (Exception e) {
			System.out.println("settings not loaded: " + e);
		}
	}

	public static void saveSettings() {
		try {
			Properties p = new Properties();
			p.setProperty("windowWidth", "" + windowWidth);
			FileOutputStream out = new FileOutputStream(settingsFile());
			p.store(out, "editor settings");
			out.close();
		} catch (Exception e) {
			System.out.println("settings not saved: " + e);
		}
	}
}

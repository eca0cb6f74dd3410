/*
 * Paints a title bar filled with one colour, with the text at 16 points in another.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A title strip: bold text on a coloured bar.
 */
public class window_title extends JPanel {
	String text;
	Color textcolor;
	Color barcolor;

	/**
	 * Defaults to white text on the layer title colour.
	 */
	window_title(String t) {
		this(t, Color.white, guiSettings.layertitle);
	}

	public window_title(String t, Color text, Color bar) {
		this.text = t;
		textcolor = text;
		barcolor = bar;
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(barcolor);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setFont(guiSettings.myfont.deriveFont(16f));
		gd.setColor(textcolor);
		// The baseline sits 6 pixels below the vertical middle.
		gd.drawString(text, 10, getHeight() / 2 + 6);
	}
}

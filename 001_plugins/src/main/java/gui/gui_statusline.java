/*
 * Paints one line of status text over the layer background; setText only stores the string, so new
 * text appears at the next repaint.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * One line of status text at the foot of the window.
 */
class gui_statusline extends JPanel {
	String text = "";

	gui_statusline() {
		setFocusable(false);
	}

	void setText(String s) {
		text = s;
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setFont(guiSettings.mysmallfont);
		gd.setColor(new Color(200, 200, 200));
		// The baseline sits 6 px above the bottom edge.
		gd.drawString(text, 6, getHeight() - 6);
	}
}

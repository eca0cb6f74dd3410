/*
 * Maps the knob's x linearly onto a span between minspan and maxspan and hands it to
 * gui_timing.setzoom. Paint places the knob from gui_timing's zoom, not from posx, so the knob
 * follows the zoom however it was set. spanAt and pixelOf are the two directions of the same
 * linear map.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Zoom slider: the knob at posx sets the visible span from 1 second (left) to 61 seconds (right).
 */
class gui_timelinezoom extends JPanel {
	gui_timing timing;
	int posx = 0;
	static float minspan = 1, maxspan = 61;

	gui_timelinezoom(gui_timing t) {
		timing = t;
		setFocusable(false);
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				drag(e.getX());
			}

			public void mouseDragged(MouseEvent e) {
				drag(e.getX());
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	void drag(int x) {
		// Clamped to the panel so a drag past either end gives exactly 1 or 61 seconds.
		posx = Math.max(0, Math.min(getWidth(), x));
		timing.setzoom(spanAt(posx, getWidth()));
		repaint();
	}

	static float spanAt(int x, int width) {
		// E.g. width 300 and x 150 give 1 + 60 * 150 / 300 = 31 s; a zero width counts as 1.
		return minspan + (maxspan - minspan) * x / (float) Math.max(1, width);
	}

	static int pixelOf(float span, int width) {
		return (int) ((span - minspan) / (maxspan - minspan) * width);
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setColor(new Color(90, 90, 90));
		gd.fillRect(0, getHeight() / 2 - 2, getWidth(), 4);
		int x = pixelOf(timing.getZoom(), getWidth());
		gd.setColor(guiSettings.layertitle);
		gd.fillRect(x - 4, 2, 9, getHeight() - 4);
		gd.setFont(guiSettings.mysmallfont);
		gd.setColor(Color.white);
		// The label drops the fraction, so 31.8 s shows as 31s.
		gd.drawString("zoom " + (int) timing.getZoom() + "s", 6, getHeight() - 5);
	}
}

/*
 * Paints a timing panel's ruler through gui_timing's time and pixel conversions: a tick for each
 * whole second from the scroll time to the right edge, the shared marker keys as small squares,
 * and the current time as a bar with its value. Pressing and dragging both set gui_timing's
 * current time from the mouse x.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import obteFen.vKFFloat;
import obteFen.vFloat;

/**
 * The ruler: seconds, the marker keys and the current time; pressing or dragging sets the current
 * time.
 */
class gui_timeline extends JPanel {
	/**
	 * Marker keys shared by every scene: value 0 (M) or 1 (N).
	 */
	static vKFFloat marker = new vKFFloat();
	gui_timing timing;

	gui_timeline(gui_timing t) {
		timing = t;
		setFocusable(false);
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// A press left of time zero sets 0, never a negative time.
				timing.setCurrentTime(Math.max(0, timing.getTimefromPixel(e.getX())));
				repaint();
			}

			public void mouseDragged(MouseEvent e) {
				mousePressed(e);
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setFont(guiSettings.mysmallfont);
		int pps = Math.max(1, timing.getPixelPerSecond());
		// a label every step seconds, at least 40 pixels apart
		int step = Math.max(1, (40 + pps - 1) / pps);
		// Flooring starts at the tick at or left of the edge; a scroll time of 2.7 starts at 2.
		int first = (int) Math.floor(timing.settings.scrolltime);
		for (int s = first; timing.getTimeInPixel(s) < getWidth(); s++) {
			int x = timing.getTimeInPixel(s);
			gd.setColor(new Color(150, 150, 150));
			gd.drawLine(x, getHeight() - 6, x, getHeight());
			if (s % step == 0) gd.drawString("" + s, x + 2, getHeight() - 8);
		}
		Object[] keys = marker.getKeys();
		for (int i = 0; i < keys.length; i++) {
			vFloat k = (vFloat) keys[i];
			// A key with value 0 is white, any other value blue.
			gd.setColor(k.value == 0 ? Color.white : guiSettings.layertitle);
			int x = timing.getTimeInPixel(k.time);
			gd.fillRect(x - 2, 0, 5, 6);
		}
		gd.setColor(guiSettings.layertitle2);
		int c = timing.getCurrentTimePixel();
		gd.fillRect(c - 1, 0, 3, getHeight());
		// Cuts the time to two decimals: 3.14159 becomes 314, then 3.14.
		gd.drawString("" + ((int) (timing.getCurrenttime() * 100)) / 100f, c + 4, 10);
	}
}

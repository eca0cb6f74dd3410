package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Scroll bar over the whole demo length: the knob is the visible span, the blue tick the current
 * time. Pressing or dragging puts the knob's left edge (the scroll time) under the mouse.
 */
class gui_timelinescroll extends JPanel {
	gui_timing timing;
	static float length = 180;

	gui_timelinescroll(gui_timing t) {
		timing = t;
		setFocusable(false);
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				timing.setScrollTime(timeAt(e.getX()));
				repaint();
			}

			public void mouseDragged(MouseEvent e) {
				timing.setScrollTime(timeAt(e.getX()));
				repaint();
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	float timeAt(int x) {
		return Math.max(0, Math.min(length, x * length / Math.max(1, getWidth())));
	}

	int pixelOf(float time) {
		return (int) (time / length * getWidth());
	}

	float getareatimespan() {
		return Math.max(0.1f, timing.settings.zoom);
	}

	void updateScroll() {
		repaint();
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		int x = pixelOf(timing.settings.scrolltime);
		int w = Math.max(6, pixelOf(getareatimespan()));
		gd.setColor(new Color(110, 110, 110));
		gd.fillRect(x, 3, w, getHeight() - 6);
		gd.setColor(guiSettings.layertitle);
		gd.fillRect(pixelOf(timing.getCurrenttime()), 0, 2, getHeight());
	}
}

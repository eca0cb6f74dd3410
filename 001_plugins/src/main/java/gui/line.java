/*
 * Base of a timing panel line; subclasses supply rebuildDots, which turns the track's keys into
 * line_dot entries. A click is routed by its distance from the right edge: the last kfbox pixels
 * toggle keyframing, the valuebox pixels before them edit the value, and anything further left
 * marks a dot. Values pass through as floats and are converted per track type (vKFFloat, vKFInt,
 * vKFBoolean). Every edit goes to the vKeyframed track first and then rebuilds the dots from it.
 * setKeys has to be called before any click or paint, since both use keys.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import opengl.common_2;

import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyframed;

/**
 * One keyframed parameter in the timing panel: its keys as dots at their times, a value box (the
 * value at the current time; a click sets it there) and a keyframing box (a click turns
 * keyframing on or off) at the right end. A click elsewhere marks or unmarks the dot under the
 * mouse. Everything is drawn by draw(), which subclasses call from paint.
 */
abstract class line extends JPanel {
	String title = "";
	Vector dots = new Vector();
	vKeyframed keys;
	gui_timing timing;
	boolean mouseOver = false;
	boolean keyframing = false;
	/**
	 * Widths in pixels of the value box and keyframing box at the right end, and the drawn dot
	 * radius.
	 */
	static int valuebox = 80, kfbox = 26, dotradius = 4;

	line(gui_timing t) {
		timing = t;
		setFocusable(false);
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				mouseOver = true;
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				mouseOver = false;
				repaint();
			}

			public void mousePressed(MouseEvent e) {
				click(e.getX());
			}
		});
	}

	void setKeys(vKeyframed k) {
		keys = k;
	}

	vKeyframed getkeys() {
		return keys;
	}

	abstract void rebuildDots();

	/**
	 * Copies the track's flag into keyframing, which only draw reads.
	 */
	void updateKeyframeButton() {
		keyframing = keys.getKeyframingEnabled();
		repaint();
	}

	void click(int x) {
		int w = getWidth();
		// E.g. with width 400: x from 374 toggles keyframing, 294 to 373 edits the value, below
		// 294 marks a dot.
		if (x >= w - kfbox) {
			keys.setKeyframingEnabled(!keys.getKeyframingEnabled());
			rebuildDots();
		} else if (x >= w - kfbox - valuebox) {
			// Deferred so the dialog opens after the mouse event has been handled.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					askValue();
				}
			});
		} else {
			line_dot d = dotAt(x);
			if (d != null) d.marked = !d.marked;
		}
		repaint();
	}

	line_dot dotAt(int x) {
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			// A hit is within dotradius + 1 = 5 px; when dots overlap the first in the list wins.
			if (Math.abs(d.getX() - x) <= dotradius + 1) return d;
		}
		return null;
	}

	/**
	 * A boolean flips; a number is typed in. The value goes to the current time (to the one key
	 * when keyframing is off).
	 */
	void askValue() {
		if (keys instanceof vKFBoolean) {
			// A boolean needs no dialog: a current value of 0 becomes 1, anything else 0.
			setValue(valueAt(common_2.currentTime) == 0 ? 1 : 0);
			return;
		}
		String s = JOptionPane.showInputDialog(mainwindow.myFrame, title + " at " + common_2.currentTime + "s:", valueText());
		// Cancelling the dialog leaves the track unchanged.
		if (s == null) return;
		try {
			setValue(Float.parseFloat(s.trim()));
		} catch (NumberFormatException e) {
			mainwindow.setStatus("not a number: " + s);
		}
	}

	void setValue(float v) {
		if (keys instanceof vKFFloat) ((vKFFloat) keys).setValue(v);
		// An int track truncates: 2.7 is stored as 2.
		if (keys instanceof vKFInt) ((vKFInt) keys).setValue((int) v);
		if (keys instanceof vKFBoolean) ((vKFBoolean) keys).setValue(v != 0);
		rebuildDots();
	}

	float valueAt(float t) {
		if (keys instanceof vKFFloat) return ((vKFFloat) keys).getValue(t);
		if (keys instanceof vKFInt) return ((vKFInt) keys).getValue(t);
		if (keys instanceof vKFBoolean) return ((vKFBoolean) keys).getValue(t) ? 1 : 0;
		return 0;
	}

	String valueText() {
		float v = valueAt(common_2.currentTime);
		if (keys instanceof vKFFloat) return "" + v;
		if (keys instanceof vKFBoolean) return v != 0 ? "on" : "off";
		// Past the float and boolean cases the track has to be a vKFInt.
		vKFInt k = (vKFInt) keys;
		// An int with a matching title shows the title; e.g. 2 with three titles shows the third,
		// and 5 shows the number.
		if (k.valueTitles != null && v >= 0 && v < k.valueTitles.length) return k.valueTitles[(int) v];
		return "" + (int) v;
	}

	void removeMarkedDots() {
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			// Keys are removed by time, and the dots are rebuilt only after the loop, so the list
			// is stable while it is walked.
			if (d.marked) keys.removeAt(d.getTime());
		}
		rebuildDots();
		repaint();
	}

	/**
	 * The marked keys again at the current time, keeping their spacing.
	 */
	void copyDot() {
		float first = 0;
		boolean found = false;
		Vector marked = new Vector();
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			if (d.marked) {
				if (!found) first = d.getTime();
				found = true;
				// E.g. marked dots at 4 s and 6 s with the current time at 10 s give new keys at
				// 10 s and 12 s, with the values read at 4 s and 6 s.
				marked.add(new float[] { d.getTime() - first + common_2.currentTime, valueAt(d.getTime()) });
			}
		}
		// Keys are added only after all values are read, so the new keys cannot change a value
		// still to be copied.
		for (int i = 0; i < marked.size(); i++) {
			float[] k = (float[]) marked.get(i);
			keys.addKey(k[0], k[1]);
		}
		rebuildDots();
		repaint();
	}

	void moveDotToCurrentTime() {
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			if (d.marked) {
				keys.move(d.getTime(), common_2.currentTime);
				// Only the first marked dot in the list moves.
				break;
			}
		}
		rebuildDots();
		repaint();
	}

	void moveDots(float diff) {
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			// Each marked key is shifted by diff; a key at 3 s with diff 0.5 goes to 3.5 s.
			if (d.marked) keys.move(d.getTime(), d.getTime() + diff);
		}
		rebuildDots();
		repaint();
	}

	public void paint(Graphics g) {
		draw(g);
	}

	void draw(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getWidth(), h = getHeight();
		timing.getCurrentTimePixel();
		gd.setColor(mouseOver ? new Color(75, 75, 75) : new Color(50, 50, 50));
		gd.fillRect(0, 0, w, h);
		gd.setFont(guiSettings.mysmallfont);
		gd.setColor(new Color(140, 140, 140));
		// The title is right-aligned 6 px before the value box.
		gd.drawString(title, w - kfbox - valuebox - gd.getFontMetrics().stringWidth(title) - 6, h - 3);
		gd.setFont(guiSettings.mysmallfont.deriveFont(9f));
		for (int i = 0; i < dots.size(); i++) {
			line_dot d = (line_dot) dots.get(i);
			int x = d.getX();
			gd.setColor(d.marked ? guiSettings.layertitle : Color.white);
			// A 9 px dot centred on the line's middle, blue when marked.
			gd.fillOval(x - dotradius, h / 2 - dotradius, 2 * dotradius + 1, 2 * dotradius + 1);
			gd.setColor(new Color(190, 190, 190));
			gd.drawString(d.label, x + dotradius + 2, h - 3);
		}
		gd.setFont(guiSettings.mysmallfont);
		gd.setColor(new Color(90, 90, 90));
		gd.fillRect(w - kfbox - valuebox, 0, valuebox - 1, h);
		gd.setColor(Color.white);
		gd.drawString(valueText(), w - kfbox - valuebox + 4, h - 3);
		gd.setColor(keyframing ? guiSettings.layertitle : new Color(90, 90, 90));
		gd.fillRect(w - kfbox, 0, kfbox, h);
		gd.setColor(Color.white);
		gd.drawString("key", w - kfbox + 3, h - 3);
		gd.setColor(guiSettings.layertitle2);
		// The current time is drawn at the pixel stored in the timing settings.
		gd.drawLine(timing.settings.currenttimepixel, 0, timing.settings.currenttimepixel, h - 2);
	}
}

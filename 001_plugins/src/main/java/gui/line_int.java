package gui;

import java.util.Vector;

import obteFen.vInt;
import obteFen.vKFInt;

class line_int extends line {
	line_int(guiInteger g, String title, vKFInt track, gui_timing t) {
		super(t);
		this.title = title;
		setKeys(track);
	}

	void rebuildDots() {
		Object[] k = getkeys().getKeys();
		dots = new Vector();
		for (int i = 0; i < k.length; i++) dots.add(new line_dot(this, timing, ((vInt) k[i]).time, ((vInt) k[i]).value + ""));
		updateKeyframeButton();
		repaint();
	}
}

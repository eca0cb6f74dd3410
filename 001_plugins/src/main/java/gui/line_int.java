package gui;

import java.util.Vector;

import obteFen.vInt;
import obteFen.vKFInt;
import obteFen.vKeyframed;

/**
 * the key line of a track with vInt keys (vKFInt; line_bool's vKFBoolean too)
 */
class line_int extends line {
	line_int(guiInteger g, String title, vKFInt track, gui_timing t) {
		this(title, track, t);
	}

	line_int(String title, vKeyframed track, gui_timing t) {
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

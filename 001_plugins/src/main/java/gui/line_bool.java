/*
 * Draws an on/off track's 0 or 1 keys with the int key line.
 */
package gui;

import obteFen.vKFBoolean;

class line_bool extends line_int {
	line_bool(guiKFBoolean g, String title, vKFBoolean track, gui_timing t) {
		super(title, track, t);
	}
}

package gui;

import obteFen.vKFFloat;

/**
 * Holds the float track a line edits.
 */
class guiknob {
	vKFFloat thefloat;

	guiknob(vKFFloat f) {
		thefloat = f;
	}
}

package gui;

import obteFen.vKFInt;

/**
 * Holds the int track a line edits.
 */
class guiInteger {
	vKFInt theInt;

	guiInteger(vKFInt i) {
		theInt = i;
	}
}

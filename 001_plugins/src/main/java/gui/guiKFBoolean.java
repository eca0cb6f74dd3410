package gui;

import obteFen.vKFBoolean;

/**
 * Holds the boolean track a line edits.
 */
class guiKFBoolean {
	vKFBoolean theBool;

	guiKFBoolean(vKFBoolean b) {
		theBool = b;
	}
}

package gui;

/**
 * Zoom (the visible span in seconds), scroll time (the time at the left edge) and the current
 * time of a timing panel.
 */
class gui_timingSettings {
	float zoom = 10;
	float scrolltime = 0;
	int currenttimepixel = 0;
	float currenttime = 0;

	float getCurrentTime() {
		return currenttime;
	}

	void setTime(float t) {
		currenttime = t;
	}
}

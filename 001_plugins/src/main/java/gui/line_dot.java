package gui;

/**
 * One key of a line: its time, a value label and whether it is marked.
 */
class line_dot {
	line myline;
	gui_timing timing;
	float time;
	String label;
	boolean marked = false;

	line_dot(line l, gui_timing t, float time, String label) {
		myline = l;
		timing = t;
		this.time = time;
		this.label = label;
	}

	float getTime() {
		return time;
	}

	int getX() {
		return timing.getTimeInPixel(time);
	}
}

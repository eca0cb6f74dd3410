/*
 * Checks how gui_timing maps between seconds and pixels, how the zoom widget maps pixels to spans,
 * and how a line_float's dots react to clicks and to moving, copying and deleting marked dots.
 * timing() builds a panel 1000 pixels wide at zoom 10, and line() lays a line of the same width
 * over it, rebuilding its dots from the keyframes.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import obteFen.vKFFloat;

import org.junit.jupiter.api.Test;

/**
 * Time/pixel mapping of the timing panel and the key operations on a line's dots.
 */
class timingTest {
	static gui_timing timing() {
		gui_timing t = new gui_timing();
		t.setSize(1000, 300);
		t.settings.zoom = 10;
		return t;
	}

	@Test
	void timeAndPixelMapBothWays() {
		gui_timing t = timing();
		// 1000 pixels over a zoom of 10 gives 100 pixels per second.
		assertEquals(100, t.getPixelPerSecond());
		t.setScrollTime(2);
		// With scroll at 2, time 3.5 maps to (3.5 − 2) × 100 = 150 pixels, and back again.
		assertEquals(150, t.getTimeInPixel(3.5f));
		assertEquals(3.5f, t.getTimefromPixel(150), 0.0001f);
		t.setCurrentTime(2.5f);
		// setCurrentTime also writes common_2.currentTime; 2.5 s maps to (2.5 − 2) × 100 = 50
		// pixels.
		assertEquals(50, t.getCurrentTimePixel());
		assertEquals(2.5f, common_2.currentTime);
	}

	@Test
	void zoomAndScrollWidgets() {
		assertEquals(gui_timelinezoom.minspan, gui_timelinezoom.spanAt(0, 200), 0.0001f);
		// pixelOf undoes spanAt for the same 200-pixel width.
		assertEquals(100, gui_timelinezoom.pixelOf(gui_timelinezoom.spanAt(100, 200), 200));
	}

	static line_float line(gui_timing t, vKFFloat f) {
		line_float l = new line_float("f", f, t);
		l.setSize(1000, 15);
		l.rebuildDots();
		return l;
	}

	@Test
	void clickMarksTheDotUnderTheMouse() {
		gui_timing t = timing();
		vKFFloat f = new vKFFloat();
		f.addKey(2, 5);
		line_float l = line(t, f);
		// A click 3 pixels right of the dot at time 2 still hits and marks it, a second click on
		// it unmarks it, and a click at time 5, away from it, leaves it unmarked.
		l.click(t.getTimeInPixel(2) + 3);
		assertTrue(((line_dot) l.dots.get(1)).marked);
		assertFalse(((line_dot) l.dots.get(0)).marked);
		l.click(t.getTimeInPixel(2));
		assertFalse(((line_dot) l.dots.get(1)).marked);
		l.click(t.getTimeInPixel(5));
		assertFalse(((line_dot) l.dots.get(1)).marked);
	}

	@Test
	void markedDotsMoveCopyAndDelete() {
		gui_timing t = timing();
		vKFFloat f = new vKFFloat();
		f.addKey(2, 5);
		f.addKey(3, 7);
		line_float l = line(t, f);
		((line_dot) l.dots.get(1)).marked = true;
		// Shifts the marked key by 0.5 s, from 2 to 2.5.
		l.moveDots(0.5f);
		assertEquals(2.5f, f.get(1).time, 0.0001f);
		((line_dot) l.dots.get(1)).marked = true;
		((line_dot) l.dots.get(2)).marked = true;
		common_2.currentTime = 6;
		// Copies the marked keys to the current time, keeping their spacing: 2.5 and 3 land at 6
		// and 6.5, so the copy of the key with value 7 becomes key 4.
		l.copyDot();
		assertEquals(5, f.getKeys().length);
		assertEquals(6.5f, f.get(4).time, 0.0001f);
		assertEquals(7, f.get(4).value, 0.0001f);
		((line_dot) l.dots.get(4)).marked = true;
		common_2.currentTime = 8;
		// The marked dot jumps to the current time, 8.
		l.moveDotToCurrentTime();
		assertEquals(8, f.get(4).time, 0.0001f);
		((line_dot) l.dots.get(3)).marked = true;
		((line_dot) l.dots.get(4)).marked = true;
		// Deleting the two marked dots takes the key count from 5 to 3.
		l.removeMarkedDots();
		assertEquals(3, f.getKeys().length);
	}
}

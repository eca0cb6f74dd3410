/*
 * Drives the running editor through its window, menus, mouse and keys, and checks the results in
 * the static state of mainwindow, editor, common_2 and the timeline. start() brings the editor up
 * once, before any test runs, and every test then shares that one editor. Each test that adds
 * layers first switches to a scene number that no other test here uses (2, 3, 4, 5, 7 and 8), so
 * the layer counts it checks start from an empty scene. Values that persist across tests, such as
 * the timeline zoom and scroll, are set back by the test that changed them.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import opengl.common_2;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import scene.vproject;

/**
 * The editor's jobs, run as a user runs them (needs an X display, e.g. Xvfb).
 */
class editorTest {
	@BeforeAll
	static void start() throws Exception {
		editor.start();
	}

	@Test
	void windowAndOutputRender() throws Exception {
		assertTrue(mainwindow.myFrame.isShowing());
		assertTrue(gui_render.canvas1.isShowing());
		// The last slot of common_2.scenes is expected to hold the editor's gui_scene.
		assertTrue(common_2.scenes[common_2.numScenes - 1] instanceof gui_scene);
		// Polls up to 60 times at 100 ms, giving the frame title about six seconds to show an fps
		// count, which the test takes as the sign that output is rendering.
		for (int i = 0; i < 60 && !mainwindow.myFrame.getTitle().contains("fps"); i++) Thread.sleep(100);
		assertTrue(mainwindow.myFrame.getTitle().contains("fps"));
	}

	@Test
	void escapeAddsPluginOnTop() throws Exception {
		mainwindow.changeScene(2);
		editor.add("flood");
		editor.add("mandel");
		// "mandel" is typed as a filter, and the chooser is expected to pick mandelbrot; the layer
		// added last lands at index 0, so newer layers sit above older ones.
		assertEquals("mandelbrot", ((guilayer) editor.scene().layers.get(0)).pluginname);
		assertEquals("flood", ((guilayer) editor.scene().layers.get(1)).pluginname);
	}

	@Test
	void layersSelectMinimiseReorderDelete() throws Exception {
		mainwindow.changeScene(3);
		editor.add("flood");
		editor.add("fmodplayer");
		final gui_scene s = editor.scene();
		guilayer top = (guilayer) s.layers.get(0);
		// A single click 30 pixels in and 5 below the layer's top edge selects it, and the scene
		// then shows that layer's timing panel.
		editor.click(s, MouseEvent.MOUSE_CLICKED, 30, top.getY() + 5, 1);
		assertTrue(top.active);
		assertSame(top.timing, s.timing);
		// fmodplayer shows its toggles and its mp3 chooser
		assertEquals(5, top.widgets.size());
		int h = top.getPreferredSize().height;
		// A double click on the same spot minimises the layer, which shows as a smaller preferred
		// height.
		editor.click(s, MouseEvent.MOUSE_CLICKED, 30, top.getY() + 5, 2);
		assertTrue(top.getPreferredSize().height < h);
		// PAGE_DOWN moves the active layer one place down, from index 0 to 1.
		editor.key(KeyEvent.VK_PAGE_DOWN);
		assertSame(top, s.layers.get(1));
		// UP moves the selection back to index 0, the flood layer, so DELETE removes flood and
		// leaves the fmodplayer layer alone.
		editor.key(KeyEvent.VK_UP);
		assertTrue(((guilayer) s.layers.get(0)).active);
		editor.key(KeyEvent.VK_DELETE);
		assertEquals(1, s.layers.size());
		assertSame(top, s.layers.get(0));
	}

	@Test
	void rulerSetsTimeAndLinesSetKeys() throws Exception {
		mainwindow.changeScene(4);
		editor.add("flood");
		gui_scene s = editor.scene();
		editor.click(s, MouseEvent.MOUSE_CLICKED, 30, ((guilayer) s.layers.get(0)).getY() + 5, 1);
		gui_timing t = s.timing;
		// A press at x 200 on the ruler sets common_2.currentTime to the time the panel maps that
		// pixel to.
		editor.click(t.mytime, MouseEvent.MOUSE_PRESSED, 200, 5, 1);
		assertEquals(t.getTimefromPixel(200), common_2.currentTime, 0.0001f);
		line l = (line) t.lines.get(0);
		// a parameter starts with keyframing off; the keyframing box turns it on
		assertFalse(l.keys.getKeyframingEnabled());
		// The keyframing box sits at the right end of the line, so a press 3 pixels from that edge
		// hits it.
		editor.click(l, MouseEvent.MOUSE_PRESSED, l.getWidth() - 3, 5, 1);
		assertTrue(l.keys.getKeyframingEnabled());
		l.setValue(0.75f);
		assertEquals(0.75f, l.valueAt(common_2.currentTime), 0.0001f);
		assertEquals(2, l.dots.size());
		// A press at the full width of the zoom widget gives the largest span,
		// gui_timelinezoom.maxspan.
		editor.click(t.myzoom, MouseEvent.MOUSE_PRESSED, t.myzoom.getWidth(), 5, 1);
		assertEquals(gui_timelinezoom.maxspan, t.getZoom(), 0.01f);
		// A press at mid width of the scroll bar scrolls to half of gui_timelinescroll.length, to
		// within one second.
		editor.click(t.myscroll, MouseEvent.MOUSE_PRESSED, t.myscroll.getWidth() / 2, 5, 1);
		assertEquals(gui_timelinescroll.length / 2, t.settings.scrolltime, 1f);
		// Undoes the zoom and scroll changes made above.
		t.setzoom(10);
		t.setScrollTime(0);
	}

	@Test
	void markerKeys() throws Exception {
		common_2.currentTime = 3.5f;
		// N toggles a marker key at the current time: the first press sets value 1 at 3.5, and the
		// second takes one key away again.
		editor.key(KeyEvent.VK_N);
		int n = gui_timeline.marker.getKeys().length;
		assertEquals(1f, gui_timeline.marker.getValue(3.5f), 0.0001f);
		editor.key(KeyEvent.VK_N);
		assertEquals(n - 1, gui_timeline.marker.getKeys().length);
	}

	@Test
	void scenesKeepTheirLayers() throws Exception {
		mainwindow.changeScene(5);
		editor.add("flood");
		// RIGHT moves to scene 6, which starts empty; LEFT returns to scene 5, whose flood layer
		// is still there.
		editor.key(KeyEvent.VK_RIGHT);
		assertEquals(6, common_2.currentscene);
		assertEquals(0, editor.scene().layers.size());
		editor.key(KeyEvent.VK_LEFT);
		assertEquals(1, editor.scene().layers.size());
		assertEquals(5, common_2.currentscene);
	}

	@Test
	void projectSaveAndLoad() throws Exception {
		mainwindow.changeScene(7);
		editor.add("flood");
		File f = File.createTempFile("project", "");
		vproject.currentFile = f.getPath();
		// "save project..." writes to the current file without asking
		editor.edt(new Runnable() {
			public void run() {
				// Menu 0, item 2 is the save item; vproject.currentFile already points at the temp
				// file.
				mainwindow.menu.getMenu(0).getItem(2).doClick();
			}
		});
		assertTrue(f.length() > 0);
		editor.edt(new Runnable() {
			public void run() {
				// Loading the file back must restore scene 7 with flood as its top layer.
				new vproject().load(vproject.currentFile);
			}
		});
		assertEquals("flood", ((guilayer) ((gui_scene) common_2.scenes[7]).layers.get(0)).pluginname);
	}

	@Test
	void screenshotOverlayControlPlug() throws Exception {
		mainwindow.changeScene(8);
		editor.add("flood");
		plugins.flood.flood p = (plugins.flood.flood) ((guilayer) editor.scene().layers.get(0)).myplugin;
		// Keyframing goes off first, so setValue gives one value that holds at every time rather
		// than a key at the current time.
		p.colr.setKeyframingEnabled(false);
		p.colr.setValue(1);
		p.explode.setKeyframingEnabled(false);
		p.explode.setValue(1);
		// Gives the render loop time to draw frames with the new values before the shot.
		Thread.sleep(300);
		File home = Files.createTempDirectory("home").toFile();
		// user.home points at an empty temp folder, so the screenshot S writes is the only file
		// there.
		System.setProperty("user.home", home.getPath());
		editor.key(KeyEvent.VK_S);
		// Waits up to five seconds for the file, then another 500 ms before reading it.
		for (int i = 0; i < 50 && home.list().length == 0; i++) Thread.sleep(100);
		Thread.sleep(500);
		BufferedImage im = ImageIO.read(home.listFiles()[0]);
		assertEquals(512, im.getWidth());
		boolean drawn = false;
		// Samples every fourth pixel in both directions; any non-black RGB counts as drawn.
		for (int y = 0; y < im.getHeight(); y += 4) for (int x = 0; x < im.getWidth(); x += 4) drawn |= (im.getRGB(x, y) & 0xffffff) != 0;
		assertTrue(drawn);
		boolean t = mainwindow.drawtiming;
		// T toggles mainwindow.drawtiming, and the second press restores it.
		editor.key(KeyEvent.VK_T);
		assertEquals(!t, mainwindow.drawtiming);
		editor.key(KeyEvent.VK_T);
		// After K, the control panel's first component must be the guilayer held in
		// common_2.controlPlug, running fmodplayer.
		editor.key(KeyEvent.VK_K);
		guilayer c = (guilayer) mainwindow.mycontrolpanel.getComponent(0);
		assertSame(c, common_2.controlPlug);
		assertEquals("fmodplayer", c.pluginname);
	}
}

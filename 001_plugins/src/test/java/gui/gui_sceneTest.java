package gui;

import static org.junit.jupiter.api.Assertions.*;

import RMI.RMIClient;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import plug.pluginloader;

/**
 * Layer moves at the ends of the list and the plugin chooser's filter.
 */
class gui_sceneTest {
	@Test
	void movesPastTheEndsChangeNothing() {
		common_2.myRMI = new RMIClient();
		gui_scene s = new gui_scene();
		s.addlayer("flood");
		s.addlayer("mandelbrot");
		guilayer top = (guilayer) s.layers.get(0);
		top.active = true;
		s.moveCurrentLayer(-1);
		assertSame(top, s.layers.get(0));
		s.moveCurrentLayer(1);
		assertSame(top, s.layers.get(1));
		s.moveCurrentLayer(1);
		assertSame(top, s.layers.get(1));
	}

	@Test
	void chooserListsEveryPluginAndFiltersByName() throws Exception {
		new pluginloader();
		assertTrue(pluginloader.names.contains("flood") && pluginloader.names.contains("fmodplayer"));
		javax.swing.JFrame owner = new javax.swing.JFrame();
		win_select_plugin w = new win_select_plugin(owner, new gui_scene());
		assertEquals(pluginloader.names.size(), w.myselect0r.items.size());
		w.txt.setText("BROT");
		w.txt.getKeyListeners()[0].keyReleased(null);
		assertEquals(1, w.myselect0r.items.size());
		assertEquals("mandelbrot", ((select0rItem) w.myselect0r.items.get(0)).title);
		w.myselect0r.selectedItem = 7;
		w.myselect0r.clamp();
		assertEquals(0, w.myselect0r.selectedItem);
		w.myFrame.dispose();
	}
}

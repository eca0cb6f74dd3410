package gui;

import java.util.Vector;

import javax.swing.JFrame;

import plug.pluginloader;

/**
 * The chooser that adds a plugin as the top layer of a scene (Escape).
 */
class win_select_plugin extends win_select0r {
	gui_scene scene;

	win_select_plugin(JFrame j, gui_scene s) {
		super(j, "add layer", "plugin", false);
		scene = s;
	}

	/**
	 * Runs inside the base constructor, so it reads only the loader's static list.
	 */
	public Object[][] getList(String type) {
		Vector names = pluginloader.names;
		Object[][] list = new Object[names.size()][3];
		for (int i = 0; i < names.size(); i++) {
			list[i][0] = names.get(i);
			list[i][1] = type;
			list[i][2] = "";
		}
		return list;
	}

	public void set(String name) {
		scene.addlayer(name);
		mainwindow.setStatus("layer added: " + name);
	}
}

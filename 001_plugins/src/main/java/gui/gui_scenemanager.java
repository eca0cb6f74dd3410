/*
 * Draws the scene strip from the shared common_2 scene array and turns a press into
 * mainwindow.changeScene with the slot under the mouse. The constructor creates the array with
 * numScenes empty slots when none exists yet, so paint can index every slot. Painting and hit
 * testing both go through slotWidth, so a slot's drawn place and its clickable place agree.
 */
package gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import opengl.common_2;

import scene.sceneIF;

/**
 * The scene strip: one slot per scene, the current one in blue, scenes holding layers lighter. A
 * click switches to that scene.
 */
class gui_scenemanager extends JPanel {

	gui_scenemanager() {
		// An existing scenes array is kept; only a null one is replaced.
		if (common_2.scenes == null) common_2.scenes = new sceneIF[common_2.numScenes];
		setFocusable(false);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mainwindow.changeScene(sceneAt(e.getX()));
				repaint();
			}
		});
	}

	int slotWidth() {
		// Kept at least 1 so sceneAt never divides by zero; e.g. 10 scenes on a 400 px strip give
		// 40 px slots, and x = 130 picks scene 3.
		return Math.max(1, getWidth() / common_2.numScenes);
	}

	int sceneAt(int x) {
		return x / slotWidth();
	}

	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.globalbackground);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setFont(guiSettings.mysmallfont);
		int w = slotWidth();
		for (int i = 0; i < common_2.numScenes; i++) {
			// A slot counts as used only when it holds a scene with at least one layer.
			boolean used = common_2.scenes[i] != null && common_2.scenes[i].getLayers().size() > 0;
			if (i == common_2.currentscene) gd.setColor(guiSettings.layertitle);
			else if (used) gd.setColor(new Color(110, 110, 110));
			else gd.setColor(guiSettings.layer_background);
			// Leaves a 1 px gap on each side and 5 px above and below each slot.
			gd.fillRect(i * w + 1, 5, w - 2, getHeight() - 10);
			gd.setColor(Color.white);
			gd.drawString("" + i, i * w + 4, getHeight() / 2 + 4);
		}
	}
}

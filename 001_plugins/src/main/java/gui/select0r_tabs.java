/*
 * Paints the category tabs side by side at equal width; each paint wraps the selection into range
 * and copies that tab's name into filter.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * The chooser's category tabs; filter is the selected tab's comma list of categories. The
 * selection wraps around.
 */
class select0r_tabs extends JPanel {
	String[] tabs = { "all" };
	int selectedItem = 0;
	String filter = "all";

	select0r_tabs() {
		setPreferredSize(new Dimension(280, 20));
	}

	public void paint(Graphics g) {
		// Negative steps wrap too: with 3 tabs, -1 becomes ((-1 % 3) + 3) % 3 = 2, the last tab.
		selectedItem = ((selectedItem % tabs.length) + tabs.length) % tabs.length;
		filter = tabs[selectedItem];
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		gd.setFont(guiSettings.mysmallfont);
		// Integer division, so any leftover pixels at the right stay unpainted.
		int w = getWidth() / tabs.length;
		for (int i = 0; i < tabs.length; i++) {
			gd.setColor(i == selectedItem ? guiSettings.layertitle : new Color(80, 80, 80));
			gd.fillRect(i * w + 1, 0, w - 2, getHeight());
			gd.setColor(Color.white);
			gd.drawString(tabs[i], i * w + 6, getHeight() - 6);
		}
	}
}

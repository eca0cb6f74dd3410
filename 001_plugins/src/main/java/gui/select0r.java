/*
 * Paints the chooser's rows at a fixed height, highlighting the selected one and showing its info
 * in a second column. Each paint clamps the selection into the list first, then picks the first
 * visible row so the selected row sits at the bottom once it would fall below the panel.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The chooser's list. The selection is clamped to the list when painted, and the list scrolls so
 * the selected row stays visible.
 */
class select0r extends JPanel {
	Vector items = new Vector();
	int selectedItem = 0;
	static int rowheight = 18;

	select0r() {
		setPreferredSize(new Dimension(280, 380));
	}

	void addItem(String title, String info, String category) {
		items.add(new select0rItem(title, info, category));
	}

	void clamp() {
		// On an empty list this gives -1, which the next line lifts to 0, so the order of the two
		// checks matters.
		if (selectedItem > items.size() - 1) selectedItem = items.size() - 1;
		if (selectedItem < 0) selectedItem = 0;
	}

	public void paint(Graphics g) {
		clamp();
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		int rows = getHeight() / rowheight;
		// With a 90-pixel panel rows is 5; selecting item 7 gives first 3, so rows 3 to 7 show
		// with 7 last.
		int first = Math.max(0, selectedItem - rows + 1);
		for (int i = first; i < items.size() && i < first + rows; i++) {
			select0rItem it = (select0rItem) items.get(i);
			int y = (i - first) * rowheight;
			if (i == selectedItem) {
				gd.setColor(guiSettings.layertitle);
				gd.fillRect(0, y, getWidth(), rowheight);
			}
			gd.setFont(guiSettings.myfont);
			gd.setColor(i == selectedItem ? Color.white : new Color(200, 200, 200));
			gd.drawString(it.title, 6, y + rowheight - 5);
			gd.setFont(guiSettings.mysmallfont);
			gd.setColor(new Color(150, 150, 150));
			if (it.info != null) gd.drawString(it.info, 170, y + rowheight - 5);
		}
	}
}

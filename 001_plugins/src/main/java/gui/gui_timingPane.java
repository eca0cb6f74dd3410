package gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Holds the key lines one under another, each as wide as the pane and starting at its left edge,
 * so a line's x matches the ruler's.
 */
class gui_timingPane extends JPanel {
	static int rowheight = 16;

	gui_timingPane() {
		setLayout(null);
		setFocusable(false);
		setBackground(guiSettings.layer_background);
	}

	public Dimension getPreferredSize() {
		return new Dimension(guiSettings.windowWidth - 40, Math.max(20, getComponentCount() * rowheight));
	}

	public void doLayout() {
		Component[] c = getComponents();
		for (int i = 0; i < c.length; i++) c[i].setBounds(0, i * rowheight, getWidth(), rowheight - 1);
	}
}

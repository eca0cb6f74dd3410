package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The strip that shows the control plug (the layer that drives the timeline), outside every scene.
 */
public class controlpanel extends JPanel {
	int height;

	controlpanel(int height) {
		this.height = height;
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(guiSettings.windowWidth, height));
		setBackground(guiSettings.layer_background);
		setFocusable(false);
	}

	public void setLayer(guilayer l) {
		removeAll();
		add(l, BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}

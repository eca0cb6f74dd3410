/*
 * Builds an editor row on top of scene.layer, which supplies the title, plugin name and plugin.
 * The constructor turns the plugin's keyframed parameters into lines of this row's own timing
 * panel and each vBool or vResource parameter into a clickable widget, then sizes the row.
 * updateSize derives the height from how many widgets fit per row and whether the row is
 * minimised; toggleMinimized flips that and has the parent lay out again. render wraps the layer's
 * render to record how long it took.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import opengl.common_2;

import obteFen.vBool;
import obteFen.vResource;

import scene.layer;

/**
 * One row of a scene: the layer's title bar and, when not minimised, its non-keyframed parameters
 * (a toggle per vBool, a resource chooser per vResource). Its keyframed parameters are the lines
 * of its own timing panel. Mouse handling of the row itself is left to gui_scene.
 */
public class guilayer extends layer {
	/**
	 * In this class these flags only choose the title bar colour.
	 */
	boolean active = false;
	boolean mouseover = false;
	boolean minimized = false;
	boolean controlplug;
	gui_timing timing = new gui_timing();
	/**
	 * Milliseconds the last render call took, set by render.
	 */
	long rendertime = 0;
	long rendertimes = 0;
	float rendertimeps = 0;
	/**
	 * Widgets are kept here as well as in the panel so updateSize can count them and hide or show
	 * them.
	 */
	Vector widgets = new Vector();

	static Color titlebar = new Color(80, 80, 80);
	static Color titlebarover = new Color(100, 100, 100);
	static Color widgetcolor = new Color(45, 45, 45);

	public guilayer(String title, String pluginName, boolean controlplug) {
		super(title, pluginName);
		this.controlplug = controlplug;
		setFocusable(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));
		// The title is painted in the space the border keeps free: on the left for the control
		// strip, on top for a scene layer.
		if (controlplug) setBorder(BorderFactory.createEmptyBorder(0, 150, 0, 0));
		else setBorder(BorderFactory.createEmptyBorder(20, 4, 2, 4));
		// Without a plugin the row has only its title bar and no timing lines.
		if (myplugin != null) {
			timing.initLines(myplugin.getKeyframedParameters());
			Vector p = myplugin.getParameters();
			for (int i = 0; i < p.size(); i++) {
				if (p.get(i) instanceof vBool) addWidget(toggle((vBool) p.get(i)));
				if (p.get(i) instanceof vResource) addWidget(chooser((vResource) p.get(i)));
			}
		}
		updateSize();
	}

	void addWidget(JPanel w) {
		w.setFocusable(false);
		// A scene widget is 160 px wide; with the 4 px flow gap that is the 164 px updateSize
		// counts per widget.
		w.setPreferredSize(new Dimension(controlplug ? 90 : 160, 18));
		widgets.add(w);
		add(w);
	}

	void updateSize() {
		int h = 20;
		if (!controlplug) {
			// E.g. width 745 gives (745 - 48) / 164 = 4 widgets per row; 6 widgets need 2 rows, so
			// h = 22 + 2 * 19 = 60, or 22 when minimised. The control strip is always 20 high.
			int perrow = (guiSettings.windowWidth - 48) / 164;
			int rows = (widgets.size() + perrow - 1) / perrow;
			if (minimized) rows = 0;
			h = 22 + rows * 19;
		}
		// Hidden widgets take no place in the FlowLayout, so a minimised row shows only its title
		// bar.
		for (int i = 0; i < widgets.size(); i++) ((JPanel) widgets.get(i)).setVisible(!minimized);
		setPreferredSize(new Dimension(guiSettings.windowWidth - 40, h));
	}

	void toggleMinimized() {
		minimized = !minimized;
		updateSize();
		// revalidate makes the parent lay its rows out again at the new height; the parent is
		// repainted because the rows below move.
		revalidate();
		if (getParent() != null) getParent().repaint();
	}

	public void render() {
		// Wall-clock time around the layer's render, including the plugin's drawing.
		long t = System.currentTimeMillis();
		super.render();
		rendertime = System.currentTimeMillis() - t;
	}

	/**
	 * A click flips the vBool and marks it changed; the box shows the value.
	 */
	JPanel toggle(final vBool b) {
		final JPanel w = new JPanel() {
			public void paint(Graphics g) {
				paintWidget(g, this, b.getTitle(), b.getValue() ? "on" : "off", b.getValue());
			}
		};
		w.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				b.changevalue();
				w.repaint();
			}
		});
		return w;
	}

	/**
	 * A click lists the loaded resources whose type matches the parameter's type.
	 */
	JPanel chooser(final vResource r) {
		final JPanel w = new JPanel() {
			public void paint(Graphics g) {
				String v = r.getResource() == null ? "none" : r.getResource().getFilename();
				paintWidget(g, this, r.getTitle(), v, r.getResource() != null);
			}
		};
		w.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				JPopupMenu menu = new JPopupMenu();
				// Each row's first entry is shown as the item name and later used as the file name
				// to look the resource up.
				String[][] list = common_2.resman.getAllResourcesList(r.resourcetype);
				for (int i = 0; i < list.length; i++) {
					final String name = list[i][0];
					JMenuItem item = new JMenuItem(name);
					menuBar.styleMenuItem(item);
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent a) {
							r.setResource(common_2.resman.getResourceByFileName(name));
							w.repaint();
						}
					});
					menu.add(item);
				}
				// With nothing of that type loaded the menu shows a single item that does nothing.
				if (list.length == 0) menu.add(new JMenuItem("no " + r.resourcetype + " loaded"));
				// Opens the menu just below the widget.
				menu.show(w, 0, w.getHeight());
			}
		});
		return w;
	}

	static void paintWidget(Graphics g, JPanel w, String title, String value, boolean on) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setFont(guiSettings.mysmallfont);
		gd.setColor(widgetcolor);
		gd.fillRect(0, 0, w.getWidth(), w.getHeight());
		// The title cell is the title's width plus 8 px; the rest is the value cell, blue when on.
		int tw = gd.getFontMetrics().stringWidth(title) + 8;
		gd.setColor(on ? guiSettings.layertitle : titlebar);
		gd.fillRect(tw, 0, w.getWidth() - tw, w.getHeight());
		gd.setColor(new Color(190, 190, 190));
		gd.drawString(title, 4, w.getHeight() - 5);
		gd.setColor(Color.white);
		gd.drawString(value, tw + 4, w.getHeight() - 5);
	}

	/**
	 * Painted whole here, like gui_scene, which paints its rows through paintComponents.
	 */
	public void paint(Graphics g) {
		Graphics2D gd = (Graphics2D) g;
		gd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gd.setColor(guiSettings.layer_background);
		gd.fillRect(0, 0, getWidth(), getHeight());
		// The control strip's 146 px bar fits inside the 150 px left border set in the
		// constructor, leaving the widgets to its right.
		int barw = controlplug ? 146 : getWidth();
		if (active) gd.setColor(guiSettings.layertitle);
		else if (mouseover) gd.setColor(titlebarover);
		else gd.setColor(titlebar);
		gd.fillRect(0, 0, barw, 20);
		gd.setFont(guiSettings.myfont);
		gd.setColor(Color.white);
		String t = controlplug ? "control: " + title : title;
		gd.drawString(t, 8, 15);
		if (!controlplug) {
			int tw = gd.getFontMetrics().stringWidth(t);
			gd.setFont(guiSettings.mysmallfont);
			gd.setColor(active ? Color.white : new Color(170, 170, 170));
			// The plugin name is drawn 20 px right of the title, with "[+]" added while minimised.
			String info = myplugin == null ? "no plugin" : "(" + pluginname + ")";
			if (minimized) info += "  [+]";
			gd.drawString(info, 20 + tw, 15);
		}
		// Since paint is overridden without super.paint, the widgets are drawn here over the
		// painted background.
		paintComponents(g);
	}
}

/*
 * Test helper that starts the editor's mainwindow once per JVM on a daemon thread and then drives
 * it. key() sends a key press to the frame's listeners, click() dispatches a left-button mouse
 * event to a component, and add() adds a plugin through the chooser. All events run on the Swing
 * event thread through edt(), which waits until each one has finished.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import RMI.RMIClient;

import opengl.common_2;

import plug.pluginloader;

/**
 * Starts the editor once per test JVM as Main does (its render loop on its own thread) and drives
 * it with the events a user makes.
 */
class editor {
	static mainwindow mw;

	static void start() throws Exception {
		// mw also serves as the started flag, so later calls return at once.
		if (mw != null) return;
		common_2.myRMI = new RMIClient();
		common_2.guimode = true;
		new pluginloader();
		common_2.init();
		guiSettings.loadSettings();
		mw = new mainwindow();
		mw.setDaemon(true);
		mw.start();
		while (mainwindow.info == null || !mainwindow.myFrame.isShowing() || mainwindow.mytime.getComponentCount() == 0) Thread.sleep(50);
		Thread.sleep(500);
	}

	static gui_scene scene() {
		return mainwindow.getCurrentScene();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void key(final int code) throws Exception {
		edt(new Runnable() {
			public void run() {
				KeyEvent e = new KeyEvent(mainwindow.myFrame, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
				// The listeners are called directly rather than sent the event, so the press needs
				// no keyboard focus.
				for (KeyListener k : mainwindow.myFrame.getKeyListeners()) k.keyPressed(e);
			}
		});
	}

	static void click(final java.awt.Component c, final int id, final int x, final int y, final int count) throws Exception {
		edt(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, count, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** adds a plugin the way Escape does: the chooser, the typed name, Enter */
	static void add(final String name) throws Exception {
		key(KeyEvent.VK_ESCAPE);
		edt(new Runnable() {
			public void run() {
				java.awt.Frame[] f = java.awt.Frame.getFrames();
				// The chooser is taken to be any showing undecorated frame; its text field is the
				// second component of the content panel.
				for (int i = 0; i < f.length; i++) if (f[i].isShowing() && f[i].isUndecorated()) {
					javax.swing.JTextField t = (javax.swing.JTextField) ((javax.swing.JPanel) ((javax.swing.JFrame) f[i]).getContentPane().getComponent(0)).getComponent(1);
					t.setText(name);
					for (KeyListener k : t.getKeyListeners()) {
						// Every listener of the field gets a typed-letter release first, then
						// Enter.
						k.keyReleased(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e'));
						k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
					}
				}
			}
		});
	}
}

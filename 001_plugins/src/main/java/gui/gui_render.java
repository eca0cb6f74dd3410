package gui;

import javax.swing.JFrame;

import opengl.myminiawtgl;

/**
 * The GL output window: canvas1 shows the current scene, painted again and again by loop().
 */
public class gui_render {
	public static myminiawtgl canvas1;
	JFrame glframe;

	public gui_render(JFrame owner) {
		try {
			canvas1 = new myminiawtgl();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		canvas1.setSize(512, 384);
		canvas1.setFocusable(false);
		glframe = new JFrame("output");
		// The output window never takes the keyboard, so the editor frame keeps its keys.
		glframe.setFocusableWindowState(false);
		glframe.getContentPane().add(canvas1);
		glframe.pack();
		glframe.setLocation(owner.getX() + 760, owner.getY());
		glframe.setVisible(true);
	}

	/**
	 * Renders on this thread, outside the event thread, and never returns.
	 */
	public void loop() {
		while (true) {
			canvas1.paint(null);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}
}

package plugins.mandelbrot;

import common.timer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import opengl.GLImage;
import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_texture;

import obteFen.vBool;
import obteFen.vResource;

/**
 * The Mandelbrot set, computed into an image and drawn full screen as a texture.
 */
public class mandelbrot extends plugin implements pluginIF {

	public vResource whichtexture;

	int whichTextureID;

	vBool flip;

	int tid;

	resource_texture text;

	timer t;

	long lastrender;

	private int MAX = 50;

	private double SX, SY, EX, EY;

	/**
	 * These fields are static, so every mandelbrot instance shares one copy of them, unlike SX,
	 * SY, EX and EY, which each instance keeps for itself.
	 */
	private static int x1, y1, xs, ys, xe, ye;

	private static double xstart, ystart, xende, yende, xzoom, yzoom;

	private static boolean action, rechteck, fertig;

	private static float xy;

	private BufferedImage bild;

	private Graphics g1;

	int size;

	public mandelbrot() {
		super();
	}

	GLImage im;

	@Override
	public String getName() {

		return "mandelbrot";
	}

	@Override
	public float getVersion() {

		return 1f;
	}

	public void plugInit() {

		startwerte();
		mandelbrot();
	}

	@Override
	public String getAuthor() {

		return "pandur";
	}

	/**
	 * Draws the image's texture over the whole context.
	 */
	public void renderFullscreen() {

		common_2.switchTo2d(common_2.currentContextWidth, common_2.currentContextHeight);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, tid);
		GL11.glColor4f(1, 1, 1, 1);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(0, 0);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(0, common_2.currentContextHeight);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(common_2.currentContextWidth, common_2.currentContextHeight);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(common_2.currentContextWidth, 0);
		GL11.glEnd();
		common_2.switchTo3d();
	}

	@Override
	public void render() {

		// The image is uploaded in the context of the first render.
		if (im == null) {
			im = new GLImage(bild);
			tid = im.upload();
		}
		renderFullscreen();
	}

	@Override
	public void init() {

		size = 256;
		bild = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		g1 = bild.getGraphics();
		// The whole set: real part -2.025..0.6, imaginary part -1.125..1.125, widened to the
		// context's shape, as the square image is stretched over it.
		SX = -2.025;
		SY = -1.125;
		EX = 0.6;
		EY = 1.125;
		xy = common_2.currentContextWidth / (float) common_2.currentContextHeight;
	}

	/**
	 * The void return type makes this an ordinary private method that shares the class name, not a
	 * constructor.
	 */
	private void mandelbrot() {

		xzoom = (xende - xstart) / size;
		yzoom = (yende - ystart) / size;
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++) {
				float h = punktfarbe(xstart + xzoom * x, ystart + yzoom * y);
				// Points in the set (h = 1) stay black; the others get a hue by their escape count.
				g1.setColor(Color.getHSBColor(h, 0.8f, 1f - h * h));
				g1.drawLine(x, y, x, y);
			}
		fertig = true;
	}

	/**
	 * Iterates z = z*z + c from 0 for c = xwert + i*ywert; returns the steps until |z| passes 2,
	 * divided by MAX (1 when it stays within MAX steps).
	 */
	private float punktfarbe(double xwert, double ywert) {

		double r = 0, i = 0, m = 0;
		int j = 0;
		while (j < MAX && m < 4) {
			j++;
			m = r * r - i * i;
			i = 2 * r * i + ywert;
			r = m + xwert;
			m = r * r + i * i;
		}
		return (float) j / MAX;
	}

	/**
	 * The start rectangle, widened to the width/height ratio xy.
	 */
	private void startwerte() {

		xstart = SX;
		ystart = SY;
		xende = EX;
		yende = EY;
		if ((float) ((xende - xstart) / (yende - ystart)) != xy)
			xstart = xende - (yende - ystart) * xy;
	}
}

/*
 * Draws into a GL context from testutil.gl and checks two common_2 helpers. drawquad takes
 * coordinates on a 1024 × 768 virtual screen and scales x and y separately to the context.
 * screenShot writes the frame buffer to an image file under user.home.
 */
package opengl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import testutil.gl;

/**
 * The drawing helpers the plugins and the editor share.
 */
public class common_2Test
{
	@Test
	public void drawquadScalesEachAxisByItsOwnFactor()
	{
		gl.context();
		GL11.glClearColor(0, 0, 0, 0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// A pixel-exact orthographic projection, so drawquad's output lands directly on window
		// pixels.
		GL11.glOrtho(0, gl.W, 0, gl.H, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// a context half as high: the whole virtual screen covers the lower half of the pixels
		common_2.currentContextHeight = gl.H / 2;
		common_2.drawquad(0, 0, 1024, 768);
		// Restores the static height so later drawing uses the full context.
		common_2.currentContextHeight = gl.H;
		GL11.glFinish();
		// Exactly gl.W × gl.H / 2 lit pixels means x still spans the full width while only y was
		// halved.
		assertEquals(gl.W * gl.H / 2, gl.lit(gl.pixels()));
	}

	@Test
	public void screenShotOfAnOddWidthKeepsItsRows() throws Exception
	{
		gl.context();
		GL11.glClearColor(0, 0, 0, 0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// Paints red in the first 100 columns only, so the edge falls between x 99 and 100.
		GL11.glScissor(0, 0, 100, gl.H);
		GL11.glClearColor(1, 0, 0, 0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
		GL11.glFinish();
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		// An odd width of 301; every row of the file must keep the red-to-black edge at column
		// 100.
		common_2.screenShot(301, gl.H);
		BufferedImage im = ImageIO.read(home.listFiles()[0]);
		assertEquals(301, im.getWidth());
		for (int y = 0; y < gl.H; y++)
		{
			assertEquals(0xff0000, im.getRGB(99, y) & 0xffffff);
			assertEquals(0, im.getRGB(100, y) & 0xffffff);
		}
	}
}

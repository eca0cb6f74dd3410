package testutil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Vector;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

import plug.pluginIF;

import resource.resourceIF;

import scene.scene_2;

// The tests' GL context: one 512x384 LWJGL Display per test JVM, with common_2 set up as the player does.
public class gl
{
	public static final int W = 512, H = 384;

	public static void context()
	{
		if (Display.isCreated())
			return;
		try
		{
			Display.setDisplayMode(new DisplayMode(W, H));
			Display.create(new PixelFormat(8, 16, 8));
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		common_2.currentContextWidth = W;
		common_2.currentContextHeight = H;
		common_2.scenes = new scene_2[common_2.numScenes];
		for (int i = 0; i < common_2.numScenes; i++)
			common_2.scenes[i] = new scene_2();
		common_2.init();
		loadAll();
	}

	/** loads every resource not loaded yet, as the player's first frame does */
	public static void loadAll()
	{
		Vector l = common_2.resman.getAllResources();
		for (int i = 0; i < l.size(); i++)
			if (!((resourceIF) l.get(i)).loaded())
				((resourceIF) l.get(i)).load();
		common_2.resman.allloaded = true;
	}

	/** clears and renders p once, as lwjglwindow.renderScene does for a scene */
	public static void frame(pluginIF p)
	{
		context();
		common_2.glInit(W, H);
		GL11.glClearColor(0, 0, 0, 0);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();
		p.render();
		GL11.glFinish();
	}

	/** the framebuffer as 0xRRGGBB, row 0 at the bottom */
	public static int[] pixels()
	{
		ByteBuffer b = BufferUtils.createByteBuffer(W * H * 4);
		GL11.glReadPixels(0, 0, W, H, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		int[] p = new int[W * H];
		for (int i = 0; i < p.length; i++)
			p[i] = ((b.get(i * 4) & 255) << 16) | ((b.get(i * 4 + 1) & 255) << 8) | (b.get(i * 4 + 2) & 255);
		return p;
	}

	/** how many pixels are not black */
	public static int lit(int[] p)
	{
		return lit(p, 0, W);
	}

	/** how many pixels in the columns x0..x1-1 are not black */
	public static int lit(int[] p, int x0, int x1)
	{
		int n = 0;
		for (int y = 0; y < H; y++)
			for (int x = x0; x < x1; x++)
				if (p[y * W + x] != 0)
					n++;
		return n;
	}

	/** path of a test data file; resources take a path with a trailing separator and a file name */
	public static String data(String name)
	{
		return new File("../001_plugins/src/test/resources/data/" + name).getAbsolutePath();
	}

	public static String dataDir()
	{
		return new File("../001_plugins/src/test/resources/data").getAbsolutePath() + File.separator;
	}
}

/*
 * Blends two scenes into one frame. render first draws each chosen scene off screen with r2tstart,
 * the scene's own render and r2tend, which leaves the picture in a pbuffer texture. It then clears
 * the screen and draws the two textures in 2D with alpha blending, in one of three transitions
 * picked by effect and driven by fade. The shared common_2.pbuffer is created on first use and
 * rebuilt when its contents are lost.
 */
package plugins.oldfade;

import gui.gui_render;

import opengl.common_2;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;

import plug.plugin;
import plug.pluginIF;

import resource.resource_pbuffer;

import obteFen.vKFFloat;
import obteFen.vKFInt;

public class fade extends plugin implements pluginIF
{

	/**
	 * Transition position: at 0 the first scene covers the screen, and at 1 the second does in
	 * effects 1 and 2.
	 */
	public vKFFloat			fade;

	/**
	 * Indices into common_2.scenes; effect picks the transition (0 tiles, 1 cross-fade, 2 slide),
	 * and any other value leaves the screen cleared.
	 */
	public vKFInt			whichscene, whichscene2, effect;

	public resource_pbuffer	mypbuffertexture1, mypbuffertexture2;

	@Override
	public String getName()
	{
		return "display texture";
	}

	@Override
	public String getAuthor()
	{

		return "jdoe";
	}

	@Override
	public float getVersion()
	{

		return 1f;
	}

	public fade()
	{
		super();
	}

	@Override
	public void init()
	{

		// Texture of the first scene; the second scene's texture comes from the next line.
		mypbuffertexture1 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer2");
		mypbuffertexture2 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer3");

		whichscene.setValue(0);
		whichscene2.setValue(1);

	}

	private static void initGLState(int width, int height)
	{
		/* Setup appropriate projection */
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluOrtho2D(0, width, 0, height);

		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glViewport(0, 0, width, height);
	}

	static void recreatepbuffer(resource_pbuffer which)
	{
		System.out.println("recreating pbuffer: " + common_2.pBufferWidth + " x " + common_2.pBufferHeight);
		try
		{
			PixelFormat pf = new PixelFormat();

			// The last argument makes the pbuffer share objects with the canvas context, so
			// textures copied into here can be bound on the display.
			common_2.pbuffer = new Pbuffer(common_2.pBufferWidth, common_2.pBufferHeight, pf, null, gui_render.canvas1);

			System.out.println("bpp:" + pf.getBitsPerPixel());
			System.out.println("stenc:" + pf.getStencilBits());
			System.out.println("alpha:" + pf.getAlphaBits());

			initPbuffer(which);
		}
		catch (LWJGLException e)
		{
			// On failure the error is printed and common_2.pbuffer is left as it was; r2tstart
			// checks for null afterwards.
			e.printStackTrace();
		}

	}

	private static void initPbuffer(resource_pbuffer which)
	{
		try
		{
			common_2.pbuffer.makeCurrent();

			GL11.glBindTexture(GL11.GL_TEXTURE_2D, which.getID());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Must be paired with r2tend: everything drawn in between lands in the pbuffer instead of on
	 * the display.
	 */
	public static void r2tstart(resource_pbuffer which)
	{

		if (common_2.pbuffer == null)
		{
			recreatepbuffer(which);
			// creation failed (printed): the scene stays on the current context
			if (common_2.pbuffer == null)
				return;
		}

		if (common_2.pbuffer.isBufferLost())
		{
			System.out.println("Buffer contents lost - will recreate the buffer");
			common_2.pbuffer.destroy();
			recreatepbuffer(which);
		}

		/* Rendering with pbuffer context */
		try
		{
			common_2.pbuffer.makeCurrent();
		}
		catch (LWJGLException e)
		{
			// Unlike creation failures, a pbuffer that cannot be made current stops the frame.
			throw new RuntimeException(e);
		}

		// The projection matches the pbuffer's size, so scenes fill the buffer that r2tend copies.
		initGLState(common_2.pBufferWidth, common_2.pBufferHeight);

		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glLoadIdentity();

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
	}

	public static void r2tend(resource_pbuffer which)
	{

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, which.getID());
		// rgbamode keeps the pbuffer's alpha in the texture; otherwise only RGB is copied.
		if (which.rgbamode)
			GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 0, 0, common_2.pBufferWidth, common_2.pBufferHeight, 0);
		else
			GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, 0, 0, common_2.pBufferWidth, common_2.pBufferHeight, 0);

		// Returns to the display context and its projection, so later drawing goes to the screen
		// again.
		common_2.makeDisplayCurrent();

		initGLState(common_2.currentContextWidth, common_2.currentContextHeight);

		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);
	}

	public void renderScene(int which, resource_pbuffer mypbuffertexture)
	{

		// The current scene is skipped, and so is an out-of-range index; its texture then keeps
		// whatever it last held.
		if (which != common_2.currentscene && which >= 0 && which < common_2.scenes.length)
		{
			r2tstart(mypbuffertexture);
			common_2.scenes[which].render();

			r2tend(mypbuffertexture);
		}
	}

	@Override
	public void render()
	{

		renderScene(whichscene.getKeyframedValue(), mypbuffertexture1);
		renderScene(whichscene2.getKeyframedValue(), mypbuffertexture2);

		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glEnable(GL11.GL_TEXTURE_2D);

		GL11.glDisable(GL11.GL_TEXTURE_2D);

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

		GL11.glEnable(GL11.GL_TEXTURE_2D);

		// The textures are drawn in context pixels from here on, with the blend set two lines
		// below applying to every effect.
		common_2.switchTo2d(common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		switch (effect.getKeyframedValue())
		{
		case 0:
		{
			// The grid is 32 x 32 tiles of 12 units, 384 x 384, scaled below to cover the context as
			// the full-screen quad does.
			float step = 12f;
			boolean cyc = false;
			int w = 32, h = 32;

			GL11.glColor4f(1, 1, 1, 1);

			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture2.getID());

			// The second scene is drawn opaque underneath, and the first scene's tiles are blended
			// over it.
			displaytexture(0, 0);

			GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture1.getID());

			GL11.glScalef(common_2.currentContextWidth / (w * step), common_2.currentContextHeight / (h * step), 1);
			GL11.glBegin(GL11.GL_QUADS);

			// Thresholds are drawn anew each frame, so the dissolve pattern changes every frame.
			// With fade 0.3, about 30% of the tiles show the first scene at alpha 0.7 and the rest
			// stay opaque. At fade 1, every tile has alpha 0.
			float[] alphavalues = new float[w * h];

			for (int x = 0; x < w; x++)
				for (int y = 0; y < h; y++)
				{
					alphavalues[x + y * w] = (float) Math.random();
				}

			for (int x = 0; x < w; x++)
			{
				cyc = !cyc;
				for (int y = 0; y < h; y++)
				{

					if (fade.getKeyframedFloatValue() > alphavalues[x + y * w])
					{
						GL11.glColor4f(1, 1, 1, 1.0f - fade.getKeyframedFloatValue());
					}
					else GL11.glColor4f(1, 1, 1, 1);
					float xpos = x * step, ypos = y * step;
					// Each tile takes a 1/32 by 1/32 piece of the texture, so the tiles together
					// map the full texture once.
					float mx = 1.0f / w, my = 1.0f / h;
					float xw = (float) x / w, yh = (float) y / h;

					GL11.glTexCoord2f(xw, yh);
					GL11.glVertex2f(xpos, ypos);
					GL11.glTexCoord2f(xw, yh + my);

					GL11.glVertex2f(xpos, ypos + step);
					GL11.glTexCoord2f(xw + mx, yh + my);

					GL11.glVertex2f(xpos + step, ypos + step);
					GL11.glTexCoord2f(xw + mx, yh);

					GL11.glVertex2f(xpos + step, ypos);

				}
			}

			GL11.glEnd();
		}
			break;

		case 1:
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture2.getID());
			displaytexture(0, 0);
			GL11.glColor4f(1, 1, 1, 1.0f - fade.getKeyframedFloatValue());
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture1.getID());
			displaytexture(0, 0);
			break;

		case 2:
		{
			// For a width of 800 and fade 0.25, scroll is 200. The second scene covers -600..200
			// and the first covers 200..1000, so both slide right together.
			int scroll = (int) (common_2.currentContextWidth * fade.getKeyframedFloatValue());
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture2.getID());
			displaytexture(scroll - common_2.currentContextWidth, 0);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture1.getID());
			displaytexture(scroll, 0);
		}
			break;
		}

		common_2.switchTo3d();

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();

		// Clearing depth lets whatever is drawn after this plugin start from an empty depth
		// buffer.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Stretches the whole bound texture over a context-sized quad, shifted right by x.
	 */
	public void displaytexture(int x, int y)
	{
		GL11.glBegin(GL11.GL_QUADS);

		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(x, 0);

		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(x, common_2.currentContextHeight);

		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(x + common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(x + common_2.currentContextWidth, 0);

		GL11.glEnd();
	}
}

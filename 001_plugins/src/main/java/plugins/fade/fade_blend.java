/*
 * Cross-fades between two scenes: each one is rendered off screen into the shared pbuffer in
 * common_2, then copied into its own texture. Both textures are then drawn as full-screen quads on
 * the display, with the first one faded by percent. r2tstart and r2tend must bracket every
 * off-screen render: start makes the pbuffer current, sets its projection and clears it, and end
 * copies its pixels into the texture and returns to the display context. Because both textures are
 * filled through the one pbuffer, the scenes are captured one after another before anything is
 * drawn to the screen.
 */
package plugins.fade;

import gui.gui_render;

import opengl.common_2;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;

import resource.resource_pbuffer;

public class fade_blend implements if_fade {

	public resource_pbuffer mypbuffertexture1;

	public resource_pbuffer mypbuffertexture2;

	fade_blend() {
		// The cast throws if either name maps to some other resource type.
		mypbuffertexture1 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer2");
		mypbuffertexture2 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer3");
	}

	/**
	 * Initialize the GL state.
	 * 
	 */
	private static void initGLState(int width, int height) {
		// Sets an orthographic projection with the origin at the bottom left and one unit per
		// pixel; with width 640 and height 480, vertex (640, 480) lands on the top-right corner.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluOrtho2D(0, width, 0, height);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glViewport(0, 0, width, height);
	}

	/**
	 * ReInitialize the pbuffer.
	 */
	static void recreatepbuffer(resource_pbuffer which) {
		System.out.println("recreating pbuffer: " + common_2.pBufferWidth + " x "
				+ common_2.pBufferHeight);
		try {
			PixelFormat pf = new PixelFormat();
			// The last argument shares GL objects with gui_render.canvas1, so texture IDs made for
			// the display can be bound while the pbuffer is current. If construction throws, the
			// error is printed and common_2.pbuffer keeps its previous value.
			common_2.pbuffer = new Pbuffer(common_2.pBufferWidth,
					common_2.pBufferHeight, pf, null, gui_render.canvas1);
			System.out.println("bpp:" + pf.getBitsPerPixel());
			System.out.println("stenc:" + pf.getStencilBits());
			System.out.println("alpha:" + pf.getAlphaBits());
			initPbuffer(which);

		} catch (LWJGLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the pbuffer.
	 */
	private static void initPbuffer(resource_pbuffer which) {
		try {
			common_2.pbuffer.makeCurrent();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, which.getID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void r2tstart(resource_pbuffer which) {
		if (common_2.pbuffer == null) {
			recreatepbuffer(which);
			// creation failed (printed): the scene stays on the current context
			if (common_2.pbuffer == null) return;
		}
		// A lost pbuffer is destroyed and rebuilt before this frame's scene is rendered.
		if (common_2.pbuffer.isBufferLost()) {
			System.out.println("Buffer contents lost - will recreate the buffer");
			common_2.pbuffer.destroy();
			recreatepbuffer(which);
		}

		try {
			common_2.pbuffer.makeCurrent();
		} catch (LWJGLException e) {
			// Unlike a failed creation, a failure to switch to the pbuffer is rethrown unchecked
			// rather than printed.
			throw new RuntimeException(e);
		}
		
		initGLState(common_2.pBufferWidth, common_2.pBufferHeight);
		
		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
	}

	public static void r2tend(resource_pbuffer which) {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// This runs while the pbuffer is still current, so the copy reads the freshly rendered
		// pixels from its origin and replaces level 0 of the bound texture; rgbamode decides
		// whether the alpha channel is kept.
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, which.getID());
		if (which.rgbamode)
			GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 0, 0,
					common_2.pBufferWidth, common_2.pBufferHeight, 0);
		else
			GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, 0, 0,
					common_2.pBufferWidth, common_2.pBufferHeight, 0);

		// Only after the copy is the display made current again and its projection restored to the
		// display size.
		common_2.makeDisplayCurrent();
		initGLState(common_2.currentContextWidth, common_2.currentContextHeight);
		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);
	}

	public void renderScene(int which, resource_pbuffer mypbuffertexture) {
		// Nothing is captured for the scene already running or for an index outside scenes; that
		// texture then keeps whatever it held before.
		if (which == common_2.currentscene || which < 0|| which >= common_2.scenes.length)	return;
		r2tstart(mypbuffertexture);
		common_2.scenes[which].render();
		r2tend(mypbuffertexture);
	}

	int a = 0, b = 0;
	
	public void render(int scene1, int scene2,float percent) {
		
		// Both captures happen before the display is cleared below, because each one switches
		// contexts and resets the projection.
		renderScene(scene1,mypbuffertexture1);
		renderScene(scene2,mypbuffertexture2);
			
		common_2.glInit(common_2.currentContextWidth,
				common_2.currentContextHeight);

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		common_2.switchTo2d(common_2.currentContextWidth,common_2.currentContextHeight);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,	GL11.GL_ONE_MINUS_SRC_ALPHA);

		// Scene 2 is drawn first, opaque, and scene 1 is drawn over it at 1 - percent. At 0 only
		// scene 1 shows; at 1 scene 1 is fully transparent. At 0.25, scene 1 contributes 0.75.
		GL11.glColor4f(1f, 1f, 1f, 1f);	
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture2.getID());
		displaytexture(0, 0);
		
		GL11.glColor4f(1f, 1f, 1f, 1-percent);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture1.getID());
		displaytexture(0, 0);
		
		common_2.switchTo3d();

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

	}

	// x is the left edge of the full-screen quad; y is unused
	public void displaytexture(int x, int y) {
		// Vertex y = 0 takes texture row 0, which matches the bottom-up row order glCopyTexImage2D
		// uses, so the captured scene appears upright; the whole pbuffer-sized texture is
		// stretched over the context size.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0.0f, 0.0f);
		GL11.glVertex2f(x, 0.0f);
		
		GL11.glTexCoord2f(0.0f, 1.0f);
		GL11.glVertex2f(x, common_2.currentContextHeight);
		
		GL11.glTexCoord2f(1.0f, 1.0f);
		GL11.glVertex2f(x+common_2.currentContextWidth, common_2.currentContextHeight);

		GL11.glTexCoord2f(1.0f, 0.0f);
		GL11.glVertex2f(x+common_2.currentContextWidth, 0.0f);
		GL11.glEnd();

	}

}

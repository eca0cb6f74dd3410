/*
 * Creates each plugin by name through pluginloader, gives it a resource and the settings it needs,
 * renders frames at fixed timeline points and reads the screen back as 0xRRGGBB ints. texture
 * writes and loads a one-colour png, create fills the matching resource slots, frames advances
 * common_2.currentTime and draws, and at indexes the pixel array; the other plugin tests call
 * these helpers. Several tests render more than one plugin into the same frame, so the order of
 * the render calls decides the result.
 */
package plugins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import obteFen.vColor;
import obteFen.vResource;

import opengl.common_2;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginloader;

import plugins.clearscreen.clearscreen;
import plugins.image_scroll.image_scroll;
import plugins.noiselines.noiselines;
import plugins.pbufferEnd.pbufferEnd;
import plugins.pbufferStart.pbufferStart;
import plugins.playscene.playscene;
import plugins.qtMovie.qtMovie;
import plugins.qtMovie3d.qtMovie3d;
import plugins.streifen.streifen;
import plugins.tapeterunning.tapeterunning;
import plugins.texture_kaleidoscope.texture_kaleidoscope;
import plugins.wurmdings.wurmdings;

import resource.resourceIF;

import scene.layer;
import scene.scene_2;

import testutil.gl;

// Each plugin of this module, created by name as a layer does, rendering with the inputs it needs.
public class pluginsTest
{
	static final int W = gl.W, H = gl.H;

	/** a one-colour png texture, loaded as a project's texture resource */
	public static resourceIF texture(int rgb) throws Exception
	{
		// A GL context must exist before the resource manager loads the texture; create calls
		// gl.context as well, so either helper can run first.
		gl.context();
		File dir = new File("target/testdata");
		dir.mkdirs();
		// The file is named after the colour, so the same colour writes the same file again.
		String name = "tex" + Integer.toHexString(rgb) + ".png";
		BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				im.setRGB(x, y, 0xff000000 | rgb);
		ImageIO.write(im, "png", new File(dir, name));
		resourceIF r = common_2.resman.add(dir.getAbsolutePath() + File.separator, name);
		r.load();
		return r;
	}

	/** creates the plugin by name at time 0 and puts the resource into every slot of its type */
	public static plugin create(String name, resourceIF res) throws Exception
	{
		gl.context();
		common_2.currentTime = 0;
		plugin p = pluginloader.createPlugin(name);
		assertNotNull(p, name);
		// Only public fields are seen; with res null no slot is touched, otherwise every public
		// vResource whose resourcetype equals res.getTypeDescr() gets res, so two texture slots
		// get the same texture.
		for (Field f : p.getClass().getFields())
			if (res != null && f.get(p) instanceof vResource && ((vResource) f.get(p)).resourcetype.equals(res.getTypeDescr()))
				((vResource) f.get(p)).setResource(res);
		return p;
	}

	/** renders n frames 0.3 s of timeline apart from a clean GL state; the last frame's pixels */
	public static int[] frames(plugin p, int n)
	{
		for (int i = 1; i <= n; i++)
		{
			// Frame i runs at i times 0.3 s, so four frames end at 1.2 s, and time 0, set by
			// create, is never drawn.
			common_2.currentTime = i * 0.3f;
			// Lighting and culling are switched off before each frame, since a plugin drawn
			// earlier in the same context may have left them on.
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_CULL_FACE);
			gl.frame(p);
		}
		return gl.pixels();
	}

	public static int at(int[] px, int x, int y)
	{
		return px[y * W + x];
	}

	static void colour(vColor c, float r, float g, float b)
	{
		c.r.setValue(r);
		c.g.setValue(g);
		c.b.setValue(b);
	}

	@ParameterizedTest
	@ValueSource(strings = { "boids", "cube", "fire", "floor", "image_scroll", "layertexture", "lichts", "noiselines",
		"scrollimages", "seelentree", "superformula", "tapeterunning", "test", "texture_kaleidoscope", "texture_magnify", "wurmdings" })
	void drawsItsPicture(String name) throws Exception
	{
		// Every plugin gets the same one-colour texture in each texture slot; plugins without such
		// a slot get nothing from it.
		plugin p = create(name, texture(0xffc040));
		// the settings these need before they show anything: a grid size, a camera off the up axis, a walk,
		// and noiselines' random quads zoomed back so that every run shows them
		if (p instanceof texture_kaleidoscope k)
		{
			k.w.setValue(4);
			k.h.setValue(4);
		}
		if (p instanceof tapeterunning t)
		{
			t.camey.setValue(-0.5f);
			t.camez.setValue(0.5f);
		}
		if (p instanceof wurmdings w)
		{
			w.xx.setValue(0.5f);
			w.yy.setValue(0.5f);
		}
		if (p instanceof noiselines n)
			n.zoom.setValue(1);
		// Four frames are drawn, the last at 1.2 s, and more than 500 lit pixels count as a
		// picture.
		int[] px = frames(p, 4);
		assertTrue(gl.lit(px) > 500, name + " lit " + gl.lit(px));
	}

	@Test
	void clearscreenFillsWithItsColour() throws Exception
	{
		clearscreen c = (clearscreen) create("clearscreen", null);
		colour(c.color, 1, 0, 0);
		int[] px = frames(c, 1);
		assertEquals(0xff0000, at(px, 0, 0));
		assertEquals(0xff0000, at(px, W / 2, H / 2));
	}

	@Test
	void borderAndStripeDarkenAWhiteScreen() throws Exception
	{
		clearscreen white = (clearscreen) create("clearscreen", null);
		colour(white.color, 1, 1, 1);
		frames(white, 1);
		// border16to9 is rendered straight onto the white frame rather than through frames, so the
		// white stays under it.
		create("border16to9", null).render();
		int[] px = gl.pixels();
		// 512 wide at 16:9 is 288 high: 48 black rows at the top and at the bottom
		assertEquals(0, at(px, W / 2, 10));
		assertEquals(0, at(px, W / 2, H - 10));
		assertEquals(0xffffff, at(px, W / 2, H / 2));

		streifen s = (streifen) create("streifen", null);
		s.speed.setValue(0.1f);
		// This paints white again and leaves the time at 0.6 s, and the stripe is then drawn over
		// it at that time.
		frames(white, 2);
		s.render();
		px = gl.pixels();
		int dark = 0;
		for (int y = 0; y < H; y++)
			if ((at(px, W / 2, y) & 255) < 200)
				dark++;
		assertTrue(dark > 20 && dark < H, "stripe rows " + dark);
	}

	@Test
	void playsceneRendersAnotherScene() throws Exception
	{
		gl.context();
		common_2.currentTime = 0;
		common_2.currentscene = 0;
		// Scene 1 gets one red clearscreen layer, while currentscene stays 0.
		common_2.scenes[1] = new scene_2();
		layer l = new layer("red", "clearscreen");
		colour(((clearscreen) l.getPlugin()).color, 1, 0, 0);
		common_2.scenes[1].addLayer(l);
		playscene p = (playscene) create("playscene", null);
		assertEquals(0, gl.lit(frames(p, 1)), "scene 0 is the current one: nothing");
		common_2.currentTime = 0;
		p.whichscene.setValue(1);
		assertEquals(0xff0000, at(frames(p, 1), W / 2, H / 2));
	}

	@Test
	void pbufferStartEndCaptureWhatLiesBetween() throws Exception
	{
		resourceIF pb = common_2.resman.getResourceByFileName("pbuffer");
		pbufferStart start = (pbufferStart) create("pbufferStart", null);
		pbufferEnd end = (pbufferEnd) create("pbufferEnd", null);
		start.whichBuffer.setResource(pb);
		end.whichBuffer.setResource(pb);
		clearscreen green = (clearscreen) create("clearscreen", null);
		colour(green.color, 0, 1, 0);

		// start draws first, then green is drawn while the capture is open, and end closes the
		// capture; the screen read afterwards must have no lit pixel.
		frames(start, 1);
		green.render();
		end.render();
		assertEquals(0, gl.lit(gl.pixels()), "the green went into the pbuffer, not onto the screen");

		image_scroll show = (image_scroll) create("image_scroll", null);
		// image_scroll takes the captured pbuffer as its texture, so the centre must come out pure
		// green.
		show.whichtexture.setResource(pb);
		assertEquals(0x00ff00, at(frames(show, 1), W / 2, H / 2));
	}

	@Test
	void moviesShowTheirFrames() throws Exception
	{
		gl.context();
		// The test uses the first .mov file the data folder lists; File.list gives no fixed order.
		String[] movs = new File(gl.dataDir()).list((d, n) -> n.endsWith(".mov"));
		assertTrue(movs.length > 0);
		resourceIF mov = common_2.resman.add(gl.dataDir(), movs[0]);
		mov.load();
		qtMovie m = (qtMovie) create("qtMovie", mov);
		// qtMovie gets three frames and must light more than 1000 pixels; qtMovie3d gets one frame
		// and must light more than 100.
		assertTrue(gl.lit(frames(m, 3)) > 1000);
		qtMovie3d m3 = (qtMovie3d) create("qtMovie3d", mov);
		assertTrue(gl.lit(frames(m3, 1)) > 100);
	}
}

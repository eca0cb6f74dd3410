package plugins.imgfade;

import java.awt.image.BufferedImage;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_glimage;
import resource.resource_pbuffer;
import resource.resource_textureFile;

import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyframed;
import obteFen.vResource;

/**
 * Fades from whichscene to whichscene2 by a gradient image: where the image is dark the second
 * scene shows first, where it is bright last. gradient picks the image among whichtexture1..8;
 * without one (or with fakemode not 0) a left-to-right ramp stands in.
 */
public class imgfade extends plugin implements pluginIF {

	public vKFFloat fade;
	public vKFInt fakemode;

	public vKFInt whichscene, whichscene2;

	int w, h;

	float[] mask;

	public vResource whichtexture1, whichtexture2, whichtexture3,
			whichtexture4, whichtexture5, whichtexture6, whichtexture7,
			whichtexture8;

	public vKFInt gradient;

	boolean mode;

	public vKFInt blendSRC, blendDST;
	/**
	 * Same order as the blend mode table and titles in image_scroll, so a mode index means the
	 * same entry in both.
	 */
	int[] blendmodes = { GL11.GL_DST_ALPHA, GL11.GL_DST_COLOR, GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_SRC_ALPHA,
			GL11.GL_SRC_ALPHA_SATURATE, GL11.GL_SRC_COLOR, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_COLOR };

	public resource_pbuffer mypbuffertexture1;

	int old;
	int oldfakemode;

	public imgfade() {
		super();
	}

	@Override
	public String getName() {
		return "imgfade";
	}

	@Override
	public String getAuthor() {
		return "pandur";
	}

	@Override
	public float getVersion() {
		return 1f;
	}

	@Override
	public void init() {
		vResource[] t = { whichtexture1, whichtexture2, whichtexture3, whichtexture4, whichtexture5, whichtexture6,
				whichtexture7, whichtexture8 };
		for (int i = 0; i < t.length; i++)
			t[i].setResourceType(new resource_glimage());

		mypbuffertexture1 = (resource_pbuffer) common_2.resman.getResourceByFileName("pbuffer2");
		whichscene.setValue(0);
		whichscene2.setValue(1);

		String[] modeTitles = { "DST_ALPHA", "DST_COLOR", "ONE", "ZERO", "SRC_ALPHA", "SRC_ALPHA_SATURATE", "SRC_COLOR",
				"ONE_MINUS_SRC_ALPHA", "ONE_MINUS_SRC_COLOR" };
		blendSRC.setValueTitles(modeTitles);
		blendSRC.setValue(4);
		blendSRC.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);
		blendDST.setValueTitles(modeTitles);
		blendDST.setValue(7);
		blendDST.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);

		w = 64;
		h = 48;
		old = -1;
	}

	/**
	 * Fills mask, one brightness 0..1 per grid point (w+1 by h+1, row 0 at the bottom), from the
	 * gradient image.
	 */
	void initArray() {
		old = gradient.getKeyframedValue();
		oldfakemode = fakemode.getKeyframedValue();
		vResource[] t = { whichtexture1, whichtexture2, whichtexture3, whichtexture4, whichtexture5, whichtexture6,
				whichtexture7, whichtexture8 };
		BufferedImage img = null;
		if (oldfakemode == 0 && old >= 0 && old < t.length && t[old].getResource() instanceof resource_textureFile) {
			resource_textureFile f = (resource_textureFile) t[old].getResource();
			resource_glimage g;
			if (f instanceof resource_glimage && ((resource_glimage) f).image != null)
				g = (resource_glimage) f;
			else {
				g = new resource_glimage(f);
				g.load();
			}
			img = g.image;
		}
		mode = img != null;

		mask = new float[(w + 1) * (h + 1)];
		for (int y = 0; y <= h; y++)
			for (int x = 0; x <= w; x++) {
				float v = (float) x / w;
				if (mode) {
					int p = img.getRGB(Math.min(x * img.getWidth() / w, img.getWidth() - 1),
							Math.min((h - y) * img.getHeight() / h, img.getHeight() - 1));
					v = (((p >> 16) & 255) * .299f + ((p >> 8) & 255) * .587f + (p & 255) * .114f) / 255f;
				}
				mask[x + y * (w + 1)] = v;
			}
	}

	/**
	 * Renders scene which into the texture of mypbuffertexture, as renderScene in
	 * plugins.oldfade.fade does. The current scene and out-of-range indices are skipped.
	 */
	public void renderScene(int which, resource_pbuffer mypbuffertexture) {
		if (which != common_2.currentscene && which >= 0 && which < common_2.scenes.length) {
			plugins.fade.fade.r2tstart(mypbuffertexture);
			common_2.scenes[which].render();
			plugins.fade.fade.r2tend(mypbuffertexture);
		}
	}

	@Override
	public void render() {
		vResource[] t = { whichtexture1, whichtexture2, whichtexture3, whichtexture4, whichtexture5, whichtexture6,
				whichtexture7, whichtexture8 };
		if (gradient.getKeyframedValue() != old || fakemode.getKeyframedValue() != oldfakemode
				|| (old >= 0 && old < t.length && t[old].wasChanged()))
			initArray();

		renderScene(whichscene2.getKeyframedValue(), mypbuffertexture1);

		// The first scene is drawn straight onto the cleared screen, untextured as r2tstart draws,
		// the second over it.
		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		int scene1 = whichscene.getKeyframedValue();
		if (scene1 != common_2.currentscene && scene1 >= 0 && scene1 < common_2.scenes.length) {
			GL11.glLoadIdentity();
			common_2.scenes[scene1].render();
		}
		common_2.glInit(common_2.currentContextWidth, common_2.currentContextHeight);
		GL11.glLoadIdentity();

		common_2.switchTo2d(common_2.currentContextWidth, common_2.currentContextHeight);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		int src = blendSRC.getKeyframedValue(), dst = blendDST.getKeyframedValue();
		if (src >= 0 && src < blendmodes.length && dst >= 0 && dst < blendmodes.length)
			GL11.glBlendFunc(blendmodes[src], blendmodes[dst]);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, mypbuffertexture1.getID());
		float cw = common_2.currentContextWidth / (float) w, ch = common_2.currentContextHeight / (float) h;
		for (int y = 0; y < h; y++) {
			GL11.glBegin(GL11.GL_QUAD_STRIP);
			for (int x = 0; x <= w; x++) {
				setAlpha(x, y + 1);
				GL11.glTexCoord2f((float) x / w, (float) (y + 1) / h);
				GL11.glVertex2f(x * cw, (y + 1) * ch);
				setAlpha(x, y);
				GL11.glTexCoord2f((float) x / w, (float) y / h);
				GL11.glVertex2f(x * cw, y * ch);
			}
			GL11.glEnd();
		}
		common_2.switchTo3d();

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * The second scene's alpha at grid point x,y: 0 until fade nears the point's mask value, 1 once
	 * fade passed it; the edge is 0.1 of fade soft, so fade 0 shows none and fade 1 all of it.
	 */
	void setAlpha(int x, int y) {
		float a = (fade.getKeyframedFloatValue() * 1.1f - mask[x + y * (w + 1)]) / 0.1f;
		GL11.glColor4f(1, 1, 1, Math.max(0, Math.min(1, a)));
	}

}

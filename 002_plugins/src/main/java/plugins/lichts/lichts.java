/*
 * Draws a selected texture as 30 stacked, additively blended quads that form a tunnel of layers,
 * each layer turned further about the view axis and scrolled over time. Each layer is drawn twice:
 * first the chosen texture with source-alpha-plus-one blending, then texture2 multiplied onto what
 * is already drawn. Scrolling is driven by wall-clock time measured from the first render call.
 */
package plugins.lichts;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;
import obteFen.vResource;

public class lichts extends plugin implements pluginIF {

	public vKFFloat speedX,speedY,distance,rotationy;
	
	public vResource whichtexture;
	
	public String getName() {
		return "display texture";
	}

	public float getVersion() {
		return 1f;
	}
    int texture2 = 0;
	long starttime = 0;
	/**
	 * Holds the last texture ID seen, so a layer keeps drawing the previous texture while the
	 * resource is null.
	 */
	int whichTextureID;

	public String getAuthor() {
		return "nightcoder";
	}
	
	public void render() {
		if(whichtexture.getResource()!=null) {
			whichTextureID = ((resource_textureFile)whichtexture.getResource()).getID();
		}
		// The first render fixes the zero point of the scroll clock, so scrolling starts from
		// offset 0 whenever the plugin first draws.
		if(starttime==0) {
			starttime = System.currentTimeMillis();
		}
		long zeit = System.currentTimeMillis()-starttime;
		float groty = rotationy.getKeyframedFloatValue();
		
		// Speed 1 moves the texture one full repeat every 15 s, speed 0 the same rate reversed, and
		// speed 0.5 holds it still.
		float tmovey = zeit*(speedX.getKeyframedFloatValue()*2f-1f)/15000f;
		float tmovex = zeit*(speedY.getKeyframedFloatValue()*2f-1f)/15000f;
        GL11.glDisable(GL11.GL_LIGHTING);
		// Depth testing is off, so the layers simply add up in loop order instead of hiding each
		// other.
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		float z=-3;
		float step=.5f;
		for (float layer = 0; layer < 30; layer +=1.0f) {
			// Resetting the matrix for each layer keeps rotations and translations from piling up
			// across layers.
			GL11.glLoadIdentity();
			// Layers run from z -2 at layer 0 to -0.55 at layer 29, in steps of 0.05.
			z=-2+layer*step/10;
			// Alpha falls as layers come nearer: 2/15, about 0.13, at layer 0, and 0.55/15, about
			// 0.037, at layer 29.
			GL11.glColor4f(1.0f, 1.0f, 1.0f, -1 * z/15f);
			// Each layer turns layer*groty*40 degrees, so with groty 0.5 layer 1 turns 20 degrees
			// and layer 3 turns 60 degrees.
			GL11.glRotatef(layer * groty * 40f, 0.0f, 0.0f, 1.0f);
			GL11.glTranslatef(-0.5f, -0.5f, z); // Center The Texture

			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, whichTextureID);
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.0f + tmovex, 0.0f + tmovey);GL11.glVertex3f(0.0f, 0.0f, 0.0f);
			GL11.glTexCoord2f(0.0f + tmovex, 1.0f + tmovey);GL11.glVertex3f(0.0f, 0.83f, 0.0f);
			GL11.glTexCoord2f(1.0f + tmovex, 1.0f + tmovey);GL11.glVertex3f(1.108f, 0.83f, 0.0f);
			GL11.glTexCoord2f(1.0f + tmovex, 0.0f + tmovey);GL11.glVertex3f(1.108f, 0.0f, 0.0f);
			GL11.glEnd();
			// DST_COLOR, ZERO multiplies the framebuffer by texture2's colour over the same quad
			// area.
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_ZERO);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture2); // Bind
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.0f, 0.0f);GL11.glVertex3f(0.0f, 0.0f, 0.0f);
			GL11.glTexCoord2f(0.0f, 1.0f);GL11.glVertex3f(0.0f, 0.83f, 0.0f);
			GL11.glTexCoord2f(1.0f, 1.0f);GL11.glVertex3f(1.108f, 0.83f, 0.0f);
			GL11.glTexCoord2f(1.0f, 0.0f);GL11.glVertex3f(1.108f, 0.0f, 0.0f);
			GL11.glEnd();
		}
		// On exit, texturing and blending are switched off and depth testing is switched back on.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}

	public void init() {
		whichtexture.setResourceType(new resource_textureFile());		
	}
}

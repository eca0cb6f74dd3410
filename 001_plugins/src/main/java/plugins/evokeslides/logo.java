package plugins.evokeslides;

import org.lwjgl.opengl.GL11;

/**
 * The party logo in the lower right corner, drawn in the 3D projection at z = -2 (the caller
 * translates there).
 */
public class logo {

text t;

public void draw() {
	if (t == null) {
		t = new text("evoke", 0, 0, 48);
		t.createTexture();
	}
	float w = 0.5f * t.textureWidth / t.textureHeight * 0.25f;
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	GL11.glBindTexture(GL11.GL_TEXTURE_2D, t.tid);
	GL11.glColor4f(1, 1, 1, 0.8f);
	GL11.glBegin(GL11.GL_QUADS);
	GL11.glTexCoord2f(0, 1); GL11.glVertex3f(1.05f - w, -0.6f, 0);
	GL11.glTexCoord2f(0, 0); GL11.glVertex3f(1.05f - w, -0.72f, 0);
	GL11.glTexCoord2f(1, 0); GL11.glVertex3f(1.05f, -0.72f, 0);
	GL11.glTexCoord2f(1, 1); GL11.glVertex3f(1.05f, -0.6f, 0);
	GL11.glEnd();
	GL11.glDisable(GL11.GL_BLEND);
	GL11.glDisable(GL11.GL_TEXTURE_2D);
	GL11.glColor4f(1, 1, 1, 1);
}

}

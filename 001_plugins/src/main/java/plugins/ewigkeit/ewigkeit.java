/*
 * Draws the word EWIGKEIT as a textured quad centred on the screen and spinning with elapsed time,
 * inside a 2D projection that render enters at its start and leaves at its end. The text texture
 * is built on the first render call and reused after that, so render must run with a GL context
 * current.
 */
package plugins.ewigkeit;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import plugins.evokeslides.text;

import obteFen.vKFFloat;

public class ewigkeit extends plugin implements pluginIF {

	public float getVersion() {
		return 1.0f;
	}

	public vKFFloat color_r;

	public vKFFloat color_g;

	public vKFFloat color_b;

	public String getName() {
		return "clearscreen";
	}

	public String getAuthor() {
		return "someauthor";
	}

	public void init() {
	}

	timer time = new timer();

	text t = null;
	
	public void render() {
		// The texture is created here rather than in init because building it needs GL; a null t
		// marks the first frame.
		if (t == null) {
			t = new text("EWIGKEIT", 50, 100, 200, 512, 512, true);
			t.createTexture();
		}

		common_2.switchTo2dd();
		
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		
		GL11.glColor3f(1, 1, 1);
		GL11.glColor3f(1, 0, 1);
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		GL11.glTranslatef(common_2.currentContextWidth / 2,common_2.currentContextHeight / 2, 0);
		// The angle grows by 13 degrees per timer unit and turns about the screen centre set by
		// the translate above.
		GL11.glRotatef(time.getTime() * 13, 0, 0, 1);
		
		// The quad's half-size is 30% of half the texture, so a 512-wide texture gives 256 * 0.3 =
		// 76.8.
		float diffx = (t.textureWidth / 2) * 0.3f;
		float diffy = (t.textureHeight / 2) * 0.3f;

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,	GL11.GL_ONE_MINUS_SRC_ALPHA);

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, t.tid);
		
		GL11.glBegin(GL11.GL_QUADS);
		
		float fade = 1f;
			
		// This corner gets alpha 0 while the other three get fade, so with the blend enabled above
		// the text fades out toward that corner.
		GL11.glColor4f(1f, 1f, 1f, 0f);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(0 + diffx, 0 + diffy);
	
		GL11.glColor4f(1f, 1f, 1f, fade);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(diffx, -diffy);
	
		GL11.glColor4f(1f, 1f, 1f, fade);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(-diffx, -diffy);
	
		GL11.glColor4f(1f, 1f, 1f, fade);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(-diffx, diffy);
	
		GL11.glEnd();

		GL11.glDisable(GL11.GL_BLEND);

		// Clearing depth here means the following drawing starts from an empty depth buffer.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1, 0.0f, 0, 1.0f);
		GL11.glBegin(GL11.GL_POINTS);
		GL11.glVertex2f(0,0);
		GL11.glVertex2f(0,0);
		GL11.glEnd();
		
		common_2.switchTo3d();
	}

}

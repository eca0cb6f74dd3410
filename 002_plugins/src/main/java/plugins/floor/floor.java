/*
 * Draws two textured, tiled floor planes at y -29 and 29 that sway sideways and slowly spin with
 * wall-clock time measured from the first render. init sets the texture resource type; render
 * works out elapsed milliseconds, sets the transform, binds the texture if one is set and draws
 * both planes with the keyframed tiling.
 */
package plugins.floor;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFInt;
import obteFen.vResource;

public class floor extends plugin implements pluginIF {

	public floor() {

	}

	public String getAuthor() {
		return "demoauthor";
	}

	public String getName() {
		return "floor";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void init() {
		
		whichtexture.setResourceType(new resource_textureFile());
	}

	public vKFInt tiling;
	
	public vResource whichtexture;
	
	long animstarttime = 0;
	long currenttime;

	public void render() {

		// The first render records the start; elapsed time is in milliseconds.
		if (animstarttime == 0)
			animstarttime = System.currentTimeMillis();
		currenttime=System.currentTimeMillis()-animstarttime;

		GL11.glLoadIdentity();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glColor3f(1, 1, 1);

		// Sways ±100 units in x, one cycle about every 6.28 seconds.
		GL11.glTranslatef((float) Math.sin((currenttime/1000.0f))*100f,   0, 0);
		
		// Angle is elapsed ms / 100, so 10 degrees per second.
		GL11.glRotatef(currenttime/100.0f,.1f, 1, 0);
		// With no texture resource, the planes use whatever texture is already bound.
		if(whichtexture.getResource()!=null)		((resource_textureFile)whichtexture.getResource()).bind();
		
		drawfloor(-29, tiling.getKeyframedValue());
		drawfloor(29, tiling.getKeyframedValue());

	}

	/**
	 * Builds a 20 × 20 grid of 40-unit cells at height y; texture coordinates run 0 to tiling
	 * across each cell.
	 */
	public void drawfloor(float y, float tiling) {
		float size = 40;
		GL11.glBegin(GL11.GL_QUADS);
		// x and z run -10 to 9, so cells cover -400 to 400 on both axes.
		for (float x = -10; x < 10; x++) {
			for (float z = -10; z < 10; z++) {
				GL11.glColor4f(1, 1, 1, 1);
				GL11.glTexCoord2f(0, 0);
				GL11.glVertex3f(x * size, y, z * size);

				GL11.glColor4f(1, 1, 1, 1);
				GL11.glTexCoord2f(0, tiling);
				GL11.glVertex3f(x * size, y, z * size + size);

				GL11.glColor4f(1, 1, 1, 1);
				GL11.glTexCoord2f(tiling, tiling);
				GL11.glVertex3f(x * size + size, y, z * size + size);

				GL11.glColor4f(1, 1, 1, 1);
				GL11.glTexCoord2f(tiling, 0);
				GL11.glVertex3f(x * size + size, y, z * size);

			}
		}
		GL11.glEnd();
	}

}

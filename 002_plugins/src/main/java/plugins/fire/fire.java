/*
 * Renders 300 textured, alpha-blended particle quads that rise, change colour and fade, with the
 * whole group moved by keyframed scroll and zoom. init sets the texture resource type, builds
 * fresh quads and sorts them by depth. render reruns init when the init flag changes. It binds the
 * texture last picked, then passes the timer's time to each quad in sorted order.
 */
package plugins.fire;

import common.timer;

import java.util.Arrays;
import java.util.Comparator;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vResource;

public class fire extends plugin implements pluginIF {

	public fire() {

	}

	public String getName() {
		return "scroll images";
	}

	public String getAuthor() {
		return "demoauthor";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		{
			for (int i = 0; i < quads.length; i++) {
				quads[i] = new quad();

			}
		}
		// order the quads by depth
		Arrays.sort(quads, new Comparator() {
			public int compare(Object a, Object b) {
				quad aa = (quad) a;
				quad bb = (quad) b;
				if (aa.z > bb.z)
					return 1;
				if (aa.z < bb.z)
					return -1;
				return 0;
			}
		});
	}

	public vKFFloat zoom;
	public vKFFloat scrollx;
	public vKFFloat scrolly;
	public vKFFloat explode;
	public vBool init;
	timer mytime = new timer();
	quad[] quads = new quad[300];
	public vResource whichtexture;

	resource_textureFile text;

	public void render() {
		if (init.hasChanged()) {

			// Rebuilds all 300 quads with new random states and resets the resource type.
			init();

		}
		GL11.glLoadIdentity();

		// Scroll is doubled and zoom pushes the group back: zoom 1 gives z = -4.
		GL11.glTranslatef(scrollx.getKeyframedFloatValue() * 2f,
				scrolly.getKeyframedFloatValue() * 2f,
				-1f - zoom.getKeyframedFloatValue() * 3);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glRotatef(-10, 1, .4f, 0);

		// text keeps the last picked texture; it is replaced only when the resource changed and is
		// non-null.
		if (whichtexture.getResource() != null && whichtexture.wasChanged())
			text = (resource_textureFile) whichtexture.getResource();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		if (text != null)
			text.bind();
		for (int i = 0; i < quads.length; i++) {
			quads[i].render(mytime.getTime(), explode.getKeyframedFloatValue());
		}

	}

}

/*
 * Draws a soft dark band across the full screen width that keeps moving toward smaller y at a
 * keyframed speed and wraps around. The band is two translucent black gradient quads, one stacked
 * on the other. render sets alpha blending and turns off depth testing and lighting, calls
 * renderNormal to draw in 2D, then turns depth testing back on and blending off.
 */
package plugins.streifen;

import common.timer;

import static opengl.common_2.*;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;

public class streifen
        extends plugin
        implements pluginIF {
    public vKFFloat speed;

    @Override
    public String getName() {
        return "display streifen";
    }

    @Override
    public float getVersion() {
        return 1;
    }

    @Override
    public String getAuthor() {
        return "demoauthor";
    }

    @Override
    public void init() {
    }
    float scroll = 0f;
    timer mytimer = new timer();

    public void renderNormal() {
        switchTo2d(currentContextWidth, currentContextHeight);
        float width = currentContextWidth, height = 112;
        glColor3f(1, 1, 1);
        // Evaluated left to right as (t * speed * 3000) % (H + 224), so y falls from H + 40 to
        // -184 and then jumps back. Example: H = 600 and t * speed * 3000 = 100 give y = 540.
        float y = 40 + currentContextHeight - mytimer.getTime() * speed.getKeyframedFloatValue() * 3000 % (currentContextHeight + (int) height * 2);
        glBegin(GL_QUADS);
        glColor4f(0, 0, 0, 0);
        glVertex2f(0, y - height / 2);
        glColor4f(0, 0, 0, 0);
        glVertex2f(width, y + height / 9);
        glColor4f(0, 0, 0, .5f);
        glVertex2f(width, y + height);
        glColor4f(0, 0, 0, .7f);
        glVertex2f(0, y + height);
        // The second quad starts at the first quad's most opaque edge and fades out beyond it, so
        // alpha peaks in the middle of the band.
        y += height;
        glColor4f(0, 0, 0, 0);
        glVertex2f(0, y + height + height / 9);
        glColor4f(0, 0, 0, 0);
        glVertex2f(width, y + height + height / 2);
        glColor4f(0, 0, 0, .4f);
        glVertex2f(width, y + height - height);
        glColor4f(0, 0, 0, .6f);
        glVertex2f(0, y + height - height);
        glEnd();

        switchTo3d();

    }
    resource_textureFile text = null;

    @Override
    public void render() {

        glLoadIdentity();

        glDisable(GL_CULL_FACE);
        glDisable(GL_COLOR_MATERIAL);
        glDisable(GL_LIGHTING);
        glDisable(GL_DEPTH_TEST);
        glColor3f(1, 1, 1);
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        renderNormal();
        glEnable(GL_DEPTH_TEST);
        glDisable(GL_BLEND);
    }
}

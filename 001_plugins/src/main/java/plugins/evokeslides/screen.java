package plugins.evokeslides;

import java.util.Vector;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plugins.fallblattanzeige.sentence;

import resource.resource_textureFile;

/**
 * One slide screen with background, texts, release and result state.
 * Types: 0 news, 1 release, 2 results, 3 sponsor, 5 short message.
 */
public class screen {

resource_textureFile background;

/**
 * Static, so shared by every screen.
 */
public static Vector exisitingtexts = new Vector();
public long startTime,duration = 12;
Vector images;
boolean active;
public String bgfile = "";
public release myrelease;
public int type;
public Vector texts = new Vector();
public text resulttitle;
public shortmessage mycompo;

public static Vector sponsors = new Vector();

float rseultlinemulti;
public int resultmode;

long lastspace;
float sponsorrandom;
sentence urgentSentence;

int resultlinewidth = 904;

/**
 * Static, so shared by every screen and built by the static createResultPlaceTextures.
 */
static int[] placetextures;
static int[] placewidths;
static int placeheight;


public screen() {

	

}

public void dispose() {
	for (int i = 0; i < texts.size(); i++)
		((text) texts.get(i)).dispose();
	if (resulttitle != null) resulttitle.dispose();
	if (mycompo != null) mycompo.dispose();
}








/**
 * A line under t from perca to perca2 of its width.
 */
public void drawlines(float perca, float perca2, float fade, text t){
	GL11.glDisable(GL11.GL_TEXTURE_2D);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	GL11.glColor4f(t.colr / 255f, t.colg / 255f, t.colb / 255f, fade);
	drawquad(t.x + perca * t.textwidth, t.y - t.verticalCenterpos + t.textheight + 4, (perca2 - perca) * t.textwidth, 4);
	GL11.glColor4f(1, 1, 1, 1);
}




/**
 * Called when the screen becomes current: a sponsor screen picks its sponsor, weighted by prio.
 */
public void init() {
	if (type == 3 && sponsors.size() > 0) {
		sponsorrandom = (float) Math.random() * sponsor.priosum;
		sponsor s = (sponsor) sponsors.get(0);
		for (int i = 0; i < sponsors.size(); i++) {
			sponsor si = (sponsor) sponsors.get(i);
			if (si.priostart <= sponsorrandom) s = si;
		}
		bgfile = s.bgfile;
		duration = s.duration;
	}
	for (int i = 0; i < texts.size(); i++)
		if (((text) texts.get(i)).tid == 0) ((text) texts.get(i)).createTexture();
	if (resulttitle != null && resulttitle.tid == 0) resulttitle.createTexture();
}




/**
 * Draws the bound background over the context, then the screen's content; with anim the texts
 * fade and slide in from startTime.
 */
public void renderFullscreen(boolean anim) {
	float t = (System.currentTimeMillis() - startTime) / 1000f;
	float fade = 1;
	if (anim) fade = Math.min(1, Math.max(0, t / 0.5f));

	common_2.switchTo2dd();
	GL11.glLoadIdentity();
	GL11.glDisable(GL11.GL_DEPTH_TEST);
	GL11.glDisable(GL11.GL_LIGHTING);
	GL11.glDisable(GL11.GL_CULL_FACE);
	GL11.glDisable(GL11.GL_BLEND);
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	GL11.glColor4f(1, 1, 1, 1);
	GL11.glBegin(GL11.GL_QUADS);
	GL11.glTexCoord2f(0, 1); GL11.glVertex2f(0, 0);
	GL11.glTexCoord2f(0, 0); GL11.glVertex2f(0, common_2.currentContextHeight);
	GL11.glTexCoord2f(1, 0); GL11.glVertex2f(common_2.currentContextWidth, common_2.currentContextHeight);
	GL11.glTexCoord2f(1, 1); GL11.glVertex2f(common_2.currentContextWidth, 0);
	GL11.glEnd();

	if (type == 5 && mycompo != null) mycompo.render(fade);

	if (resulttitle != null && !texts.contains(resulttitle)) {
		resulttitle.render(fade);
		drawlines(0, fade, fade, resulttitle);
	}
	int line = 0;
	for (int i = 0; i < texts.size(); i++) {
		text tx = (text) texts.get(i);
		if (type == 2 && tx.place > 0) {
			float perc = anim ? Math.min(1, Math.max(0, (t - line * 0.3f) / 0.5f)) : 1;
			drawResultLine(40, 214 + line * 64, perc);
			tx.drawplace(anim ? t : 100, line++);
		} else {
			tx.render(fade);
			if (tx == resulttitle) drawlines(0, fade, fade, tx);
		}
	}
	common_2.switchTo3d();

	if (type == 1 && myrelease != null && myrelease.artist != null) myrelease.render();
}





/**
 * A dark translucent bar behind a result line, perc of its full width.
 */
public void drawResultLine(int x, int y,float perc){
	GL11.glDisable(GL11.GL_TEXTURE_2D);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	GL11.glColor4f(0, 0, 0, 0.5f * perc);
	drawquad(x + (1 - perc) * resultlinewidth, y, resultlinewidth * perc, 56);
	GL11.glColor4f(1, 1, 1, 1);
}







/**
 * Textures "1." to "30." for the places of result lines; needs a GL context.
 */
public static void createResultPlaceTextures() {
	placetextures = new int[30];
	placewidths = new int[30];
	for (int i = 0; i < placetextures.length; i++) {
		text t = new text((i + 1) + ".", 0, 0, 40);
		t.createTexture();
		placetextures[i] = t.tid;
		placewidths[i] = t.textureWidth;
		placeheight = t.textureHeight;
	}
}



/**
 * A quad on the 1024x768 screen with a top-left origin (inside switchTo2dd); texture row 0 at the bottom.
 */
public static void drawquad(float x, float y,float width, float height){
	float xc = common_2.currentContextWidth / 1024f;
	float yc = common_2.currentContextHeight / 768f;
	GL11.glBegin(GL11.GL_QUADS);
	GL11.glTexCoord2f(0, 1); GL11.glVertex2f(x * xc, y * yc);
	GL11.glTexCoord2f(0, 0); GL11.glVertex2f(x * xc, (y + height) * yc);
	GL11.glTexCoord2f(1, 0); GL11.glVertex2f((x + width) * xc, (y + height) * yc);
	GL11.glTexCoord2f(1, 1); GL11.glVertex2f((x + width) * xc, y * yc);
	GL11.glEnd();
}












}

package plugins.evokeslides;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Vector;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import plugins.fallblattanzeige.sentence;

/**
 * Holds one piece of display text with its position, size, colour and texture id; the static
 * graphics fields are shared by all instances. Positions and sizes are on a 1024x768 screen.
 */
public class text {

public String txt = "";
public int x, y;
public int textureWidth, textureHeight;
public int size = 32, width = 1024, height = 768;
public int tid;
int position;
public text artist;
public int colr = 255, colg = 255, colb = 255, points, place, textwidth, textheight;
boolean centeredVertical;
sentence mysentence;
BufferedImage im;
/**
 * One Graphics, image and FontMetrics serve all instances.
 */
static Graphics g;
static BufferedImage test;
static FontMetrics m;
int verticalCenterpos;
text pointstxt;

public text(String s, int xpos, int ypos,int siz,int maxwidth, int maxheight, boolean centeredVerticalp) {
	this(s, xpos, ypos, siz);
	width = maxwidth;
	height = maxheight;
	centeredVertical = centeredVerticalp;
}

public text(String s, int xpos, int ypos,int siz,int maxwidth, int maxheight,boolean centeredVerticalp, int r, int g, int b) {
	this(s, xpos, ypos, siz, maxwidth, maxheight, centeredVerticalp);
	setcolor(r, g, b);
}

public text(String s, int xpos, int ypos,int siz) {
	this(s);
	x = xpos;
	y = ypos;
	size = siz;
}
public text(String s) {
	txt = s;
}


public text() {

}

/** the text broken into lines at newlines and, where width is set, between words */
Vector lines(FontMetrics fm) {
	Vector v = new Vector();
	String[] paras = txt.split("\n");
	for (int p = 0; p < paras.length; p++) {
		String line = "";
		String[] words = paras[p].trim().split(" +");
		for (int w = 0; w < words.length; w++) {
			String l = line.equals("") ? words[w] : line + " " + words[w];
			if (width > 0 && !line.equals("") && fm.stringWidth(l) > width) {
				v.add(line);
				line = words[w];
			} else line = l;
		}
		v.add(line);
	}
	return v;
}

/**
 * Draws the text line by line from the top left of gd and returns the box it takes.
 */
public Rectangle drawText(Graphics2D gd,Font myfont){
		Rectangle r=new Rectangle();
		gd.setFont(myfont);
		FontMetrics fm = gd.getFontMetrics();
		Vector v = lines(fm);
		for (int i = 0; i < v.size(); i++) {
			String l = (String) v.get(i);
			gd.drawString(l, 0, fm.getAscent() + i * fm.getHeight());
			r.width = Math.max(r.width, fm.stringWidth(l));
		}
		r.height = v.size() * fm.getHeight();
		return r;
}

/**
 * The power of two that holds s pixels, at most 2048.
 */
public int getATextureSize(int s){
	int t = 1;
	while (t < s && t < 2048) t *= 2;
	return t;
}

public void createTexture() {
	dispose();
	if (test == null) {
		test = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		g = test.getGraphics();
	}
	Font f = new Font("SansSerif", Font.BOLD, size);
	g.setFont(f);
	m = g.getFontMetrics();
	Rectangle r = drawText((Graphics2D) g.create(), f);
	textwidth = Math.max(1, r.width);
	textheight = Math.max(1, r.height);
	textureWidth = getATextureSize(textwidth);
	textureHeight = getATextureSize(textheight);
	verticalCenterpos = centeredVertical ? textheight / 2 : 0;

	im = new BufferedImage(textureWidth, textureHeight, BufferedImage.TYPE_INT_ARGB);
	Graphics2D gd = im.createGraphics();
	gd.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	gd.setColor(new Color(colr, colg, colb));
	drawText(gd, f);
	gd.dispose();

	// rows bottom-up, as GL and the loaded textures have them
	int[] px = im.getRGB(0, 0, textureWidth, textureHeight, null, 0, textureWidth);
	ByteBuffer b = BufferUtils.createByteBuffer(px.length * 4);
	for (int row = textureHeight - 1; row >= 0; row--)
		for (int i = row * textureWidth; i < (row + 1) * textureWidth; i++)
			b.put((byte) (px[i] >> 16)).put((byte) (px[i] >> 8)).put((byte) px[i]).put((byte) (px[i] >> 24));
	b.flip();
	tid = GL11.glGenTextures();
	GL11.glBindTexture(GL11.GL_TEXTURE_2D, tid);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
	GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, textureWidth, textureHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
}
public void dispose(){
	if (tid != 0) GL11.glDeleteTextures(tid);
	tid = 0;
	if (artist != null) artist.dispose();
	if (pointstxt != null) pointstxt.dispose();
}
void setcolor(int r, int g, int b){
	colr = r;
	colg = g;
	colb = b;
}

/**
 * Draws the text on its own, in a 2D projection of the context.
 */
public void draw(float fade) {
	common_2.switchTo2dd();
	GL11.glLoadIdentity();
	GL11.glDisable(GL11.GL_DEPTH_TEST);
	render(fade);
	common_2.switchTo3d();
}

/**
 * Draws the text inside a 2D pass (switchTo2dd) at its position, with alpha fade.
 */
public void render(float fade){
	if (tid == 0) return;
	GL11.glEnable(GL11.GL_TEXTURE_2D);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	GL11.glBindTexture(GL11.GL_TEXTURE_2D, tid);
	GL11.glColor4f(1, 1, 1, fade);
	screen.drawquad(x, y - verticalCenterpos, textureWidth, textureHeight);
	GL11.glColor4f(1, 1, 1, 1);
}


/**
 * Draws this text as result line i: place, title, artist and points slide in one after another;
 * currenttime is seconds since the screen started.
 */
public void drawplace(float currenttime, int i) {
	float perc = Math.min(1, Math.max(0, (currenttime - i * 0.3f) / 0.5f));
	if (perc <= 0) return;
	int ly = 220 + i * 64;
	int lx = (int) (1024 - perc * (1024 - 60));
	if (artist != null && artist.tid == 0) artist.createTexture();
	if (pointstxt == null && points > 0) {
		pointstxt = new text("" + points, 0, 0, 30);
		pointstxt.setcolor(colr, colg, colb);
		pointstxt.createTexture();
	}
	if (screen.placetextures != null && place > 0 && place <= screen.placetextures.length) {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, screen.placetextures[place - 1]);
		GL11.glColor4f(1, 1, 1, perc);
		screen.drawquad(lx, ly, screen.placewidths[place - 1], screen.placeheight);
	}
	x = lx + 90;
	y = ly;
	render(perc);
	if (artist != null) {
		artist.x = x + textwidth + 30;
		artist.y = ly + 4;
		artist.render(perc);
	}
	if (pointstxt != null) {
		pointstxt.x = lx + 860;
		pointstxt.y = ly + 4;
		pointstxt.render(perc);
	}
}
}

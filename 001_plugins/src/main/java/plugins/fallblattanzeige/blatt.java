/*
 * Draws one flap of a split-flap board and steps it through chars until it shows the wanted
 * character. createTextures must run once in a GL context before any render; it fills the static
 * id and id2 arrays, which all flaps share. setChar sets the target and restarts the flap's clock.
 * Each render call moves current on by one index every rotatetime seconds and draws the resting
 * halves with a turning flap between them.
 */
package plugins.fallblattanzeige;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class blatt
{
public blatt(String character)
	{
	setChar(character);
	// Each step then takes between 0.03 and 0.05 seconds, so flaps built together drift apart as
	// they turn.
	rotatetime+=0.02f*Math.random();
	}

public void setChar(String character)
	{
	starttime = 0;
	nexttime = 0.0f;
	// A character missing from chars gives -1, which current never equals, so the flap keeps
	// turning.
	chartodisplay = chars.indexOf(character);
	}

static String chars=" ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?&/<>,.-#;:\u2026\u20ac\u2020^$";
long starttime = 0;
int current = 3;
int last = current-1;
float rotatetime = 0.03f;
int chartodisplay = 20;
float nexttime = 0.0f;

public void render()
	{
	float r = 0.0f;
	if (starttime==0) starttime = System.currentTimeMillis();
	float currenttime = (System.currentTimeMillis()-starttime) / 1000.0f;
	if (current != chartodisplay)
		{
		if (nexttime == 0.0f) nexttime = currenttime+rotatetime;
		if (currenttime > nexttime)
			{
			current++;
			nexttime = currenttime+rotatetime;
			}
		// Past the last index the flap wraps to 0 with last on the final index; a current of 0
		// that is not the target moves on to 1 in the next frame.
		if (current > 	chars.length()-1) 
			{
			current = 0;
			last = chars.length()-1;
			}
		else
		 if (current == 0) 
			{
			current = 1;
			last = 0;
			}
		else last = current-1;
		// r falls from 1 to 0 over a step; with rotatetime 0.04 and 0.01 s left, r is 0.25.
		r = (nexttime-currenttime)/rotatetime;
		}
	GL11.glColor3f(1,1,1);
	// The old character's lower half sits below the hinge at y 0, and the new character's upper
	// half sits above it.
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,id2[last]);
	GL11.glTranslatef(0, -1, 0);
	renderNormal(true);
	GL11.glTranslatef(0, 2, 0);
	GL11.glColor4f(1,1,1,1);
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,id[current]);
	renderNormal(true);

	GL11.glTranslatef(0, -1, 0);
	// The flap turns about the hinge from 180 degrees at r 1, over the top half, to 360 at r 0,
	// over the bottom half.
	GL11.glRotatef((0+360-r*180),	1,0,0);
	GL11.glTranslatef(0,	0,-0.01f);
	if (current == chartodisplay)
		{
		GL11.glColor4f(0.9f,0.9f,0.9f,1);
		}
		else
		{
		GL11.glColor4f(0.7f,0.7f,0.7f,1);
		}
	GL11.glTranslatef(0, -1, 0);
	// The flap's two faces lie 0.02 apart along z: the old upper half is drawn mirrored and the
	// new lower half upright, so the depth test shows whichever face is toward the viewer.
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,id[last]);
	renderNormal(false);
	GL11.glBindTexture(GL11.GL_TEXTURE_2D,id2[current]);
	
	GL11.glTranslatef(0,	0,0.01f);
	renderNormal(true);

	}

public void renderNormal(boolean flip)
	{
	// The quad is 2 by 2 and centred on the current origin; v stays within 0.01 to 0.99 so the
	// edge rows are left out.
	float size = 1.0f;
	float maxy = 0.99f;
	float miny = 0.01f;
	float maxx = 1.0f;
	GL11.glBegin(GL11.GL_QUADS);
	GL11.glTexCoord2f(0.0f,miny);
	if (flip)
		GL11.glVertex3f(-size,-size,0);
	else
		GL11.glVertex3f(-size,size,0);
	GL11.glTexCoord2f(0.0f,maxy);
	if (flip)
		GL11.glVertex3f(-size,size,0);
	else
		GL11.glVertex3f(-size,-size,0);
	GL11.glTexCoord2f(maxx,maxy);
	if (flip)
		GL11.glVertex3f(size,size,0);
	else
		GL11.glVertex3f(size,-size,0);
	GL11.glTexCoord2f(maxx,miny);
	if (flip)
		GL11.glVertex3f(size,-size,0);
	else
		GL11.glVertex3f(size,size,0);
	GL11.glEnd();
	}


/**
 * There is one texture name per index of chars, and all flaps share these names.
 */
static int id[];
static int id2[];

/**
 * Draws every character of chars white on a dark flap (size wide, twice as high) and makes its
 * two halves textures: id the upper half, id2 the lower half. Needs a current GL context.
 */
static void createTextures(int size)
	{
	id = new int[chars.length()];
	id2 = new int[chars.length()];
	BufferedImage img = new BufferedImage(size, size*2, BufferedImage.TYPE_INT_RGB);
	Graphics2D g = img.createGraphics();
	g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	g.setFont(new Font("SansSerif", Font.BOLD, size*5/4));
	FontMetrics fm = g.getFontMetrics();
	for (int i=0;i<chars.length();i++)
		{
		String c = chars.substring(i, i+1);
		g.setColor(new Color(35,35,35));
		g.fillRect(0, 0, size, size*2);
		g.setColor(Color.white);
		// The baseline is placed so that the middle of the glyph falls on row size, the split
		// between the two halves.
		g.drawString(c, (size-fm.stringWidth(c))/2, size+(fm.getAscent()-fm.getDescent())/2);
		// Rows 0 to size-1 become the upper texture and rows size to 2*size-1 the lower one.
		id[i] = upload(img, 0, size);
		id2[i] = upload(img, size, size);
		}
	g.dispose();
	}

// The rows of img from y0 go in bottom row first, as texture row 0 is the bottom of the quad.
static int upload(BufferedImage img, int y0, int size)
	{
	ByteBuffer bb = BufferUtils.createByteBuffer(size*size*3);
	for (int y=y0+size-1;y>=y0;y--)
		for (int x=0;x<size;x++)
			{
			int p = img.getRGB(x, y);
			bb.put((byte)(p>>16)).put((byte)(p>>8)).put((byte)p);
			}
	bb.flip();
	int t = GL11.glGenTextures();
	GL11.glBindTexture(GL11.GL_TEXTURE_2D, t);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
	GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
	// Each row is size*3 bytes long, which need not be a multiple of 4.
	GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
	GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, size, size, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, bb);
	return t;
	}
}

package opengl;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

/**
 * Text in pixels: the printable ASCII glyphs are drawn once with AWT into one texture, and
 * print() lays them out as textured quads in the current colour. Called after
 * common_2.switchTo2dd(), so x,y is the top-left corner of the text, y growing downward. A tab
 * moves on to the next multiple of 8 characters.
 */
public class openglfont
{
	static final int CELLW = 8, CELLH = 16, COLS = 16, ROWS = 6;
	GLImage glyphs;

	public openglfont()
	{
		BufferedImage img = new BufferedImage(CELLW * COLS, CELLH * ROWS, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		g.setColor(Color.white);
		FontMetrics fm = g.getFontMetrics();
		for (int c = 32; c < 128; c++)
			g.drawString("" + (char) c, (c - 32) % COLS * CELLW, (c - 32) / COLS * CELLH + fm.getAscent());
		g.dispose();
		glyphs = new GLImage(img);
		glyphs.upload();
	}

	public void print(int x, int y, String s)
	{
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, glyphs.getID());
		float tw = 1f / COLS, th = 1f / ROWS;
		int col = 0;
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\t')
			{
				col = (col / 8 + 1) * 8;
				continue;
			}
			if (c >= 32 && c < 128)
			{
				float u = (c - 32) % COLS * tw, v = (c - 32) / COLS * th;
				int px = x + col * CELLW;
				GL11.glTexCoord2f(u, v);
				GL11.glVertex2i(px, y);
				GL11.glTexCoord2f(u, v + th);
				GL11.glVertex2i(px, y + CELLH);
				GL11.glTexCoord2f(u + tw, v + th);
				GL11.glVertex2i(px + CELLW, y + CELLH);
				GL11.glTexCoord2f(u + tw, v);
				GL11.glVertex2i(px + CELLW, y);
			}
			col++;
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glPopMatrix();
	}
}

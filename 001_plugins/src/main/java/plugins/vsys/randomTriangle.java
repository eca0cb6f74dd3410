/*
 * Draws one small see-through triangle whose corners, offset and spin axis are picked at random
 * once, in the constructor. Both render forms push and pop the matrix around their drawing and
 * spin the triangle by an angle that grows with the timer.
 */
package plugins.vsys;

import common.timer;

import g3d.g3d_vertex;

import static org.lwjgl.opengl.GL11.*;

public class randomTriangle
{

	g3d_vertex a;
	g3d_vertex b;
	g3d_vertex c;

	/**
	 * Offset, each axis in [-0.25, 0.25); each part of rot is in [0, 1), and its x part also sets
	 * the spin rate.
	 */
	g3d_vertex pos;
	g3d_vertex rot;
	
	float trans=0.3f;

	public randomTriangle()
	{
		float size = .3f;
		a = new g3d_vertex((float) Math.random() * size, (float) Math.random() * size, (float) Math.random() * size);
		b = new g3d_vertex((float) Math.random() * size, (float) Math.random() * size, (float) Math.random() * size);
		c = new g3d_vertex((float) Math.random() * size, (float) Math.random() * size, (float) Math.random() * size);

		float posmax = .5f;
		pos = new g3d_vertex((float) Math.random() * posmax - posmax * .5f, (float) Math.random() * posmax - posmax * .5f, (float) Math.random() * posmax - posmax * .5f);
		rot = new g3d_vertex((float) Math.random(), (float) Math.random(), (float) Math.random());
	}

	timer mytime = new timer();

	public void render()
	{
		glPushMatrix();
		glColor4f(0f, .5f, .35f,trans);
		pos.glTranslate();

		// The angle is time times rot.posx times 100 degrees: with rot.posx 0.5 and a time of 2 it
		// is 100.
		glRotatef(mytime.getTime() * rot.posx * 100f, rot.posx, rot.posy, rot.posz);

		glBegin(GL_TRIANGLES);
		a.glVertex();

		glColor4f(0f, .6f, .35f,trans);
		b.glVertex();

		glColor4f(0f, .2f, .25f,trans);
		c.glVertex();
		glEnd();

		glPopMatrix();

	}

	/**
	 * flood's form: the triangle pushed out from the centre by explode (0 keeps its place) and
	 * drawn in the colour r,g,b, its last corner darker.
	 */
	public void render(float explode, float r, float g, float b)
	{
		glPushMatrix();
		// With explode 0.5, e is 6, so an offset x of 0.2 becomes 1.2.
		float e = 1 + explode * 10;
		glTranslatef(pos.posx * e, pos.posy * e, pos.posz * e);
		glRotatef(mytime.getTime() * rot.posx * 100f, rot.posx, rot.posy, rot.posz);

		glBegin(GL_TRIANGLES);
		glColor4f(r, g, b, trans);
		a.glVertex();
		// The b parameter hides the corner field, so the field needs this.b.
		this.b.glVertex();
		glColor4f(r * .5f, g * .5f, b * .5f, trans);
		c.glVertex();
		glEnd();

		glPopMatrix();
	}

}

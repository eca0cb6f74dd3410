package plugins.circle;

import static org.lwjgl.opengl.GL11.*;

import obteFen.vColor;

/**
 * A ring between innerradius and radius, 20 units in front of the camera, made of SEGMENTS
 * pieces. The inner edge has the first colour and alpha1, the outer edge the second colour and
 * alpha2. It starts at the top and runs clockwise over percent of the full turn; in everymode only
 * every everyxstep-th piece is drawn. rotx/roty/rotz turn it (1 = 360 degrees).
 */
public class circ
{
	public static final int SEGMENTS = 128;

	public float radius = 1, innerradius = 0.5f;
	public boolean everymode = false;
	public int everyxstep = 1;
	public float alpha1 = 1, alpha2 = 1;
	public float percent = 1;
	public float rotx, roty, rotz;

	float[] outer, inner;

	/** builds the ring's edge points from the two radii */
	public void init()
	{
		outer = new float[(SEGMENTS + 1) * 2];
		inner = new float[(SEGMENTS + 1) * 2];
		for (int i = 0; i <= SEGMENTS; i++)
		{
			double a = Math.PI / 2 - 2 * Math.PI * i / SEGMENTS;
			outer[i * 2] = radius * (float) Math.cos(a);
			outer[i * 2 + 1] = radius * (float) Math.sin(a);
			inner[i * 2] = innerradius * (float) Math.cos(a);
			inner[i * 2 + 1] = innerradius * (float) Math.sin(a);
		}
	}

	public void draw(vColor col1, vColor col2)
	{
		if (outer == null)
			init();
		float r1 = col1.r.getKeyframedFloatValue(), g1 = col1.g.getKeyframedFloatValue(), b1 = col1.b.getKeyframedFloatValue();
		float r2 = col2.r.getKeyframedFloatValue(), g2 = col2.g.getKeyframedFloatValue(), b2 = col2.b.getKeyframedFloatValue();

		glPushMatrix();
		glLoadIdentity();
		glTranslatef(0, 0, -20);
		glRotatef(rotx * 360, 1, 0, 0);
		glRotatef(roty * 360, 0, 1, 0);
		glRotatef(rotz * 360, 0, 0, 1);
		glDisable(GL_TEXTURE_2D);
		glDisable(GL_LIGHTING);
		glDisable(GL_CULL_FACE);
		glEnable(GL_BLEND);

		// the last piece is cut at the exact angle, e.g. percent 0.5 ends at the bottom
		float end = Math.max(0, Math.min(1, percent)) * SEGMENTS;
		glBegin(GL_QUADS);
		for (int i = 0; i < end; i++)
		{
			if (everymode && everyxstep > 1 && i % everyxstep != 0)
				continue;
			float f = Math.min(1, end - i);
			float ox = outer[i * 2] + (outer[i * 2 + 2] - outer[i * 2]) * f;
			float oy = outer[i * 2 + 1] + (outer[i * 2 + 3] - outer[i * 2 + 1]) * f;
			float ix = inner[i * 2] + (inner[i * 2 + 2] - inner[i * 2]) * f;
			float iy = inner[i * 2 + 1] + (inner[i * 2 + 3] - inner[i * 2 + 1]) * f;
			glColor4f(r1, g1, b1, alpha1);
			glVertex3f(inner[i * 2], inner[i * 2 + 1], 0);
			glVertex3f(ix, iy, 0);
			glColor4f(r2, g2, b2, alpha2);
			glVertex3f(ox, oy, 0);
			glVertex3f(outer[i * 2], outer[i * 2 + 1], 0);
		}
		glEnd();
		glPopMatrix();
	}
}

package g3d;

import org.lwjgl.opengl.GL11;

/**
 * Small points scattered around a node (the COLLADA property particles:spread;size): spread is
 * the side of the cube they fill, size their point size.
 */
public class g3d_miniparticles
{
	public float spread, size;
	public g3d_vertex[] points = new g3d_vertex[200];

	public g3d_miniparticles(float spread, float size)
	{
		this.spread = spread;
		this.size = size;
		for (int i = 0; i < points.length; i++)
			points[i] = new g3d_vertex(((float) Math.random() - 0.5f) * spread, ((float) Math.random() - 0.5f) * spread,
					((float) Math.random() - 0.5f) * spread);
	}

	public void render()
	{
		GL11.glPointSize(size);
		GL11.glBegin(GL11.GL_POINTS);
		for (int i = 0; i < points.length; i++)
			points[i].glVertex();
		GL11.glEnd();
	}
}

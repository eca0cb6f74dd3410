package g3d;

/**
 * Normal maths.
 */
public class g3d_normals
{
	/**
	 * The unit normal of the triangle a,b,c (counter-clockwise faces point towards the viewer).
	 */
	public static float[] getFaceNormal(g3d_vertex a, g3d_vertex b, g3d_vertex c)
	{
		float ux = b.posx - a.posx, uy = b.posy - a.posy, uz = b.posz - a.posz;
		float vx = c.posx - a.posx, vy = c.posy - a.posy, vz = c.posz - a.posz;
		return normalize(new float[] { uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx });
	}

	/**
	 * A zero vector stays zero.
	 */
	public static float[] normalize(float[] v)
	{
		float l = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		if (l == 0)
			return new float[] { 0, 0, 0 };
		return new float[] { v[0] / l, v[1] / l, v[2] / l };
	}

	public static g3d_vertex normalize(g3d_vertex v)
	{
		float[] f = normalize(new float[] { v.posx, v.posy, v.posz });
		return new g3d_vertex(f[0], f[1], f[2]);
	}
}

package plugins.boids;

import resource.resource_textureFile;

/**
 * One member of a flock: a position, a velocity per step, and the texture it is drawn with.
 */
public class boid
{
	public float x, y, z;
	public float vx, vy, vz;
	public resource_textureFile texture = null;

	public boid(float x, float y, float z, float vx, float vy, float vz)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.vx = vx;
		this.vy = vy;
		this.vz = vz;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getZ()
	{
		return z;
	}
}

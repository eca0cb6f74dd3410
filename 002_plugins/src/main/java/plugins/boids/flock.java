package plugins.boids;

import java.util.Vector;

import obteFen.vBool;
import obteFen.vKFFloat;

import resource.resource_textureFile;

/**
 * A flock of boids inside a box of half-size BOUND around the origin, stepped once per update with
 * the three flocking rules: separation (move away from boids closer than the radius), alignment
 * (match the neighbours' mean velocity) and cohesion (move toward the neighbours' centre).
 * Neighbours are the boids within NEIGHBOURS times the radius.
 */
public class flock
{
	public static final float BOUND = 1f;
	public static final float NEIGHBOURS = 4f;
	// a velocity parameter of 1 gives this many units per step
	public static final float SPEED = 0.02f;
	// turn rotates every velocity by this angle (radians) about the Y axis per step
	public static final float TURNANGLE = 0.05f;

	public Vector<boid> boids = new Vector<boid>();
	public Vector textures = new Vector();

	public float maxspeed = SPEED;
	public float radius = 0.15f;

	public flock(int number)
	{
		addBoids(number);
	}

	/** adds n boids at random places in the box, moving in random directions */
	public void addBoids(int n)
	{
		for (int i = 0; i < n; i++)
		{
			boid b = new boid(rnd() * BOUND, rnd() * BOUND, rnd() * BOUND, rnd() * maxspeed, rnd() * maxspeed, rnd() * maxspeed);
			if (textures.size() > 0)
				b.texture = (resource_textureFile) textures.get(boids.size() % textures.size());
			boids.add(b);
		}
	}

	/** removes the n boids added last */
	public void removeBoids(int n)
	{
		for (int i = 0; i < n && boids.size() > 0; i++)
			boids.remove(boids.size() - 1);
	}

	float rnd()
	{
		return (float) Math.random() * 2 - 1;
	}

	public void setVelocity(vKFFloat v)
	{
		maxspeed = v.getKeyframedFloatValue() * SPEED;
	}

	public void setRadius(vKFFloat r)
	{
		radius = r.getKeyframedFloatValue();
	}

	/** boid i gets texture i modulo the number of textures, so the textures alternate */
	public void addTexture(resource_textureFile t)
	{
		textures.add(t);
		for (int i = 0; i < boids.size(); i++)
			boids.get(i).texture = (resource_textureFile) textures.get(i % textures.size());
	}

	public void replaceTexture(resource_textureFile old, resource_textureFile t)
	{
		int i = textures.indexOf(old);
		if (i != -1)
			textures.set(i, t);
		for (int j = 0; j < boids.size(); j++)
			if (boids.get(j).texture == old)
				boids.get(j).texture = t;
	}

	/** the push away from every boid closer than the radius, stronger the closer it is */
	public float[] separation(boid b)
	{
		float[] s = new float[3];
		for (int i = 0; i < boids.size(); i++)
		{
			boid o = boids.get(i);
			float d = dist(b, o);
			if (o != b && d < radius)
			{
				s[0] += (b.x - o.x) * (radius - d) / radius;
				s[1] += (b.y - o.y) * (radius - d) / radius;
				s[2] += (b.z - o.z) * (radius - d) / radius;
			}
		}
		return s;
	}

	/** an eighth of the way from the boid's velocity to its neighbours' mean velocity */
	public float[] alignment(boid b)
	{
		float[] a = new float[3];
		int n = 0;
		for (int i = 0; i < boids.size(); i++)
		{
			boid o = boids.get(i);
			if (o != b && dist(b, o) < radius * NEIGHBOURS)
			{
				a[0] += o.vx;
				a[1] += o.vy;
				a[2] += o.vz;
				n++;
			}
		}
		if (n == 0)
			return new float[3];
		a[0] = (a[0] / n - b.vx) / 8f;
		a[1] = (a[1] / n - b.vy) / 8f;
		a[2] = (a[2] / n - b.vz) / 8f;
		return a;
	}

	/** a hundredth of the way from the boid to its neighbours' centre */
	public float[] cohesion(boid b)
	{
		float[] c = new float[3];
		int n = 0;
		for (int i = 0; i < boids.size(); i++)
		{
			boid o = boids.get(i);
			if (o != b && dist(b, o) < radius * NEIGHBOURS)
			{
				c[0] += o.x;
				c[1] += o.y;
				c[2] += o.z;
				n++;
			}
		}
		if (n == 0)
			return new float[3];
		c[0] = (c[0] / n - b.x) / 100f;
		c[1] = (c[1] / n - b.y) / 100f;
		c[2] = (c[2] / n - b.z) / 100f;
		return c;
	}

	float dist(boid a, boid b)
	{
		float dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * One step. destroy scatters the flock: cohesion is reversed and the box no longer holds it.
	 * turn swings every boid around the Y axis while it is on. Speeds are capped at the velocity.
	 */
	public void update(vBool destroy, vBool turn)
	{
		boolean scatter = destroy != null && destroy.getValue();
		boolean turning = turn != null && turn.getValue();
		float[][] dv = new float[boids.size()][];
		for (int i = 0; i < boids.size(); i++)
		{
			boid b = boids.get(i);
			float[] s = separation(b), a = alignment(b), c = cohesion(b);
			float k = scatter ? -1 : 1;
			dv[i] = new float[] { s[0] + a[0] + k * c[0], s[1] + a[1] + k * c[1], s[2] + a[2] + k * c[2] };
			if (!scatter)
			{
				dv[i][0] += bound(b.x);
				dv[i][1] += bound(b.y);
				dv[i][2] += bound(b.z);
			}
		}
		for (int i = 0; i < boids.size(); i++)
		{
			boid b = boids.get(i);
			b.vx += dv[i][0];
			b.vy += dv[i][1];
			b.vz += dv[i][2];
			if (turning)
			{
				float cos = (float) Math.cos(TURNANGLE), sin = (float) Math.sin(TURNANGLE);
				float vx = b.vx * cos - b.vz * sin;
				b.vz = b.vx * sin + b.vz * cos;
				b.vx = vx;
			}
			float v = (float) Math.sqrt(b.vx * b.vx + b.vy * b.vy + b.vz * b.vz);
			if (v > maxspeed && v > 0)
			{
				b.vx *= maxspeed / v;
				b.vy *= maxspeed / v;
				b.vz *= maxspeed / v;
			}
			b.x += b.vx;
			b.y += b.vy;
			b.z += b.vz;
		}
	}

	/** steers back into the box by a tenth of the speed per step */
	float bound(float p)
	{
		if (p > BOUND)
			return -maxspeed * 0.1f;
		if (p < -BOUND)
			return maxspeed * 0.1f;
		return 0;
	}
}

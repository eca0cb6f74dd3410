/*
 * Checks flock directly on small hand-built flocks. pair puts two boids on the Z axis at a chosen
 * distance, and gap measures their distance after update. With the default radius 0.15, neighbours
 * lie within 0.6, so the distances 0.05, 0.4 and 0.7 test separation, cohesion and no effect at
 * all. The last test goes through the boids plugin and the pluginsTest helpers instead.
 */
package plugins.boids;

import static org.junit.jupiter.api.Assertions.*;

import obteFen.vBool;
import obteFen.vKFFloat;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

import resource.resourceIF;
import resource.resource_textureFile;

// The flocking rules: separation, cohesion, alignment, the speed cap, destroy and turn; the flock's textures.
public class flockTest
{
	/**
	 * JUnit makes a new test instance for each method, so on is set true again for every test.
	 */
	vBool off = new vBool(), on = new vBool();
	{
		on.setValue(true);
	}

	static flock pair(float distance, float vx1, float vy1, float vx2, float vy2)
	{
		flock f = new flock(0);
		f.boids.add(new boid(0, 0, 0, vx1, vy1, 0));
		f.boids.add(new boid(0, 0, distance, vx2, vy2, 0));
		return f;
	}

	static float gap(flock f)
	{
		return f.dist(f.boids.get(0), f.boids.get(1));
	}

	@Test
	void boidsCloserThanTheRadiusSeparate()
	{
		// Separation pushes boid 0 by -0.05 * (0.15 - 0.05) / 0.15 ≈ -0.033 against a cohesion
		// pull of 0.0005. The 0.02 cap then moves each boid 0.02 apart, for a gap of 0.09.
		flock f = pair(0.05f, 0, 0, 0, 0);
		f.update(off, off);
		assertTrue(gap(f) > 0.05f);
	}

	@Test
	void neighboursBeyondTheRadiusCohere()
	{
		// At 0.4 only the neighbour rules act. Cohesion moves each boid 0.4 / 100 = 0.004 toward
		// the other, and both steps are computed before either boid moves, so the gap becomes
		// 0.392.
		flock f = pair(0.4f, 0, 0, 0, 0);
		f.update(off, off);
		assertTrue(gap(f) < 0.4f);
		flock far = pair(0.7f, 0, 0, 0, 0);
		far.update(off, off);
		assertEquals(0.7f, gap(far), 1e-6, "no neighbours beyond four radii");
	}

	@Test
	void neighboursAlignTheirVelocities()
	{
		// Boid 0's alignment is ((0 - 0.01) / 8, (0.01 - 0) / 8) = (-0.00125, 0.00125), an eighth
		// of the way toward the other boid's velocity.
		flock f = pair(0.4f, 0.01f, 0, 0, 0.01f);
		float[] a = f.alignment(f.boids.get(0));
		assertTrue(a[0] < 0 && a[1] > 0);
		f.update(off, off);
		boid b0 = f.boids.get(0), b1 = f.boids.get(1);
		assertTrue(b0.vy > 0 && b1.vx > 0, "each takes on some of the other's direction");
	}

	@Test
	void speedIsCappedByTheVelocity()
	{
		flock f = new flock(40);
		vKFFloat v = new vKFFloat();
		v.setValue(0.5f);
		// A velocity of 0.5 caps every speed at 0.5 * 0.02 = 0.01 after each step.
		f.setVelocity(v);
		for (int i = 0; i < 20; i++)
			f.update(off, off);
		for (boid b : f.boids)
			assertTrue(Math.sqrt(b.vx * b.vx + b.vy * b.vy + b.vz * b.vz) <= 0.5f * flock.SPEED + 1e-6);
	}

	@Test
	void theBoxHoldsTheFlockUntilDestroyScattersIt()
	{
		flock f = new flock(60);
		// bound adds only a tenth of the speed per step, so boids overshoot the box at 1 before
		// turning back; 1.2 leaves room for that overshoot.
		for (int i = 0; i < 400; i++)
			f.update(off, off);
		for (boid b : f.boids)
			assertTrue(Math.abs(b.x) < 1.2f && Math.abs(b.y) < 1.2f && Math.abs(b.z) < 1.2f);
		// With destroy on, cohesion is reversed and bound is skipped, so at up to 0.02 per step,
		// 400 steps can carry a boid 8 units out.
		for (int i = 0; i < 400; i++)
			f.update(on, off);
		float max = 0;
		for (boid b : f.boids)
			max = Math.max(max, Math.max(Math.abs(b.x), Math.max(Math.abs(b.y), Math.abs(b.z))));
		assertTrue(max > 2, "scattered to " + max);
	}

	@Test
	void turnSwingsTheFlockAboutY()
	{
		// At distance 5 no rule acts on boid 0, so only the turn changes it: (0.01, 0, 0) rotated
		// by 0.05 rad gives vx ≈ 0.009988 and vz ≈ 0.0005.
		flock f = pair(5, 0.01f, 0, 0.01f, 0);
		f.update(off, on);
		boid b = f.boids.get(0);
		assertTrue(b.vz > 0 && b.vx < 0.01f && b.vy == 0);
	}

	@Test
	void texturesAlternateAndAreReplaced()
	{
		flock f = new flock(4);
		resource_textureFile a = new resource_textureFile(), b = new resource_textureFile(), c = new resource_textureFile();
		// After two textures, boid i has texture i mod 2. replaceTexture swaps a for c in the list
		// and in boids 0 and 2, and the new boid 4 takes textures[4 mod 2], which is now c.
		f.addTexture(a);
		f.addTexture(b);
		assertSame(a, f.boids.get(2).texture);
		assertSame(b, f.boids.get(3).texture);
		f.replaceTexture(a, c);
		assertSame(c, f.boids.get(0).texture);
		f.addBoids(1);
		assertSame(c, f.boids.get(4).texture);
		f.removeBoids(3);
		assertEquals(2, f.boids.size());
	}

	@Test
	void aRedrawnFlockKeepsTheSlotsTextures() throws Exception
	{
		resourceIF tex = pluginsTest.texture(0xffc040);
		boids p = (boids) pluginsTest.create("boids", tex);
		pluginsTest.frames(p, 1);
		p.redraw.setValue(true);
		pluginsTest.frames(p, 1);
		assertSame(tex, p.flock.boids.get(0).texture);
	}
}

package plugins.superformula;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

// A shape whose radii are all 0 builds no quads, and the mesh loop still ends.
public class superformulaTest
{
	@Test
	void zeroRadiiEndTheMeshLoop() throws Exception
	{
		superformula s = (superformula) pluginsTest.create("superformula", null);
		// exponents of about 1000 underflow both terms, so the radius is 0 at every angle
		assertEquals(0f, s.SS1(1, 1, 21, 21, 77, 1000, 1000, 0, 0, 0, 0, 0, 0, 200));
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> s.SuperShape(1, 21, 21, 77, 1000, 1000, 8, 21, 21, 77, 1000, 1000, 200));
	}
}

package plugins.tapeterunning;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

// The two first pieces grow to fill their cells and stay full.
public class tapeterunningTest
{
	@Test
	void theFirstPiecesGrowToFullAndStay() throws Exception
	{
		tapeterunning t = (tapeterunning) pluginsTest.create("tapeterunning", null);
		pluginsTest.frames(t, 4);
		for (float time = 1; time <= 3; time++)
		{
			assertEquals(1f, t.q[0].percent.getValue(time), 1e-6, "first piece at " + time);
			assertEquals(1f, t.q[1].percent.getValue(time), 1e-6, "second piece at " + time);
		}
	}
}

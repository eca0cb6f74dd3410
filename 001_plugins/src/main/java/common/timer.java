package common;

import opengl.common_2;

/**
 * seconds since starttime on the timeline clock (common_2.getCurrentTimeMillis()).
 * The pause state is shared by all timers: while paused every timer holds the time it had.
 */
public class timer
{
	/**
	 * ms on common_2.getCurrentTimeMillis(); a key at 2.5 s anchors the clock with 2500
	 */
	public long starttime = 0;

	static boolean paused = false;
	static long pausedAt = 0;

	public timer()
	{
		reset();
	}

	static long now()
	{
		if (paused) return pausedAt;
		return common_2.getCurrentTimeMillis();
	}

	public void reset()
	{
		starttime = now();
	}

	public float getTime()
	{
		return (now() - starttime) / 1000.0f;
	}

	public void pause(boolean p)
	{
		if (p && !paused) pausedAt = common_2.getCurrentTimeMillis();
		paused = p;
	}
}

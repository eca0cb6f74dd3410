package resource;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import testutil.gl;

// tone.mp3: 2 s of 440 Hz, played through the sound line (the stand-in device where there is no sound card)
public class mp3_fmodTest
{
	@Test
	public void mp3PlaysAndSeeks() throws Exception
	{
		resource_mp3_fmod m = (resource_mp3_fmod) common_2.resman.add(gl.dataDir(), "tone.mp3");
		m.load();
		m.setTime(0);
		m.play(0);
		Thread.sleep(500);
		long t = m.getTime();
		assertTrue(t > 250 && t < 900, "time " + t);
		m.setTime(1500);
		assertTrue(m.getTime() >= 1500 && m.getTime() < 1700, "after seek " + m.getTime());
		Thread.sleep(200);
		assertTrue(m.getTime() > 1550, "plays on " + m.getTime());
		m.stop();
		t = m.getTime();
		Thread.sleep(200);
		assertEquals(t, m.getTime(), "stopped");
		m.setTime(-1000);
		assertEquals(0, m.getTime());
		m.setCurrentTime();
		assertEquals(0f, common_2.currentTime);
	}
}

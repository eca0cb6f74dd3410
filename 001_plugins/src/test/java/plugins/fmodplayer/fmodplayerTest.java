/*
 * Plays tone.mp3 through fmodplayer and checks that the timeline follows it: common_2.currentTime
 * advances with playback and equals fmodplayer.mp3time, toggling play restarts from 0, and
 * toggling it again stops the time. The finally block stops the sound and resets the shared time.
 */
package plugins.fmodplayer;

import static org.junit.jupiter.api.Assertions.*;

import opengl.common_2;

import org.junit.jupiter.api.Test;

import plug.pluginloader;

import resource.resource_mp3_fmod;

import testutil.gl;

class fmodplayerTest
{
	@Test
	void playingTheMp3DrivesTheTimeline() throws Exception
	{
		gl.context();
		resource_mp3_fmod r = (resource_mp3_fmod) common_2.resman.add(gl.dataDir(), "tone.mp3");
		gl.loadAll();
		fmodplayer p = (fmodplayer) pluginloader.createPlugin("fmodplayer");
		p.mp3.setResource(r);
		try
		{
			gl.frame(p);
			// 600 ms of playback must move the time past 0.3 s.
			Thread.sleep(600);
			gl.frame(p);
			assertTrue(common_2.currentTime > .3f, "time " + common_2.currentTime);
			assertEquals(common_2.currentTime, fmodplayer.mp3time);
			// play on restarts from 0, play off stops the time
			p.play.changevalue();
			gl.frame(p);
			assertTrue(common_2.currentTime < .2f, "time " + common_2.currentTime);
			p.play.changevalue();
			gl.frame(p);
			float stopped = common_2.currentTime;
			Thread.sleep(300);
			gl.frame(p);
			// 300 ms after stopping, the time may have moved by at most 0.02.
			assertEquals(stopped, common_2.currentTime, .02f);
		}
		finally
		{
			r.stop();
			common_2.currentTime = 0;
		}
	}
}

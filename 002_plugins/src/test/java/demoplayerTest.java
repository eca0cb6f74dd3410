import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import opengl.common_2;
import opengl.lwjglwindow;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import plugins.fmodplayer.fmodplayer;

import resource.resource_mp3_fmod;
import resource.resourcemanager;

import scene.scene_2;
import scene.vproject;

import testutil.gl;

public class demoplayerTest
{
	/** renders frames through the player's loop until the mp3 time reaches t, returns the last frame (the back buffer keeps it after the swap) */
	static int[] playUntil(lwjglwindow win, float t)
	{
		long end = System.currentTimeMillis()+10000;
		do
		{
			assertTrue(win.renderScene((scene_2)common_2.scenes[0]));
		} while (fmodplayer.mp3time<t && System.currentTimeMillis()<end);
		return gl.pixels();
	}

	@Test
	public void theExamplePlaysAndItsFramesFollowTheMp3Time() throws Exception
	{
		gl.context();
		Keyboard.create();
		resourcemanager.alternativepath = "../data/";
		new vproject().load("../data/demo");
		assertEquals("fmodplayer", common_2.controlPlug.getPluginName());
		assertTrue(common_2.scenes[0].getLayers().size()>=3);

		lwjglwindow win = new lwjglwindow(gl.W, gl.H, false, false);
		int[] a = playUntil(win, 0.5f);
		int[] b = playUntil(win, 2.5f);
		assertTrue(common_2.currentTime>=2.5f && common_2.currentTime<4f, "time follows the mp3: "+common_2.currentTime);
		assertTrue(gl.lit(a)>gl.W*gl.H/2 && gl.lit(b)>gl.W*gl.H/2);
		assertFalse(Arrays.equals(a, b), "the frame changes with the time");

		// into the cross-fade (scene 3 mixes scenes 1 and 2 through the pbuffer), then scene 2 alone
		resource_mp3_fmod mp3 = (resource_mp3_fmod) ((fmodplayer) common_2.controlPlug.getPlugin()).mp3.getResource();
		mp3.setTime(9000);
		int[] fade = playUntil(win, 9.2f);
		mp3.setTime(14000);
		int[] two = playUntil(win, 14.2f);
		assertTrue(gl.lit(fade)>gl.W*gl.H/2);
		assertFalse(Arrays.equals(fade, b));
		assertFalse(Arrays.equals(fade, two));
		mp3.stop();
	}
}

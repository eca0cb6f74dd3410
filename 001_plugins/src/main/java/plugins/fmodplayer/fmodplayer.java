/*
 * Plays an MP3 resource each frame from boolean controls and publishes the playback position as
 * the global scene time. init sets the resource type and render then drives it: start, stop,
 * restart, seek and reset react to changed flags. updatetime pushes the position into the current
 * scene at a limited rate. Outside GUI mode the program exits at a fixed time.
 */
package plugins.fmodplayer;

import opengl.common_2;

import plug.plugin;
import plug.pluginIF;

import resource.resource_mp3_fmod;

import obteFen.vBool;
import obteFen.vResource;

public class fmodplayer extends plugin implements pluginIF {

	public fmodplayer() {
	}

	public String getName() {
		return "fmod player";
	}

	public String getAuthor() {
		return "demoauthor";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void init() {
		mp3.setResourceType(new resource_mp3_fmod());
	}

	public vResource mp3;
	public vBool play;
	public vBool reset;
	public vBool rewind;
	public vBool foward;

	resource_mp3_fmod mp3file = null;
	boolean firsttime = true;

	public void render() {
		mp3file = (resource_mp3_fmod) mp3.getResource();
		if (mp3file == null)
			return;

		// On the first frame playback starts from zero whatever play holds; later toggles stop
		// when play is false and restart from zero when true.
		if (play.hasChanged() || firsttime) {
			if (!play.getValue() && !firsttime)
				mp3file.stop();
			else {
				mp3file.setTime(0);
				mp3file.setCurrentTime();
				mp3file.play(0);
			}
			firsttime = false;
			updatetime();
		}
		if (foward.hasChanged()) {
			// getTime is divided by 1000 below to give seconds, so each toggle shifts playback by
			// one second.
			mp3file.setTime(mp3file.getTime() + 1000);
			updatetime();
		}
		if (rewind.hasChanged()) {
			mp3file.setTime(mp3file.getTime() - 1000);
			updatetime();
		}
		if (play.getValue()) {
			updatetime();
		}
		if (reset.hasChanged()) {
			mp3file.reset();
			updatetime();
		}

		if (!common_2.guimode) {
			common_2.currentTime = mp3time = mp3file.getTime() / 1000f;
			// Outside GUI mode the program quits once playback reaches 175 seconds.
			if (common_2.currentTime >= 175f) {
				System.exit(0);
			}

		}
		common_2.currentTime = mp3time = mp3file.getTime() / 1000f;
	}

	public static float mp3time = 0;

	long lasttime = 0;

	public void updatetime() {
		// Scene time is pushed at most once per 50 ms of wall-clock time; calls inside that window
		// do nothing.
		if (System.currentTimeMillis() > (lasttime + 50)) {
			common_2.scenes[common_2.currentscene].setTimingCurrentTime(mp3file
					.getTime() / 1000f);
			lasttime = System.currentTimeMillis();
		}
	}

}

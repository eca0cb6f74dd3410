/*
 * Renders another scene from common_2.scenes, chosen by the keyframed whichscene value.
 */
package plugins.playscene;

import opengl.common_2;

import plug.plugin;
import plug.pluginIF;

import obteFen.vKFFloat;
import obteFen.vKFInt;

public class playscene extends plugin implements pluginIF{

	public vKFInt whichscene;
	public vKFFloat fade;
	public String getName() {
		return "play scene";
	}

	public String getAuthor() {
		return "nightcoder";
	}

	public float getVersion() {
		return 1f;
	}

	public void init() {
	}

	public void plugInit() {
		// plugInit resets the selection to scene 0.
		whichscene.setValue(0);
	}
	public void render() {
		// Skips the current scene and negative indices, so whichscene 2 with currentscene 0
		// renders scenes[2].
		if(whichscene.getKeyframedValue()!=common_2.currentscene && whichscene.getKeyframedValue()>=0)
			common_2.scenes[whichscene.getKeyframedValue()].render();
	}
}

package scene;

import java.util.Vector;

import opengl.common_2;

/**
 * a scene of the player: the control plug, then its layers from last to first
 */
public class scene_2 implements sceneIF
{
	public Vector layers = new Vector();

	public void render()
	{
		if (common_2.controlPlug!=null && common_2.controlPlug.getPlugin()!=null)
			common_2.controlPlug.getPlugin().render();

		// Layers render from last to first, so index 0 is drawn last.
		for (int i=layers.size()-1;i>=0;i--)
			((layerIF)layers.get(i)).render();
	}

	public void setTimingCurrentTime(float f)
	{
		common_2.currentTime = f;
	}

	public Vector getLayers()
	{
		return layers;
	}

	public void addLayer(layerIF l)
	{
		layers.add(l);
	}
}

package scene;

import java.util.Vector;

/**
 * a scene: a stack of layers rendered each frame
 */
public interface sceneIF
{
	public void render();
	public void setTimingCurrentTime(float f);
	public Vector getLayers();
	public void addLayer(layerIF l);
}

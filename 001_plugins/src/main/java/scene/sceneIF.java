package scene;

import java.util.Vector;

/**
 * a scene: a stack of layers rendered each frame
 */
public interface sceneIF
{
	public void render();
	public void setTimingCurrentTime(float f);
	public void setLength(int len);
	public void setTimingZoom(float f);
	public void setTimingScroll(float f);
	public Object getTimingSettings();
	public Vector getLayers();
	public void addLayer(layerIF l);
	public void moveLayer(int which, int newpos);
	public void removeLayerID(int which);
}

package scene;

import plug.plugin;

/**
 * a layer: one plugin in a scene
 */
public interface layerIF
{
	public plugin getPlugin();
	public int getID();
	public void setID(int id);
	public String getTitle();
	public String getPluginName();
	public void render();
}

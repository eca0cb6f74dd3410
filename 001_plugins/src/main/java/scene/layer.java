package scene;

import javax.swing.JPanel;

import plug.plugin;
import plug.pluginloader;

/**
 * a layer of the player: the plugin created by name, rendered once per frame
 */
public class layer extends JPanel implements layerIF
{
	public int ID = 0;
	public String title = "";
	public String pluginname = "";
	public plugin myplugin = null;

	/**
	 * An empty plugin name makes a layer without a plugin.
	 */
	public layer(String title, String pluginName)
	{
		this.title = title;
		this.pluginname = pluginName;
		if (pluginName!=null && !pluginName.equals(""))
			myplugin = pluginloader.createPlugin(pluginName);
	}

	public plugin getPlugin() {	return myplugin;	}
	public int getID() {	return ID;	}
	public void setID(int id) {	ID = id;	}
	public String getTitle() {	return title;	}
	public String getPluginName() {	return pluginname;	}

	public void render()
	{
		if (myplugin!=null) myplugin.render();
	}
}

package plugins.fallblattanzeige;

import plug.plugin;
import plug.pluginIF;

import obteFen.vBool;
import obteFen.vInt;

public class fallblattanzeige extends plugin implements pluginIF
{
public vBool reset;

public fallblattanzeige()
	{
	// The single parameter this plugin declares to the plugin system.
	declareParameter(new vInt("Font Size","arial"));
	}

public String getName()
	{
	return "fallblattanzeige";
	}

public float getVersion()
	{
	return 1.0f;
	}

public void init()
	{
	plugInit();
	}

public void plugInit()
	{
	}

public String getAuthor()
	{
	return("pandur");
	}


sentence mysentence;
public void render()
	{
	}
}

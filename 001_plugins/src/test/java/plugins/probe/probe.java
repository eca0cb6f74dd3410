/*
 * A minimal plugin for the framework tests in pluginTest. It declares one field of each parameter
 * type plus a plain String, and init() records the titles of those parameters as one
 * space-separated string. The loader is expected to create and title the parameters before init
 * runs, and to leave notaparameter null.
 */
package plugins.probe;

import obteFen.v2DPoint;
import obteFen.vBool;
import obteFen.vColor;
import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;
import plug.plugin;
import plug.pluginIF;

// A plugin without GL for the framework tests: init() notes what it finds already set up.
public class probe extends plugin implements pluginIF
{
	public vKFFloat speed;
	public vKFInt count;
	public vKFBoolean on;
	public vBool flag;
	public vResource tex;
	public vColor col;
	public v2DPoint pos;
	/**
	 * Not a parameter type, so the loader is expected to leave it null.
	 */
	public String notaparameter;

	public String seenInInit = null;

	public String getName() {	return "probe";	}
	public String getAuthor() {	return "";	}
	public float getVersion() {	return 1;	}

	public void init()
	{
		// Any parameter still null here would throw a NullPointerException; col.r and pos.y show
		// that the parts of composites are titled too.
		seenInInit = speed.getTitle()+" "+count.getTitle()+" "+on.getTitle()+" "+flag.getTitle()+" "
			+tex.getTitle()+" "+col.r.getTitle()+" "+pos.y.getTitle();
	}

	public void render()	{	}
}

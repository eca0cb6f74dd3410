package plugins.fade;

import plug.plugin;
import plug.pluginIF;

import resource.resource_pbuffer;

import obteFen.vKFFloat;
import obteFen.vKFInt;

/**
 * Mixes two scenes by fade; effect picks the way: 0 cross-fade (fade_blend), 1 slide (fade_scroll).
 */
public class fade extends plugin implements pluginIF
{
	public vKFFloat	fade;

	public vKFInt	whichscene, whichscene2, effect;

	if_fade[]		effects;

	public String getName()
	{
		return "fade";
	}

	public String getAuthor()
	{
		return "jdoe";
	}

	public float getVersion()
	{
		return 1f;
	}

	public void init()
	{
		effects = new if_fade[] { new fade_blend(), new fade_scroll() };
		whichscene.setValue(0);
		whichscene2.setValue(1);
	}

	public void render()
	{
		int e = effect.getKeyframedValue();
		// An effect outside the table falls back to the cross-fade.
		if (e < 0 || e >= effects.length)
			e = 0;
		effects[e].render(whichscene.getKeyframedValue(), whichscene2.getKeyframedValue(), fade.getKeyframedFloatValue());
	}

	/**
	 * Makes the shared pbuffer current and clears it: what renders until r2tend goes into which.
	 * Where the pbuffer can't be created, what renders stays on the current context.
	 */
	public static void r2tstart(resource_pbuffer which)
	{
		fade_blend.r2tstart(which);
	}

	/**
	 * Copies the pbuffer into which's texture and makes the display current again.
	 */
	public static void r2tend(resource_pbuffer which)
	{
		fade_blend.r2tend(which);
	}
}

/*
 * A keyframed on/off track whose keys are vInt values of 0 or 1, kept sorted by time. change()
 * edits the key at an exact time or appends one and re-sorts. move() retimes a key and removeAt()
 * deletes one. Every edit sets waschanged, which getChanged() reads and clears. getValue() walks
 * the sorted keys for a step lookup, and with keyframing off only the first key is read or
 * written, whatever the time.
 */
package obteFen;

import help.help_2;

import java.util.Arrays;
import java.util.Comparator;

import opengl.common_2;

/**
 *  this is a keyframed on/off type: keys hold 0 or 1 and the value steps at each key
 */
public class vKFBoolean extends vKeyframed implements vKeyFramedType
{

	public static String classSimpleName = vKFBoolean.class.getSimpleName();

	public vInt[] keyframes = null;

	boolean waschanged = false;

	public vKFBoolean()
	{
		keyframes = new vInt[1];
		keyframes[0] = new vInt(0,0);
		// getValue steps between keys whatever this type says; the setting is only reported
		// through getInterPolationType.
		interPolationType = INTERPOLATION_ABSOLUTE;
	}

	@Override
	public boolean getChanged()
	{
		// Reading clears the flag, so each edit is reported to only one caller.
		boolean w = waschanged;
		waschanged = false;
		return w;
	}

	@Override
	public Object[] getKeys()
	{
		return keyframes;
	}

	public vInt get(int i)
	{
		return keyframes[i];
	}

	@Override
	public void addKey(float t)
	{
		change(t,true);
	}

	@Override
	public void addKey(float time, float value)
	{
		// Any non-zero value counts as on, so 0.5 stores a key of 1.
		change(time,value!=0);
	}

	public void setValue(boolean value)
	{
		change(common_2.currentTime, value);
	}

	public void change(float time, boolean value)
	{
		waschanged = true;
		int v = value ? 1 : 0;
		if (!keyframed) {keyframes[0].value = v;return;}

		for (int i=0;i<keyframes.length;i++)
		{
			// Times must match exactly: a change at 2.5001 beside a key at 2.5 adds a second key.
			if (time==keyframes[i].time)
			{
				keyframes[i].value = v;
				return;
			}
		}
		// The new key lands at the end, so sorting is needed for getValue's forward scan to end on
		// the latest key at or before the time.
		keyframes = (vInt[]) help_2.resizeArray(keyframes, keyframes.length+1);
		keyframes[keyframes.length-1] = new vInt(time, v);
		sortKeys();
	}

	public void sortKeys()
	{
		Arrays.sort(keyframes, new Comparator<vInt>(){
			public int compare(vInt x, vInt y){
				return Float.compare(x.time, y.time);
			}});
	}

	@Override
	public void move(float oldTime, float newTime)
	{
		for (int i=0;i<keyframes.length;i++)
		{
			if (oldTime==keyframes[i].time)
			{
				keyframes[i].time = newTime;
				waschanged = true;
				break;
			}
		}
		sortKeys();
	}

	/**
	 * The last key is never removed.
	 */
	@Override
	public void removeAt(float time)
	{
		if (keyframes.length==1) return;
		for (int i=0;i<keyframes.length;i++)
		{
			if (time==keyframes[i].time)
			{
				vInt[] k = new vInt[keyframes.length-1];
				System.arraycopy(keyframes, 0, k, 0, i);
				System.arraycopy(keyframes, i+1, k, i, keyframes.length-i-1);
				keyframes = k;
				waschanged = true;
				return;
			}
		}
	}

	public boolean getKeyframedValue()
	{
		return getValue(common_2.currentTime);
	}

	/**
	 * Step lookup: the last key at or before time wins; before the first key the first holds.
	 */
	public boolean getValue(float time)
	{
		if (!keyframed) return keyframes[0].value!=0;

		float last = keyframes[keyframes.length-1].time;
		// With the last key at 4 s, time 9 wraps to 1 s; the last>0 check avoids a modulo by zero.
		if (loop && last>0 && time>last) time = time % last;

		int v = keyframes[0].value;
		for (int i=0; i<keyframes.length; i++)
			if (keyframes[i].time<=time) v=keyframes[i].value;
		return v!=0;
	}
}

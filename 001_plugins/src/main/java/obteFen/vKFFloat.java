package obteFen;

import help.help_2;

import java.util.Arrays;
import java.util.Comparator;

import opengl.common_2;

/**
 *  this is a keyframed float type that implements linear or absolute interpolation between its keys
 */
public class vKFFloat extends vKeyframed implements vKeyFramedType
{

	public static String classSimpleName = vKFFloat.class.getSimpleName();

	public vFloat[] keyframes = null;

	boolean waschanged = false;

	public vKFFloat()
	{
		keyframes = new vFloat[1];
		keyframes[0] = new vFloat(0,0);
	}

	/**
	 * Reading clears the flag, so each change is reported once.
	 */
	@Override
	public boolean getChanged()
	{
		boolean w = waschanged;
		waschanged = false;
		return w;
	}

	@Override
	public Object[] getKeys()
	{
		return keyframes;
	}

	public vFloat get(int i)
	{
		return keyframes[i];
	}

	@Override
	public void addKey(float t)
	{
		change(t,1);
	}

	@Override
	public void addKey(float time, float value)
	{
		change(time,value);
	}

	public void setValue(float value)
	{
		change(common_2.currentTime, value);
	}

	/**
	 * When not keyframed only the first key holds the value and time is ignored; otherwise the key
	 * at exactly this time gets the value, or a new key is added.
	 */
	public void change(float time, float value)
	{
		waschanged = true;
		if (!keyframed) {keyframes[0].value = value;return;}

		for (int i=0;i<keyframes.length;i++)
		{
			if (time==keyframes[i].time)
			{
				keyframes[i].value = value;
				return;
			}
		}
		keyframes = (vFloat[]) help_2.resizeArray(keyframes, keyframes.length+1);
		keyframes[keyframes.length-1] = new vFloat(time, value);
		sortKeys();
	}

	public void sortKeys()
	{
		Arrays.sort(keyframes, new Comparator<vFloat>(){
			public int compare(vFloat x, vFloat y){
				return Float.compare(x.time, y.time);
			}});
	}

	/**
	 * Only the first key at oldTime moves.
	 */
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
				vFloat[] k = new vFloat[keyframes.length-1];
				System.arraycopy(keyframes, 0, k, 0, i);
				System.arraycopy(keyframes, i+1, k, i, keyframes.length-i-1);
				keyframes = k;
				waschanged = true;
				return;
			}
		}
	}

	public float getKeyframedFloatValue()
	{
		return getValue(common_2.currentTime);
	}

	/**
	 * Before the first key the first value holds, after the last key the last value.
	 */
	public float getValue(float time)
	{
		if (!keyframed || keyframes.length==1) return keyframes[0].value;

		float last = keyframes[keyframes.length-1].time;
		if (loop && last>0 && time>last) time = time % last;

		int which = -1;
		for (int i=0; i<keyframes.length; i++)
			if (keyframes[i].time<=time) which=i;

		if (which==-1) return keyframes[0].value;
		if (which==keyframes.length-1 || interPolationType==INTERPOLATION_ABSOLUTE) return keyframes[which].value;

		vFloat a = keyframes[which];
		vFloat b = keyframes[which+1];
		float r = (time - a.time)/(b.time - a.time);
		return a.value + r*(b.value - a.value);
	}
}

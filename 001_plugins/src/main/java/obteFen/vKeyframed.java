package obteFen;

/**
 * base of the keyframed parameters: keyframing switch, interpolation type, loop and title
 */
public abstract class vKeyframed implements vKeyFramedType
{
	public static final int INTERPOLATION_LINEAR = 0;
	public static final int INTERPOLATION_ABSOLUTE = 1;

	/**
	 * On by default: tracks built from change(time,value) keys animate without being enabled first.
	 * When off, only the first key holds the value.
	 */
	protected boolean keyframed = true;
	protected int interPolationType = INTERPOLATION_LINEAR;
	/**
	 * When on, the time wraps at the last key's time.
	 */
	protected boolean loop = false;
	String title = "";

	public void setInterPolationType(int type) {	interPolationType = type;	}
	public int getInterPolationType() {	return interPolationType;	}

	public void setKeyframingEnabled(boolean b) {	keyframed = b;	}
	public boolean getKeyframingEnabled() {	return keyframed;	}

	public void setloop(boolean b) {	loop = b;	}

	public void setTitle(String t) {	title = t;	}
	public String getTitle() {	return title;	}

	public abstract Object[] getKeys();
	public abstract boolean getChanged();
	public abstract void addKey(float time);
	public abstract void addKey(float time, float value);
	public abstract void move(float oldTime, float newTime);
	public abstract void removeAt(float time);
}

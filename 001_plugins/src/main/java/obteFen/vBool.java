package obteFen;

/**
 * a plain switch or trigger, not keyframed
 */
public class vBool
{
	boolean value = false;
	boolean waschanged = false;
	String title = "";

	public boolean getValue() {	return value;	}

	public void setValue(boolean b)
	{
		value = b;
		waschanged = true;
	}

	/**
	 * Reading clears the flag, so each change is reported once.
	 */
	public boolean hasChanged()
	{
		boolean w = waschanged;
		waschanged = false;
		return w;
	}

	/**
	 * toggles the value and marks it changed
	 */
	public void changevalue()
	{
		setValue(!value);
	}

	public void setTitle(String t) {	title = t;	}
	public String getTitle() {	return title;	}
}

package obteFen;

/**
 * a key of a vKFInt: time in seconds and an int value; also a plain titled parameter
 */
public class vInt
{
	public float time = 0;
	public int value = 0;
	String title = "";
	String description = "";

	public vInt()	{	}

	public vInt(float time, int value)
	{
		this.time = time;
		this.value = value;
	}

	public vInt(String title, String description)
	{
		this.title = title;
		this.description = description;
	}

	public void setTitle(String t) {	title = t;	}
	public String getTitle() {	return title;	}
}

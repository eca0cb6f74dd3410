package obteFen;

/**
 * a colour made of three keyframed floats
 */
public class vColor
{
	public vKFFloat r, g, b;
	String title = "";

	public vColor()
	{
		r = new vKFFloat();
		g = new vKFFloat();
		b = new vKFFloat();
	}

	public void setTitle(String t) {	title = t;	}
	public String getTitle() {	return title;	}
}

package obteFen;

/**
 * a position made of two keyframed ints
 */
public class v2DPoint
{
	public vKFInt x, y;
	String title = "";

	public v2DPoint()
	{
		x = new vKFInt();
		y = new vKFInt();
	}

	public void setKFInts(vKFInt x, vKFInt y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTitle(String t) {	title = t;	}
	public String getTitle() {	return title;	}
}

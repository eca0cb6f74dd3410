/*
 * One texture coordinate pair, (0, 0) by default.
 */
package g3d;

public class g3d_textureCoord
{
	public float x;
	public float y;

	public g3d_textureCoord()
	{
		x = 0;
		y = 0;
	}

	public g3d_textureCoord(float sx, float sy)
	{
		x = sx;
		y = sy;
	}

}

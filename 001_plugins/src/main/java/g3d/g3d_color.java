package g3d;

import org.lwjgl.opengl.GL11;

/**
 * A colour kept as r,g,b in posx,posy,posz.
 */
public class g3d_color extends g3d_vertex
{
	/**
	 * Sets the current colour only (it is called between glBegin and glEnd, where
	 * GL_COLOR_MATERIAL turns it into the material's ambient and diffuse colour).
	 */
	public void setMaterialColor()
	{
		GL11.glColor3f(posx, posy, posz);
	}
}

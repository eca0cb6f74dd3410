// Stand-in for the DevIL utility binding (org.lwjgl.devil.ILU) that LWJGL 2 dropped: only the
// members opengl.devilImage calls, working on the image bound in the IL stand-in.
package org.lwjgl.devil;

public class ILU
{
	public static void create()
	{
	}

	/**
	 * Turns the bound image upside down (its first row becomes the bottom one).
	 */
	public static boolean iluFlipImage()
	{
		IL.image im = IL.current;
		byte[] f = new byte[im.rgba.length];
		int row = im.width * 4;
		for (int y = 0; y < im.height; y++)
			System.arraycopy(im.rgba, y * row, f, (im.height - 1 - y) * row, row);
		im.rgba = f;
		return true;
	}
}

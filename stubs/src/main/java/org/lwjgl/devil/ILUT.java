// Stand-in for the DevIL toolkit binding (org.lwjgl.devil.ILUT) that LWJGL 2 dropped: only the
// members opengl.devilImage calls. The caller uploads the texture itself, so nothing is done here.
package org.lwjgl.devil;

public class ILUT
{
	public static final int ILUT_OPENGL = 0;

	public static void create()
	{
	}

	public static boolean ilutRenderer(int renderer)
	{
		return true;
	}
}

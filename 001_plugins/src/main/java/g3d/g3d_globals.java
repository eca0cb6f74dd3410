package g3d;

/**
 * State shared by all g3d worlds.
 */
public class g3d_globals
{
	public static long currentTime = 0; // ms
	public static boolean drawDebugShit = false; // draws the vertices as red points
}

/*
 * Static helpers for resizing an array of any component type and copying a file byte for byte.
 */
package help;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Array;

public class help_2
{
	/**
	 * a new array of the same component type and newLength, holding the old elements that fit
	 */
	public static Object resizeArray(Object oldArray, int newLength)
	{
		int oldLength = Array.getLength(oldArray);
		Object a = Array.newInstance(oldArray.getClass().getComponentType(), newLength);
		// Copies only min(old, new) elements: shrinking 5 to 3 drops the last two, and growing
		// leaves the new slots at their default value.
		System.arraycopy(oldArray, 0, a, 0, Math.min(oldLength, newLength));
		return a;
	}

	public static void copyfile(String from, String to)
	{
		try
		{
			FileInputStream in = new FileInputStream(from);
			FileOutputStream out = new FileOutputStream(to);
			byte[] buf = new byte[65536];
			int n;
			while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
			in.close();
			out.close();
		}catch(Exception e)
		{
			// Errors are only printed, and the method returns normally either way.
			System.out.println("copyfile "+from+" -> "+to+": "+e);
		}
	}
}

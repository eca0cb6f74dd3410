/*
 * Static console logging helpers that all write to standard output; the object variants prefix the
 * caller's class name, and log() filters by priority.
 */
package help;

public class log
{
	/**
	 * log levels....
	 */
	static int LOG_EVERYTHING=0;
	static int LOG_MINIMAL=100;

	//write messages with this or >= this
	static int loglevel = LOG_MINIMAL; 


	public static void add(String s)
	{
		System.out.println(s);
	}

	public static void add(Object o,String s)
	{
		System.out.println(o.getClass().getName()+" "+s);
	}

	public static void adderr(Object o,String s)
	{
		System.out.println(o.getClass().getName()+" "+s);
	}

	public static void log(int prio, String s)
	{
		// Prints only when prio is at least loglevel, so with LOG_MINIMAL (100) a priority of 0 is
		// dropped.
		if(prio>=loglevel)
			System.out.println(s);
	}


	public static void newline()
	{
		System.out.println();
	}

}

/*
 * Measures wall-clock time from construction to each stop() call and prints the elapsed seconds
 * under its title.
 */
package help;

public class stopwatch
{
	long starttime=0;
	String title="";
	public stopwatch(String t)
	{
	title=t;
	starttime = System.currentTimeMillis();
	}

	public void stop()
	{
	long  t = System.currentTimeMillis() - starttime;
	System.out.println(title+": "+t/1000.0f+" seconds");
	}
}

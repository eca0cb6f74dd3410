package plug;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * finds the plugins on the classpath (folders and jars) and creates them by name.
 * A plugin's name is the last segment of its package plugins.&lt;name&gt;; its class is the class in
 * that package that extends plug.plugin.
 */
public class pluginloader
{
	/**
	 * sorted plugin names
	 */
	public static Vector names = new Vector();
	/**
	 * plugin name -> class names found in its package
	 */
	static Hashtable classes = new Hashtable();
	static Hashtable found = new Hashtable();
	static boolean scanned = false;

	public pluginloader()
	{
		scan();
	}

	static synchronized void scan()
	{
		if (scanned) return;
		scanned = true;
		classes.clear();
		found.clear();
		// the class path first, then whatever the class loader serves for the package
		String[] cp = System.getProperty("java.class.path","").split(File.pathSeparator);
		for (int i=0;i<cp.length;i++)
		{
			if (cp[i].length()==0) continue;
			File f = new File(cp[i]);
			if (f.isDirectory()) scanDir(new File(f,"plugins"));
			else if (f.isFile()) scanJar(f);
		}
		try
		{
			Enumeration e = loader().getResources("plugins");
			while (e.hasMoreElements())
			{
				URL u = (URL) e.nextElement();
				if (u.getProtocol().equals("file")) scanDir(new File(URLDecoder.decode(u.getPath(),"UTF-8")));
				else if (u.getProtocol().equals("jar"))
				{
					JarFile j = ((JarURLConnection) u.openConnection()).getJarFile();
					scanEntries(j);
				}
			}
		}catch(Exception e)
		{
			System.out.println("pluginloader: "+e);
		}

		Vector n = new Vector();
		Enumeration k = classes.keys();
		while (k.hasMoreElements())
		{
			String name = (String) k.nextElement();
			if (findClass(name)!=null) n.add(name);
		}
		Collections.sort(n);
		names = n;
		System.out.println("plugins found: "+names);
	}

	static ClassLoader loader()
	{
		ClassLoader l = Thread.currentThread().getContextClassLoader();
		if (l==null) l = pluginloader.class.getClassLoader();
		return l;
	}

	static void scanDir(File dir)
	{
		File[] subs = dir.listFiles();
		if (subs==null) return;
		for (int i=0;i<subs.length;i++)
		{
			if (!subs[i].isDirectory()) continue;
			String[] files = subs[i].list();
			for (int j=0;j<files.length;j++)
				addClass(subs[i].getName(), files[j]);
		}
	}

	static void scanJar(File f)
	{
		try
		{
			JarFile j = new JarFile(f);
			scanEntries(j);
			j.close();
		}catch(Exception e)
		{
			System.out.println("pluginloader: "+f+" "+e);
		}
	}

	static void scanEntries(JarFile j)
	{
		Enumeration e = j.entries();
		while (e.hasMoreElements())
		{
			String n = ((JarEntry) e.nextElement()).getName();
			String[] parts = n.split("/");
			if (parts.length==3 && parts[0].equals("plugins")) addClass(parts[1], parts[2]);
		}
	}

	/**
	 * keeps top-level class files of package plugins.&lt;name&gt;
	 */
	static void addClass(String name, String file)
	{
		if (!file.endsWith(".class") || file.indexOf('$')!=-1) return;
		Vector v = (Vector) classes.get(name);
		if (v==null) {v = new Vector(); classes.put(name, v);}
		String cn = "plugins."+name+"."+file.substring(0, file.length()-6);
		if (!v.contains(cn))
		{
			// plugins.<name>.<name> is tried first
			if (cn.equals("plugins."+name+"."+name)) v.insertElementAt(cn,0); else v.add(cn);
		}
	}

	/**
	 * the class in the plugin's package that extends plugin, or null
	 */
	static Class findClass(String name)
	{
		if (found.get(name)!=null) return (Class) found.get(name);
		Vector v = (Vector) classes.get(name);
		if (v==null) return null;
		for (int i=0;i<v.size();i++)
		{
			try
			{
				Class c = Class.forName((String) v.get(i), false, loader());
				if (plugin.class.isAssignableFrom(c) && !java.lang.reflect.Modifier.isAbstract(c.getModifiers()))
				{
					found.put(name, c);
					return c;
				}
			}catch(Throwable t)
			{
				System.out.println("pluginloader: "+v.get(i)+" "+t);
			}
		}
		return null;
	}

	/**
	 * creates the plugin: its parameters first (pluginit), then init() and the plugInit() hook;
	 * null when there is no such plugin or it fails
	 */
	public static plugin createPlugin(String name)
	{
		scan();
		Class c = findClass(name);
		if (c==null)
		{
			System.out.println("no plugin named: "+name);
			return null;
		}
		try
		{
			plugin p = (plugin) c.newInstance();
			p.pluginit();
			p.init();
			p.plugInit();
			return p;
		}catch(Throwable t)
		{
			System.out.println("could not create plugin "+name+": "+t);
			t.printStackTrace();
			return null;
		}
	}
}

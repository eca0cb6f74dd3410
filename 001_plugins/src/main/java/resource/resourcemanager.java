/*
 * Keeps the program's list of resources, picks a loader class for each file by its extension, and
 * answers lookups by name and type. add(path, filename) checks for duplicates, settles the folder
 * (javaroot, then the given path, then alternativepath), builds the loader by reflection from the
 * types init registers, and appends it. allloaded drops to false whenever a resource is appended.
 * Lookups and listings walk the list in insertion order.
 */
package resource;

import help.help_2;
import help.log;

import java.io.File;
import java.util.Vector;

public class resourcemanager
{

	/**
	 * Holds resourceIF objects; getAllResourcesList casts them to resource_2, so that call needs
	 * every entry to extend it.
	 */
	Vector resources = new Vector();
	/**
	 * Null until init, which add(path, filename) calls on first use.
	 */
	Vector resourceTypes = null;
	public boolean allloaded = true;

	public Vector getAllResources()
	{
		return resources;
	}

	/**
	 * Two passes: the first counts the entries of type s, the second fills rows of filename, type
	 * and info. For example, "texture" with two textures held gives a 2x3 array.
	 */
	public String[][] getAllResourcesList(String s)
	{
		int count = 0;
		System.out.println("getAllResourcesList: " + s);
		for (int i = 0; i < resources.size(); i++)
		{
			resource_2 r = (resource_2) resources.get(i);
			if (r.getTypeDescr().equals(s))
			{
				count++;
			}
			System.out.println("resource: " + r.getTypeDescr());
		}

		String ret[][] = new String[count][3];
		count = 0;
		for (int i = 0; i < resources.size(); i++)
		{
			resource_2 r = (resource_2) resources.get(i);
			if (r.getTypeDescr().equals(s))
			{
				ret[count][0] = r.filename;
				ret[count][1] = r.getTypeDescr();
				ret[count][2] = r.getInfo();
				count++;
			}
		}

		return ret;
	}

	public void init()
	{
		resourceTypes = new Vector();
		// Each type pairs a loader class name with the extensions it claims; the last three names
		// join "resource.resource_" with each class's myClassName.
		resourceTypes.add(new resourceType("resource.resource_textureFile", new String[] { "jpg", "gif", "png" }));
		resourceTypes.add(new resourceType("resource.resource_" + resource_qtmov.myClassName, new String[] { "mov", "mpg", "mpeg" }));
		resourceTypes.add(new resourceType("resource.resource_" + resource_mp3_fmod.myClassName, new String[] { "mp3" }));
		resourceTypes.add(new resourceType("resource.resource_" + resource_dae.myClassName, new String[] { "dae" }));

		log.add("resourcemanager init");
	}

	public resourceIF getResourceLoaderInstance(String classname)
	{
		System.out.println("getResourceInstance");
		resourceIF c = null;
		try
		{
			Class testclass = Class.forName(classname);
			// Any failure, such as an unknown class, is printed and gives null.
			c = (resourceIF) testclass.newInstance();

		} catch (Exception e)
		{
			System.out.println(e);
		}
		return c;
	}

	/**
	 * Resources without a file skip the file check; otherwise alternativepath is tried, and
	 * if both fail the process exits.
	 */
	public void add(resourceIF r) //for prebuild resources like pbuffers
	{
		if (r.isRealFile())
			if (!fileExist(r.getPath() + r.getFilename()))
			{
				if (!fileExist(alternativepath + r.getFilename()))
				{
					System.out.println("resource file not found:" + r.getPath() + r.getFilename());
					System.exit(1);
				} else
				{
					r.setPath(alternativepath);
				}
			}
		resources.add(r);
		allloaded = false;
	}

	public static boolean fileExist(String filename)
	{
		File f = new File(filename);
		if (!f.exists())
		{
			System.out.println("does not exist:" + filename);
			return false;
		}
		return true;
	}

	public static String alternativepath = "";

	
	/**
	 * Order matters. A name already held exactly is returned. A held name that only ends with
	 * filename makes the call return null: with "tex/a.png" held, asking for "a.png" gives null.
	 * "pbuffer" also returns null.
	 */
	public resourceIF add(String path, String filename)

	{
        if (allreadyloaded(filename))
        {
            return getResourceByFileName(filename);
        }

        if (getResourceByFileName(filename)!=null)
        {
            return null;
        }

		if (filename.equals("pbuffer"))
			return null;

		// A set javaroot replaces the given path with its demo/ folder, and the process exits if
		// the file is not there.
		if (System.getProperty("javaroot") != null)
		{
			path = System.getProperty("javaroot") + "demo/";
			File f = new File(path + filename);
			if (!f.exists())
			{
				System.out.println("does not exist:" + path + filename);
				System.exit(1);
			}
		}

		if (!fileExist(path + filename))
		{
			if (!fileExist(alternativepath + filename))
			{
				System.out.println("resource file not found:" + path + filename);
				System.exit(1);
			} else
			{
				path = alternativepath;
			}
		}

		boolean found = false;
		resourceIF r = null;
		try
		{

			if (resourceTypes == null)
			{
				init();
			}

			for (int i = 0; i < resourceTypes.size(); i++)
			{
				resourceType rt = (resourceType) resourceTypes.get(i);
				for (int ext = 0; ext < rt.filenameExtensions.length; ext++)
				{
					// The match ignores case, so "Sky.PNG" matches the texture type's "png". The
					// loops don't stop at a match, so a later type claiming the same extension
					// would win.
					if (filename.toLowerCase().endsWith("." + rt.filenameExtensions[ext].toLowerCase()))
					{
						System.out.println("adding resource:" + path + "/" + filename);
						// If no loader can be made, r is null, setFilename throws, and the catch
						// below returns null.
						r = getResourceLoaderInstance(rt.loaderclass);
						r.setFilename(filename);
						r.setPath(path);
						allloaded = false;
						found = true;
					}
				}
			}
			// A name that no type claims adds nothing and returns null.
			if (found)
				resources.add(r);
			return r;

		} catch (Exception e)
		{
			System.out.println(e);
		}

		return null;
	}

	/**
	 * Matches the exact name only, unlike getResourceByFileName.
	 */
	boolean allreadyloaded(String fn)
	{
		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF r = (resourceIF) resources.get(i);
			if (r.getFilename().equals(fn))
				return true;
		}
		return false;
	}

	public Vector getResourceNames()
	{
		Vector v = new Vector();
		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF r = (resourceIF) resources.get(i);
			Vector info = new Vector();
			info.add(r.getPath());
			info.add(r.getFilename());
			info.add(r.getTypeDescr());
			v.add(info);
		}
		return v;
	}

	/**
	 * An exact match wins; otherwise it matches by suffix, and the last matching entry wins.
	 */
	public resourceIF getResourceByFileName(String s)
	{
		if (s == null)
			return null;
		System.out.println("getresourcebyfilename:" + s);
		resourceIF r = null;
		resourceIF suffixMatch=null;
		for (int i = 0; i < resources.size(); i++)
		{
			r = (resourceIF) resources.get(i);
			// A null entry is reported and skipped.
			if (r==null)
				{
				System.out.println("OUGH!!!!");
			}else
			if (r.getFilename().equals(s))
				return r;
			else
			if (r.getFilename().endsWith(s))
			{
				suffixMatch = r;
			}
		}
		return suffixMatch;
	}

	public int numResources(String filter)
	{
		int count = 0;
		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF t = (resourceIF) resources.get(i);
			if (t.getTypeDescr().equals(filter))
				count++;
		}
		return count;
	}
	
	public void printAllResources()
	{
		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF t = (resourceIF) resources.get(i);
			System.out.println("_" + t.getFilename());
		}

	}

	public String[] getResourceNamesArray(String filter)
	{
		System.out.println("namesarray:");
		int count = 0;
		// Sized by numResources with the same filter, so both passes count the same entries.
		String[] titles = new String[numResources(filter)];

		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF t = (resourceIF) resources.get(i);
			if (t.getTypeDescr().equals(filter))
			{
				titles[count] = t.getFilename(); 
				count++;
			}
			System.out.println("namesarray:" + t.getFilename());
		}
		return titles;
	}

	public void copyResourcesTo(String toPath)
	{
		
		for (int i = 0; i < resources.size(); i++)
		{
			resourceIF t = (resourceIF) resources.get(i);
			// Names starting with "pbuffer" are not copied. toPath is joined to the name as it
			// stands, so "out/" and "a.png" give "out/a.png".
			if (!t.getFilename().startsWith("pbuffer"))
			{
				help_2.copyfile(t.getPath() + t.getFilename(), toPath + t.getFilename());
			}
			System.out.println("_" + t.getFilename());
		}

	}

}

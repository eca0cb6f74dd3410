/*
 * A texture resource: load reads the image file into a GL texture and keeps its id, bind makes it
 * the current 2D texture, and getInfo reports its size and id.
 */
package resource;

import help.log;

import opengl.devilImage;

import org.lwjgl.opengl.GL11;

public class resource_textureFile extends resource_2 implements resourceIF
{
	/**
	 * Stays -1 until a load succeeds; bind does nothing while it is -1.
	 */
	public int id = -1;

	public static String typedescr = "texture";

	public boolean ispbuffer = false;

	public String getTypeDescr()
	{
		return typedescr;
	}

	boolean loaded = false;

	public boolean loaded()
	{
		return loaded;
	}

	public void bind()
	{
		if (id != -1)
		{
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, getID());
		}
	}

	public String getInfo()
	{
		return width + "x" + height + " glid:" + getID();
	}

	public int width, height;

	public void load()
	{
		long starttime = System.currentTimeMillis();
		log.add("____");
		log.add("loading resource texture...: " + path + " -- " + filename);

		// A path of "./" is swapped for the fixed folder "c:/demo/".
		if (path.equals("./"))
		{
			path = "c:/demo/";
		}

		try
		{
			try
			{
				id = devilImage.loadTexture(path + filename, true);
			} catch (Exception e)
			{
				System.out.println("loadtexture " + e);
				e.printStackTrace();
			}
		} catch (Exception e)
		{
			log.adderr("res_texture", "texture constructor:" + e);
		}

		// Set even when the load failed, so success shows in id, not in this flag.
		loaded = true;
		// Milliseconds divided by 1000: 1500 ms logs as 1.5s.
		log.add("res_texture", "--- loaded texture: " + filename + " in:" + (System.currentTimeMillis() - starttime) / 1000f + "s");
	}

	public int getID()
	{
		return id;
	}

}

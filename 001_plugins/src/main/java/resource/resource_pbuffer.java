package resource;

import opengl.common_2;

/**
 * A render-to-texture target: a named texture of the given size, made in the current GL context
 * on load(). It has no file.
 */
public class resource_pbuffer extends resource_textureFile
{
	public boolean rgbamode;

	public resource_pbuffer(String name, int w, int h, boolean rgba)
	{
		filename = name;
		width = w;
		height = h;
		rgbamode = rgba;
		ispbuffer = true;
		isArealFile = false;
	}

	public void load()
	{
		id = common_2.createTexture(width, height, rgbamode);
		loaded = true;
		System.out.println("pbuffer " + filename + " texture:" + id);
	}
}

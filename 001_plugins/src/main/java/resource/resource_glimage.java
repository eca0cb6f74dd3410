package resource;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * A texture whose pixels stay readable: load() keeps the image as well as the GL texture.
 */
public class resource_glimage extends resource_textureFile
{
	public BufferedImage image = null;

	public resource_glimage()
	{
	}

	public resource_glimage(resource_textureFile t)
	{
		setPath(t.getPath());
		setFilename(t.getFilename());
	}

	public void load()
	{
		super.load();
		try
		{
			image = ImageIO.read(new File(path + filename));
		} catch (Exception e)
		{
			System.out.println("glimage " + e);
		}
	}
}

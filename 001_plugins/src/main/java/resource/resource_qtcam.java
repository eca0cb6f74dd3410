package resource;

import java.awt.image.BufferedImage;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamDriver;

/**
 * The live camera, read like a movie: every grabframe takes the camera's newest picture. The
 * system property webcam.driver names another driver (e.g. the library's dummy camera).
 */
public class resource_qtcam extends resource_qtmov
{
	Webcam cam = null;

	public resource_qtcam()
	{
		isArealFile = false;
	}

	public void load()
	{
		try
		{
			String driver = System.getProperty("webcam.driver");
			if (driver != null)
			{
				// a driver without a no-arg constructor (the dummy one) is given one device
				Class c = Class.forName(driver);
				try
				{
					Webcam.setDriver((WebcamDriver) c.getConstructor().newInstance());
				} catch (NoSuchMethodException e)
				{
					Webcam.setDriver((WebcamDriver) c.getConstructor(int.class).newInstance(1));
				}
			}
			cam = Webcam.getDefault();
			if (cam != null)
			{
				cam.open();
				length = 1;
				frames = 25;
				grabframe(0);
			}
			System.out.println("camera: " + cam + " " + getInfo());
		} catch (Exception e)
		{
			System.out.println("camera " + e);
		}
		loaded = true;
	}

	public void grabframe(int n)
	{
		if (cam == null)
			return;
		BufferedImage img = cam.getImage();
		if (img != null)
			setImage(img);
	}
}

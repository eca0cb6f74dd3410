/*
 * Base record for a loadable resource: file name, path, thumbnail and a real-file flag, with
 * defaults of "no filename" and true; resource_textureFile overrides the type text and the info.
 */
package resource;

import java.awt.Image;

public class resource_2
{
	public resource_2()
	{}
	boolean isArealFile=true;
	public boolean isRealFile() {return isArealFile;}

	String filename="no filename";
	
	public void setPath(String p) {path=p;}
	public String getPath() {return path;}
	String path="no filename";

	public String getTypeDescr() {return "unknown";}

	public String getTitle()
	{
		return filename;
	}
	
	public String getInfo()
	{
		return "";
	}

	Image thumb=null;
	public void setFilename(String f)
	{
		filename=f;
	}
	
	public void setThumbnail(Image t)
	{
		thumb=t;
	}
	
	public Image getThumbnail()
	{
		return thumb;
	}
	

	public void reload()
	{
		System.out.println("reload ont implemented...");
	}

	public String getFilename()
	{
		return filename;
	}

}

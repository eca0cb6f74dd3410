package resource;

/**
 * What the resource manager and the render loops ask of every loaded resource.
 */
public interface resourceIF
{
	public boolean loaded();

	public void load();

	public String getTitle();

	public String getFilename();

	public String getPath();

	public void setPath(String p);

	public void setFilename(String f);

	public String getTypeDescr();

	public String getInfo();

	public boolean isRealFile();
}

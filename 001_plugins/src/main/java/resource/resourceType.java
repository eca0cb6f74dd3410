package resource;

/**
 * A loader class (fully qualified name) and the file name extensions it reads.
 */
public class resourceType
{
	public String loaderclass;
	public String[] filenameExtensions;

	public resourceType(String loaderclass, String[] filenameExtensions)
	{
		this.loaderclass = loaderclass;
		this.filenameExtensions = filenameExtensions;
	}
}

package plug;

/**
 * what every plugin offers the layers that render it
 */
public interface pluginIF
{
	public String getName();
	public String getAuthor();
	public float getVersion();
	public void init();
	public void render();
}

package g3d;

/**
 * Something that draws itself as one scene.
 */
public interface myscene
{
	public void render();
}

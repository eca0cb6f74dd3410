package plugins.fade;

/**
 * One way of mixing two scenes: render both and draw them mixed by percent (0 shows scene1, 1 shows scene2).
 */
public interface if_fade
{
	public void render(int scene1, int scene2, float percent);
}

package obteFen;

/**
 * A parameter with keys on the timeline; the timing lines work on this type.
 */
public interface vKeyFramedType
{
	public Object[] getKeys();
	public boolean getChanged();
	public void addKey(float time);
	public void addKey(float time, float value);
	public void move(float oldTime, float newTime);
	public void removeAt(float time);
	public String getTitle();
	public void setKeyframingEnabled(boolean b);
	public boolean getKeyframingEnabled();
}

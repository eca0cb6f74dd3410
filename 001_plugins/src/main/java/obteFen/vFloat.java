package obteFen;

/**
 * a key of a vKFFloat: time in seconds and a float value
 */
public class vFloat
{
	public float time = 0;
	public float value = 0;

	public vFloat()	{	}

	public vFloat(float time, float value)
	{
		this.time = time;
		this.value = value;
	}
}

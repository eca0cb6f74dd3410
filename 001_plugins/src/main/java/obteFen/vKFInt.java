package obteFen;

import help.help_2;

import java.util.Arrays;
import java.util.Comparator;

import opengl.common_2;

/**
 *  this is a keyframed int type that implements linear or absolute interpolation between its keys
 */
public class vKFInt extends  vKeyframed implements vKeyFramedType
{

	public static String classSimpleName = vKFInt.class.getSimpleName();
	
	
	@Override
	public void removeAt(float timetoremove) 
	{
		// move the key far behind all others so it ends up last, then cut it off
		move(timetoremove, 9999999);
		// With a single key nothing is cut: the key stays, only moved to the far time. Without a
		// key at the time nothing moved, and nothing is cut.
		if (keyframes.length!=1 && keyframes[keyframes.length-1].time==9999999)
			keyframes = (vInt[]) help_2.resizeArray(keyframes,keyframes.length-1);
		
		
	}
	@Override	
	public void addKey(float time, float value)	
	{
		// The (int) cast drops the fraction toward zero, so 2.7 stores 2 and -2.7 stores -2.
		change(time,(int)value);
	}
	
	
	boolean waschanged = false;
	@Override
	public boolean getChanged()
	{
		// Reads and clears the flag, so a second call returns false until setValue or
		// addKey(float) sets it again; change and move alone never set it.
		boolean w = waschanged;
		waschanged = false ;
		return w;
	}
	
	
	private boolean loop = false;
	
	/**
	 * Kept sorted by ascending time after each change and move; the constructor's single key at
	 * time 0 keeps index 0 present, which getValue and change read without a length check.
	 */
	public vInt[] keyframes=null;

	
	@Override
	public Object[] getKeys()
	{
		return keyframes;
	}
	
	
	public vKFInt()
	{
		keyframes = new vInt[1];
		keyframes[0] = new vInt(0,0);
		
	}
	
	
	
	@Override
	public void addKey(float t)
	{
		waschanged = true;
		System.out.println("!!"+t);
		// Inserts a key at t with value 1, or overwrites the value of a key already at t.
		change(t,1);
	}
	

	
	public void setValue(int value)
	{
		waschanged = true;
		
		// Keys the value at the shared current time from common_2.
		change(common_2.currentTime, value);
		
	}
	
	
	
	
	
	public void change(vInt k) 	{		change(k.time,k.value);	}
	
	
	
	public void sortKeys()
	{
		System.out.println("<--------->");
		
		for (int i=0; i<keyframes.length; i++)
		{
			System.out.println( i + " , " + keyframes[i].time + " , " + keyframes[i].value);
		}
		
		// Orders keys by time only; object sorting in Arrays is stable, so keys with equal times
		// keep their order.
		Arrays.sort(keyframes, new Comparator(){
		     @Override
		     public int compare(Object x, Object y){
		    	 
		    if (((vInt)x).time > ((vInt)y).time) return 1;
		    else if (((vInt)x).time < ((vInt)y).time) return -1;
		    else return 0;
		     }   });
		
		
		System.out.println("<--------->");
		for (int i=0; i<keyframes.length; i++)
		{
			System.out.println( i + " , " + keyframes[i].time + " , " + keyframes[i].value);
		}
		
		
		System.out.println("<--------->");
		
	}
	
	
	
	public void change(float time, int value)
	{
		
		// When not keyframed, only the first key's value is edited; time is ignored and nothing is
		// sorted.
		if (keyframed==false) {keyframes[0].value = value;return;}
		
		
		
		boolean found = false;
		for (int i=0;i<keyframes.length;i++)
		{
			// Exact float match, with no break, so every key sharing that time is overwritten.
			if (time==keyframes[i].time)
			{
				keyframes[i].value = value;
				found=true;
			}
			
		}
		
		
		if (found==false)
		{
			System.out.println("key not found...");
			// The new key is appended at the end, and sortKeys below moves it into time order.
			keyframes  = (vInt[]) help_2.resizeArray(keyframes, keyframes.length+1);
			keyframes[keyframes.length-1] = new vInt(time, value);
			
			
		}
		
		sortKeys();
	
	}
	
	
	
	public int getKeyframedValue()
	{
		return getValue(common_2.currentTime);
	}
	
	
	@Override
	public void move(float oldTime, float newTime)
	{
		
		
		for (int i=0;i<keyframes.length;i++)
		{
			// Only the first key at oldTime moves, because of the break.
			if (oldTime==keyframes[i].time)
			{
				keyframes[i].time = newTime;
				break;
			}
			
		}
		sortKeys();
	}
	
	
	public String[] valueTitles = null;
	private int currentkey = 0;
	
	public int getCurrentkey() {
		return currentkey;
	}



	
	public int getValue(float time)
	{
		
		int ret = 0;
		// if not keyframed, return keyframe[0]
		if (!keyframed)
		{
			ret = keyframes[0].value;
			currentkey=0;
		}
		else
		{
		 if (interPolationType==INTERPOLATION_LINEAR) 
		 {
			 
			 if (keyframes.length==1) {currentkey =0 ;return keyframes[0].value;}
			 
			 int which = -1;
			  // Since the keys are sorted, which ends as the last key at or before time.
			  for (int i=0; i<keyframes.length; i++)
					{if (keyframes[i].time<=time){which=i;}}
				
				// if before the first key
				if (which==-1) {currentkey=0;return keyframes[0].value;}
		  		if (which!=-1 && which!= (keyframes.length-1) ) // interpolate
				{
					int next= which+1;
					// Example: keys (0,0) and (10,100) at time 3.3 give r=0.33, so 0 plus
					// (int)33.0 returns 33.
					float r = (time - keyframes[which].time)/(keyframes[next].time- keyframes[which].time);
					ret =  keyframes[which].value + 
							 								(int) ( 
							 										r
							 											* ( 
							 												keyframes[next].value - keyframes[which].value
							 												)
							 										);
					currentkey = which;
					
					return ret ;
				}
				else
				{	
					// At or after the last key the value holds at the last key's value.
					currentkey = keyframes.length-1;
					return keyframes[keyframes.length-1].value;
				}
		 }
		
		 else
		 if (interPolationType==INTERPOLATION_ABSOLUTE) 
		 {
				
			 int which=-1;
				for (int i=0; i<keyframes.length; i++)
				{
							// Step function: the result is the value of the last key at or before
							// time, with no blending toward the next key.
							if (time>=keyframes[i].time){which=i;ret=keyframes[i].value;currentkey=i;}
				}
				// if before the first key
				if (which==-1)
				{
					currentkey=0;
					return keyframes[0].value;
				
				}
				else
				
					return ret;
		 }
		}
		 // Reached by the non-keyframed path and by any interpolation type other than linear or
		 // absolute, which returns 0.
		 return ret;
	}
	
	
	public void setValueTitles(String titles[]) {
		valueTitles = titles;
	}
	
	

}

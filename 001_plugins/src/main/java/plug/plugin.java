package plug;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import obteFen.v2DPoint;
import obteFen.vBool;
import obteFen.vColor;
import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyframed;
import obteFen.vResource;

/**
 * base of every plugin: creates the parameter fields before init()
 */
public abstract class plugin implements pluginIF
{
	Vector declared = new Vector();

	/**
	 * Creates every public parameter field of an obteFen type and titles it with the field name;
	 * other public fields are left alone.
	 */
	public void pluginit()
	{
		Field[] f = getClass().getFields();
		for (int i=0;i<f.length;i++)
		{
			if (!isParameter(f[i])) continue;
			try
			{
				Object o = f[i].get(this);
				if (o==null)
				{
					o = f[i].getType().newInstance();
					f[i].set(this, o);
				}
				String n = f[i].getName();
				title(o, n);
				if (o instanceof vColor)
				{
					title(((vColor)o).r, n+".r");
					title(((vColor)o).g, n+".g");
					title(((vColor)o).b, n+".b");
				}
				if (o instanceof v2DPoint)
				{
					title(((v2DPoint)o).x, n+".x");
					title(((v2DPoint)o).y, n+".y");
				}
			}catch(Exception e)
			{
				System.out.println("pluginit: "+f[i].getName()+" "+e);
			}
		}
	}

	/**
	 * A parameter track starts with keyframing off, so init() sets its value whatever the current
	 * time; the editor's key lines turn keyframing on.
	 */
	static void title(Object o, String n)
	{
		if (o instanceof vKeyframed)
		{
			((vKeyframed)o).setTitle(n);
			((vKeyframed)o).setKeyframingEnabled(false);
		}
		if (o instanceof vBool) ((vBool)o).setTitle(n);
		if (o instanceof vResource) ((vResource)o).setTitle(n);
		if (o instanceof vColor) ((vColor)o).setTitle(n);
		if (o instanceof v2DPoint) ((v2DPoint)o).setTitle(n);
	}

	static boolean isParameter(Field f)
	{
		Class c = f.getType();
		return !Modifier.isStatic(f.getModifiers()) && (c==vKFFloat.class || c==vKFInt.class || c==vKFBoolean.class
				|| c==vBool.class || c==vResource.class || c==vColor.class || c==v2DPoint.class);
	}

	/**
	 * hook called after init()
	 */
	public void plugInit()
	{
	}

	public void declareParameter(Object o)
	{
		declared.add(o);
	}

	public String getName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * every parameter object of the public parameter fields in field order, then the declared ones
	 */
	public Vector getParameters()
	{
		Vector v = new Vector();
		Field[] f = getClass().getFields();
		for (int i=0;i<f.length;i++)
		{
			if (!isParameter(f[i])) continue;
			try
			{
				Object o = f[i].get(this);
				if (o!=null && !v.contains(o)) v.add(o);
			}catch(Exception e)
			{
				System.out.println("getParameters: "+e);
			}
		}
		v.addAll(declared);
		return v;
	}

	/**
	 * only the keyframed tracks (vKFFloat, vKFInt, vKFBoolean), vColor and v2DPoint expanded, none twice
	 */
	public Vector getKeyframedParameters()
	{
		Vector p = getParameters();
		Vector v = new Vector();
		for (int i=0;i<p.size();i++)
		{
			Object o = p.get(i);
			Object[] tracks = new Object[]{o};
			if (o instanceof vColor) tracks = new Object[]{((vColor)o).r,((vColor)o).g,((vColor)o).b};
			if (o instanceof v2DPoint) tracks = new Object[]{((v2DPoint)o).x,((v2DPoint)o).y};
			for (int j=0;j<tracks.length;j++)
			{
				Object t = tracks[j];
				if (t instanceof vKeyframed && !v.contains(t))
					v.add(t);
			}
		}
		return v;
	}
}

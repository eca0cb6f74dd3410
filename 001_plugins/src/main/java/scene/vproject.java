package scene;

import gui.gui_scene;
import gui.guilayer;
import gui.mainwindow;

import java.awt.Container;
import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import obteFen.vBool;
import obteFen.vFloat;
import obteFen.vInt;
import obteFen.vKFBoolean;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyframed;
import obteFen.vResource;
import opengl.common_2;
import plug.plugin;
import resource.resourceIF;

/**
 * saves and loads a whole project as plain text, one item a line, fields separated by tabs:
 * <pre>
 * vproject	1
 * resource	&lt;path&gt;	&lt;file name&gt;              (every resource with a real file)
 * controlplug	&lt;plugin name&gt;                 (then its parameter lines)
 * scene	&lt;index&gt;                             (every scene with layers)
 * layer	&lt;plugin name&gt;	&lt;title&gt;              (in order, then its parameter lines)
 * float|int|boolean	&lt;title&gt;	&lt;keyframing 1/0&gt;	&lt;interpolation&gt;	&lt;time&gt;	&lt;value&gt;	...
 * bool	&lt;title&gt;	&lt;true/false&gt;
 * vresource	&lt;title&gt;	&lt;resource file name&gt;
 * </pre>
 * A parameter is found again by its title (the field name; vColor/v2DPoint tracks as name.r, name.x).
 */
public class vproject
{
	public static String currentFile = "";

	public void save(String path)
	{
		try
		{
			PrintWriter w = new PrintWriter(new FileWriter(path));
			w.println("vproject\t1");
			Vector res = common_2.resman.getAllResources();
			for (int i=0;i<res.size();i++)
			{
				resourceIF r = (resourceIF) res.get(i);
				if (r!=null && r.isRealFile()) w.println("resource\t"+r.getPath()+"\t"+r.getFilename());
			}
			if (common_2.controlPlug!=null)
			{
				w.println("controlplug\t"+common_2.controlPlug.getPluginName());
				saveParameters(w, common_2.controlPlug.getPlugin());
			}
			for (int s=0;s<common_2.scenes.length;s++)
			{
				if (common_2.scenes[s]==null) continue;
				Vector layers = common_2.scenes[s].getLayers();
				if (layers.size()==0) continue;
				w.println("scene\t"+s);
				for (int i=0;i<layers.size();i++)
				{
					layerIF l = (layerIF) layers.get(i);
					w.println("layer\t"+l.getPluginName()+"\t"+l.getTitle());
					saveParameters(w, l.getPlugin());
				}
			}
			w.close();
			System.out.println("project saved: "+path);
		}catch(Exception e)
		{
			System.out.println("could not save project "+path+": "+e);
		}
	}

	void saveParameters(PrintWriter w, plugin p)
	{
		if (p==null) return;
		Vector kf = p.getKeyframedParameters();
		for (int i=0;i<kf.size();i++)
		{
			Object o = kf.get(i);
			vKeyframed k = (vKeyframed) o;
			String line = "\t"+k.getTitle()+"\t"+(k.getKeyframingEnabled()?1:0)+"\t"+k.getInterPolationType();
			if (o instanceof vKFFloat)
			{
				vFloat[] keys = ((vKFFloat)o).keyframes;
				for (int j=0;j<keys.length;j++) line += "\t"+keys[j].time+"\t"+keys[j].value;
				w.println("float"+line);
			}
			else
			{
				vInt[] keys = (o instanceof vKFInt) ? ((vKFInt)o).keyframes : ((vKFBoolean)o).keyframes;
				for (int j=0;j<keys.length;j++) line += "\t"+keys[j].time+"\t"+keys[j].value;
				w.println(((o instanceof vKFInt)?"int":"boolean")+line);
			}
		}
		Vector all = p.getParameters();
		for (int i=0;i<all.size();i++)
		{
			Object o = all.get(i);
			if (o instanceof vBool) w.println("bool\t"+((vBool)o).getTitle()+"\t"+((vBool)o).getValue());
			if (o instanceof vResource)
			{
				resourceIF r = ((vResource)o).getResource();
				if (r!=null) w.println("vresource\t"+((vResource)o).getTitle()+"\t"+r.getFilename());
			}
		}
	}

	public void load(String path)
	{
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(path));
			if (common_2.scenes==null) common_2.scenes = new sceneIF[common_2.numScenes];
			for (int s=0;s<common_2.scenes.length;s++)
			{
				if (common_2.scenes[s]==null && !common_2.guimode) common_2.scenes[s] = new scene_2();
				if (common_2.scenes[s]==null) continue;
				common_2.scenes[s].getLayers().removeAllElements();
				if (common_2.scenes[s] instanceof Container) ((Container)common_2.scenes[s]).removeAll();
			}

			sceneIF scene = null;
			Hashtable params = null;
			String line;
			while ((line = in.readLine())!=null)
			{
				String[] f = line.split("\t");
				if (f[0].equals("resource"))
					common_2.resman.add(f[1], f[2]);
				else if (f[0].equals("controlplug"))
				{
					if (common_2.guimode) common_2.setControlPlug(f[1]);
					else common_2.setControlPlug(new layer(f[1], f[1]));
					params = parametersOf(common_2.controlPlug.getPlugin());
				}
				else if (f[0].equals("scene"))
				{
					scene = common_2.scenes[Integer.parseInt(f[1])];
					params = null;
				}
				else if (f[0].equals("layer"))
				{
					String title = f.length>2 ? f[2] : "";
					layerIF l;
					if (common_2.guimode) l = new guilayer(title, f[1], false);
					else l = new layer(title, f[1]);
					if (scene!=null) scene.addLayer(l);
					params = parametersOf(l.getPlugin());
				}
				else if (params!=null && f.length>1 && params.get(f[1])!=null)
					loadParameter(f, params.get(f[1]));
			}
			in.close();

			// the remote player gets the layers scene by scene, each new layer on top like the editor adds them
			if (common_2.guimode && common_2.myRMI!=null)
			{
				for (int s=0;s<common_2.scenes.length;s++)
				{
					if (common_2.scenes[s]==null) continue;
					Vector layers = common_2.scenes[s].getLayers();
					if (layers.size()==0) continue;
					common_2.myRMI.setScene(s);
					for (int i=layers.size()-1;i>=0;i--)
					{
						layerIF l = (layerIF) layers.get(i);
						l.setID(common_2.myRMI.addLayer(l.getPluginName()));
					}
				}
				common_2.myRMI.setScene(common_2.currentscene);
			}
			for (int s=0;s<common_2.scenes.length;s++)
				if (common_2.scenes[s] instanceof gui_scene) ((gui_scene)common_2.scenes[s]).repaint();
			System.out.println("project loaded: "+path);
		}catch(Exception e)
		{
			System.out.println("could not load project "+path+": "+e);
			e.printStackTrace();
		}
	}

	Hashtable parametersOf(plugin p)
	{
		Hashtable h = new Hashtable();
		if (p==null) return h;
		Vector v = p.getParameters();
		for (int i=0;i<v.size();i++)
		{
			Object o = v.get(i);
			if (o instanceof vBool) h.put(((vBool)o).getTitle(), o);
			if (o instanceof vResource) h.put(((vResource)o).getTitle(), o);
		}
		v = p.getKeyframedParameters();
		for (int i=0;i<v.size();i++) h.put(((vKeyframed)v.get(i)).getTitle(), v.get(i));
		return h;
	}

	/**
	 * Keys are put in with keyframing on, so each is kept, and through change, so the track reports
	 * a change; then keyframing is set as saved.
	 */
	void loadParameter(String[] f, Object o)
	{
		if (f[0].equals("bool") && o instanceof vBool)
		{
			// a loaded value is no change: triggers such as forward/rewind must not fire on the first frame
			((vBool)o).setValue(Boolean.parseBoolean(f[2]));
			((vBool)o).hasChanged();
		}
		else if (f[0].equals("vresource") && o instanceof vResource)
		{
			resourceIF r = null;
			Vector res = common_2.resman.getAllResources();
			for (int i=0;i<res.size();i++)
				if (res.get(i)!=null && ((resourceIF)res.get(i)).getFilename().equals(f[2])) r = (resourceIF) res.get(i);
			if (r==null) r = common_2.resman.getResourceByFileName(f[2]);
			((vResource)o).setResource(r);
		}
		else if (o instanceof vKeyframed && f.length>=6)
		{
			vKeyframed k = (vKeyframed) o;
			k.setKeyframingEnabled(true);
			k.setInterPolationType(Integer.parseInt(f[3]));
			float t0 = Float.parseFloat(f[4]);
			if (f[0].equals("float") && o instanceof vKFFloat)
			{
				vKFFloat kf = (vKFFloat) o;
				kf.keyframes = new vFloat[]{new vFloat(t0, Float.parseFloat(f[5]))};
				for (int i=4;i+1<f.length;i+=2) kf.change(Float.parseFloat(f[i]), Float.parseFloat(f[i+1]));
			}
			if (f[0].equals("int") && o instanceof vKFInt)
			{
				vKFInt kf = (vKFInt) o;
				kf.keyframes = new vInt[]{new vInt(t0, Integer.parseInt(f[5]))};
				for (int i=4;i+1<f.length;i+=2) kf.change(Float.parseFloat(f[i]), Integer.parseInt(f[i+1]));
			}
			if (f[0].equals("boolean") && o instanceof vKFBoolean)
			{
				vKFBoolean kf = (vKFBoolean) o;
				kf.keyframes = new vInt[]{new vInt(t0, Integer.parseInt(f[5]))};
				for (int i=4;i+1<f.length;i+=2) kf.change(Float.parseFloat(f[i]), Integer.parseInt(f[i+1])!=0);
			}
			k.setKeyframingEnabled(f[2].equals("1"));
		}
	}

	/**
	 * asks for a file name, remembers it as the current file and saves there
	 */
	public static void saveas()
	{
		FileDialog fd = new FileDialog(mainwindow.myFrame, "save project as...", FileDialog.SAVE);
		fd.setVisible(true);
		fd.dispose();
		// A cancelled dialog returns a null file, and then nothing is saved.
		if (fd.getFile()==null) return;
		currentFile = fd.getDirectory()+fd.getFile();
		new vproject().save(currentFile);
		mainwindow.setStatus("project saved as: "+currentFile);
	}
}

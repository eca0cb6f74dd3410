/*
 * Saves a project with vproject and loads it back, comparing a text description of the layers
 * taken before and after. It does this once with player scene_2 scenes and once with editor
 * gui_scene scenes. Both tests replace the static common_2.scenes and controlPlug; the editor test
 * also sets guimode and myRMI and puts guimode back in its finally block. describe and keys turn
 * every keyed value, flag and texture name into one string, so a single assertEquals compares
 * everything that load restored.
 */
package scene;

import static org.junit.jupiter.api.Assertions.*;

import gui.gui_scene;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import opengl.common_2;
import plugins.probe.probe;
import resource.resourceIF;

public class vprojectTest
{
	/**
	 * two scenes: scene 0 with two probe layers (keys on a float, an int and a boolean, a vBool, a
	 * texture), scene 3 with one layer
	 */
	static String[] build(File dir) throws Exception
	{
		// describe compares only the texture resource's file name, so a one-byte file is enough
		// here.
		Files.write(new File(dir, "tex.png").toPath(), new byte[]{1});
		resourceIF r = common_2.resman.add(dir.getPath()+File.separator, "tex.png");

		Vector l0 = common_2.scenes[0].getLayers();
		Vector l3 = common_2.scenes[3].getLayers();
		probe p = (probe) ((layerIF) l0.get(0)).getPlugin();
		// Two speed keys, (1.5, 0.25) and (4, -2), plus an interpolation type check that the save
		// keeps the key order, a negative value and the type.
		p.speed.change(1.5f, 0.25f);
		p.speed.change(4, -2);
		p.speed.setInterPolationType(obteFen.vKeyframed.INTERPOLATION_ABSOLUTE);
		p.count.change(2, 7);
		// Keyframing is turned off after a key was added, so both the key and the disabled flag
		// must survive the save.
		p.count.setKeyframingEnabled(false);
		p.on.addKey(3);
		p.col.g.change(1, 0.5f);
		p.flag.setValue(true);
		p.tex.setResource(r);
		return new String[]{
			describe(l0), describe(l3)
		};
	}

	static String describe(Vector layers)
	{
		String s = "";
		// Each layer gives one line holding its title, its plugin name, each parameter's keys, the
		// interpolation type, the keyframing flag, the flag value, and the texture's file name or
		// null, so losing any of these changes the string.
		for (int i=0;i<layers.size();i++)
		{
			layerIF l = (layerIF) layers.get(i);
			probe p = (probe) l.getPlugin();
			s += l.getTitle()+"/"+l.getPluginName()+" speed"+keys(p.speed.getKeys())+p.speed.getInterPolationType()
				+" count"+keys(p.count.getKeys())+p.count.getKeyframingEnabled()+" on"+keys(p.on.getKeys())
				+" g"+keys(p.col.g.getKeys())+" flag "+p.flag.getValue()
				+" tex "+(p.tex.getResource()==null ? null : p.tex.getResource().getFilename())+"\n";
		}
		return s;
	}

	static String keys(Object[] k)
	{
		String s = "";
		for (int i=0;i<k.length;i++)
		{
			Object o = k[i];
			// A key that is not a vFloat is cast to vInt.
			if (o instanceof obteFen.vFloat) s += "("+((obteFen.vFloat)o).time+","+((obteFen.vFloat)o).value+")";
			else s += "("+((obteFen.vInt)o).time+","+((obteFen.vInt)o).value+")";
		}
		return s;
	}

	@Test
	public void playerProjectLoadsBackTheSame() throws Exception
	{
		common_2.guimode = false;
		common_2.controlPlug = null;
		// Fresh scenes in a new array keep layers left in the static scenes by other tests out of
		// the description.
		common_2.scenes = new sceneIF[common_2.numScenes];
		for (int i=0;i<common_2.numScenes;i++) common_2.scenes[i] = new scene_2();
		common_2.scenes[0].addLayer(new layer("first", "probe"));
		common_2.scenes[0].addLayer(new layer("second", "probe"));
		common_2.scenes[3].addLayer(new layer("other", "probe"));
		// The control plug is saved with the project; its speed key (time 2, value 3) is read back
		// after the load with getValue(2).
		common_2.setControlPlug(new layer("probe", "probe"));
		((probe)common_2.controlPlug.getPlugin()).speed.change(2, 3);

		File dir = Files.createTempDirectory("vproject").toFile();
		String[] before = build(dir);
		String file = new File(dir, "demo").getPath();
		new vproject().save(file);

		common_2.controlPlug = null;
		// Scenes are emptied before loading so that only the layers the load creates get
		// described.
		for (int i=0;i<common_2.numScenes;i++) common_2.scenes[i] = new scene_2();
		new vproject().load(file);

		assertEquals(before[0], describe(common_2.scenes[0].getLayers()));
		assertEquals(before[1], describe(common_2.scenes[3].getLayers()));
		// Scene 1 had no layers, so it must still be empty after the load.
		assertTrue(common_2.scenes[1].getLayers().isEmpty());
		assertEquals(3f, ((probe)common_2.controlPlug.getPlugin()).speed.getValue(2), 1e-6);
		assertTrue(((layerIF)common_2.scenes[0].getLayers().get(0)).getPlugin() instanceof probe);
	}

	@Test
	public void editorProjectLoadsBackTheSame() throws Exception
	{
		common_2.guimode = true;
		common_2.controlPlug = null;
		common_2.myRMI = new RMI.RMIClient();
		try
		{
			common_2.scenes = new sceneIF[common_2.numScenes];
			for (int i=0;i<common_2.numScenes;i++) common_2.scenes[i] = new gui_scene();
			common_2.scenes[0].addLayer(new gui.guilayer("first", "probe", false));
			common_2.scenes[0].addLayer(new gui.guilayer("second", "probe", false));
			common_2.scenes[3].addLayer(new gui.guilayer("other", "probe", false));

			File dir = Files.createTempDirectory("vproject").toFile();
			String[] before = build(dir);
			String file = new File(dir, "demo").getPath();
			new vproject().save(file);

			for (int i=0;i<common_2.numScenes;i++) common_2.scenes[i] = new gui_scene();
			new vproject().load(file);

			assertEquals(before[0], describe(common_2.scenes[0].getLayers()));
			assertEquals(before[1], describe(common_2.scenes[3].getLayers()));
			Object l = common_2.scenes[0].getLayers().get(1);
			assertTrue(l instanceof gui.guilayer);
			// The two loaded gui layers must get different IDs.
			assertNotEquals(((layerIF)l).getID(), ((layerIF)common_2.scenes[0].getLayers().get(0)).getID());
		} finally
		{
			common_2.guimode = false;
		}
	}
}

package resource;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import testutil.gl;

public class resourcemanagerTest
{
	@Test
	public void addPicksTheLoaderByExtension()
	{
		resourcemanager r = new resourcemanager();
		assertEquals(resource_textureFile.class, r.add(gl.dataDir(), "quads.png").getClass());
		assertEquals(resource_dae.class, r.add(gl.dataDir(), "cube.dae").getClass());
		assertEquals(resource_mp3_fmod.class, r.add(gl.dataDir(), "tone.mp3").getClass());
		resourceIF m = r.add(gl.dataDir(), "square.mov");
		assertEquals(resource_qtmov.class, m.getClass());
		assertEquals(gl.dataDir(), m.getPath());
		assertSame(m, r.add(gl.dataDir(), "square.mov"));
	}

	@Test
	public void resourcesWithoutAFileAreAdded()
	{
		resourcemanager r = new resourcemanager();
		r.add(new resource_pbuffer("mpbufferfade1", 512, 512, true));
		resource_qtcam c = new resource_qtcam();
		c.setFilename("cam");
		r.add(c);
		assertEquals(2, r.getAllResources().size());
		assertSame(c, r.getResourceByFileName("cam"));
	}
}

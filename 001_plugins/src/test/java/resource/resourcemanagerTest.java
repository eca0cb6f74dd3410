/*
 * Checks resourcemanager.add. The extension chooses the resource class, and adding the same
 * directory and name again returns the first object. An unknown extension gives null and adds
 * nothing. Resources built in code, such as a pbuffer or a camera, join the list without any file.
 */
package resource;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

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

	@Test
	public void addFindsTheExactNameAndSkipsUnknownTypes() throws Exception
	{
		File d = Files.createTempDirectory("res").toFile();
		Files.copy(new File(gl.data("quads.png")).toPath(), new File(d, "quads.png").toPath());
		// myquads.png ends in quads.png, so the assertSame and the count of 2 below show that the
		// lookup matches the whole name rather than a suffix.
		Files.copy(new File(gl.data("quads.png")).toPath(), new File(d, "myquads.png").toPath());
		Files.writeString(new File(d, "notes.txt").toPath(), "no resource");
		String dir = d.getPath() + File.separator;
		resourcemanager r = new resourcemanager();
		resourceIF q = r.add(dir, "quads.png");
		r.add(dir, "myquads.png");
		assertSame(q, r.add(dir, "quads.png"));
		// notes.txt exists on disk but has no loader, so add returns null and the resource count
		// stays at 2.
		assertNull(r.add(dir, "notes.txt"));
		assertEquals(2, r.getAllResources().size());
		// A different directory still works after the null result, so a skipped file leaves the
		// manager usable.
		assertNotNull(r.add(gl.dataDir(), "cube.dae"));
	}
}

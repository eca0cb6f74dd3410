package plugins.texture_magnify;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plugins.pluginsTest;

import testutil.gl;

// The magnified tile starts at its row's place and covers twice its width and height.
public class texture_magnifyTest
{
	@Test
	void theMagnifiedTileStartsAtItsRow() throws Exception
	{
		texture_magnify t = (texture_magnify) pluginsTest.create("texture_magnify", pluginsTest.texture(0xffffff));
		t.cols.setValue(2);
		t.rows.setValue(2);
		t.pos_x.setValue(0);
		t.pos_y.setValue(1);
		int[] px = pluginsTest.frames(t, 1);
		// tile (0,1) spans the upper half, over the skipped tile (1,1) at the upper right
		assertEquals(0xffffff, pluginsTest.at(px, 3 * gl.W / 4, 3 * gl.H / 4));
		assertEquals(0xffffff, pluginsTest.at(px, gl.W / 4, 3 * gl.H / 4));
		assertEquals(0xffffff, pluginsTest.at(px, 3 * gl.W / 4, gl.H / 4));
	}
}

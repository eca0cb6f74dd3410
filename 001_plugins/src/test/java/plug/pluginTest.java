/*
 * Checks pluginloader.createPlugin against the probe plugin: parameter fields get their titles
 * before init() runs, plain fields stay null, and an unknown name yields null.
 * getKeyframedParameters must list each keyframed value once, with composites expanded into their
 * parts.
 */
package plug;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import plugins.probe.probe;

public class pluginTest
{
	@Test
	public void createdByNameWithParametersTitledBeforeInit()
	{
		probe p = (probe) pluginloader.createPlugin("probe");
		assertEquals("speed count on flag tex col.r pos.y", p.seenInInit);
		assertNull(p.notaparameter);
		assertNull(pluginloader.createPlugin("nosuchplugin"));
	}

	@Test
	public void keyframedParametersExpandCompositesOnce()
	{
		probe p = (probe) pluginloader.createPlugin("probe");
		p.pos.setKFInts(p.count, p.pos.y);
		Vector v = p.getKeyframedParameters();
		// setKFInts makes count also a part of pos, yet count must appear only once.
		assertEquals(7, v.size()); // speed count on col.r col.g col.b pos.y
		assertTrue(v.contains(p.col.g));
		assertFalse(v.contains(p.flag));
	}
}

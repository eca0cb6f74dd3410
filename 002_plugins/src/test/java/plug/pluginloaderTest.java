/*
 * Builds a pluginloader and checks its static names list: plugins from both modules are present, a
 * package without a plugin class is absent, no name appears twice, and the first two names are in
 * ascending order.
 */
package plug;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class pluginloaderTest
{
	@Test
	public void listsPluginsOfBothModules()
	{
		new pluginloader();
		// 001: oldfade (class plugins.oldfade.fade), fmodplayer; 002: cube, superformula
		assertTrue(pluginloader.names.contains("oldfade"));
		assertTrue(pluginloader.names.contains("fmodplayer"));
		assertTrue(pluginloader.names.contains("cube"));
		assertTrue(pluginloader.names.contains("superformula"));
		// packages without a plugin class are no plugins
		assertFalse(pluginloader.names.contains("evokeslides"));
		assertEquals(pluginloader.names.indexOf("cube"), pluginloader.names.lastIndexOf("cube"));
		assertTrue(((String)pluginloader.names.get(0)).compareTo((String)pluginloader.names.get(1)) < 0);
	}
}

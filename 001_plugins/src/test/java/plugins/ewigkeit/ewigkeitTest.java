/*
 * Draws one frame of the ewigkeit plugin and expects more than 2000 lit pixels.
 */
package plugins.ewigkeit;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plug.pluginloader;
import testutil.gl;

class ewigkeitTest
{
	@Test
	void drawsTheSpinningWord()
	{
		gl.context();
		ewigkeit e = (ewigkeit) pluginloader.createPlugin("ewigkeit");
		gl.frame(e);
		assertTrue(gl.lit(gl.pixels()) > 2000);
	}
}

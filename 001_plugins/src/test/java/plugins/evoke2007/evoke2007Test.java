/*
 * Runs the evoke2007 plugin against a local HTTP server from beamerfeed, reached through the http
 * proxy properties, with files it fetches landing in a JUnit temp folder. types() concatenates the
 * screens' type numbers into a string, which is compared with the layout expected for the "news"
 * and "compo" feeds. beamerfeed.feed and screen's static lists are shared, so each test restores
 * them in finally.
 */
package plugins.evoke2007;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import beamerfeed.beamerfeed;
import plug.pluginloader;
import plugins.evokeslides.screen;
import plugins.evokeslides.text;
import testutil.gl;

class evoke2007Test
{
	@TempDir
	Path tmp;

	String types(evoke2007 e)
	{
		String s = "";
		for (int i = 0; i < e.screens.size(); i++)
			s += ((screen) e.screens.get(i)).type;
		return s;
	}

	/** starts the feed stand-in and points the http proxy and the download folder at it */
	HttpServer feed() throws Exception
	{
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		HttpServer server = beamerfeed.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		System.setProperty("java.io.tmpdir", tmp.toString());
		return server;
	}

	@Test
	void fetchesTheFeedBuildsScreensAndFades() throws Exception
	{
		HttpServer server = feed();
		try
		{
			gl.context();
			evoke2007 e = (evoke2007) pluginloader.createPlugin("evoke2007");
			gl.loadAll();
			gl.frame(e);
			// news: each item is followed by a sponsor screen
			assertEquals("0303", types(e));
			// The sponsor image is fetched into the folder set as java.io.tmpdir.
			assertTrue(tmp.resolve("sponsors_one.jpg").toFile().isFile());
			gl.loadAll();
			gl.frame(e);
			gl.frame(e);
			// More than half the pixels lit counts as a drawn screen.
			assertTrue(gl.lit(gl.pixels()) > gl.W * gl.H / 2, "first screen drawn");
			// next slides to the sponsor screen through the two pbuffers
			e.next.changevalue();
			gl.frame(e);
			gl.frame(e);
			assertTrue(e.dofade);
			assertEquals(1, e.currentScreen);
			assertTrue(gl.lit(gl.pixels()) > gl.W * gl.H / 2, "fade shows screens");

			// a changed feed replaces the screens: coming up, three releases, results, end
			beamerfeed.feed = "compo";
			// update makes the plugin fetch again, now getting the compo feed.
			e.update.changevalue();
			gl.frame(e);
			assertEquals("511125", types(e));
			assertEquals(0, screen.sponsors.size(), "the compo feed lists no sponsors");
			gl.loadAll();
			gl.frame(e);
			gl.frame(e);
			assertTrue(gl.lit(gl.pixels()) > gl.W * gl.H / 2);
		} finally
		{
			server.stop(0);
			beamerfeed.feed = "news";
		}
	}

	@Test
	void anEntryMatchingAnExistingTextIsReadWhole() throws Exception
	{
		HttpServer server = feed();
		// With a text of the same title already known, the results screen at index 4 must read
		// that entry whole: title, place 1, 312 points and the artist.
		screen.exisitingtexts.add(new text("another demo"));
		try
		{
			beamerfeed.feed = "compo";
			gl.context();
			evoke2007 e = (evoke2007) pluginloader.createPlugin("evoke2007");
			gl.loadAll();
			gl.frame(e);
			assertEquals("511125", types(e));
			text t = (text) ((screen) e.screens.get(4)).texts.get(1);
			assertEquals("another demo", t.txt);
			assertEquals(1, t.place);
			assertEquals(312, t.points);
			assertEquals("second group", t.artist.txt);
		} finally
		{
			// Restores the news feed and empties the known texts for other tests.
			server.stop(0);
			beamerfeed.feed = "news";
			screen.exisitingtexts.clear();
		}
	}
}

/*
 * Runs the fallblattanzeige split-flap board until every flap shows its target character, then
 * checks the colours and the spread of the drawn row. It also checks how sentence.setSentence maps
 * characters to flap indices. reached() is true once each flap's current index equals its
 * chartodisplay.
 */
package plugins.fallblattanzeige;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import plug.pluginloader;

import testutil.gl;

class fallblattanzeigeTest
{
	static boolean reached(sentence s)
	{
		for (int i = 0; i < s.sentence.length(); i++)
			if (s.myblatt[i].current != s.myblatt[i].chartodisplay)
				return false;
		return true;
	}

	@Test
	void boardTurnsToItsText()
	{
		gl.context();
		fallblattanzeige p = (fallblattanzeige) pluginloader.createPlugin("fallblattanzeige");
		gl.frame(p);
		assertEquals("FALLBLATTANZEIGE", p.mysentence.sentence);
		assertFalse(reached(p.mysentence));
		// Allows up to ten seconds of frames for the flaps to settle.
		long end = System.currentTimeMillis() + 10000;
		while (!reached(p.mysentence) && System.currentTimeMillis() < end)
			gl.frame(p);
		assertTrue(reached(p.mysentence));

		// white letters on dark grey flaps, in a row across the screen
		gl.frame(p);
		int[] px = gl.pixels();
		int white = 0, flap = 0, minx = gl.W, maxx = 0;
		for (int i = 0; i < px.length; i++)
		{
			int r = px[i] >> 16, b = px[i] & 255;
			if (r > 200 && b > 200) white++;
			// Red and blue both above 200 count as white; red between 15 and 50 counts as flap
			// grey, and those pixels' columns give the row's width.
			if (r > 15 && r < 50) { flap++; minx = Math.min(minx, i % gl.W); maxx = Math.max(maxx, i % gl.W); }
		}
		assertTrue(white > 1000, "white " + white);
		assertTrue(flap > 5000, "flap " + flap);
		// The flap columns must span more than half the screen.
		assertTrue(maxx - minx > gl.W / 2);
	}

	@Test
	void setSentenceTurnsToUpperCaseAndBlanksUnknownCharacters()
	{
		sentence s = new sentence(2);
		// Lower-case letters map to the upper-case entries of blatt.chars, and '~' maps to index
		// 0; the sentence keeps the string as given.
		s.setSentence("ab~");
		assertEquals("ab~", s.sentence);
		assertEquals(blatt.chars.indexOf("A"), s.myblatt[0].chartodisplay);
		assertEquals(blatt.chars.indexOf("B"), s.myblatt[1].chartodisplay);
		assertEquals(0, s.myblatt[2].chartodisplay);
	}
}

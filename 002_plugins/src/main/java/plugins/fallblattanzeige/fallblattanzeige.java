/*
 * Draws the shared list common_2.sentences as black, untextured text lines, showing only those up
 * to an index held by a local sentence that is updated with the game time each frame, and prints
 * that index as a number.
 */
package plugins.fallblattanzeige;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import obteFen.vBool;

public class fallblattanzeige extends plugin implements pluginIF {

	public fallblattanzeige() {
		
	}

	public String getName() {
		return "fallblattanzeige";
	}

	public float getVersion() {
		return 1f;
	}

	public void init() {
		
	}

	public void plugInit() {
		
	}

	public String getAuthor() {
		return "demoauthor";
	}

	public vBool reset;
	
	sentence mysentence;
	public void render() {
		if (mysentence == null)
			mysentence = new sentence(getName().length());
		mysentence.checkupdate(common_2.gameTime);

		GL11.glLoadIdentity();
		GL11.glColor4f(0, 0, 0, 1);

		// Texturing stays off only while text is drawn and is switched back on at the end.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		opengl.DirectString.setFont("Arial");
		
		boolean trunc = true;
		
		opengl.DirectString.addStringMaxLen("" + mysentence.index, 0.5f, 0.2f, 1f, 1, 0);
		
		for (int i = 0; i < common_2.sentences.size(); i++) {
			// With trunc set, entries up to and including the index show; index 2 draws entries 0,
			// 1 and 2.
			if(trunc && i > mysentence.index)break;
			float s = 1f;
			sentence mystart = (sentence)common_2.sentences.elementAt(i);
			opengl.DirectString.setFontScale(s);
			// Each line sits 2.5 units below the last: entry 0 at y 25, entry 3 at y 17.5.
			opengl.DirectString.addStringMaxLen(mystart.text,45f,(10-i)*2.5f,0f,(int)(30*s),0);
		}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}

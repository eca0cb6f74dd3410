package plugins.fallblattanzeige;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

public class sentence 
{

public void setSentence(String s)
	{
	sentence = s;
	l = s.length();
	if (s.length() > myblatt.length)
		{
		blatt[] b = new blatt[s.length()];
		System.arraycopy(myblatt, 0, b, 0, myblatt.length);
		myblatt = b;
		}
	// The flaps carry upper case only; a character they lack shows as a blank.
	String u = s.toUpperCase();
	for (int i=0;i<u.length();i++)
		{
		String c = u.substring(i, i+1);
		if (blatt.chars.indexOf(c) < 0) c = " ";
		if (myblatt[i] == null) myblatt[i] = new blatt(c);
		else myblatt[i].setChar(c);
		}
	}



static boolean create = true;
int l;
public String sentence = "";
blatt[] myblatt;
int texturesize = 128;


public void render()
	{
	// The character textures are made once, in the context of the first render.
	if (create)
		{
		blatt.createTextures(texturesize);
		create = false;
		}
	GL11.glPushMatrix();
	GL11.glScalef(common_2.currentContextHeight / (float)common_2.currentContextWidth, 1.0f, 1.0f);
	if (texturesize <= 128)
		GL11.glScalef(1,0.9f,1); // scale for adjusting the font size
	else
		{
		if (texturesize <= 256)
			GL11.glScalef(1,0.75f,1); // scale for adjusting the font size
		else
			GL11.glScalef(1,0.55f,1); // scale for adjusting the font size
		}

	if (texturesize<=128)
	GL11.glScalef(0.7f,0.9f,1); // scale for character size
	else
	GL11.glScalef(0.7f,0.9f,1); // scale for character size

	int t = sentence.length();
	// At most 7 characters count for centering. With l=10 and 5 characters, dif is 1.0.
	if (t> 7) t = 7;
	float dif = (l-t)*0.2f;
	GL11.glTranslatef(-dif,0, 0);

	// myblatt needs at least as many entries as sentence has characters.
	for (int i=0;i<sentence.length();i++)
		{
		GL11.glPushMatrix();
		GL11.glTranslatef(-1*(l-t)*0.3f, 0,0);
		myblatt[i].render();
		GL11.glPopMatrix();
		GL11.glTranslatef(2.2f, 0,0);
		}
	GL11.glPopMatrix();
	}


public sentence(int length)
	{
	myblatt = new blatt[length];
	}
}

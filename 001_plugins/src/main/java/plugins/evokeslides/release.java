/*
 * Draws a release's artist, title, comment and two-digit position as split-flap sentences in a 3D
 * view. Each call to render first copies any changed text into four static sentences, which all
 * release instances share, then draws them at fixed translated positions.
 */
package plugins.evokeslides;

import org.lwjgl.opengl.GL11;

import plugins.fallblattanzeige.sentence;


public class release {


public text artist;
public text comment=new text("...");
public text title=new text("...");
public String play;
public int pos;
String spos="AA";
public text postxt=new text();
/**
 * The sentences are static, so only setSentence on a differing string switches the display to
 * another release's content.
 */
static sentence spostxt=new sentence(2),sartist=new sentence(30),scomment=new sentence(30),stitle=new sentence(30);





	
	 public void render() {  
		
		
		if(spostxt==null){
			
			spostxt=new sentence(2);
			spostxt.setSentence("00");
		}
		if(sartist==null)sartist=new sentence(30);
		
		if(stitle==null) stitle=new sentence(30);;
		
		if(scomment==null)scomment=new sentence(30);;
		
		
		if(!spostxt.sentence.equals(spos)){
			
			String s="";
			// Pads with a leading zero below ten, so pos 7 becomes "07".
			if(pos<10)s="0";
			    
			spostxt.setSentence(s+pos);
			spos=s+pos;
			
			
		}
		
	
		// The artist must be non-null here, while title and comment start as "...".
		if(!sartist.sentence.equals(artist.txt))
	
		{
			sartist.setSentence(artist.txt);
		}
		
			if(!stitle.sentence.equals(title.txt))
			{
				System.out.println("lalalalala");
				stitle.setSentence(title.txt);
			}
			
			if(!scomment.sentence.equals(comment.txt))
			
			{
				scomment.setSentence(comment.txt);
			}
			
			
			
			
			
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glLoadIdentity();

	// Translations add up: the title sits 9 units below the artist and the comment 7.7 below that.
	GL11.glTranslatef(-31.75f, 4f, -63.0f);

	sartist.render();	
	GL11.glTranslatef(0f, -9f, 0f);

	stitle.render();
	GL11.glTranslatef(0f, -7.7f, 0f);
	scomment.render();
	
	// Resetting the matrix lets the position counter have its own placement.
	GL11.glLoadIdentity();
	
	GL11.glTranslatef(-11.7f, 7.4f, -26.0f);
	spostxt.render();
	
	
	
	
    }
	 
	
	
	
}

package plugins.evoke2007;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import plugins.fallblattanzeige.sentence;

/**
 * Holds one piece of display text with its position, size, colour and texture id; the static
 * graphics fields are shared by all instances.
 */
public class text {

public String txt;
int x, y;
public int textureWidth, textureHeight;
int size,width,height;
public int tid;
int position;
text artist;
int colr,colg,colb,points,place,textwidth,textheight;
boolean centeredVertical;
sentence mysentence;
BufferedImage im;
/**
 * Static, so all instances use one Graphics, image and FontMetrics.
 */
static Graphics g;
static BufferedImage test;
static FontMetrics m;
int verticalCenterpos;

public text() {

}

public text(String s, int xpos, int ypos,int siz,int maxwidth, int maxheight, boolean centeredVerticalp) {

       
}


public text(String s, int xpos, int ypos,int siz,int maxwidth, int maxheight,boolean centeredVerticalp, int r, int g, int b) {
		
	
}

public text(String s, int xpos, int ypos,int siz) {

}
public text(String s) {

}

/**
 * Returns a new zero-size Rectangle; font and graphics are unused.
 */
public Rectangle drawText(Graphics2D gd,Font myfont){
		Rectangle r=new Rectangle();
		
		return r;
}

/**
 * Always returns 0, whatever s is.
 */
public int getATextureSize(int s){return 0;}

public void createTexture() {	

}
public void dispose(){

}
void setcolor(int r, int g, int b){

}

public void draw(float fade) {
	
}

public void render(float fade){


}


public void drawplace(float currenttime, int i) {
	
}
}

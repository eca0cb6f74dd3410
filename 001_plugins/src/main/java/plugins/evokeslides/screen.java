package plugins.evokeslides;

import java.util.Vector;

import plugins.fallblattanzeige.sentence;

import resource.resource_textureFile;

/**
 * One slide screen with background, texts, release and result state.
 */
public class screen {

resource_textureFile background;

/**
 * Static, so shared by every screen.
 */
static Vector exisitingtexts;
long startTime,duration;
Vector images;
boolean active;
String bgfile;
release myrelease;
int type;
Vector texts;
text resulttitle;
shortmessage mycompo;

static Vector sponsors;

float rseultlinemulti;
int resultmode;

long lastspace;
float sponsorrandom;
sentence urgentSentence;

int resultlinewidth;

/**
 * Static, so shared by every screen and built by the static createResultPlaceTextures.
 */
static int[] placetextures;


public screen() {

	

}

public void dispose() {

	

}









public void drawlines(float perca, float perca2, float fade, text t){




}




public void init() {
	

}




public void renderFullscreen(boolean anim) {








		
	
	
}





public void drawResultLine(int x, int y,float perc){





}








public static void createResultPlaceTextures() {

}



public static void drawquad(float x, float y,float width, float height){

}












}

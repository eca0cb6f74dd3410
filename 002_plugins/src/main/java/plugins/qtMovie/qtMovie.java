/*
 * Loops a movie resource by wall-clock time and draws its current frame as raw pixels in 2D mode,
 * offset 100 pixels from the keyframed position. A new frame is grabbed at most once every 33 ms.
 * Between grabs, the last grabbed buffer is drawn again.
 */
package plugins.qtMovie;

import common.timer;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_qtmov;

import obteFen.v2DPoint;
import obteFen.vBool;
import obteFen.vResource;

public class qtMovie extends plugin implements pluginIF{

	public vResource whichMovie;
	public vBool show;
	public v2DPoint mypos;
	
	public String getAuthor() {
		return "nightcoder";
	}

	public String getName() {
		return "";
	}

	public float getVersion() {
		return 1;
	}
	
	public void init() {
		whichMovie.setResourceType(new resource_qtmov());
	}

	resource_qtmov myMovie = null;
	timer mytime = new timer();
	
	public void render() {
	
	// The movie is taken only when the resource reports a change, which may also set it to null.
	if(whichMovie.wasChanged()) {
		myMovie = (resource_qtmov)whichMovie.getResource();
	}
	
	if(myMovie == null)
		return;
	
	float pos = (System.currentTimeMillis() - moviestart)/1000f;
	// The elapsed fraction scales getDuration: pos 4, getLength 10 and getDuration 250 give frame
	// 100.
	float cp = (pos/myMovie.getLength());
	currentframe = (int)(cp * myMovie.getDuration());
	// Because moviestart starts at 0, the first call computes a huge frame, which resets playback
	// to frame 1 and starts the clock.
	if(currentframe>=myMovie.getDuration() || currentframe==-1) {
		currentframe =1;
		moviestart = System.currentTimeMillis();
	}
	if(lastrender+33 < System.currentTimeMillis()) {
		lastrender = System.currentTimeMillis();
		myMovie.grabframe(currentframe);
	}
	// Pixels are drawn in 2D mode, then the 3D projection is restored for later plugins.
	common_2.switchTo2dd();
	GL11.glRasterPos2i(mypos.x.getKeyframedValue()+100,mypos.y.getKeyframedValue()+100);

	GL11.glDrawPixels(myMovie.getRowBytes(),myMovie.getheight(),GL11.GL_RGBA,GL11.GL_UNSIGNED_BYTE,myMovie.getIntBuffer());
	common_2.switchTo3d();
	}
	long lastrender=0;
	int currentframe=-1;
	long moviestart =0;
	int x=0,y=0;
	byte [] frameBytes;
}

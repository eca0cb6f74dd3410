/*
 * Draws a cube with edges two units long and a fixed flat colour on each face. Three keyframed
 * translation values place the cube, and it can be spun about all three axes by an angle that
 * grows with the time since the first render. render dereferences every keyframed field on each
 * call, so they must all be assigned before it runs; init does nothing.
 */
package plugins.test;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import obteFen.vKFBoolean;
import obteFen.vKFFloat;

public class test extends plugin implements pluginIF{

	public vKFFloat rotationX;
	public vKFFloat rotationY;
	public vKFFloat rotationZ;
	public vKFFloat translationX;
	public vKFFloat translationY;
	public vKFFloat translationZ;
	public vKFBoolean animate;
	public vKFFloat anim;

	public String getAuthor() {
		return "ferncastle";
	}

	public String getName() {
		return "cube";
	}

	public float getVersion() {
		return 1.0f;
	}

	public void init() {
	}

	/**
	 * Zero means not started yet. render stores the clock on its first call, so the spin counts
	 * from that first frame rather than from construction.
	 */
	long animstarttime=0;
	long currenttime;
	
	/**
	 * When false, render skips glLoadIdentity and the translation, so the cube is rotated and
	 * drawn relative to whatever modelview matrix is current.
	 */
	public boolean doTranslate=true;
	
	public void render() {
		if (animstarttime==0) animstarttime=System.currentTimeMillis();
		currenttime= System.currentTimeMillis() - animstarttime;
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor3f(0,1,0);
		


		if (doTranslate) {
			GL11.glLoadIdentity();
			// Each keyframed value is shifted so that 0.5 sits at the centre. For inputs 0 to 1, x
			// and y span -3 to 3 and z spans -11 to 1; for example, 0.5 gives z=-5.
			GL11.glTranslatef((translationX.getKeyframedFloatValue()-0.5f)*6, (translationY.getKeyframedFloatValue()-0.5f)*6,(translationZ.getKeyframedFloatValue()-0.5f)*12-5);
		}
			
		float an=0;
		
		// A speed of 0 gives a fixed angle of 3.8 degrees. Otherwise the angle grows with elapsed
		// milliseconds: speed 1 after 1000 ms gives an=10, which is 38 degrees about each axis.
		if (anim.getKeyframedFloatValue()==0) an=1;
		else { an=anim.getKeyframedFloatValue()*0.01f*currenttime; }
		
		if (animate.getKeyframedValue()) {
			GL11.glRotatef(an*3.8f,1,0,0);
			GL11.glRotatef(an*3.8f,0,1,0);
			GL11.glRotatef(an*3.8f,0,0,1);
		}
		
		// Six quads of side 2 are centred on the origin, each face with a slightly darker shade,
		// so the faces stay distinguishable with texturing off.
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glColor3f(0.5f, 0.9f, 0.9f);
			GL11.glVertex3f( 1, 1,-1);
			GL11.glVertex3f(-1, 1,-1);
			GL11.glVertex3f(-1, 1, 1);
			GL11.glVertex3f( 1, 1, 1);
			
			GL11.glColor3f(0.4f, 0.8f, 0.8f);
			GL11.glVertex3f( 1,-1, 1);
			GL11.glVertex3f(-1,-1, 1);
			GL11.glVertex3f(-1,-1,-1);
			GL11.glVertex3f( 1,-1,-1);
			
			GL11.glColor3f(0.4f, 0.7f, 0.7f);
			GL11.glVertex3f(1, 1, 1);
			GL11.glVertex3f(-1, 1, 1);
			GL11.glVertex3f(-1,-1, 1);
			GL11.glVertex3f( 1,-1, 1);

			GL11.glColor3f(0.3f, 0.6f, 0.6f);
			GL11.glVertex3f( 1,-1,-1);
			GL11.glVertex3f(-1,-1,-1);
			GL11.glVertex3f(-1, 1,-1);
			GL11.glVertex3f( 1, 1,-1);

			GL11.glColor3f(0.3f, 0.5f, 0.5f);
			GL11.glVertex3f(-1, 1, 1);
			GL11.glVertex3f(-1, 1,-1);
			GL11.glVertex3f(-1,-1,-1);
			GL11.glVertex3f(-1,-1, 1);	
			
			GL11.glColor3f(0.2f, 0.4f, 0.4f);
			GL11.glVertex3f(1, 1,-1);
			GL11.glVertex3f(1, 1, 1);
			GL11.glVertex3f(1,-1, 1);
			GL11.glVertex3f(1,-1,-1);
		GL11.glEnd();
	}
}

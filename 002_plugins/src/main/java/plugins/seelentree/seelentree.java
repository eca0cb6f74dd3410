/*
 * Draws a recursive branching structure of black lines with a textured, camera-facing quad at
 * every node, spinning it about the y axis over time. render resets the node counter and starts
 * baum at the origin. baum draws a line back to its parent, recurses into four children angled by
 * the four grad values, then calls drawEnd, which builds a billboard from the current modelview
 * matrix.
 */
package plugins.seelentree;

import common.timer;

import g3d.g3d_vertex;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vKFFloat;
import obteFen.vResource;

public class seelentree extends plugin implements pluginIF {

	public vKFFloat gradl;
	public vKFFloat gradr;
	public vKFFloat gradf;
	public vKFFloat gradb;
	public vKFFloat zoom;
	public vKFFloat particlesize;
	public vKFFloat length;
	public vResource texture;

	@Override
	public String getName() 
	{
		return "clearscreen";
	}

	@Override
	public String getAuthor() 
	{
		return "plugin_author";
	}

	@Override
	public float getVersion() 
	{
		return 1;
	}

	@Override
	public void init() 
	{
		texture.setResourceType(new resource_textureFile());
		// 0.25 times the 180 used in baum gives 45-degree splits by default.
		gradl.setValue(0.25f);
		gradr.setValue(0.25f);
		gradb.setValue(0.25f);
		gradf.setValue(0.25f);
	}
	resource_textureFile text=null;

	// recursive tree: draws a branch, recurses into four shorter sub-branches, then a billboard at the node
	void baum(float seite,float schranke,float verhaelt,float nseite)
	{
		// num counts every call, including those below the cutoff, and drawEnd uses it as a
		// per-node phase.
		num++;
		if (seite>=schranke)
		{
			// ratio grows toward 1 as branches shrink, so billboards near the tips are drawn
			// larger.
			float ratio=schranke/seite;
			glColor3f(0,0,0);
			glDisable(GL_TEXTURE_2D);
			glBegin(GL_LINES);
			glVertex3f(0,0,0);
			glVertex3f(0,-nseite,0);
			glEnd();	

			// Each child is wrapped in push/pop so all siblings start from this node's frame;
			// without it their rotations and translations would pile up.
			glPushMatrix();
			glRotatef(gradl.getKeyframedFloatValue()*180,0,0,1);
			glTranslatef(0,seite,0);
			baum(seite*verhaelt,schranke,verhaelt,seite);
			glPopMatrix();

			glPushMatrix();
			glRotatef(-gradr.getKeyframedFloatValue()*180,0,0,1);
			glTranslatef(0,seite,0);
			baum(seite*verhaelt,schranke,verhaelt,seite);
			glPopMatrix();

			glPushMatrix();
			glRotatef(-gradf.getKeyframedFloatValue()*180,1,0,0);
			glTranslatef(0,seite,0);
			baum(seite*verhaelt,schranke,verhaelt,seite);
			glPopMatrix();

			glPushMatrix();
			glRotatef(-gradb.getKeyframedFloatValue()*180,-1,0,0);
			glTranslatef(0,seite,0);
			baum(seite*verhaelt,schranke,verhaelt,seite);
			glPopMatrix();

			// Drawn after the children, so with depth testing off this node's billboard lands over
			// theirs.
			drawEnd(ratio);
		}
	}
	timer mytime=new timer();

	FloatBuffer modelView=BufferUtils.createFloatBuffer(16);

	FloatBuffer projView=BufferUtils.createFloatBuffer(16);

	IntBuffer viewport=BufferUtils.createIntBuffer(16);

	g3d_vertex Up,Right,BPos;

	void drawEnd(float size)
	{
		if (texture.wasChanged())
			text=(resource_textureFile)texture.getResource();
		if (text!=null)
			text.bind();
		glGetFloat(GL_MODELVIEW_MATRIX,modelView);
		glGetFloat(GL_PROJECTION_MATRIX,projView);
		glGetInteger(GL_VIEWPORT,viewport);

		// Elements 0, 4 and 8 are the first row of the column-major modelview, the view's right
		// axis in local coordinates. If the matrix has no scaling, spanning the quad with it and
		// Up keeps the quad facing the camera.
		Right=new g3d_vertex(modelView.get(0),modelView.get(4),modelView.get(8));
		Up=new g3d_vertex(modelView.get(1),modelView.get(5),modelView.get(9));

		BPos=new g3d_vertex(0,0,0);


		glEnable(GL_TEXTURE_2D);
		glColor3f(1,1,1);

		glDisable(GL_CULL_FACE);
		glDisable(GL_LIGHTING);
		glDisable(GL_DEPTH_TEST);
		glDisable(GL_CULL_FACE);

		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		glPushMatrix();
		// Half-size of the quad: particle size sets the base, the node ratio adds up to about
		// 0.007, and the sine of num plus time makes each node pulse with its own phase.
		float resize=particlesize.getKeyframedFloatValue()*0.03f+size*0.007f+(float)Math.sin(num+mytime.getTime())*0.01f;
		
		Right.posx*=resize;
		Right.posy*=resize;
		Right.posz*=resize;
		
		Up.posx*=resize;
		Up.posy*=resize;
		Up.posz*=resize;
		
		glBegin(GL_QUADS);		// Start Drawing A Quad
			glTexCoord2f(0.1f,0.1f);	glVertex3f(BPos.posx+Right.posx+Up.posx,BPos.posy+Right.posy+Up.posy,BPos.posz+Right.posz+Up.posz);	// Top Right
			glTexCoord2f(0.9f,0.1f);	glVertex3f(BPos.posx-Right.posx+Up.posx,BPos.posy-Right.posy+Up.posy,BPos.posz-Right.posz+Up.posz);	// Top Left
			glTexCoord2f(0.9f,0.9f);	glVertex3f(BPos.posx-Right.posx-Up.posx,BPos.posy-Right.posy-Up.posy,BPos.posz-Right.posz-Up.posz);	// Bottom Left
			glTexCoord2f(0.1f,0.9f);	glVertex3f(BPos.posx+Right.posx-Up.posx,BPos.posy+Right.posy-Up.posy,BPos.posz+Right.posz-Up.posz);	// Bottom Right
		glEnd();					// Done Drawing The Quad
		glPopMatrix();		
	}

	int num=0;
	public boolean doTranslate=true;
	
	@Override
	public void render() 
	{
		if (doTranslate)
		{
			glLoadIdentity();
			glTranslatef(0,0,-1+zoom.getKeyframedFloatValue()*5);
			glRotatef(mytime.getTime()*30,0,1,0);
		}
		glColor3f(1,1,1);
		glPointSize(5);


		float side=0.15f;
		num=0;
		// With length 0 the cutoff is 0.01 and each level scales by 0.61803, so lengths from 0.15
		// down to about 0.0135 draw six levels, 1365 nodes in all.
		baum(side,0.01f+length.getKeyframedFloatValue()/10f,0.61803f,side);
	}

}

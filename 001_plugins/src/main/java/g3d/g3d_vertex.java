/*
 * Holds a 3D point or direction as three floats and passes it to OpenGL as a vertex, color,
 * normal, translation or four-float buffer. The buffer helpers reuse one direct buffer per
 * instance, created on first use.
 */
package g3d;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

// vertex = position of a vertex
public class g3d_vertex implements Serializable
{
	public float posx, posy, posz;

	public float getlength()
	{
		return (float) Math.sqrt(posx * posx + posy * posy + posz * posz);
	} // euklidian

	public float gettestx() { return new Float(posx + 0.02f).floatValue(); }
	public float gettesty() { return new Float(posy + 0.02f).floatValue(); }
	public float gettestz() { return new Float(posz + 0.02f).floatValue(); }

	public g3d_vertex(float x, float y, float z)
	{
		this.posx = x;
		this.posy = y;
		this.posz = z;
	}
	public void set(float x, float y, float z)
	{
		this.posx = x;
		this.posy = y;
		this.posz = z;
	}

	public g3d_vertex()
	{
		posx = 0;
		posy = 0;
		posz = 0;
	}

	/**
	 * Leaves blending, depth test, lighting and texturing disabled after drawing the 4-pixel
	 * yellow point, so callers must enable again whatever they need.
	 */
	public void draw()
	{ // draws one point to this position
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glPointSize(4);
		GL11.glColor3f(1, 1, 0);

		GL11.glBegin(GL11.GL_POINTS);
		GL11.glVertex3f(posx, posy, posz);
		GL11.glEnd();
	}
	
	public void glVertex()
	{
		GL11.glVertex3f(posx, posy, posz);
	}

	public void glColor()
	{
		GL11.glColor3f(posx, posy, posz);
	}

	public void glTranslate()
	{
		GL11.glTranslatef(posx, posy, posz);
	}

	public void glNormal()
	{
		GL11.glNormal3f(posx, posy, posz);
	}

	/**
	 * Returns the instance's shared buffer, so a later call to either buffer method overwrites
	 * what an earlier caller still holds; for (2, 4, 6) the buffer reads 1, 2, 3, 0.
	 */
	public FloatBuffer asFloatBuffer4Fdividedby2()
	{
		if (tempFloatBuffer == null)
		{
			tempFloatBuffer = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		tempFloatBuffer.rewind();
		tempFloatBuffer.put(new float[] { posx / 2, posy / 2, posz / 2, 0 }).flip();
		return tempFloatBuffer;
	}
	/**
	 * Transient, so it is not serialized; after deserialization it is null and is rebuilt on first
	 * use.
	 */
	transient FloatBuffer tempFloatBuffer = null;

	public FloatBuffer asFloatBuffer4F()
	{
		if (tempFloatBuffer == null)
		{
			tempFloatBuffer = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		tempFloatBuffer.rewind();
		tempFloatBuffer.put(new float[] { posx, posy, posz, 0 }).flip();
		return tempFloatBuffer;
	}
} // g3d_vertex

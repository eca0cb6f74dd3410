package plugins.cube;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import obteFen.vKFFloat;

public class cube extends plugin implements pluginIF
{
	public vKFFloat rotationX, rotationY, rotationZ;
	public vKFFloat translationX, translationY, translationZ;
	public vKFFloat anim;

	@Override
	public String getAuthor()
	{
		return "pixelmaker";
	}

	@Override
	public String getName()
	{
		return "cube";
	}

	@Override
	public float getVersion()
	{
		return 1f;
	}

	@Override
	public void init()
	{
	}

	long animstarttime = 0;
	long currenttime;

	@Override
	public void render()
	{
		// Zero marks "not started", so the clock begins at the first render.
		if (animstarttime == 0)
			animstarttime = System.currentTimeMillis();
		currenttime = System.currentTimeMillis() - animstarttime;

		glColor3f(0, 1, 0); // Set The Color To Green
		glLoadIdentity(); // Reset The View
		// Maps 0..1 to -3..3 on x and y and to -6..6 on z.
		glTranslatef((translationX.getKeyframedFloatValue() - 0.5f) * 6, (translationY.getKeyframedFloatValue() - 0.5f) * 6, (translationZ.getKeyframedFloatValue() - 0.5f) * 12);

		float an = 0;
		// An anim of 0 gives a fixed pose at rotation*360 degrees. Otherwise the angle grows with
		// time: anim 1 after 1000 ms gives an=10, so rotationX 0.5 spins 3600 degrees.
		if (anim.getKeyframedFloatValue() == 0f)
			an = 1f;
		else
			an = anim.getKeyframedFloatValue() * 0.01f * currenttime;

		// Rotations are applied in X, Y, Z order; reordering them changes the resulting pose.
		glRotatef(an * rotationX.getKeyframedFloatValue() * 360f, 1.0f, 0.0f, 0.0f); // Rotation On The X Axis
		glRotatef(an * rotationY.getKeyframedFloatValue() * 360f, 0.0f, 1.0f, 0.0f); // Rotation On The Y Axis
		glRotatef(an * rotationZ.getKeyframedFloatValue() * 360f, 0.0f, 0.0f, 1.0f); // Rotation On The Z Axis

		glBegin(GL_QUADS); // Begin Drawing The Cube
		// Top Face
		glColor3f(1f, 1f, 1f);
		glVertex3f(1.0f, 1.0f, -1.0f); // Top Right Of The Quad (Top)
		glVertex3f(-1.0f, 1.0f, -1.0f); // Top Left Of The Quad (Top)
		glVertex3f(-1.0f, 1.0f, 1.0f); // Bottom Left Of The Quad (Top)
		glVertex3f(1.0f, 1.0f, 1.0f); // Bottom Right Of The Quad (Top)
		// Bottom Face
		glColor3f(1f, 0.5f, 0);
		glVertex3f(1.0f, -1.0f, 1.0f); // Top Right Of The Quad (Bottom)
		glVertex3f(-1.0f, -1.0f, 1.0f); // Top Left Of The Quad (Bottom)
		glVertex3f(-1.0f, -1.0f, -1.0f); // Bottom Left Of The Quad (Bottom)
		glVertex3f(1.0f, -1.0f, -1.0f); // Bottom Right Of The Quad (Bottom)
		// Front Face
		glColor3f(1, 0, 0);
		glVertex3f(1.0f, 1.0f, 1.0f); // Top Right Of The Quad (Front)
		glVertex3f(-1.0f, 1.0f, 1.0f); // Top Left Of The Quad (Front)
		glVertex3f(-1.0f, -1.0f, 1.0f); // Bottom Left Of The Quad (Front)
		glVertex3f(1.0f, -1.0f, 1.0f); // Bottom Right Of The Quad (Front)
		// Back Face
		glColor3f(1f, 1f, 0); // Set The Color To Yellow
		glVertex3f(1.0f, -1.0f, -1.0f); // Bottom Left Of The Quad (Back)
		glVertex3f(-1.0f, -1.0f, -1.0f); // Bottom Right Of The Quad (Back)
		glVertex3f(-1.0f, 1.0f, -1.0f); // Top Right Of The Quad (Back)
		glVertex3f(1.0f, 1.0f, -1.0f); // Top Left Of The Quad (Back)
		// Left Face
		glColor3f(0, 0, 1);
		glVertex3f(-1.0f, 1.0f, 1.0f); // Top Right Of The Quad (Left)
		glVertex3f(-1.0f, 1.0f, -1.0f); // Top Left Of The Quad (Left)
		glVertex3f(-1.0f, -1.0f, -1.0f); // Bottom Left Of The Quad (Left)
		glVertex3f(-1.0f, -1.0f, 1.0f); // Bottom Right Of The Quad (Left)
		// Right face
		glColor3f(1, 0, 1);
		glVertex3f(1.0f, 1.0f, -1.0f); // Top Right Of The Quad (Right)
		glVertex3f(1.0f, 1.0f, 1.0f); // Top Left Of The Quad (Right)
		glVertex3f(1.0f, -1.0f, 1.0f); // Bottom Left Of The Quad (Right)
		glVertex3f(1.0f, -1.0f, -1.0f); // Bottom Right Of The Quad (Right)
		glEnd();
	}
}

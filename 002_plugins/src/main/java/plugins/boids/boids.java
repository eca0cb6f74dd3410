/*
 * Keeps a flock of textured sprites, moves it each frame from keyframed settings, and draws every
 * member as a flat quad. render runs update, then initGL, then drawTexture, in that order. update
 * rebuilds or resizes the shared flock field and steps it. initGL sets the model-view translation
 * that drawTexture's rotation and quads build on. The flock is first created in init, so render
 * needs init to have run. Five texture slots are mirrored into the flock, with text1 to text5
 * remembering what each slot last added.
 */
package plugins.boids;

import static org.lwjgl.opengl.GL11.*;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class boids extends plugin implements pluginIF
{
	@Override
	public String getAuthor()
	{
		return "flockmaker";
	}

	@Override
	public String getName()
	{
		return "boids";
	}

	@Override
	public float getVersion()
	{
		return 1.0f;
	}

	public vKFFloat translationX, translationY, translationZ;
	public vKFInt number_of_boids;
	public vBool destroy, turn;
	public vKFFloat velocity, radius, size;
	public vBool redraw;
	public vResource whichtexture1, whichtexture2, whichtexture3, whichtexture4, whichtexture5;
	public vKFFloat blend;
	public vBool alpha;

	public flock flock;

	@Override
	public void init()
	{
		number_of_boids.setValue(60);
		velocity.setValue(1f);
		radius.setValue(0.15f);
		destroy.setValue(false);
		size.setValue(0.2f);
		translationX.setValue(0.45f);
		translationY.setValue(0.45f);
		translationZ.setValue(0.5f);
		alpha.setValue(true);
		newFlock();

		whichtexture1.setResourceType(new resource_textureFile());
		whichtexture2.setResourceType(new resource_textureFile());
		whichtexture3.setResourceType(new resource_textureFile());
		whichtexture4.setResourceType(new resource_textureFile());
		whichtexture5.setResourceType(new resource_textureFile());
	}

	public void newFlock()
	{
		// Replaces the whole flock, dropping the boids the old one held; the new one takes its textures.
		flock old = flock;
		// Sized from the current keyframed count; on the first call, from init, old is null and no
		// textures are carried over.
		flock = new flock(number_of_boids.getKeyframedValue());
		if (old != null)
			for (Object t : old.textures)
				flock.addTexture((resource_textureFile) t);
	}

	public void update()
	{
		if (redraw.getValue())
		{
			newFlock();
			redraw.setValue(false);
		}
		// Resizes only by the difference. With 60 boids and a new count of 45, removeBoids(15) is
		// called; a count of 70 calls addBoids(10).
		if (number_of_boids.getChanged())
		{
			if (flock.boids.size() > number_of_boids.getKeyframedValue())
				flock.removeBoids(flock.boids.size() - number_of_boids.getKeyframedValue());
			else if (flock.boids.size() < number_of_boids.getKeyframedValue())
				flock.addBoids(number_of_boids.getKeyframedValue() - flock.boids.size());
		}
		// Velocity and radius are handed over on every frame, so keyframed changes reach the flock
		// before it is stepped.
		flock.setVelocity(velocity);
		flock.setRadius(radius);
		flock.update(destroy, turn);
	}

	@Override
	public void render()
	{
		update();
		initGL();

		drawTexture();
	}

	public void initGL()
	{
		glLoadIdentity();
		// Maps 0..1 sliders to scene space. The init defaults 0.45, 0.45 and 0.5 give (-0.3, -0.3,
		// 0 * 120 - 5 = -5).
		glTranslatef((translationX.getKeyframedFloatValue() - 0.5f) * 6, (translationY.getKeyframedFloatValue() - 0.5f) * 6,
			(translationZ.getKeyframedFloatValue() - 0.5f) * 120 - 5);
	}

	public void drawTexture()
	{
		// Texture changes are applied before drawing, so a slot picked this frame already shows on
		// the quads.
		changeTextures();
		glDisable(GL_CULL_FACE);
		glDisable(GL_COLOR_MATERIAL);
		glDisable(GL_LIGHTING);
		glEnable(GL_TEXTURE_2D);
		// With depth testing off, quads overlap in list order; it is switched back on at the end
		// for whatever draws next.
		glDisable(GL_DEPTH_TEST);
		glColor3f(1, 1, 1); // set the color of the quad

		if (alpha.getValue())
		{
			glEnable(GL_BLEND);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		}
		else
		{
			glDisable(GL_BLEND);
		}

		// Applied after initGL's translation, so the whole flock turns 45 degrees about Y around
		// the translated origin.
		glRotatef(45, 0, 1, 0);
		for (int i = 0; i < flock.boids.size(); i++)
		{
			boid b = flock.boids.get(i);
			// A boid without its own texture draws with whichever texture was bound last.
			if (b.texture != null)
				b.texture.bind();
			// Each quad spans size in +x and +y from the boid's position at its z. Entries 0 and 1
			// are the left and right u, and 2 and 3 are the bottom and top v.
			float[] texture = getTextureCoords(i);
			glBegin(GL_QUADS);
			glTexCoord2f(texture[0], texture[2]);
			glVertex3f(b.getX(), b.getY(), b.getZ());
			glTexCoord2f(texture[1], texture[2]);
			glVertex3f(b.getX() + size.getKeyframedFloatValue(), b.getY(), b.getZ());
			glTexCoord2f(texture[1], texture[3]);
			glVertex3f(b.getX() + size.getKeyframedFloatValue(), b.getY() + size.getKeyframedFloatValue(), b.getZ());
			glTexCoord2f(texture[0], texture[3]);
			glVertex3f(b.getX(), b.getY() + size.getKeyframedFloatValue(), b.getZ());
			glEnd();
		}

		glEnable(GL_DEPTH_TEST);
	}

	/**
	 * Draws each boid as a green point with texturing off, using size as the point size.
	 */
	public void drawPoints()
	{
		glDisable(GL_TEXTURE_2D);
		glColor3f(0, 1, 0);
		glPointSize(size.getKeyframedFloatValue());
		glBegin(GL_POINTS);
		for (int i = 0; i < flock.boids.size(); i++)
		{
			boid b = flock.boids.get(i);
			glVertex3f(b.getX(), b.getY(), b.getZ());
		}
		glEnd();
	}

	resource_textureFile text1 = null, text2 = null, text3 = null,
		text4 = null, text5 = null;

	/**
	 * Each slot acts only when it holds a resource and reports a change. A slot that is emptied
	 * leaves its earlier texture in the flock. A slot's first texture is added, and later ones
	 * replace the one it added before.
	 */
	public void changeTextures()
	{
		if (whichtexture1.getResource() != null && whichtexture1.wasChanged())
		{
			if (text1 != null)
				flock.replaceTexture(text1, (resource_textureFile) whichtexture1.getResource());
			else
				flock.addTexture((resource_textureFile) whichtexture1.getResource());
			text1 = (resource_textureFile) whichtexture1.getResource();
		}
		if (whichtexture2.getResource() != null && whichtexture2.wasChanged())
		{
			if (text2 != null)
				flock.replaceTexture(text2, (resource_textureFile) whichtexture2.getResource());
			else
				flock.addTexture((resource_textureFile) whichtexture2.getResource());
			text2 = (resource_textureFile) whichtexture2.getResource();
		}
		if (whichtexture3.getResource() != null && whichtexture3.wasChanged())
		{
			if (text3 != null)
				flock.replaceTexture(text3, (resource_textureFile) whichtexture3.getResource());
			else
				flock.addTexture((resource_textureFile) whichtexture3.getResource());
			text3 = (resource_textureFile) whichtexture3.getResource();
		}
		if (whichtexture4.getResource() != null && whichtexture4.wasChanged())
		{
			if (text4 != null)
				flock.replaceTexture(text4, (resource_textureFile) whichtexture4.getResource());
			else
				flock.addTexture((resource_textureFile) whichtexture4.getResource());
			text4 = (resource_textureFile) whichtexture4.getResource();
		}
		if (whichtexture5.getResource() != null && whichtexture5.wasChanged())
		{
			if (text5 != null)
				flock.replaceTexture(text5, (resource_textureFile) whichtexture5.getResource());
			else
				flock.addTexture((resource_textureFile) whichtexture5.getResource());
			text5 = (resource_textureFile) whichtexture5.getResource();
		}
	}

	/**
	 * The tests run in order 2, 5, 7, and a later match overwrites an earlier one. i=10 gets
	 * flipped v (5 wins), i=14 and i=35 get flipped u (7 wins), and i=0 matches all three, so u is
	 * flipped. The %2 branch sets the same values as the default.
	 */
	public float[] getTextureCoords(int i)
	{
		float[] coords = new float[4];
		coords[0] = 0f;
		coords[1] = 1f;
		coords[2] = 0f;
		coords[3] = 1f;

		if (i % 2 == 0)
		{
			coords[0] = 0f;
			coords[1] = 1f;
			coords[2] = 0f;
			coords[3] = 1f;
		}
		if (i % 5 == 0)
		{
			coords[0] = 0f;
			coords[1] = 1f;
			coords[2] = 1f;
			coords[3] = 0f;
		}
		if (i % 7 == 0)
		{
			coords[0] = 1f;
			coords[1] = 0f;
			coords[2] = 0f;
			coords[3] = 1f;
		}

		return coords;
	}
}

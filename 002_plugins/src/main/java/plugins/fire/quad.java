/*
 * One particle: a square that fades in, drifts upward and spins, loses green after a delay, fades
 * out and then re-randomises itself through init. The constructor gives a first random state.
 * render takes the first time it sees as its start and computes colour and alpha from the elapsed
 * time. It then draws one square, or two for the brighter modes.
 */
package plugins.fire;

import org.lwjgl.opengl.GL11;

public class quad {
	float x = 0;
	float y = 0;
	public float z = 0;
	
	float width = .6f;
	float height = .6f;

	float speed = .01f;

	float ystart = -.2f;

	/**
	 * The constructor sets no colour or lifetime, so the first cycle is white with lifetime 0.6;
	 * it also spreads x wider (±0.75) and speed lower (0–0.1) than init.
	 */
	public quad() {
		x = ((float) Math.random() * 1.5f) - .75f;
		y = ystart;
		z = ((float) (Math.random() )*.5f);
		speed = ((float) Math.random() * .1f);
		// Width ranges from -0.25 to 0.25; a negative value mirrors the square.
		width = ((float) Math.random() * .5f) - .25f;
		height = width;

	}

	float colr = 1, colg = 1, colb = 1;
	float mode = 0;

	void init() {
		x = ((float) Math.random() * .4f) - .2f;
		y = ystart;
		z = ((float) (Math.random() )*.5f);
		speed = ((float) Math.random() * .5f) + .2f;
		width = ((float) Math.random() * .5f) - .25f;
		height = width;
		// Zero start makes the next render take its time as the new start.
		starttime = 0;
		lifetime = ((float) Math.random() * .6f) + .2f;
		mode = ((float) Math.random());
		// Below 0.3 is dark blue, above 0.9 yellow, 0.7–0.9 orange, else random reds; the two
		// upper bands get a fixed 0.5 lifetime and a second square.
		if (mode < .3f) {
			colr = .1f;
			colg = .1f;
			colb = .3f;
		} else if (mode > .9f) {
			colr = .9f;
			colg = .7f;
			colb = 0;
			lifetime = 0.5f;
		
		} else if (mode > .7f) {
			colr = .99f;
			colg = .4f;
			colb = 0;
			lifetime = 0.5f;
		} else {
			colr = ((float) Math.random()) * .4f + .6f;
			colg = ((float) Math.random()) * .2f + .1f;
			colb = ((float) Math.random()) * .1f + .0f;
		}
	}

	float starttime = 0;
	float redtime = 0.4f;
	float lifetime = .6f;
	float fadetime = .5f;
	float fadeintime =.2f;
	float ocolg;

	public void render(float time, float explode) {
		float alpha = 1;
		if (starttime == 0)
			starttime = time;

		ocolg = colg;
		if (time - starttime > redtime) {
			// Green falls with elapsed time: colg 0.3, lifetime 0.6 at elapsed 0.5 gives 0.3 -
			// (0.5 + 0.1) * 0.5 = 0.
			ocolg = colg - ((fadetime - (time - starttime - lifetime)) * .5f);
		}

		if (time - starttime > lifetime) {
			// Alpha runs from 1 at the end of lifetime to 0 after fadetime (0.5), then the quad
			// restarts.
			alpha = 2 * ((fadetime - (time - starttime - lifetime)));
			if (time - starttime > lifetime + fadetime) {
				init();
			}
		}
		if (time - starttime < fadeintime) {
			// Fade-in overrides the rest: alpha 5 × elapsed reaches 1 at 0.2.
			alpha = 5 * (time - starttime);
		}

		GL11.glColor4f(colr, ocolg, colb, alpha);
		GL11.glPushMatrix();
		// Rises by speed per time unit; the rotation below is one degree per unit elapsed.
		GL11.glTranslatef(x, y + speed * (time - starttime), z);
		GL11.glRotatef(time - starttime, 0, 0, 1f);
		GL11.glTranslatef(-width / 2f, -height / 2f, 0);
		int num = 1;
		if (mode > .7f) {
			num = 2;
		}
		GL11.glBegin(GL11.GL_QUADS);
		float wwidth = width;
		float hheight = height;
		for (int i = 0; i < num; i++) {
			// The second pass draws a square 21% larger over the first.
			if (i == 1) {
				wwidth *= 1.21f;
				hheight *= 1.21f;

			}
			{
				GL11.glTexCoord2f(0, 0);
				GL11.glVertex3f(x, y, 0);
				GL11.glTexCoord2f(1, 0);
				GL11.glVertex3f(x + wwidth, y, 0);
				GL11.glTexCoord2f(1, 1);
				GL11.glVertex3f(x + wwidth, y + hheight, 0);
				GL11.glTexCoord2f(0, 1);
				GL11.glVertex3f(x, y + hheight, 0);
			}
		}
		GL11.glEnd();

		GL11.glPopMatrix();
	}

}

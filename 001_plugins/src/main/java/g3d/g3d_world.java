/*
 * Owns a loaded 3D scene, with its node tree, bodies, materials, shapes, cameras and lights, and
 * draws it each frame through render. Setup calls size the body, material and shape arrays first.
 * render then sorts the root's children once and works out the animation time from the timer. It
 * sets the current camera for that time and walks the node tree twice. settime and nextcam share
 * startTime, which anchors currentTime, and nodes use this world's current light.
 */
package g3d;

import common.timer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Vector;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class g3d_world implements myscene
{
	public g3d_node rootnode; // the rootnode, all other nodes are childnodes
	public g3d_body bodies[]; // all bodies, containing all meshes ;)
	public g3d_shape shapes[] = null;
	public g3d_material materials[];
	public g3d_camera currentCam = null;
	public g3d_light currentLight = null;



	public Vector cameras = new Vector();

	public long startTime = 0; // ms
	public long currentTime = 0; // ms

	public int whichcam = 0;
	/**
	 * One default material exists from the start, so material index 0 works before setNumMaterials
	 * is called.
	 */
	public g3d_world()
	{
		materials = new g3d_material[1];
		materials[0] = new g3d_material();

		rootnode = new g3d_node();
		rootnode.type = g3d_node.TYPE_ROOTNODE;
		rootnode.title = "rootnode";
	}

	public void log(String s)
	{
		System.out.println("g3dworld: " + s);
	}

	/**
	 * An out-of-range index returns false and keeps the current camera.
	 */
	public boolean setCam(int which)
	{
		if (which >= 0 && which < cameras.size())
		{
			currentCam = (g3d_camera) cameras.get(which);
			return true;
		}
		else
		{
			return false;
		}
	}

	public void clearMaterialChanges()
	{
		for (int i = 0; i < materials.length; i++)
			materials[i].changed = false;
	}

	/**
	 * The first call fixes startTime, so currentTime counts milliseconds from then; nextcam moves
	 * startTime, which restarts the count.
	 */
	public void settime()
	{
		g3d_globals.currentTime = common_2.getCurrentTimeMillis();

		if (startTime == 0)
			startTime = g3d_globals.currentTime;

		currentTime = g3d_globals.currentTime - startTime;
	}

	public void nextcam()
	{
		whichcam++;
		// Wraps past the last camera, e.g. with 3 cameras index 3 becomes 0.
		if (whichcam > (cameras.size() - 1)) whichcam = 0;
		currentCam = (g3d_camera) cameras.get(whichcam);
		startTime = g3d_globals.currentTime;
	}

	/**
	 * Replaces the whole array with new default materials, dropping earlier ones; the shape and
	 * body setters below work the same way.
	 */
	public void setNumMaterials(int num)
	{
		materials = new g3d_material[num];
		for (int i = 0; i < num; i++)
		{
			materials[i] = new g3d_material();
		}
	}

	public void setNumOfShapes(int num)
	{
		shapes = new g3d_shape[num];
		for (int i = 0; i < num; i++)
		{
			shapes[i] = new g3d_shape();
		}
	}
	public void setNumOfBodies(int num)
	{
		bodies = new g3d_body[num];
		for (int i = 0; i < num; i++)
		{
			bodies[i] = new g3d_body();
		}
	}

	public String[] getBodyNames()
	{
		String[] s = new String[bodies.length];
		for (int i = 0; i < bodies.length; i++)
		{
			s[i] = new String(bodies[i].name);
		}

		return s;
	}


	public float animlength = 0;
	public timer mytime = new timer();
	public Vector nodes = new Vector();

	int shadowMapSize = 256;
	int shadowMap = -1;

	/**
	 * Creates a square depth texture shadowMapSize texels wide with no initial data, nearest
	 * filtering and clamped edges. It leaves the texture bound and returns its texture name.
	 */
	int genShadowMapTexture()
	{
		int bytepp = 3;
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		IntBuffer buf = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		GL11.glGenTextures(buf);

		// TODO: entweder "bettenmachen", oder direkt an shadowMap binden
		ByteBuffer pixels = ByteBuffer.allocateDirect(shadowMapSize * shadowMapSize * 1);
		// Create Nearest Filtered Texture
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, buf.get(0));
		GL11.glTexImage2D(
			GL11.GL_TEXTURE_2D,
			//Level of Detail Number (Base Image)
			0,
			GL11.GL_DEPTH_COMPONENT,
			shadowMapSize,
			shadowMapSize,
			0,
			GL11.GL_DEPTH_COMPONENT,
			GL11.GL_UNSIGNED_BYTE,
			(ByteBuffer) null);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);

		return buf.get(0);
	}

	FloatBuffer lightProjectionMatrix = BufferUtils.createFloatBuffer(16);
	FloatBuffer cameraProjectionMatrix = BufferUtils.createFloatBuffer(16);
	FloatBuffer cameraViewMatrix = BufferUtils.createFloatBuffer(16);
	FloatBuffer lightViewMatrix = BufferUtils.createFloatBuffer(16);
	/**
	 * Restarts the timer and clears the loop offset, so the next render begins at animation time
	 * 0.
	 */
	public void timingreset()
	{
		mytime.reset();
		timingdiff = 0;
	}

	float timingdiff = 0;
	float mytiming = 0;
	public boolean loop;

	@Override
	public void render()
	{
		GL11.glDisable(GL11.GL_LIGHT5);

		if (!rootnode.sorted) rootnode.sort();
		GL11.glEnable(GL11.GL_DEPTH_TEST);


		// With looping, timingdiff holds the start of the current loop. For example, animlength 10
		// and timer 25 give t = 2, timingdiff 20 and mytiming 5. timingdiff changes only while the
		// timer is past animlength.
		if (common_2.synchtoTimeline == true)
		{
			if (mytime.getTime() > animlength && loop)
			{
				int t = (int) (mytime.getTime() / animlength);
				timingdiff = t * animlength;
			}
			mytiming = mytime.getTime() - timingdiff;
		}
		// Without looping, nothing is drawn once the animation time passes its length.
		if (loop == false && mytiming > animlength)
		{
			return;
		}
		// Falls back to camera 0 when none has been chosen yet.
		if (currentCam == null)
		{
			setCam(0);
		}
		currentCam.set(mytiming);

		// The false pass draws every mesh except billboards, and the true pass draws only
		// billboards, so their blended quads come after the solid geometry. Light nodes are set in
		// both passes.
		rootnode.render(mytiming, materials, bodies, this, false);
		rootnode.render(mytiming, materials, bodies, this, true);
	}

	public void cube()
	{

		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0.0f, 0.0f, -5.0f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, shadowMap);

		//Set the texture parameters
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_COMPARE_MODE, GL11.GL_NONE);
		// With comparison off and luminance mode, the stored depth values are sampled as gray
		// levels, so the cube shows what the shadow map holds.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_DEPTH_TEXTURE_MODE, GL11.GL_LUMINANCE);

		// Spins about the (1,1,1) axis at 100 degrees per unit of mytime.getTime(); each face
		// below gets a darker gray so faces stay apart.
		GL11.glRotatef(mytime.getTime() * 100, 1.0f, 1.0f, 1.0f);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(1, 1, -1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-1, 1, -1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(-1, 1, 1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(1, 1, 1);

		GL11.glColor3f(0.8f, 0.8f, 0.8f);

		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(1, -1, 1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-1, -1, 1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(-1, -1, -1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(1, -1, -1);
		GL11.glColor3f(0.7f, 0.7f, 0.7f);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(1, 1, 1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-1, 1, 1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(-1, -1, 1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(1, -1, 1);
		GL11.glColor3f(0.6f, 0.6f, 0.6f);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(1, -1, -1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-1, -1, -1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(-1, 1, -1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(1, 1, -1);
		GL11.glColor3f(0.5f, 0.5f, 0.5f);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(-1, 1, 1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-1, 1, -1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(-1, -1, -1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(-1, -1, 1);
		GL11.glColor3f(0.4f, 0.4f, 0.4f);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(1, 1, -1);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(1, 1, 1);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(1, -1, 1);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(1, -1, -1);
		GL11.glEnd();

	}
}

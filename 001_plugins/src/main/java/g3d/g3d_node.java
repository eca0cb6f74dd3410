package g3d;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import opengl.common_2;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Scene-graph node. render() walks the children depth-first, and each node sits inside its own
 * matrix push/pop, so a node's transforms stack onto its parent's.
 */
public class g3d_node
{
	public String title = "no title"; //the nodes title, that can displayed in the nodetree
	public int whichBody = -1; //bodynumber for "mesh"-nodes
	public boolean sorted = false; // true, if the nodes chilren have already been sorted for the correct order
	public boolean replacetest = false; // true, if this node is to be replaced by another scene
	public boolean billboard = false; // true, if is a billboard-mesh
	public boolean nolight = false; // draws the node and its children without lighting
	public boolean drawparticles = false;
	public int replacescene = -1; // index of the scene used when replacetest is set
	public boolean depthtest = true; // false disables depth testing for this mesh
	public g3d_miniparticles myparticles = null;
	
	/**
	 * Children are rendered in vector order. sort() orders them by ascending order value.
	 */
	public Vector childNodes = new Vector(); // the nodes children, vector of g3d_node objects
	public g3d_vertex randomVertex = new g3d_vertex(); // random offset, used when randomfloatMultiplier is set
	/**
	 * This is static, so one nonzero value jitters every node in every world at once.
	 */
	public static float randomfloatMultiplier = 0; // for particles-xy-random effects
	public int order = 100; //used to sort the nodes correctly, usually like 10 or 100, or 255
	public g3d_matrix matrix = new g3d_matrix(); //the translation-matrix found in this node
	public g3d_matrixAnim matrixAnimation = null; //the matrixanimation found in this node
	public boolean ignore = false; // true skips rendering of the whole node
	public int type = TYPE_UNKNOWN; //the nodetype
	
	public static final int TYPE_MESH = 0; //TYPE_MESH means, this node contains a mesh
	public static final int TYPE_LIGHT = 1; //this node is the root-lightnode, in whose children all other nodes are placed, that contain lightdevices
	public static final int TYPE_ROOTNODE = 2; //this node is the rootnode
	public static final int TYPE_UNKNOWN = 3; //this node is unknown
	public static final int TYPE_CAMERA = 4; //this node is the rootcameranode, containing cameras
	
	public float scale = 1; // holds nodescaling info

	public float billboardSize = 10;

	/**
	 * Each component falls in [-0.5, 0.5). With a multiplier of 2, the offset is up to ±1 per
	 * axis.
	 */
	public void initrandom()
	{
		randomVertex.posx = (float) Math.random() - 0.5f;
		randomVertex.posy = (float) Math.random() - 0.5f;
		randomVertex.posz = (float) Math.random() - 0.5f;
	}

	/**
	 * The animation matrix is applied first. The static matrix follows it only when
	 * multiplymatrices is set; with no animation, the static matrix is used alone.
	 */
	public void setMatrix(float time)
	{
		if (matrixAnimation != null)
		{

			matrixAnimation.glMulMatrix(time);
			if (matrixAnimation.multiplymatrices) matrix.glMulMatrix();
		}
		else if (matrix != null)
		{
			matrix.glMulMatrix();
		}
	}

	/**
	 * The world calls this twice per frame. The pass with drawlast false draws ordinary meshes;
	 * the pass with drawlast true draws billboards, so their blended quads go over the finished
	 * geometry. A billboard whose body has no last drawn material (negative) is drawn as a plain
	 * body in the first pass.
	 */
	public void render(float time, g3d_material[] materials, g3d_body[] bodies, g3d_world world, boolean drawlast)
	{
		if (ignore) return;

		// This is popped at the end, so the node's matrix and offset carry to its children but not
		// to its siblings.
		GL11.glPushMatrix();
		if (type != TYPE_LIGHT && type != TYPE_CAMERA)
			setMatrix(time);

		if (randomfloatMultiplier != 0)
		{
			GL11.glTranslatef(
				randomVertex.posx * randomfloatMultiplier,
				randomVertex.posy * randomfloatMultiplier,
				randomVertex.posz * randomfloatMultiplier
			);
			// A new offset is rolled after use, so the next render uses it. The first render uses
			// the zero vertex.
			initrandom();
		}

		// Set before the node's own mesh is drawn. This GL state is not undone by the pop, so it
		// also holds for later siblings.
		if (nolight)
		{
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor3f(1.0f, 1.0f, 1.0f);
		}
		else
		{
			GL11.glEnable(GL11.GL_LIGHTING);
			// TODO: was ist mit glDisable(GL_BLEND) ? falls nolight auf false spring; dann geht Blending aus..
		}

		if (replacetest == true)
		{
			// this takes "whole scenes", and puts them into a node
			// that way, your world could consist of 50 demos, if you wanted to..;)

			GL11.glPushMatrix();
			// replacescene must index into common_2.scenes. The node's own mesh is skipped, but
			// its children still render.
			common_2.scenes[replacescene].render();
			GL11.glPopMatrix();
		}

		else
		{
			if (type == g3d_node.TYPE_MESH) //mesh-node
			{
				if (depthtest == false)
					GL11.glDisable(GL11.GL_DEPTH_TEST);
				if (billboard && bodies[whichBody].getLastDrawnMaterial() >= 0)
				{
					if (drawlast)
					{
						renderBillboard(materials[bodies[whichBody].getLastDrawnMaterial()]);
					}
				}
				else if (drawlast == false)
				{
					bodies[whichBody].draw(time, materials); /// second param: timer
				}
				if (depthtest == false)
					GL11.glEnable(GL11.GL_DEPTH_TEST);
			}
			else if (type == g3d_node.TYPE_LIGHT) //light-node
			{
				// The light position comes from the static matrix's translation, not from the
				// animation. currentLight must already be set.
				world.currentLight.pos = matrix.getTranslation();
				world.currentLight.set();
			}
		}

		for (int j = 0; j < childNodes.size(); j++)
		{
			g3d_node nNode = (g3d_node) childNodes.get(j);
			nNode.render(time, materials, bodies, world, drawlast);
		}
		GL11.glPopMatrix();
	}

	/**
	 * These are allocated once per node and overwritten on every billboard draw.
	 */
	FloatBuffer modelView = BufferUtils.createFloatBuffer(16);
	FloatBuffer projView = BufferUtils.createFloatBuffer(16);
	IntBuffer viewport = BufferUtils.createIntBuffer(16);
	
	// draws a camera-facing textured quad, using the right and up vectors of the modelview matrix
	public void renderBillboard(g3d_material mat)
	{
		GL11.glDepthMask(false);
		g3d_vertex Up, Right, BPos;

		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelView);
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projView);
		GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);

		// Rows of the column-major modelview's upper 3x3 give the view's right and up axes in
		// object space, so the quad faces the viewer.
		Right = new g3d_vertex(modelView.get(0), modelView.get(4), modelView.get(8));
		Up = new g3d_vertex(modelView.get(1), modelView.get(5), modelView.get(9));
		BPos = new g3d_vertex(0, 0, 0);


		GL11.glEnable(GL11.GL_TEXTURE_2D);
		if (mat.texture == null)
		{
			System.out.println("billboard material has no texture!");
		}
		else
		{
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, mat.texture.getID());
		}
		GL11.glColor3f(1.0f, 1.0f, 1.0f);

		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glPushMatrix();
		// The quad spans ±1 along right and up, so its edge is 2 * billboardSize: 20 units with
		// the default of 10.
		GL11.glScalef(billboardSize, billboardSize, billboardSize);

		GL11.glBegin(GL11.GL_QUADS);

		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(BPos.posx + Right.posx + Up.posx, BPos.posy + Right.posy + Up.posy, BPos.posz + Right.posz + Up.posz);

		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(BPos.posx - Right.posx + Up.posx, BPos.posy - Right.posy + Up.posy, BPos.posz - Right.posz + Up.posz);

		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(BPos.posx - Right.posx - Up.posx, BPos.posy - Right.posy - Up.posy, BPos.posz - Right.posz - Up.posz);

		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(BPos.posx + Right.posx - Up.posx, BPos.posy + Right.posy - Up.posy, BPos.posz + Right.posz - Up.posz);

		GL11.glEnd();

		GL11.glPopMatrix();

	
		// This leaves depth test on, texture off, lighting on, blend off and depth writes on,
		// whatever the state was before.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDepthMask(true);
	}

	public void sort()
	{
		// Collections.sort is stable, so children with equal order keep their insertion order.
		// Only direct children are sorted.
		Collections.sort(childNodes, new Comparator()
		{
			public int compare(Object i, Object j)
			{
				g3d_node ia = (g3d_node) i;
				g3d_node ib = (g3d_node) j;

				if (ia.order > ib.order) return 1;
				else if (ia.order < ib.order) return -1;
				else return 0;
			}
		});
		// This lets the world skip re-sorting every frame. Children added later are not ordered
		// unless the flag is cleared.
		sorted = true;
	}
}

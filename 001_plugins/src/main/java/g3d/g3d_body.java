/*
 * Renders a triangle-mesh body with legacy OpenGL through LWJGL, using two paths. draw walks the
 * sub-meshes in multiplemeshes and copies each one's face arrays into currentMesh. It then passes
 * that mesh and its material to drawOld, which compiles immediate-mode triangles into a per-mesh
 * display list and replays it. drawVBO instead flattens currentMesh into client-side vertex,
 * normal, texture-coordinate and color arrays, caches them on the mesh and draws them with
 * glDrawElements. Per-vertex colors live in vertexcolors and are addressed through
 * vertexcolorfaces; call the setNum methods before the matching set methods.
 */
package g3d;

import java.awt.Polygon;
import java.nio.FloatBuffer;
import java.util.Vector;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class g3d_body {
	
	g3d_color color =new g3d_color();
	boolean intersectFound;
	
	
	public g3d_vertex temppos=new g3d_vertex();
	
	
	public g3d_quat rot=null;
	
	
	Polygon polygon;
	public g3d_keyframedVertex pos;
	public g3d_vertex scale=new g3d_vertex(1.f,1.f,1.f);
	/**
	 * Index into the mats array of the last mesh processed by draw; it stays -1 until draw has
	 * handled a mesh, and getLastDrawnMaterial returns it.
	 */
	private int material = -1;
	g3d_quat[] quats=null;

	boolean drawVerts=false;

	public String name;
	
	int animStep;
	public Vector meshAnims=null;
	public g3d_bodyMesh currentMesh;
	public boolean animated=false;
	int nextanimStep;
	/**
	 * Second animation frame: when animated is true, drawOld reads the other endpoint of each
	 * vertex from here, so it must be set and have at least as many faces as currentMesh.
	 */
	g3d_bodyMesh nextMesh;
	public long startTime=-1;
	/**
	 * One entry per face of currentMesh, whose va/vb/vc index into vertexcolors rather than into
	 * the mesh vertices; read only while hasvertexcolors is true.
	 */
	public g3d_poly[] vertexcolorfaces;
	public g3d_color[] vertexcolors;
	public boolean hasvertexcolors=false;
	/**
	 * Holds g3d_bodyMesh objects; when non-null, draw renders each one, and drawOld uses its last
	 * element to decide when to clear rebuildlist.
	 */
	public Vector multiplemeshes=null;
	public String title="no title";
	/**
	 * Starts true, so the first drawOld call compiles the display lists; setting it true again
	 * forces a recompile of every mesh.
	 */
	public boolean rebuildlist=true;
	/**
	 * currentMesh gets no face arrays here; polies must be assigned before draw or drawVBO, since
	 * both read polies.length.
	 */
	public g3d_body() {
		currentMesh = new g3d_bodyMesh();
		rot = new g3d_quat();
		pos=new g3d_keyframedVertex();
		currentMesh.hasFaceNormals=false;
	}
	
	public int getLastDrawnMaterial() {
		return this.material;
	}
	
	/**
	 * Needs an earlier setNumVertexColorFaces(n) with n greater than whichOne; otherwise this
	 * fails on a null array or an out-of-range index.
	 */
	public void setVertexColorFace(int whichOne,int va,int vb,int vc) {
		vertexcolorfaces[whichOne].va=va;
		vertexcolorfaces[whichOne].vb=vb;
		vertexcolorfaces[whichOne].vc=vc;
	}
	/**
	 * Replaces the whole array, so earlier colors are lost; n of 0 leaves an empty array.
	 */
	public void setNumVertexColors(int n) {
		vertexcolors=new g3d_color[n];
		
		for (int i=0;i<n;i++) {
			vertexcolors[i]=new g3d_color();
		}
	}
	
	public void setNumVertexColorFaces(int n) {
		System.out.println("setNumVertexColorFaces: "+n);
		vertexcolorfaces=new g3d_poly[n];
		for (int i=0;i<n;i++) {
			vertexcolorfaces[i]=new g3d_poly();

		}
	
	}
	
	/**
	 * The three values are the color channels in order: drawVBO feeds posx, posy and posz straight
	 * into a three-component color array.
	 */
	public void setVertexColor(int whichOne,float x,float y,float z) {
		vertexcolors[whichOne].posx=x;
		vertexcolors[whichOne].posy=y;
		vertexcolors[whichOne].posz=z;
		
	}
	/**
	 * Shared scratch vertex, overwritten on every drawAnimation call and emitted at once, so no
	 * allocation happens per vertex.
	 */
	g3d_vertex diff=new g3d_vertex();
	/**
	 * Linear interpolation with a fixed fraction of 0.7; for example, start.posx 0 and end.posx 10
	 * gives 0 + 10 * 0.7 = 7.
	 */
	private void drawAnimation(g3d_vertex start,g3d_vertex end) {
		// emit a vertex interpolated between two frames
		float animPerca=0.7f;
		diff.posx=start.posx+(end.posx-start.posx)*animPerca;
		diff.posy=start.posy+(end.posy-start.posy)*animPerca;
		diff.posz=start.posz+(end.posz-start.posz)*animPerca;
		diff.glVertex();
	}
	
	float animPerc=1.f;
	
	/**
	 * time is passed on to drawOld for the transparency lookup, and mats is indexed by each
	 * sub-mesh's material, so it must cover every such index. Exceptions are caught and printed,
	 * so callers never see them.
	 */
	public void draw(float time,g3d_material[] mats) {
		//this method is meant for multiple meshes!
		try {
	
		if (multiplemeshes!=null) {
			
			for (int i=0;i<multiplemeshes.size();i++) {
				g3d_bodyMesh myMesh=(g3d_bodyMesh)multiplemeshes.get(i);
				// Only the face-side arrays are swapped in, because drawOld reads faces through
				// currentMesh. Vertices, normals and texture coordinates still come from
				// currentMesh itself, so every sub-mesh indexes the same vertex pool.
				this.currentMesh.polies=myMesh.polies;
				this.currentMesh.indexNormals=myMesh.indexNormals;
				this.currentMesh.texturefaces=myMesh.texturefaces;
				material=myMesh.material;
				
				// Keeps numpolies in step with the swapped faces, because drawVBO sizes its arrays
				// from numpolies.
				currentMesh.numpolies=currentMesh.polies.length;
				drawOld(time,myMesh,mats[material]);
			}
			return;
		};
		
		// Without sub-meshes nothing is drawn here; only the face count is refreshed.
		currentMesh.numpolies=currentMesh.polies.length;
		System.out.println("!! non multiplemesh draw shizzle!=!?!?!?!?!?!");
		} catch (Exception e) {
			System.out.println(e);
e.printStackTrace();
		}
	}// method draw over..
	
	/**
	 * work with vbo
	 * @param mat
	 */
	public void drawVBO(g3d_material mat) {
		
		// Depth testing is switched on before any material state, and it stays on after the call.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	
		try {
			
			// A textured material gets a white current color, so the texture's own colors are not
			// tinted. An untextured one turns on color-material tracking, so the per-vertex color
			// array drives ambient and diffuse lighting.
			if (mat != null) {
				if (mat.texture!=null) {
					GL11.glColor4f(1,1,1,1);
					GL11.glDisable(GL11.GL_COLOR_MATERIAL);
					GL11.glEnable(GL11.GL_TEXTURE_2D);
					mat.texture.bind();
				} else {
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					GL11.glEnable(GL11.GL_COLOR_MATERIAL);
					
					GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
					GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT,mat.getDiffuseFB());
				}
			}
			// The arrays are built once and cached on currentMesh; they are rebuilt when no
			// triangle buffer exists yet or mat.changed is true, and nothing here clears
			// mat.changed.
			if (currentMesh.triangleBuffer==null || mat.changed) {
				System.out.println("rebuild vbo");
				// Each face gets three vertices of its own, so the index array is simply
				// 0,1,2,...,3n-1. For face i=2, indi is 6: indices 6,7,8, positions in
				// verts[18..26], texture coordinates in texts[12..17].
				int[] ind=new int[currentMesh.numpolies*3];
				
				float[] verts=new float[currentMesh.numpolies*3*3];
				float[] cols=new float[currentMesh.numpolies*3*3];
			
				// Normals are copied per face corner from polies[i].normals, without averaging
				// across neighbouring faces.
				float[] norms=new float[currentMesh.numpolies*3*3];// build vertex normals out of facenormals
				float[] texts=new float[currentMesh.numpolies*3*2];
				int indi=0;
				int indi2d=0;
				for (int i=0;i<currentMesh.polies.length;i++) {
					//do va
					indi=i*3;//offset..
					ind[indi+0]=indi;
					verts[indi*3+0]=currentMesh.vertices[ currentMesh.polies[i].va].posx;
					verts[indi*3+1]=currentMesh.vertices[ currentMesh.polies[i].va].posy;
					verts[indi*3+2]=currentMesh.vertices[ currentMesh.polies[i].va].posz;
					norms[indi*3+0]=currentMesh.polies[i].normals[0].posx;
					norms[indi*3+1]=currentMesh.polies[i].normals[0].posy;
					norms[indi*3+2]=currentMesh.polies[i].normals[0].posz;
					if (mat.texture!=null) {
						System.out.println(currentMesh.texturefaces[i].va);
						// Texture coordinate is (u + offsetU) * tilingU, and the same for v; for
						// example u 0.25, offset 0.25 and tiling 2 give 1.0.
						texts[indi*2+0]=(currentMesh.textureCoords[currentMesh.texturefaces[i].va].x+mat.getOffsetU())*mat.gettilingU();
						texts[indi*2+1]=(currentMesh.textureCoords[currentMesh.texturefaces[i].va].y+mat.getOffsetV())*mat.gettilingV();
					}
					// With vertex colors, each corner takes its color from vertexcolors; otherwise
					// every corner gets the material's diffuse color.
					if (hasvertexcolors) {
						cols[indi*3+0]=vertexcolors[ vertexcolorfaces[i].va].posx;
						cols[indi*3+1]=vertexcolors[ vertexcolorfaces[i].va].posy;
						cols[indi*3+2]=vertexcolors[ vertexcolorfaces[i].va].posz;
						
					} else {
						cols[indi*3+0]= mat.getColorDiffuse().posx;
						cols[indi*3+1]= mat.getColorDiffuse().posy;
						cols[indi*3+2]= mat.getColorDiffuse().posz;
						
					}
					//do vb
					ind[indi+1]=indi+1;
					verts[indi*3+3]=currentMesh.vertices[ currentMesh.polies[i].vb].posx;
					verts[indi*3+4]=currentMesh.vertices[ currentMesh.polies[i].vb].posy;
					verts[indi*3+5]=currentMesh.vertices[ currentMesh.polies[i].vb].posz;
					norms[indi*3+3]=currentMesh.polies[i].normals[1].posx;
					norms[indi*3+4]=currentMesh.polies[i].normals[1].posy;
					norms[indi*3+5]=currentMesh.polies[i].normals[1].posz;
					if (mat.texture!=null) {
						texts[indi*2+2]=(currentMesh.textureCoords[currentMesh.texturefaces[i].vb].x+mat.getOffsetU())*mat.gettilingU();
						texts[indi*2+3]=(currentMesh.textureCoords[currentMesh.texturefaces[i].vb].y+mat.getOffsetV())*mat.gettilingV();
					}
					if (hasvertexcolors) {
						cols[indi*3+3]=vertexcolors[ vertexcolorfaces[i].vb].posx;
						cols[indi*3+4]=vertexcolors[ vertexcolorfaces[i].vb].posy;
						cols[indi*3+5]=vertexcolors[ vertexcolorfaces[i].vb].posz;
						
					} else {
						cols[indi*3+3]= mat.getColorDiffuse().posx;
						cols[indi*3+4]= mat.getColorDiffuse().posy;
						cols[indi*3+5]= mat.getColorDiffuse().posz;
						
					}
					//do vc
					ind[indi+2]=indi+2;
				
					verts[indi*3+6]=currentMesh.vertices[ currentMesh.polies[i].vc].posx;
					verts[indi*3+7]=currentMesh.vertices[ currentMesh.polies[i].vc].posy;
					verts[indi*3+8]=currentMesh.vertices[ currentMesh.polies[i].vc].posz;
					norms[indi*3+6]=currentMesh.polies[i].normals[2].posx;
					norms[indi*3+7]=currentMesh.polies[i].normals[2].posy;
					norms[indi*3+8]=currentMesh.polies[i].normals[2].posz;
					if (mat.texture!=null) {
						texts[indi*2+4]=(currentMesh.textureCoords[currentMesh.texturefaces[i].vc].x+mat.getOffsetU())*mat.gettilingU();
						texts[indi*2+5]=(currentMesh.textureCoords[currentMesh.texturefaces[i].vc].y+mat.getOffsetV())*mat.gettilingV();
					}
					if (hasvertexcolors) {
						cols[indi*3+6]=vertexcolors[ vertexcolorfaces[i].vc].posx;
						cols[indi*3+7]=vertexcolors[ vertexcolorfaces[i].vc].posy;
						cols[indi*3+8]=vertexcolors[ vertexcolorfaces[i].vc].posz;
						
					} else {
						cols[indi*3+6]= mat.getColorDiffuse().posx;
						cols[indi*3+7]= mat.getColorDiffuse().posy;
						cols[indi*3+8]= mat.getColorDiffuse().posz;
						
					}
				}
			
				//buildindices
				currentMesh.indices=BufferUtils.createIntBuffer(ind.length);
				currentMesh.indices.put(ind);
				// flip sets the limit to the written length and the position back to 0, so LWJGL
				// reads the whole array from its start; unflipped, the buffer would look empty.
				currentMesh.indices.flip();
				
				currentMesh.triangleBuffer=BufferUtils.createFloatBuffer(verts.length);
				
				currentMesh.triangleBuffer.put(verts);
				currentMesh.triangleBuffer.flip();
				//buildnormals
				currentMesh.normalBuffer=BufferUtils.createFloatBuffer(norms.length);
				currentMesh.normalBuffer.put(norms);
				currentMesh.normalBuffer.flip();
				
				if (mat.texture!=null) {
					currentMesh.textsBuffer=BufferUtils.createFloatBuffer(texts.length);
					currentMesh.textsBuffer.put(texts);
					currentMesh.textsBuffer.flip();					
				}
				//buildcolors
				currentMesh.colorBuffer=BufferUtils.createFloatBuffer(cols.length);
				currentMesh.colorBuffer.put(cols);
				currentMesh.colorBuffer.flip();
				
				
				System.out.println("rebuild..");
			}
			// Either texture coordinates or colors are sent, never both, so a textured mesh
			// ignores the color array and shows the white color set above.
			GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);//vertexPointer
			GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);//normalpointer
			if (mat.texture!=null) {
				GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);//texcoordpointer
			} else {
				GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);//color3pointer
			}
			// Stride 0 means the components are tightly packed, three floats per position and per
			// normal.
			GL11.glVertexPointer(3,0,currentMesh.triangleBuffer);//size, stride, buffer
			GL11.glNormalPointer(0,currentMesh.normalBuffer);//stride, buffer
			if (mat.texture!=null) {
				GL11.glTexCoordPointer(2, 0, currentMesh.textsBuffer);
			} else {
				GL11.glColorPointer(3, 0, currentMesh.colorBuffer);
			}
			// LWJGL takes the element count from the remaining indices, here 3 per face.
			GL11.glDrawElements(GL11.GL_TRIANGLES, currentMesh.indices);
			
			// Client states are disabled again so later immediate-mode drawing does not pull from
			// these arrays.
			GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
			GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
			
			if (mat.texture!=null) {
				GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			} else {
				GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	static float[] black={0.f,0.f,0.f,0.f};
	/**
	 * Direct-buffer copy of black, created lazily by drawOld and shared by every body.
	 */
	static FloatBuffer blackk;
	
	/**
	 * When false, drawOld issues immediate-mode triangles on every call and never creates or calls
	 * a display list.
	 */
	boolean createDisplayLists=true;
	public void drawOld(float time, g3d_bodyMesh mesh,g3d_material mat) {
		try {
		
			// The triangles are recompiled when a rebuild is requested, when lists are off, when
			// the mesh has no list yet, or when transparency is keyframed. A keyframed value can
			// change with time, and a compiled list would keep the old one.
			if ((rebuildlist || (createDisplayLists==false) || mesh.displayList == -1)
					|| mat.transparency.getKeyframingEnabled()) {
				
				//if  keyframing enabled we have to rebuild the list, the materials
				//might've changed.
				
				GL11.glEnable(GL11.GL_DEPTH_TEST);
				if (createDisplayLists) {
					if (mesh.displayList == -1) {
						// A list id is generated only once per mesh and stored on it; later
						// rebuilds reuse the id, because glNewList replaces its contents.
						mesh.displayList = GL11.glGenLists(1);
					}
				}
				if (createDisplayLists) {
					// GL_COMPILE records commands without running them; the mesh appears only
					// through the glCallList further down.
					GL11.glNewList(mesh.displayList, GL11.GL_COMPILE);
				}
				if (mat.texture!=null) {
					GL11.glEnable(GL11.GL_COLOR_MATERIAL);
					GL11.glEnable(GL11.GL_TEXTURE_2D);
					GL11.glColor4f(1,1,1,1);
					// This state change is recorded into the display list as well, so it is
					// replayed on every call. The lighting state is pushed here and popped after
					// this mesh, so the meshes after it keep theirs.
					if (mat.transparency.getValue(time)!=1.f) {
						// The test is an exact comparison with 1.0; a value of 0.5, for example,
						// draws the texture at half alpha with standard source-alpha blending.
						GL11.glPushAttrib(GL11.GL_LIGHTING_BIT);
						GL11.glDisable(GL11.GL_LIGHTING);
						GL11.glEnable(GL11.GL_BLEND);
						
						GL11.glColor4f(1,1,1,mat.transparency.getValue(time));
						GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
					} else {
						GL11.glDisable(GL11.GL_BLEND);
					}
					 mat.texture.bind();
				} else {
					if (blackk==null) {
						blackk=BufferUtils.createFloatBuffer(4);
						blackk.put(black).flip();
					}
					GL11.glDisable(GL11.GL_TEXTURE_2D);
				
					
					GL11.glEnable(GL11.GL_COLOR_MATERIAL);
					
					// Specular is set only for front faces; the following glColor3f sets the
					// current color to the diffuse color, which color-material tracking then
					// applies to ambient and diffuse.
					GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
					GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT,mat.colorAmbientFB);
					GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_DIFFUSE,mat.colorDiffuseFB);
					GL11.glMaterial(GL11.GL_FRONT, GL11.GL_SPECULAR,mat.colorSpecularFB);
					GL11.glColor3f(mat.colorDiffuseFB.get(0),mat.colorDiffuseFB.get(1),mat.colorDiffuseFB.get(2));
				}
			
				GL11.glBegin(GL11.GL_TRIANGLES);
		
				for (int i=0;i<currentMesh.polies.length;i++) {
					// The corner's entry in vertexcolors is applied before its vertex, so colors
					// can vary across a face.
					if (hasvertexcolors ) {
						vertexcolors[ vertexcolorfaces[i].va].setMaterialColor();
						
					}
					//vertex a
					if (currentMesh.hasIndexedVertexNormals) {
					
						GL11.glNormal3f( currentMesh.vertexNormals[ currentMesh.indexNormals[i].va].posx,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].va].posy,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].va].posz);

					}
					if (currentMesh.hasDirectVertexNormals ) {
						GL11.glNormal3f( currentMesh.directVertexNormals[ currentMesh.polies[i].va].posx,  currentMesh.directVertexNormals[ currentMesh.polies[i].va].posy,  currentMesh.directVertexNormals[ currentMesh.polies[i].va].posz);

					}
					if (currentMesh.hasVertexNormals ) {
						
						GL11.glNormal3f( currentMesh.polies[i].normals[0].posx,currentMesh.polies[i].normals[0].posy,currentMesh.polies[i].normals[0].posz);

					}
					if (mat.texture!=null) {
						// Texture coordinates come either from each face's own ta/tb/tc or,
						// through texturefaces, from textureCoords; both use the same offset and
						// tiling transform.
						if (currentMesh.hasDirectTextureCoords) {
							GL11.glTexCoord2f((currentMesh.polies[i].ta.x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.polies[i].ta.y+mat.getOffsetV())*mat.gettilingV());
						} else {
							GL11.glTexCoord2f((currentMesh.textureCoords[currentMesh.texturefaces[i].va].x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.textureCoords[currentMesh.texturefaces[i].va].y+mat.getOffsetV())*mat.gettilingV());
						}
					}
					// An animated body draws each corner part way between currentMesh and
					// nextMesh, using the fixed fraction in drawAnimation.
					if (animated==false) {
						GL11.glVertex3f(currentMesh.vertices[currentMesh.polies[i].va].posx,currentMesh.vertices[currentMesh.polies[i].va].posy,currentMesh.vertices[currentMesh.polies[i].va].posz);
					} else {
						drawAnimation(currentMesh.vertices[currentMesh.polies[i].va],nextMesh.vertices[nextMesh.polies[i].va]);
					
					}
					//vertex b
					if (hasvertexcolors ) {
						vertexcolors[ vertexcolorfaces[i].vb].setMaterialColor();
					}
					if (currentMesh.hasIndexedVertexNormals) {
						GL11.glNormal3f( currentMesh.vertexNormals[ currentMesh.indexNormals[i].vb].posx,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].vb].posy,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].vb].posz);

					}
					if (currentMesh.hasDirectVertexNormals ) {
						GL11.glNormal3f( currentMesh.directVertexNormals[ currentMesh.polies[i].vb].posx,  currentMesh.directVertexNormals[ currentMesh.polies[i].vb].posy,  currentMesh.directVertexNormals[ currentMesh.polies[i].vb].posz);

					
					}
					if (currentMesh.hasVertexNormals ) {
						
						GL11.glNormal3f( currentMesh.polies[i].normals[1].posx,currentMesh.polies[i].normals[1].posy,currentMesh.polies[i].normals[1].posz);

					}
					if (mat.texture!=null) {
						if (currentMesh.hasDirectTextureCoords) {
							GL11.glTexCoord2f((currentMesh.polies[i].tb.x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.polies[i].tb.y+mat.getOffsetV())*mat.gettilingV());
						} else {
							GL11.glTexCoord2f((currentMesh.textureCoords[currentMesh.texturefaces[i].vb].x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.textureCoords[currentMesh.texturefaces[i].vb].y+mat.getOffsetV())*mat.gettilingV());
						}
					}
					
					if (animated==false) {
						GL11.glVertex3f(currentMesh.vertices[currentMesh.polies[i].vb].posx,currentMesh.vertices[currentMesh.polies[i].vb].posy,currentMesh.vertices[currentMesh.polies[i].vb].posz);
					} else {
						drawAnimation(currentMesh.vertices[currentMesh.polies[i].vb],nextMesh.vertices[nextMesh.polies[i].vb]);
					}
					
					//vertex c
					if (hasvertexcolors ) {
						vertexcolors[ vertexcolorfaces[i].vc].setMaterialColor();
					
					}
					if (currentMesh.hasIndexedVertexNormals) {
						GL11.glNormal3f( currentMesh.vertexNormals[ currentMesh.indexNormals[i].vc].posx,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].vc].posy,  currentMesh.vertexNormals[ currentMesh.indexNormals[i].vc].posz);

					}
					if (currentMesh.hasDirectVertexNormals ) {
						GL11.glNormal3f( currentMesh.directVertexNormals[ currentMesh.polies[i].vc].posx,  currentMesh.directVertexNormals[ currentMesh.polies[i].vc].posy,  currentMesh.directVertexNormals[ currentMesh.polies[i].vc].posz);

					}
					if (currentMesh.hasVertexNormals ) {
						GL11.glNormal3f( currentMesh.polies[i].normals[2].posx,currentMesh.polies[i].normals[2].posy,currentMesh.polies[i].normals[2].posz);

					}
					if (mat.texture!=null) {
						if (currentMesh.hasDirectTextureCoords) {
							GL11.glTexCoord2f((currentMesh.polies[i].tc.x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.polies[i].tc.y+mat.getOffsetV())*mat.gettilingV());
						} else {
							GL11.glTexCoord2f((currentMesh.textureCoords[currentMesh.texturefaces[i].vc].x+mat.getOffsetU())*mat.gettilingU(),(currentMesh.textureCoords[currentMesh.texturefaces[i].vc].y+mat.getOffsetV())*mat.gettilingV());
						}
					}
					if (animated==false) {
						GL11.glVertex3f(currentMesh.vertices[currentMesh.polies[i].vc].posx,currentMesh.vertices[currentMesh.polies[i].vc].posy,currentMesh.vertices[currentMesh.polies[i].vc].posz);
					} else {
						drawAnimation(currentMesh.vertices[currentMesh.polies[i].vc],nextMesh.vertices[nextMesh.polies[i].vc]);
					}
				}
				
				GL11.glEnd();
				// Same condition as the push above, so the attribute stack stays balanced,
				// provided transparency returns the same value for the same time.
				if (mat.texture!=null && mat.transparency.getValue(time)!=1.f) {
					GL11.glPopAttrib();
				}
			
				if (createDisplayLists) {
					GL11.glEndList();
				}
			
			
			// Cleared after the body's last mesh, so every mesh of the body is recompiled.
			if (createDisplayLists && (multiplemeshes == null || mesh == multiplemeshes.lastElement())) {
				rebuildlist = false;
			}
		}

		if (createDisplayLists) {
			// With lists enabled, this is where the mesh is actually drawn, both just after
			// compiling and on cached frames.
			GL11.glCallList(mesh.displayList);
		}
		
		// Debug points are drawn on every call, outside the list, at the un-interpolated vertex
		// positions; lighting is switched on afterwards whatever its earlier state.
		if (g3d_globals.drawDebugShit) {
			//draw vertices as red points
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glPointSize(5.f);
			GL11.glColor3f(1.f,0.f,0.f);
			GL11.glBegin(GL11.GL_POINTS);
			for (int i=0;i<currentMesh.polies.length;i++) {
				GL11.glVertex3f(currentMesh.vertices[currentMesh.polies[i].va].posx,currentMesh.vertices[currentMesh.polies[i].va].posy,currentMesh.vertices[currentMesh.polies[i].va].posz);
				GL11.glVertex3f( currentMesh.vertices[ currentMesh.polies[i].vb].posx,  currentMesh.vertices[ currentMesh.polies[i].vb].posy,  currentMesh.vertices[ currentMesh.polies[i].vb].posz);
				GL11.glVertex3f( currentMesh.vertices[ currentMesh.polies[i].vc].posx,  currentMesh.vertices[ currentMesh.polies[i].vc].posy,  currentMesh.vertices[ currentMesh.polies[i].vc].posz);
			}
			
			GL11.glEnd();
			GL11.glEnable(GL11.GL_LIGHTING);
		}
		
		
		
		} catch (Exception e) {
			System.out.println("body draw exc:"+e);
			e.printStackTrace();
			// Unlike draw and drawVBO, which only print, any failure while drawing a mesh here
			// ends the process with status 1.
			System.exit(1);
		}
		
	}
}

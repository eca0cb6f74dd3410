/*
 * Holds an indexed triangle mesh: a vertex array, triangles stored as three vertex indices in
 * g3d_poly, optional per-corner or indexed texture coordinates, and face or vertex normals
 * computed from the triangles. Callers size the arrays with setNumVertices and setNumFaces, or the
 * texture counterparts, before any setter or normal pass, because those methods index straight
 * into the arrays. calcFaceNormals and calcVertexNormals both read vertices and polies, and they
 * record which kind of normal is current through the has* flags.
 */
package g3d;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class g3d_bodyMesh implements Cloneable {
    
    // vertex data
    public g3d_poly[] texturefaces;
    public g3d_textureCoord[] textureCoords;
    public g3d_vertex[] vertices;

    // the faces
    public g3d_poly[] polies;

    // normals
    public g3d_vertex[] faceNormals, vertexNormals;
    public g3d_poly[] indexNormals;    

    //Display  list
    public int displayList = -1;
    
    public boolean hasFaceNormals = false,  hasVertexNormals = false, hasIndexedVertexNormals = false;

    float size = -1;
    public boolean hasChanged = false;
    boolean  hasDirectTextureCoords = false;
    
    public int material = 0;

    /**
     * Object.clone gives a shallow copy, so the copy shares every array, buffer and vertex object
     * with this mesh. The catch branch cannot run because the class implements Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();

        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Read-and-clear: returns true once after hasChanged is set, then false on later calls until
     * it is set again.
     */
    public boolean isChanged() {
        if (hasChanged) {
            hasChanged = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the largest absolute x coordinate in size. Since size is not reset here, repeated
     * calls only grow it, and an empty vertex array leaves it at -1.
     */
    public void calcsize() {
        if (vertices == null) {
            return;
        }
        for (int i = 0; i < this.vertices.length; i++) {
            if (Math.abs(vertices[i].posx) > size) {
                size = Math.abs(vertices[i].posx);
            }
        }
    }
    public int timeValue = -1;

    g3d_vertex directVertexNormals[];
 
    /**
     * Needs setNumFaces to have run first, because it fills the faceNormals slots that method
     * allocates, one normal per triangle.
     */
    public void calcFaceNormals() {
        hasFaceNormals = true;
        for (int i = 0; i < polies.length; i++) {

            float[] norms = g3d_normals.getFaceNormal(vertices[polies[i].va], vertices[polies[i].vb], vertices[polies[i].vc]);
            faceNormals[i] = new g3d_vertex(norms[0], norms[1], norms[2]);

        }
    }
    boolean hasDirectVertexNormals = false;

    
   int numpolies;

    /**
     * Sums each face normal into its three corner vertices, then normalizes. The result goes into
     * directVertexNormals and the normal's x,y into textureCoords.
     */
    public void calcVertexNormals() {

        hasDirectVertexNormals = true;

        hasFaceNormals = false;

        // Both arrays are sized from vertices.length on the first call only. At that point
        // textureCoords is replaced, even if texture coordinates were set earlier.
        if (directVertexNormals == null) {
            directVertexNormals = new g3d_vertex[vertices.length];
            for (int i = 0; i < directVertexNormals.length; i++) {
                directVertexNormals[i] = new g3d_vertex();
            }

            textureCoords = new g3d_textureCoord[vertices.length];
            for (int i = 0; i < textureCoords.length; i++) {
                textureCoords[i] = new g3d_textureCoord();
            }
        }
        // The sums start from zero on every call.
        for (int i = 0; i < directVertexNormals.length; i++) {
            directVertexNormals[i].set(0, 0, 0);
        }
     
        // Example: a vertex shared by two triangles whose face normals are (0,0,1) and (1,0,0)
        // ends this loop at (1,0,1). The next pass turns that into about (0.707,0,0.707), with
        // texture coordinate (0.707,0).
        for (int i = 0; i < polies.length; i++) {

            float[] norms = g3d_normals.getFaceNormal(vertices[polies[i].va], vertices[polies[i].vb], vertices[polies[i].vc]);
            directVertexNormals[polies[i].va].posx += norms[0];
            directVertexNormals[polies[i].va].posy += norms[1];
            directVertexNormals[polies[i].va].posz += norms[2];

            directVertexNormals[polies[i].vb].posx += norms[0];
            directVertexNormals[polies[i].vb].posy += norms[1];
            directVertexNormals[polies[i].vb].posz += norms[2];

            directVertexNormals[polies[i].vc].posx += norms[0];
            directVertexNormals[polies[i].vc].posy += norms[1];
            directVertexNormals[polies[i].vc].posz += norms[2];
        }

        // This pass normalizes the sum at every vertex.
        for (int i = 0; i < vertices.length; i++) {
            float[] f = g3d_normals.normalize(
                    new float[]{directVertexNormals[i].posx,
                directVertexNormals[i].posy,
                directVertexNormals[i].posz});

            directVertexNormals[i].set(f[0], f[1], f[2]);
            textureCoords[i].x = f[0];
            textureCoords[i].y = f[1];
            
        }



    }

  

    
    public void setTextureCoord(int whichOne,float x,float y){
        textureCoords[whichOne]=new g3d_textureCoord(x,y);
    }
    
    public void setFace(int whichOne, int a, int b, int c) {
        polies[whichOne].va = a;
        polies[whichOne].vb = b;
        polies[whichOne].vc = c;
    }

    /**
     * Each call allocates three new texture coordinates for the triangle's corners, so earlier ta,
     * tb and tc objects are not reused.
     */
    public void setFace(int whichOne, int a, int b, int c,float u1,float v1,float u2,float v2,float u3,float v3) {
        polies[whichOne].va = a;
        polies[whichOne].vb = b;
        polies[whichOne].vc = c;

        polies[whichOne].ta = new g3d_textureCoord();
        polies[whichOne].ta.x = u1;
        polies[whichOne].ta.y = v1;

        polies[whichOne].tb = new g3d_textureCoord();
        polies[whichOne].tb.x = u2;
        polies[whichOne].tb.y = v2;

        polies[whichOne].tc = new g3d_textureCoord();
        polies[whichOne].tc.x = u3;
        polies[whichOne].tc.y = v3;
    }

    public void setVertex(int whichOne, float x, float y, float z) {

        vertices[whichOne].posx = x;
        vertices[whichOne].posy = y;
        vertices[whichOne].posz = z;
    }

    /**
     * Overwrites an existing slot, so texturefaces must already be allocated by setNumFaces or
     * setNumTextureFaces.
     */
    public void setTextureface(int whichOne, int a, int b, int c) {

        texturefaces[whichOne].va = a;
        texturefaces[whichOne].vb = b;
        texturefaces[whichOne].vc = c;
    }

    
    public void setNumTextureFaces(int i){
        texturefaces=new g3d_poly[i];
        for (int a=0;a<i;a++){
            texturefaces[a]=new g3d_poly();
        }
    }

    public void setNumTextureVertices(int i){
        textureCoords=new g3d_textureCoord[i];
        for (int a=0;a<i;a++){
            textureCoords[a]=new g3d_textureCoord();
        }
    }

    
    
    /**
     * Stores p at index numpolies and advances it, so polies must already have a free slot at that
     * index.
     */
    public void addpoly(g3d_poly p){
        polies[numpolies]=p;
        numpolies++;
    }
    /**
     * Allocates triangle, texture-face and face-normal arrays of the same length num and fills
     * them with fresh objects, discarding any earlier contents.
     */
    public void setNumFaces(int num) {
        numpolies=num;
        polies = new g3d_poly[num];
        texturefaces = new g3d_poly[num];
        faceNormals = new g3d_vertex[num];

        for (int i = 0; i < num; i++) {
            polies[i] = new g3d_poly();
            texturefaces[i] = new g3d_poly();
            texturefaces[i] = new g3d_poly();
            faceNormals[i] = new g3d_vertex();
        }

    }

    public void setNumVertices(int hm) {
        vertices = new g3d_vertex[hm];

        for (int i = 0; i < hm; i++) {
            vertices[i] = new g3d_vertex();
        }
    }
    
  
    FloatBuffer normalBuffer=null;
    FloatBuffer triangleBuffer=null;
    FloatBuffer colorBuffer=null;
    FloatBuffer textsBuffer=null;
    IntBuffer indices=null;
}

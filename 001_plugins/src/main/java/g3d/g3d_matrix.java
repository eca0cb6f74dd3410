/*
 * Wraps a 4x4 matrix kept row-major in mx, with translation in elements 3, 7 and 11, plus a direct
 * FloatBuffer copy in OpenGL's column-major order. Every mutator calls createbuffer, so fb matches
 * mx before glMulMatrix sends it to OpenGL.
 */
package g3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public class g3d_matrix {

    protected float[] mx = new float[16];
    FloatBuffer fb=null;

    int frame = 0;

    /**
     * Copies mx into the buffer without transposing, for arrays that are already column-major.
     */
    void createbufferfromGLMatrix(){

        fb=ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(mx).flip();
    }

    // transposes the row-major matrix into the column-major layout OpenGL expects
    void createbuffer(){
        float[] m=new float[16];
        m[0]=mx[0  ];
        m[4]=mx[0+1];
        m[8]=mx[0+2];
        m[12]=mx[0+3];

        m[1]=mx[4  ];
        m[5]=mx[4+1];
        m[9]=mx[4+2];
        m[13]=mx[4+3];

        m[2]=mx[8  ];
        m[6]=mx[8+1];
        m[10]=mx[8+2];
        m[14]=mx[8+3];

         m[3]=mx[12  ];
        m[7]=mx[12+1];
        m[11]=mx[12+2];
        m[15]=mx[12+3];

         fb=ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(m).flip();
    }

    /**
     * Keeps the caller's array itself, so later writes to f change this matrix without refreshing
     * fb.
     */
    public g3d_matrix(float[] f) {
        this.mx = f;
        createbuffer();
    }

    public void set(int which,float value) {
        mx[which]=value;
        createbuffer();
    }

    public g3d_matrix() {
        mx = new float[]{1, 0, 0, 0,
                    0, 1, 0, 0,
                    0, 0, 1, 0,
                    0, 0, 0, 1};
        createbuffer();
    }

    public void glMulMatrix() {
           GL11.glMultMatrix(fb);
    }
    /**
     * Applies only the translation part, ignoring rotation and scale.
     */
    public void glTranslate() {
        GL11.glTranslatef(mx[3],mx[7],mx[11]);
    }

    public void setTranslation(g3d_vertex t) {
        mx[3]=t.posx;
        mx[7]=t.posy;
        mx[11]=t.posz;
        createbuffer();
    }
    public g3d_vertex getTranslation(){
        return new g3d_vertex(mx[3],mx[7],mx[11]);
    }
}

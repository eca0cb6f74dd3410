/*
 * Configures OpenGL light 1 from stored ambient, diffuse and specular colours and a position. Each
 * colour setter updates both a g3d_color and a float array and drops the matching native buffer.
 * set() rebuilds any dropped buffer before passing everything to GL11.
 */
package g3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public class g3d_light {
    
    public g3d_vertex pos=new g3d_vertex();
    /**
     * Nulling diffuse_fb makes the next set() rebuild it from the array. The alpha slot is left
     * unchanged.
     */
    public void setDiffuseColor(float r,float g,float b){
        this.diffuse_g3d.posx=r;
        this.diffuse_g3d.posy=g;
        this.diffuse_g3d.posz=b;

        diffuse_fb=null;

        diffuseColorArray[0]=r;
        diffuseColorArray[1]=g;
        diffuseColorArray[2]=b;
    }
    
    
    
    public void setAmbientColor(float r,float g,float b){
        this.ambient_g3d.posx=r;
        this.ambient_g3d.posy=g;
        this.ambient_g3d.posz=b;

        ambient_fb=null;

        ambientColorArray[0]=r;
        ambientColorArray[1]=g;
        ambientColorArray[2]=b;
    }

    public void setSpecularColor(float r,float g,float b){
        this.specular_g3d.posx=r;
        this.specular_g3d.posy=g;
        this.specular_g3d.posz=b;

        specular_fb=null;

        specularColorArray[0]=r;
        specularColorArray[1]=g;
        specularColorArray[2]=b;
    }
    
    /**
     * Returns the internal object; editing it does not change the array that set() sends to
     * OpenGL.
     */
    public g3d_color getDiffuseColor() {

    return diffuse_g3d;
    }
    
    public g3d_color getSpecularColor() {
    return specular_g3d;
    }
    
    public g3d_color getAmbientColor() {
    return ambient_g3d;
    }
    
    private g3d_color diffuse_g3d=new g3d_color();
    private float[] diffuseColorArray= {1f,1f,1f,1.0f};
    private FloatBuffer diffuse_fb=null;
    
    private g3d_color ambient_g3d=new g3d_color();
    private float[] ambientColorArray= {0,0,0,0.0f};
    private FloatBuffer ambient_fb=null;
    
    private g3d_color specular_g3d=new g3d_color();
    private float[] specularColorArray= {0.2f,0.2f,0.2f,1.0f};
    private FloatBuffer specular_fb=null;

    /**
     * The fourth component 1 makes OpenGL treat this as a positional light rather than a
     * directional one.
     */
    float[] lightPosition=new float[]{ 0, 0, 0, 1 };
    FloatBuffer lightpos=null;

    public void set() {
        if (diffuse_fb==null){
        // The 16 bytes hold the four RGBA floats, and flip makes them readable from position 0.
        diffuse_fb = ByteBuffer.allocateDirect( 16 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
            diffuse_fb.put( diffuseColorArray ).flip();
        }
        if (ambient_fb==null){
        ambient_fb = ByteBuffer.allocateDirect( 16 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
         ambient_fb.put( ambientColorArray ).flip();
        }

         if (specular_fb==null){
        specular_fb = ByteBuffer.allocateDirect( 16 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
        specular_fb.put( specularColorArray ).flip();
             }

         this.lightPosition[0]=pos.posx;
        lightPosition[1]=pos.posy;
        lightPosition[2]=pos.posz;

         if (lightpos==null){
        lightpos = ByteBuffer.allocateDirect( 16 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
             }


        // The position buffer is reused, so rewind returns its position to 0 after the put. The
        // limit stays at the capacity of four floats.
        lightpos.put( lightPosition ).rewind();

         GL11.glEnable( GL11.GL_LIGHTING );
          GL11.glShadeModel( GL11.GL_SMOOTH );

           GL11.glLight( GL11.GL_LIGHT1, GL11.GL_AMBIENT, ambient_fb );
          GL11.glLight( GL11.GL_LIGHT1, GL11.GL_DIFFUSE, diffuse_fb );
          
          GL11.glLight( GL11.GL_LIGHT1, GL11.GL_SPECULAR, specular_fb );

          
       GL11.glEnable( GL11.GL_LIGHT1 );
        // OpenGL transforms the position by the modelview matrix current at this call, so the
        // result depends on what the caller loaded before set().
        GL11.glLight( GL11.GL_LIGHT1, GL11.GL_POSITION, lightpos );

    }
}

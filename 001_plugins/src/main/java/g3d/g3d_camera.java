/*
 * Sets up the OpenGL projection and a look-at view for one frame, taking the eye and target
 * positions either from fixed matrices or from animation tracks.
 */
package g3d;

import opengl.common_2;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class g3d_camera {

    public boolean  modelookat = true;
    String title = "no title";
    public float fov = 45.0f;
    
    public g3d_node eyeMatrixAnim;
    public g3d_node targetMatrixAnim;

    public g3d_matrix targetMatrix; 
    public g3d_matrix eyeMatrix;

    public g3d_camera() {
        eyeMatrix = new g3d_matrix();
        targetMatrix = new g3d_matrix(); 
    }
    g3d_vertex ltarget = new g3d_vertex();
    g3d_vertex leye = new g3d_vertex();
    g3d_vertex vtarget = new g3d_vertex();
    g3d_vertex veye = new g3d_vertex();

    public void set(long currentTime){

    }
    /**
     * Each point is the sum of a static part from the matrix and an animated part from the track.
     * When a track exists, the static part is zeroed; when it does not, the last animated value
     * stays in leye or ltarget. Both anim nodes must be non-null.
     */
    public void set(float time) {

        veye = eyeMatrix.getTranslation();
        vtarget = targetMatrix.getTranslation();

        if (targetMatrixAnim.matrixAnimation!=null) {
            ltarget = targetMatrixAnim.matrixAnimation.getTranslation(time);
            vtarget = new g3d_vertex();
        }
        if (eyeMatrixAnim.matrixAnimation!=null) {
            leye = eyeMatrixAnim.matrixAnimation.getTranslation(time);
            veye = new g3d_vertex();
        }
       
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Near plane 1 and far plane 10000, with aspect equal to the context width over its
        // height; the up vector passed below is +Z.
        GLU.gluPerspective(fov, (float) common_2.currentContextWidth / (float) common_2.currentContextHeight, 1f, 10000f);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        GLU.gluLookAt(leye.posx + veye.posx, leye.posy + veye.posy, leye.posz + veye.posz, ltarget.posx + vtarget.posx, ltarget.posy + vtarget.posy, ltarget.posz + vtarget.posz, 0f, 0f, 1f);

    }


}

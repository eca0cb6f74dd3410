/*
 * Keyframe track of matrices with their times. getStep finds the key in force at a given time and
 * the fraction of the way to the next key, and getTranslation uses that fraction to interpolate
 * the position linearly.
 */
package g3d;

public class g3d_matrixAnim{

    public boolean multiplymatrices=false;
    public boolean interpolate=false;
    g3d_matrix[] mx;
    float[] times;

    public int getLength(){
        return mx.length;
    }

    public g3d_matrixAnim(float[] t,g3d_matrix[] matrices){
        mx=matrices;
        times=t;
    }
    float interpolation=0f;

    /**
     * Picks the last key whose time is at or below the given time, checking every key except the
     * final one. Example: with times {0,1,3}, time 2 gives step 1 and interpolation
     * (2-1)/(3-1)=0.5. Times before the first key give step 0 with a negative fraction.
     */
    public int getStep(float time){
        int step=0;
        for (int i=0;i<times.length-1;i++){
            if (time>=times[i]){
                step=i;
            }
        }
        interpolation=(time-times[step])/(times[step+1]-times[step]);
        return step;

    }
    public void glMulMatrix(float time){
        glMulMatrix(getStep(time));
    }

    g3d_vertex tempTranslateInterpolateVertex=new g3d_vertex();
    /**
     * Returns the same reused vertex on every call, so callers must copy it before the next call.
     */
    public g3d_vertex getTranslation(float time){
        int mystep=getStep(time);
        tempTranslateInterpolateVertex.posx=
            mx[mystep].mx[3]
            +(mx[mystep+1].mx[3]-mx[mystep].mx[3])*interpolation;

        tempTranslateInterpolateVertex.posy=
            mx[mystep].mx[7]
            +(mx[mystep+1].mx[7]-mx[mystep].mx[7])*interpolation;

            tempTranslateInterpolateVertex.posz=
            mx[mystep].mx[11]
            +(mx[mystep+1].mx[11]-mx[mystep].mx[11])*interpolation;

            return tempTranslateInterpolateVertex;
    }

    public g3d_matrix getMatrix(float time){
         return mx[getStep(time)];
    }

    public void glMulMatrix(int step){
        mx[step].glMulMatrix();
    }

    public void set(int i,float time,g3d_matrix m) {
        mx[i]=m;
        times[i]=time;
    }

    public g3d_matrixAnim(int i) {
        times=new float[i];
        mx=new g3d_matrix[i];
    }


}

/*
 * Stores a surface's colours, shininess, transparency, texture and UV offset and tiling, and also
 * keeps each colour as a four-float RGBA buffer for OpenGL. The float colour setters write the
 * buffer with alpha taken from transparency.getValue(0). Most setters raise changed, so users can
 * tell that the material was edited.
 */
package g3d;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

import resource.resource_texture;
import resource.resource_textureFile;

import obteFen.vKFFloat;

/**
 * a class that defines materials
 */
public class g3d_material {

    private g3d_vertex colorDiffuse, colorAmbient, colorSpecular;
    public resource_textureFile texture;
    public boolean visible = true;
    
    private String materialname;
    private float shininess;
    
    public boolean changed = false;
    public vKFFloat transparency=new vKFFloat();

    public String title = "no title";//some optional text for labeling it, ie "wing tip"
    
    public FloatBuffer colorSpecularFB=BufferUtils.createFloatBuffer(4);
    public FloatBuffer colorDiffuseFB=BufferUtils.createFloatBuffer(4);
    public FloatBuffer colorAmbientFB=BufferUtils.createFloatBuffer(4);
    
    private float offsetU,offsetV,tilingV,tilingU;

    /**
     * Transparency is set before the colours, so the diffuse and specular buffers built here get
     * their alpha from it. The ambient buffer is not written here; only the colorAmbient vertex
     * is.
     */
    public g3d_material() {
        materialname = "";
        colorDiffuse = new g3d_vertex();
        colorAmbient = new g3d_vertex();
        colorSpecular = new g3d_vertex();

        transparency.change(0,1);
        setColorDiffuse(new g3d_vertex(1.0f, 0.7f, 0.7f));
        colorAmbient.posx = 0f;
        colorAmbient.posy = 0f;
        colorAmbient.posz = 0f;

        setColorSpecular(0.5f, 0.5f, 0.5f);
        shininess = 0.2f;
        
        offsetU=0f;
        offsetV=0f;
        tilingV=1f;
        tilingU=1f;
    }
    public String getName(){
    return materialname;
    }

    public void setResource(resource_texture r){
        this.texture=r;
    }

    public float getShininess(){
        return shininess;
}

  

    public FloatBuffer getDiffuseFB() {
        return colorDiffuseFB;
    }
    public g3d_vertex getColorAmbient() {
        return colorAmbient;
    }
    public g3d_vertex getColorDiffuse() {
        return colorDiffuse;
    }

    public g3d_vertex getColorSpecular() {
        return colorSpecular;
    }

    public void setColorAmbient(g3d_vertex v) {

        setColorAmbient(v.posx, v.posy, v.posz);

        changed=true;
    }

    /**
     * Only colorDiffuseFB is filled; the colorDiffuse vertex returned by getColorDiffuse keeps its
     * constructor values.
     */
    public void setColorDiffuse(g3d_vertex v) {
        setColorDiffuse(v.posx, v.posy, v.posz);
    }

    /**
     * Only the stored reference changes. Unlike the float overload, this leaves colorSpecularFB
     * with its previous contents.
     */
    public void setColorSpecular(g3d_vertex v){
        colorSpecular=v;
        changed=true;
    }
    
    public void setColorAmbient(float x, float y, float z) {
          float[] rgba = {x,y,z,transparency.getValue(0)};
        // The buffer holds exactly four floats. put fills positions 0 to 3, and flip resets the
        // position to 0 with limit 4, so each later call overwrites the same slots.
        colorAmbientFB.put(rgba).flip();
        changed=true;
    }

    public void setColorDiffuse(float x, float y, float z) {
          float[] rgba = {x,y,z,transparency.getValue(0)};
        colorDiffuseFB.put(rgba).flip();
        changed=true;
    }

    public void setColorSpecular(float x, float y, float z) {
        colorSpecular.posx = x;
        colorSpecular.posy = y;
        colorSpecular.posz = z;
        changed=true;
        
         float[] rgba = {x,y,z,transparency.getValue(0)};
        colorSpecularFB.put(rgba).flip();
    }

    public void setName(String s) {
        materialname = s;

    }

    
    public void setOffsetU(float f){
        offsetU=f;
        changed=true;
    }

     public void setOffsetV(float f){
        offsetV=f;
        changed=true;
    }

    public void setTilingU(float f){
        tilingU=f;
        changed=true;
    }

    public void setTilingV(float f){
        tilingV=f;
        changed=true;
    }

    public float getOffsetU(){
        return offsetU;
    }
    
     public float getOffsetV(){
        return offsetV;
    }
    
     public float gettilingV(){
        return tilingV;
    }
    
     public float gettilingU(){
        return tilingU;
    }

     public void setShininess(float f){
        shininess=f;
        changed=true;
    }

    /**
     * Changes only the transparency track. The colour buffers keep the alpha they were written
     * with until a colour setter runs again.
     */
    public void setTransparency(float f) {

         transparency.change(0,f);
    }

    public void setTransparency(float time,float f) {

         this.transparency.change(time,f);
    }
}

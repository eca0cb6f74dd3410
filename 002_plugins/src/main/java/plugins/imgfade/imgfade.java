/*
 * Holds the parameters of a fade between textures and scenes. These are a keyframed fade amount
 * and mode, two scene selectors, texture slots whichtexture1 to whichtexture8, a gradient
 * selector, and keyframed blend source and destination indices read through a GL blend-factor
 * table. There is also a pbuffer resource that renderScene takes alongside a scene index.
 */
package plugins.imgfade;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_pbuffer;

import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class imgfade extends plugin implements pluginIF{
	public imgfade(){
		throw new Error("Unresolved compilation problems: \n\tThe import resource.resource_glimage cannot be resolved\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tf cannot be resolved\n");
	}
	public String getName(){
		throw new Error("Unresolved compilation problem: \n");
	}
	public String getAuthor(){
		throw new Error("Unresolved compilation problem: \n");
	}
	public float getVersion(){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void init(){
		throw new Error("Unresolved compilation problems: \n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n");
	}
	public vKFFloat fade;
	public vKFInt fakemode;
	public vKFInt whichscene,whichscene2;
	int w,h;
	float [] mask;
	public vResource whichtexture1;
	public vResource whichtexture2;
	public vResource whichtexture3;
	public vResource whichtexture4;
	public vResource whichtexture5;
	public vResource whichtexture6;
	public vResource whichtexture7;
	public vResource whichtexture8;
	public vKFInt gradient;
	boolean mode;
	public vKFInt blendSRC;
	public vKFInt blendDST;
	/**
	 * The factors are in the same order as the blend table in image_scroll, so index 4 selects
	 * GL_SRC_ALPHA and index 7 selects GL_ONE_MINUS_SRC_ALPHA.
	 */
	int [] blendmodes 	= 
		{
			GL11.GL_DST_ALPHA, 
			GL11.GL_DST_COLOR, 
			GL11.GL_ONE, 
			GL11.GL_ZERO, 
			GL11.GL_SRC_ALPHA, 
			GL11.GL_SRC_ALPHA_SATURATE, 
			GL11.GL_SRC_COLOR, 
			GL11.GL_ONE_MINUS_SRC_ALPHA, 
			GL11.GL_ONE_MINUS_SRC_COLOR
		};
	public resource_pbuffer mypbuffertexture1;
	int old;
	int oldfakemode;

	void initArray()
	{
		throw new Error("Unresolved compilation problems: \n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n");
	}
	public void renderScene(int which,resource_pbuffer mypbuffertexture)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	public void render(){
		throw new Error("Unresolved compilation problem: \n\tf cannot be resolved\n");
	}
	void setAlpha(int x,int y)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}

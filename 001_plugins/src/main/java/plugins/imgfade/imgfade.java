package plugins.imgfade;

import plug.plugin;
import plug.pluginIF;

import resource.resource_pbuffer;

import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

// Depends on resource_glimage, which is unavailable, so every entry point fails.
public class imgfade extends plugin implements pluginIF {

	public vKFFloat fade;
	public vKFInt fakemode;

	public vKFInt whichscene, whichscene2;

	int w, h;

	float[] mask;

	public vResource whichtexture1, whichtexture2, whichtexture3,
			whichtexture4, whichtexture5, whichtexture6, whichtexture7,
			whichtexture8;

	public vKFInt gradient;

	boolean mode;

	public vKFInt blendSRC, blendDST;
	int[] blendmodes;

	public resource_pbuffer mypbuffertexture1;

	int old;
	int oldfakemode;

	/**
	 * The constructor always throws, so no instance can be built through it, and none of the
	 * methods below can run on one.
	 */
	public imgfade() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import resource.resource_glimage cannot be resolved\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tf cannot be resolved\n");
	}

	/**
	 * Error is not a subclass of Exception, so a caller's catch (Exception e) block will not stop
	 * what these methods throw.
	 */
	@Override
	public String getName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public String getAuthor() {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public float getVersion() {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void init() {
		throw new Error("Unresolved compilation problems: \n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n\tresource.resource_glimage cannot be resolved to a type\n");
	}

	void initArray() {
		throw new Error("Unresolved compilation problems: \n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n\tresource_glimage cannot be resolved to a type\n\tf cannot be resolved\n");
	}

	/**
	 * This has the same parameters as renderScene in plugins.oldfade.fade, but here it only
	 * throws.
	 */
	public void renderScene(int which, resource_pbuffer mypbuffertexture) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void render() {
		throw new Error("Unresolved compilation problem: \n\tf cannot be resolved\n");
	}

	void setAlpha(int x, int y) {
		throw new Error("Unresolved compilation problem: \n");
	}

}

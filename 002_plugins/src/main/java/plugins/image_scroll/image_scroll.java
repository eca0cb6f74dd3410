/*
 * Draws one textured quad at a keyframed position and depth, with optional blending whose factors
 * come from keyframed indices into a GL blend-factor table. init sets the resource type and
 * defaults and labels the index parameters. render resets the matrix and GL state, positions the
 * quad, sets blending, binds the texture and calls renderNormal for the geometry, then turns depth
 * testing back on.
 */
package plugins.image_scroll;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.v2DPoint;
import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vKeyframed;
import obteFen.vResource;

public class image_scroll extends plugin implements pluginIF {
	
	public String getName(){
		return "display texture";
	}

	public float getVersion(){
		return 1.0f;
	}
	public vKFFloat blend;
	public vKFFloat size;
	public vKFInt x,y;
	public vResource whichtexture;
	
	public  v2DPoint mypos;
	public vBool flip;
	public vBool alpha;
	public vKFInt swidth;
	public vKFInt blendSRC;
	public vKFInt blendDST;
	/**
	 * Entries are in the same order as modeTitles in init, so a keyframed index picks both the
	 * label and the factor; the defaults SRC 4 and DST 7 give GL_SRC_ALPHA with
	 * GL_ONE_MINUS_SRC_ALPHA, ordinary alpha blending.
	 */
	int [] blendmodes = {GL11.GL_DST_ALPHA, GL11.GL_DST_COLOR, GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_SRC_ALPHA, GL11.GL_SRC_ALPHA_SATURATE, GL11.GL_SRC_COLOR, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_COLOR};
	public void init()
	{
		whichtexture.setResourceType(new resource_textureFile());
		size.setValue(0.5f);
		mypos.setKFInts(x,y);
		swidth.setValue(1);
		String [] modeTitles = {"DST_ALPHA", "DST_COLOR", "ONE", "ZERO", "SRC_ALPHA", "SRC_ALPHA_SATURATE", "SRC_COLOR", "ONE_MINUS_SRC_ALPHA", "ONE_MINUS_SRC_COLOR"};

		blendDST.setValueTitles(modeTitles);
		blendDST.setValue(7);
		blendDST.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);

		blendSRC.setValueTitles(modeTitles);
		blendSRC.setValue(4);
		blendSRC.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);
	}
	public String getAuthor(){
		return "demo author";
	}
	
	
	public void renderNormal()
	{
		
		GL11.glColor3f(1, 1, 1);
		int x=0, y=0;
		// The quad is 12 units high and 12 times swidth wide, centred on the local origin; with
		// swidth 3 it spans -18 to 18 across, and because 12*n is even the integer width/2 never
		// truncates.
		int width = 12 * swidth.getKeyframedValue(), height = 12;
		
		float ttop = 0, tbottom = 1;
		
		// Flipping swaps the top and bottom texture coordinates, mirroring the image vertically.
		if ( flip.getValue() )
		{
			ttop = 1;
			tbottom = 0;
		}
		
		
		GL11.glBegin(GL11.GL_QUADS);
			// Vertex alpha is 1 minus blend, so blend 0 is opaque and blend 1 is fully
			// transparent, but only while GL_BLEND is enabled.
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(0,ttop);
			GL11.glVertex3f(x - width/2, -1*y + height/2, 0f);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(0,tbottom);
			GL11.glVertex3f(x - width/2, -1*y - height/2, 0f);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(1,tbottom);
			GL11.glVertex3f(x + width/2, -1*y - height/2, 0f);
			GL11.glColor4f(1,1,1,1 - blend.getKeyframedFloatValue());
			GL11.glTexCoord2f(1,ttop);
			GL11.glVertex3f(x + width/2, -1*y + height/2, 0f);
		GL11.glEnd();
	}
	
	resource_textureFile	text = null;
	
	public void render()
	{
		// The texture changes only when the resource changed and is non-null, so a cleared
		// resource keeps drawing the last texture.
		if ( whichtexture.getResource() != null && whichtexture.wasChanged() )
			text = (resource_textureFile)whichtexture.getResource();
		
		
		// Loading the identity matrix keeps earlier transforms from adding to this quad's
		// placement, and turning off depth testing draws it over whatever is already there.
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glColor3f(1,1,1);
		
		// Position values are scaled by 0.01, and y is negated so larger y moves down. Depth is -3
		// minus size times 20; the default size 0.5 puts the quad at z = -13, and larger sizes
		// push it farther away.
		GL11.glTranslatef(mypos.x.getKeyframedValue() * 0.01f ,   -1 *mypos.y.getKeyframedValue() * 0.01f , -3.0f - size.getKeyframedFloatValue()*20);
		
		if ( alpha.getValue() )
		{
			GL11.glEnable(GL11.GL_BLEND);
			// The range check keeps either index from reading outside blendmodes; an out-of-range
			// index prints a message and leaves the previous blend function in place.
			if((blendSRC.getKeyframedValue()<blendmodes.length)&&(blendDST.getKeyframedValue()<blendmodes.length)&&(blendSRC.getKeyframedValue()>=0)&&(blendDST.getKeyframedValue()>=0))
				GL11.glBlendFunc(blendmodes[blendSRC.getKeyframedValue()], blendmodes[blendDST.getKeyframedValue()]);
			else
				System.out.println("nene");
		}
		else
			GL11.glDisable(GL11.GL_BLEND);
		// With no texture loaded yet, the quad is drawn with whatever texture is currently bound.
		if ( text!=null )	
			text.bind();
		renderNormal();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		
	}
}

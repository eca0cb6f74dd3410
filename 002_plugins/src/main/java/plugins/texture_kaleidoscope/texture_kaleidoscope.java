/*
 * Tiles one chosen texture into a w by h grid of square quads centred in front of the camera,
 * mirroring the texture coordinates of neighbouring tiles so their edges match. render refreshes
 * the cached texture only when the resource reports a change. It then sets up unlit,
 * depth-test-free drawing with optional alpha blending, binds the texture and calls renderNormal
 * to emit the quads.
 */
package plugins.texture_kaleidoscope;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class texture_kaleidoscope extends plugin implements pluginIF {
	
	public vKFFloat blend;

	public vKFFloat size;

	public vKFFloat mmax;
	public vKFFloat mmin;
	
	public vBool alpha;
	
	public vKFInt w;
	public vKFInt h;

	public vResource whichtexture;

	public texture_kaleidoscope() {}

	public String getName() {
		return "display texture";
	}

	public float getVersion() {
		return 1.0f;
	}

	/**
	 * Restricts the resource to texture files and gives each tile a default side length of 0.5.
	 */
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		size.setValue(0.5f);
	}

	public String getAuthor() {
		return "ferncastle";
	}

	
	public void renderNormal() {
		GL11.glColor3f(1,1,1);
		float width=size.getKeyframedFloatValue();
		float max=mmax.getKeyframedFloatValue();
		float min=mmin.getKeyframedFloatValue();
	
		// Alpha is 1 minus blend, so blend 0 is opaque and blend 1 is invisible. This only shows
		// when the alpha flag has enabled blending in render.
		GL11.glColor4f(1,1,1,1-blend.getKeyframedFloatValue());
		
		// Shifting by half the grid size centres it: w=4 with width 0.5 gives diff=-1, so the
		// tiles run from x=-1 to x=1.
		float diff=(float)-w.getKeyframedValue()*width/2.0f;
		float diffy=(float)-h.getKeyframedValue()*width/2.0f;
		
		float maxx=0;
		float maxy=0;
		float minx=0;
		float miny=0;
		
		boolean mode=true;
		boolean modex=true;
		
		// neighbouring tiles get mirrored texture coordinates
		for (int yy=0;yy<h.getKeyframedValue();yy++) {
			// mode starts true and flips before each row, while modex is reset every row and flips
			// before each tile. So tile (0,0) has both axes swapped, (1,0) only y, (0,1) only x,
			// and (1,1) neither.
			mode=!mode;
			modex=true;
			for (int xx=0;xx<w.getKeyframedValue();xx++) {
				modex=!modex;
				
				float x=(float)xx*width+diff;
				float y=(float)yy*width+diffy;
				if (mode) {
					if (modex) { 
						maxx=max;minx=min;
						maxy=max;miny=min;
					}
					else {
						maxx=min;minx=max;
						maxy=max;miny=min;
					}
				}
				else {
					if (modex) { 
						maxx=max;minx=min;
						maxy=min;miny=max;
					}
					else {
						maxx=min;minx=max;
						maxy=min;miny=max;
					}
				}

				GL11.glBegin(GL11.GL_QUADS);
					GL11.glTexCoord2f(minx,miny);GL11.glVertex3f(x,y,0);
					GL11.glTexCoord2f(maxx,miny);GL11.glVertex3f(x+width,y,0);
					GL11.glTexCoord2f(maxx,maxy);GL11.glVertex3f(x+width,y+width,0);
					GL11.glTexCoord2f(minx,maxy);GL11.glVertex3f(x,y+width,0);
				GL11.glEnd();
			}
		}
	}

	
	/**
	 * Holds the last texture taken from the resource across frames. While it is null, render binds
	 * nothing itself.
	 */
	resource_textureFile text=null;
	public void render() {
		
		{
			// The field is re-read only on a change, so text keeps the previous texture when the
			// selection is unchanged or the resource is null.
			if ( (whichtexture.getResource()!=null) &&(whichtexture.wasChanged()) ){
				text = (resource_textureFile) whichtexture.getResource();
			}
		}

		GL11.glLoadIdentity();

		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		
		GL11.glColor3f(1,1,1);
	
		GL11.glTranslatef(0,0,-3);
		
		if (alpha.getValue()) {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		else
			GL11.glDisable(GL11.GL_BLEND);

		if (text != null)
			text.bind();
		
		renderNormal();
		
		// Depth testing was off while the tiles were drawn and is switched back on for whatever
		// draws next.
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}
}

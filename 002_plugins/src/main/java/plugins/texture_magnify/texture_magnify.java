/*
 * Draws a texture across the whole 2D context as a cols by rows grid of quads, each showing its
 * own cell of the texture. The cell at pos_x, pos_y is drawn twice as wide and tall, so that part
 * appears magnified. render switches to 2D and refreshes the cached texture when the resource
 * changes. It then emits every quad in one GL_QUADS batch, taking sizes from getXSize/getYSize and
 * texture windows from getXTexCoords/getYTexCoords, and finally switches back to 3D with depth
 * testing enabled.
 */
package plugins.texture_magnify;

import opengl.common_2;

import org.lwjgl.opengl.GL11;

import plug.plugin;
import plug.pluginIF;

import resource.resource_textureFile;

import obteFen.vBool;
import obteFen.vKFFloat;
import obteFen.vKFInt;
import obteFen.vResource;

public class texture_magnify extends plugin implements pluginIF {
	public vKFFloat blend;
	public vKFFloat faktor;
	public vKFInt cols;
	public vKFInt rows;
	public vKFInt pos_x;
	public vKFInt pos_y;
	
	public vResource whichtexture;
	public vBool alpha;

	public texture_magnify() {}

	public String getName() {
		return "texture magnify";
	}

	public float getVersion() {
		return 1.0f;
	}

	/**
	 * With one column and one row the only cell is (0,0). The default position 1,1 therefore
	 * matches no cell, and nothing is magnified until pos_x and pos_y are set inside the grid.
	 */
	public void init() {
		whichtexture.setResourceType(new resource_textureFile());
		cols.setValue(1);
		rows.setValue(1);
		pos_x.setValue(1);
		pos_y.setValue(1);
		
		
		
	}

	public String getAuthor() {
		return "quillmoss";
	}
	
	/**
	 * Cached texture, replaced only when the resource is non-null and reports a change. While it
	 * is null, nothing is bound here.
	 */
	resource_textureFile text=null;

	
	
	public void render() {
		common_2.switchTo2d();

		if ( (whichtexture.getResource()!= null )
				&& (whichtexture.wasChanged())) {
			text = (resource_textureFile) whichtexture.getResource();
		}

		GL11.glColor3f(1, 1, 1);

		if (alpha.getValue()) {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		} else
			GL11.glDisable(GL11.GL_BLEND);

		if (text != null)
			text.bind();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// All quads share this single glBegin/glEnd pair, so only vertex-level calls may appear
		// before glEnd.
		GL11.glBegin(GL11.GL_QUADS);
		float start_x = 0;
		float size_x = 0;
		float start_y = 0;
		float [] texture_x = new float[2];
		float [] texture_y = new float[2];
		

		//draw the grid
		for (int col = 0; col < cols.getKeyframedValue(); col++)
		{
			for (int row = 0; row < rows.getKeyframedValue(); row++)
			{
				size_x = getXSize(col, row);
				// Quad origins always use the normal cell size, so the magnified quad grows toward
				// larger x and y from its own cell's corner. For example, width 800 with 4 columns
				// puts column 2 at x=400.
				start_x = common_2.currentContextWidth/cols.getKeyframedValue() * col;
				texture_x = getXTexCoords(col, row);
				
				float size_y = getYSize(col, row);
				start_y = common_2.currentContextHeight/rows.getKeyframedValue() * row;
				texture_y = getYTexCoords(col, row);
				
				//skip the quad right of the magnified one, which the double-width magnified quad covers
				if (row != pos_y.getKeyframedValue() 
					|| col != (pos_x.getKeyframedValue()+1)
					
					)
				{
					{
						
						{
							GL11.glTexCoord2f(texture_x[0], texture_y[0]);
							GL11.glVertex2f(start_x, start_y);
							
							GL11.glColor3f(1, 1, 1);

							GL11.glTexCoord2f(texture_x[1], texture_y[0]);
							GL11.glVertex2f(start_x + size_x, start_y);

							GL11.glTexCoord2f(texture_x[1], texture_y[1]);
							GL11.glVertex2f(start_x + size_x, start_y + size_y);

							GL11.glTexCoord2f(texture_x[0], texture_y[1]);
							GL11.glVertex2f(start_x, start_y + size_y);
						}
						
					}
					
				}
			}
		}
		
		GL11.glEnd();
		common_2.switchTo3d();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}
	
	public float [] getYTexCoords(int col, int row)
	{
		float [] coords = new float[2];
		//get the y tex_coords
		coords[0] = 1f/rows.getKeyframedValue() * row;
		coords[1] = coords[0] + 1f/rows.getKeyframedValue();
		return coords;		
	}
	
	public float [] getXTexCoords(int col, int row)
	{
		float [] coords = new float[2];
		
		//get the x tex_coords
		coords[0] = 1f/cols.getKeyframedValue() * col;
		coords[1] = coords[0] + 1f/cols.getKeyframedValue();
		return coords;		
	}
	
	/**
	 * Returns one column's share of the context width, doubled for the cell at pos_x, pos_y. Width
	 * 800 with 4 columns gives 200, or 400 for that cell; 0 columns returns the full width.
	 */
	public float getXSize(int col, int row)
	{
		float size_x = 0;
		if (cols.getKeyframedValue() != 0)
		{
			if (col == pos_x.getKeyframedValue() && row == pos_y.getKeyframedValue())
			{
				size_x = common_2.currentContextWidth/cols.getKeyframedValue() * 2;
			}
			else
			{
				size_x = common_2.currentContextWidth/cols.getKeyframedValue();
			}
		}
		else
		{
			size_x = common_2.currentContextWidth;
		}
		return size_x;
	}
	
	/**
	 * Applies the same rule as getXSize to the context height and the row count.
	 */
	public float getYSize(int col, int row)
	{		
		float size_y = 0;
		
		if (rows.getKeyframedValue() != 0)
		{
			if (col == pos_x.getKeyframedValue() && row == pos_y.getKeyframedValue())
			{
				size_y = common_2.currentContextHeight/rows.getKeyframedValue() * 2;
			}
			else
			{
				size_y = common_2.currentContextHeight/rows.getKeyframedValue();
			}
		}
		else
		{
			size_y = common_2.currentContextHeight;
		}
		
		return size_y;
	}
	
	
	
	
}

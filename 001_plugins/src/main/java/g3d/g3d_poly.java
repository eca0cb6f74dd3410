package g3d;

/**
 * A triangle: three vertex indices, plus per-corner normals and texture coordinates.
 */
public class g3d_poly
{
	public int va, vb, vc; //indices to the actual vertices
	public int indexedNormala, indexedNormalb, indexedNormalc; //indices to the polynormals
	public g3d_textureCoord ta = new g3d_textureCoord(); // directly defined texturecrds for va
	public g3d_textureCoord tb = new g3d_textureCoord();
	public g3d_textureCoord tc = new g3d_textureCoord();
	public g3d_vertex[] normals = new g3d_vertex[3]; //the normals of the three corners

	/**
	 * whichOne is 0 to 2. The constructor creates all three normals, so this writes in place.
	 */
	public void setNormal(int whichOne, float x, float y, float z)
	{
		normals[whichOne].posx = x;
		normals[whichOne].posy = y;
		normals[whichOne].posz = z;
	}

	public g3d_poly()
	{
		normals[0] = new g3d_vertex();
		normals[1] = new g3d_vertex();
		normals[2] = new g3d_vertex();
	}

}

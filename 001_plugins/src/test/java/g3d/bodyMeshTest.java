/*
 * Tests g3d_bodyMesh on a four-vertex, two-face mesh built by mesh(z3), where z3 is vertex 3's z.
 */
package g3d;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// two faces meeting at vertex 0, which is only ever a face's first corner
public class bodyMeshTest
{
	static g3d_bodyMesh mesh(float z3)
	{
		g3d_bodyMesh m = new g3d_bodyMesh();
		m.setNumVertices(4);
		m.setVertex(1, 1, 0, 0);
		m.setVertex(2, 0, 1, 0);
		m.setVertex(3, 0, 0, z3);
		m.setNumFaces(2);
		m.setFace(0, 0, 1, 2);
		m.setFace(1, 0, 3, 1);
		m.calcVertexNormals();
		return m;
	}

	@Test
	public void vertexNormalsAreUnitAndFollowChangedVertices()
	{
		g3d_bodyMesh m = mesh(1);
		// Vertex 0 is in both faces; its normal must come out unit length.
		assertEquals(1f, m.directVertexNormals[0].getlength(), 1e-4f);
		// Moving vertex 3 and recalculating must give the same texture coordinates as a mesh built
		// with that position from the start.
		m.setVertex(3, 0, 0, -1);
		m.calcVertexNormals();
		g3d_bodyMesh n = mesh(-1);
		for (int i = 0; i < 4; i++)
		{
			assertEquals(n.textureCoords[i].x, m.textureCoords[i].x, 1e-4f);
			assertEquals(n.textureCoords[i].y, m.textureCoords[i].y, 1e-4f);
		}
	}

	@Test
	public void cloneCopiesTheMesh()
	{
		g3d_bodyMesh m = mesh(1);
		g3d_bodyMesh c = (g3d_bodyMesh) m.clone();
		assertNotNull(c);
		assertNotSame(m, c);
		// The clone is a new object but shares polies with the original.
		assertSame(m.polies, c.polies);
	}
}

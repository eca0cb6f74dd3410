/*
 * Builds a mesh body one triangle at a time from corner positions, sharing equal corners. The
 * constructor sizes the body's current mesh. Each setFace call then looks up or appends its three
 * corners and fills the next face slot, and get returns the body. reset rewinds both counters so
 * the same presized mesh can be filled again.
 */
package g3d;

public class g3d_objectcreator
{
	public g3d_body body;

	public g3d_objectcreator(int numfaces, int numvertices)
	{
		body = new g3d_body();
		body.currentMesh.setNumFaces(numfaces);
		body.currentMesh.setNumVertices(numvertices);
	}

	int vertexcounter = 0;
	int facecounter = 0;

	int va, vb, vc;

	public g3d_body get()
	{
		return body;
	}

	// returns the index of an equal vertex, or adds the vertex and returns its new index
	private int addvertice(g3d_vertex v)
	{
		boolean cont = true;

		int i = 0;
		// Linear search with exact float equality, so (1,2,3) added twice gives the same index,
		// while (1,2,3.0001) gets a new slot.
		for (; i < vertexcounter; i++)
		{
			if (body.currentMesh.vertices[i].posx == v.posx)
				if (body.currentMesh.vertices[i].posy == v.posy)
					if (body.currentMesh.vertices[i].posz == v.posz)
					{
						cont = false;
						return i;
					}
		}
		if (cont)
		{
			body.currentMesh.vertices[vertexcounter].posx = v.posx;
			body.currentMesh.vertices[vertexcounter].posy = v.posy;
			body.currentMesh.vertices[vertexcounter].posz = v.posz;

			vertexcounter++;
		}
		return vertexcounter - 1;
	}

	public void reset()
	{
		facecounter = 0;
		vertexcounter = 0;
	}

	public int setFace(g3d_vertex vea, g3d_vertex veb, g3d_vertex vec)
	{

		va = addvertice(vea);
		vb = addvertice(veb);
		vc = addvertice(vec);
		body.currentMesh.setFace(facecounter, va, vb, vc);
		body.currentMesh.setTextureface(facecounter, va, vb, vc);
		facecounter++;

		return facecounter - 1;
	}

	public int setFace(
		g3d_vertex vea,
		g3d_vertex veb,
		g3d_vertex vec,
		float u1,
		float v1,
		float u2,
		float v2,
		float u3,
		float v3)
	{
		va = addvertice(vea);
		vb = addvertice(veb);
		vc = addvertice(vec);
		body.currentMesh.hasDirectTextureCoords = true;
		body.currentMesh.setFace(facecounter, va, vb, vc, u1, v1, u2, v2, u3, v3);
		facecounter++;
		return facecounter - 1;
	}
}

package g3d;

/**
 * An animated position: a body's place, at the origin when new.
 */
public class g3d_keyframedVertex extends g3d_vertex
{
}

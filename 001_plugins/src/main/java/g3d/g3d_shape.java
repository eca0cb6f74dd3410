package g3d;

/**
 * A shape slot of a world (the loader allocates them; nothing is stored in them yet).
 */
public class g3d_shape
{
}

package g3d;

/**
 * A body's rotation as a quaternion (allocated by the loader; nothing reads it yet).
 */
public class g3d_quat
{
}

package resource;

/**
 * A texture resource; the same as resource_textureFile under the name materials take.
 */
public class resource_texture extends resource_textureFile
{
}

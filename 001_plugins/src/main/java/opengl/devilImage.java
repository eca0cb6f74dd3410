package opengl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.devil.IL;
import org.lwjgl.devil.ILU;
import org.lwjgl.devil.ILUT;
import org.lwjgl.opengl.GL11;

/**
 * Loads textures from image files for OpenGL using DevIL.
 * The image is padded to the two's power texture size required by OpenGL
 * without resizing the original image.
 */

public class devilImage
{

  //-----------------------------------
  /**
   * Loads the given image as OpenGL texture
   * 
   * @param image Name of the image file
   * @return OpenGL Handle for the loaded image or -1 if an error occured
   */
  static public int loadTexture(String image,boolean flip)
  {
    int oglImageHandle = -1;
    
    try 
    {      
      ByteBuffer   imageData = null;
      IntBuffer    scratch   = BufferUtils.createIntBuffer( 1 );

      IL.create( );
      ILU.create( );
      ILUT.create( );
      ILUT.ilutRenderer( ILUT.ILUT_OPENGL );
      
      // Create image handle
      IL.ilGenImages( scratch );
      IL.ilBindImage( scratch.get( 0 ) );

      // Save IL image ID
      int ilImageHandle = scratch.get( 0 );
      // Load the file into the current DevIL image
      System.out.println("devil loading: "+image);
      // A file that fails to load ends the process with status 1.
      if ( !IL.ilLoadImage( image ) )
	{
	  System.out.println("went wrong1!!");
	  System.exit(1);
	  
	  return (-1);
	}
      
      // Convert to RGBA
      IL.ilConvertImage( IL.IL_RGBA, IL.IL_BYTE );

      // flip image...
      if(flip)
	ILU.iluFlipImage();      
      
      // Then, get the image width and height
      int width  = IL.ilGetInteger( IL.IL_IMAGE_WIDTH  );
      int height = IL.ilGetInteger( IL.IL_IMAGE_HEIGHT );
      
      // Adapt our texture size to the OpenGL texture size (two's power sizes)
      int textureWidthSize  = getNextPowerOfTwo( width  );
      int textureHeightSize = getNextPowerOfTwo( height );
      if ( ( textureWidthSize != width ) || ( textureHeightSize != height ) )
	{
	  // The buffer is sized for the padded texture, e.g. 512x256x4 = 524,288 bytes.
	  imageData = BufferUtils.createByteBuffer( textureWidthSize *
	                                            textureHeightSize * 4);
	  // Copy orginal image data to the padded image, except the padded data
	  // (area). After that, sets original data buffer with the new one.
	  IL.ilCopyPixels( 0, 0, 0, textureWidthSize, textureHeightSize, 
			    1, IL.IL_RGBA, IL.IL_BYTE, imageData );		
	}
      else
	imageData = IL.ilGetData();
      
      // Loads OpenGL texture and put the viewImage as texture data
      GL11.glGenTextures( scratch );
      GL11.glBindTexture( GL11.GL_TEXTURE_2D, scratch.get( 0 ) );
      oglImageHandle = scratch.get( 0 );
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
      GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);

      GL11.glTexImage2D( GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, textureWidthSize,
	                 textureHeightSize, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
	                 imageData );

      // clean buffers
      scratch.put( 0, ilImageHandle );
      IL.ilDeleteImages( scratch );
      // Unbinding keeps later texture calls from changing this texture.
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }
    catch ( Exception exception )
      {    
	        exception.printStackTrace();
	        System.exit(1);
      }
      System.out.println("oglImageHandle:"+oglImageHandle);
      
      return oglImageHandle;
  }

  
  //-----------------------------------
  /*
   * Return the next greater power of two from the given "size".
   * 
   * @param size Size we need to get the next greater power of two 	
   * @return The next greater power of two from the given size
   * 
   */
  static public int getNextPowerOfTwo( int size )
  {
    // Starts at 2, so sizes 0, 1 and 2 all give 2, and 300 gives 512.
    int powerOfTwo = 2;
    
    while ( powerOfTwo < size )
      {
        powerOfTwo *= 2;
      }
    return powerOfTwo;
  }
  
}

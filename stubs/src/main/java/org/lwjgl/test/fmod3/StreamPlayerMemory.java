// Stand-in for the FMOD3 test class of LWJGL 1.x (org.lwjgl.test.fmod3.StreamPlayerMemory):
// only its class literal is used, to reach a class loader.
package org.lwjgl.test.fmod3;

public class StreamPlayerMemory
{
}

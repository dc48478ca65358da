// Stands in for AndEngine GLES1's TextureOptions: filtering has no effect without OpenGL.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}

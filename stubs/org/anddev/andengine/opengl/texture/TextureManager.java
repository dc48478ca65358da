// Stands in for AndEngine GLES1's TextureManager.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	/** Nothing to upload without OpenGL. */
	public void loadTextures(final Texture... pTextures) {
	}
}

// Stands in for AndEngine GLES1's Texture: an atlas that regions are cut from; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}

// Stands in for AndEngine GLES1's TextureRegion: a rectangle of a texture, optionally mirrored.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private int mTexturePositionX;
	private int mTexturePositionY;
	private int mWidth;
	private int mHeight;
	private boolean mFlippedHorizontal;

	/**
	 * Unlike AndEngine's, this region keeps no Texture; the factory drops the texture it is given.
	 */
	public TextureRegion(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	/** Sprites built on this region show the new position. */
	public void setTexturePosition(final int pX, final int pY) {
		this.mTexturePositionX = pX;
		this.mTexturePositionY = pY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final int pHeight) {
		this.mHeight = pHeight;
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	/** An independent copy. */
	@Override
	public TextureRegion clone() {
		final TextureRegion clone = new TextureRegion(this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight);
		clone.setFlippedHorizontal(this.mFlippedHorizontal);
		return clone;
	}
}

// Stands in for AndEngine GLES1's Font: keeps the size; no glyphs are rendered.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

public class Font {
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}
}

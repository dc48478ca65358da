// Stands in for AndEngine GLES1's FontFactory: the typeface file isn't needed since nothing is drawn.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.Texture;

import android.content.Context;

public class FontFactory {
	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pTexture, null, pSize, pAntiAlias, pColor);
	}
}

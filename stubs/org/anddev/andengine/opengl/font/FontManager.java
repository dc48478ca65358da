// Stands in for AndEngine GLES1's FontManager.
package org.anddev.andengine.opengl.font;

public class FontManager {
	/** No glyphs to prepare without OpenGL. */
	public void loadFonts(final Font... pFonts) {
	}
}

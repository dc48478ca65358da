// Stands in for AndEngine GLES1's Text: keeps its string; its size is estimated from the font size (no glyphs).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	/** The height the text was measured at. */
	public float getBaseHeight() {
		return this.getHeight();
	}

	/** Width: longest line x 0.6 x font size; height: lines x font size. */
	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		int longest = 0;
		for(final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		final float size = this.mFont.getSize();
		this.setSize(longest * size * 0.6f, lines.length * size);
	}
}

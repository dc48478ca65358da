// Stands in for AndEngine GLES1's RectangularShape: an entity with a size that can be a scene touch area.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements Scene.ITouchArea {
	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Unscaled. */
	public float getWidth() {
		return this.mWidth;
	}

	/** Unscaled. */
	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Hit test on the unscaled, unrotated rectangle, only while visible. */
	@Override
	public boolean contains(final float pX, final float pY) {
		return this.isVisible() && pX >= this.getX() && pX <= this.getX() + this.mWidth && pY >= this.getY() && pY <= this.getY() + this.mHeight;
	}

	/** Override to handle touches once registered as a touch area; true consumes the touch. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}

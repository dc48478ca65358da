// Stands in for AndEngine GLES1's Entity: position, rotation, scale, visibility and children; nothing is drawn.
package org.anddev.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;

public class Entity {
	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mVisible = true;
	private final CopyOnWriteArrayList<Entity> mChildren = new CopyOnWriteArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	/** Top-left corner. */
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	/** Degrees, about the centre. */
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	/** About the centre; the size stays unscaled. */
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	/** One engine step: updates the children in attach order. */
	public void onUpdate(final float pSecondsElapsed) {
		for(final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}

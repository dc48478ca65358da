// Stands in for AndEngine GLES1's AnimatedSprite: one tile of a tiled region, stepped by animate() on the engine's updates.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFirstTileIndex;
	private int mLoopCount;
	private long mAnimationDuration;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.setSize(pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Kept on the sprite in this stub; in AndEngine the tile is set on the TiledTextureRegion, so
	 * sprites sharing a region show the same tile.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		this.setCurrentTileIndex(pTileRow * ((TiledTextureRegion) this.getTextureRegion()).getTileColumns() + pTileColumn);
	}

	/** pLoop false plays once. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0);
	}

	/** Plays tiles pFirstTileIndex..pLastTileIndex pLoopCount + 1 times. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		// pLastTileIndex is ignored here, the durations alone giving the frame count; AndEngine
		// throws IllegalArgumentException if their count differs from the tile range.
		this.startAnimation(pFrameDurations, null, pFirstTileIndex, pLoopCount);
	}

	/** Plays the listed tiles pLoopCount + 1 times. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.startAnimation(pFrameDurations, pFrames, 0, pLoopCount);
	}

	private synchronized void startAnimation(final long[] pFrameDurations, final int[] pFrames, final int pFirstTileIndex, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mAnimationDuration = 0;
		for(final long duration : pFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
	}

	public synchronized boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Keeps the current tile. */
	public synchronized void stopAnimation() {
		this.mAnimationRunning = false;
	}

	/** Advances the animation; a finite one ends on the step after its total duration, keeping its last tile. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		synchronized(this) {
			if(!this.mAnimationRunning) {
				return;
			}
			this.mAnimationProgress += Math.round(pSecondsElapsed * 1000);
			if(this.mAnimationProgress > this.mAnimationDuration) {
				this.mAnimationProgress %= this.mAnimationDuration;
				if(this.mLoopCount != LOOP_CONTINUOUS && --this.mLoopCount < 0) {
					this.mAnimationRunning = false;
					return;
				}
			}
			int frame = 0;
			long frameEnd = this.mFrameDurations[0];
			while(frameEnd <= this.mAnimationProgress && frame < this.mFrameDurations.length - 1) {
				frameEnd += this.mFrameDurations[++frame];
			}
			this.setCurrentTileIndex(this.mFrames == null ? this.mFirstTileIndex + frame : this.mFrames[frame]);
		}
	}
}

// Stands in for AndEngine GLES1's RatioResolutionPolicy: the render view keeps this width/height ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** The largest size of the ratio inside the given one. */
	public int[] measure(final int pWidth, final int pHeight) {
		if((float) pWidth / pHeight < this.mRatio) {
			return new int[] { pWidth, Math.round(pWidth / this.mRatio) };
		}
		return new int[] { Math.round(pHeight * this.mRatio), pHeight };
	}
}

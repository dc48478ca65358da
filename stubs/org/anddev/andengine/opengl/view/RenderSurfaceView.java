// Stands in for AndEngine GLES1's RenderSurfaceView: a plain View (no GL) that sizes itself by the engine's ratio and passes touches to the engine.
package org.anddev.andengine.opengl.view;

import org.anddev.andengine.engine.Engine;

import android.content.Context;
import android.view.View;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** Nothing to choose without OpenGL. */
	public void setEGLConfigChooser(final boolean pNeedDepth) {
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
		this.setOnTouchListener(pEngine);
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if(this.mEngine == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		final int[] size = this.mEngine.getEngineOptions().getResolutionPolicy().measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
		this.setMeasuredDimension(size[0], size[1]);
	}
}

// Stands in for AndEngine GLES1's TouchOptions.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	/** Touches and updates both run on the main looper here, so they never race whatever the flag. */
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}

// Stands in for AndEngine GLES1's IUpdateHandler: called on every engine step.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}

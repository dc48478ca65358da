// Stands in for AndEngine GLES1's RenderOptions. Nothing is rendered here.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	/** No OpenGL here, so no vertex buffer objects to turn off. */
	public RenderOptions disableExtensionVertexBufferObjects() {
		return this;
	}
}

// Stands in for AndEngine GLES1's Sound: counts its plays; no sound is played.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}

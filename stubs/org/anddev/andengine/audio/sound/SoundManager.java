// Stands in for AndEngine GLES1's SoundManager: only handed to SoundFactory.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}

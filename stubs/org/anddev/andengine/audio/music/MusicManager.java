// Stands in for AndEngine GLES1's MusicManager: only handed to MusicFactory.
package org.anddev.andengine.audio.music;

public class MusicManager {
}

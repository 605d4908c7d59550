// Stand-in for AndEngine's MusicManager: holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}

// Stand-in for AndEngine's Music: plays nothing; keeps its playing/paused/stopped/released state and its looping flag.
package org.andengine.audio.music;

public class Music {
	private enum State { STOPPED, PLAYING, PAUSED, RELEASED }

	private State mState = State.STOPPED;
	private boolean mLooping;

	public void play() {
		mState = State.PLAYING;
	}

	public void pause() {
		if (mState == State.PLAYING) {
			mState = State.PAUSED;
		}
	}

	public void stop() {
		mState = State.STOPPED;
	}

	public void release() {
		mState = State.RELEASED;
	}

	public boolean isPlaying() { return mState == State.PLAYING; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
}

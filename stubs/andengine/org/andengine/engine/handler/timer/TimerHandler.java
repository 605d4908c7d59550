// Stand-in for AndEngine's TimerHandler: calls its callback once, when the given seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private long mElapsedMicros;
	private boolean mFired;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mFired) {
			return;
		}
		// Time is counted in whole microseconds here, while AndEngine adds up the float seconds.
		mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
		if (mElapsedMicros >= Math.round(mTimerSeconds * 1e6)) {
			mFired = true;
			mCallback.onTimePassed(this);
		}
	}

	public void reset() {
		mElapsedMicros = 0;
		mFired = false;
	}
}

// Stand-in for AndEngine's MoveModifier: moves an entity linearly from one point to another over its duration, ending exactly on the target.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier implements IEntityModifier {
	private final float mDuration, mFromX, mFromY, mToX, mToY;
	private final IEntityModifierListener mListener;
	private long mElapsedMicros;
	private boolean mStarted, mFinished;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
		mListener = pListener;
	}

	public void reset() {
		mElapsedMicros = 0;
		mStarted = false;
		mFinished = false;
	}

	public boolean isFinished() { return mFinished; }

	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		// Whole microseconds, so that float frame times add up exactly.
		mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
		long durationMicros = Math.round(mDuration * 1e6);
		if (mElapsedMicros >= durationMicros) {
			move(pItem, mToX, mToY);
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		} else {
			float f = (float) mElapsedMicros / durationMicros;
			move(pItem, mFromX + (mToX - mFromX) * f, mFromY + (mToY - mFromY) * f);
		}
	}

	protected void move(IEntity pItem, float pX, float pY) {
		pItem.setPosition(pX, pY);
	}
}

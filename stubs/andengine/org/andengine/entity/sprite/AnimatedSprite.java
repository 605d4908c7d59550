// Stand-in for AndEngine's AnimatedSprite: no drawing; steps its tiles by the given frame times on each update, looping or stopping on the last one.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private long[] mDurations;
	private long mPassMs;
	private int mFirstTile, mFrameCount, mFrame, mGeneration;
	private boolean mLoop, mRunning, mStarted;
	private long mElapsedMicros;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pListener) {
		long[] durations = new long[mTiledTextureRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		start(durations, 0, durations.length, pLoop, pListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		// Durations are not checked against the frame count here, while AndEngine refuses a
		// durations array whose length differs from it.
		start(pFrameDurations, pFirstTileIndex, pLastTileIndex - pFirstTileIndex + 1, pLoop, null);
	}

	private void start(long[] pDurations, int pFirstTile, int pFrameCount, boolean pLoop, IAnimationListener pListener) {
		mDurations = pDurations;
		mPassMs = 0;
		for (int i = 0; i < pFrameCount; i++) {
			mPassMs += pDurations[i];
		}
		mFirstTile = pFirstTile;
		mFrameCount = pFrameCount;
		mLoop = pLoop;
		mListener = pListener;
		mFrame = 0;
		mElapsedMicros = 0;
		mStarted = false;
		mRunning = true;
		mGeneration++;
		setCurrentTileIndex(pFirstTile);
	}

	public void stopAnimation() {
		mRunning = false;
		mGeneration++;
	}

	public boolean isAnimationRunning() { return mRunning; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mRunning) {
			advance(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	// Time is counted in whole microseconds; after each listener call, a changed generation means the listener restarted or stopped the animation.
	private void advance(float pSecondsElapsed) {
		int generation = mGeneration;
		IAnimationListener listener = mListener;
		int loops = mLoop ? -1 : 0;
		if (!mStarted) {
			mStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, loops);
				if (generation != mGeneration) {
					return;
				}
			}
		}
		mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
		while (mElapsedMicros >= mDurations[mFrame] * 1000) {
			mElapsedMicros -= mDurations[mFrame] * 1000;
			int old = mFrame;
			if (mFrame + 1 < mFrameCount) {
				mFrame++;
			} else {
				if (listener != null) {
					listener.onAnimationLoopFinished(this, loops, loops);
					if (generation != mGeneration) {
						return;
					}
				}
				if (!mLoop) {
					mRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				mFrame = 0;
			}
			setCurrentTileIndex(mFirstTile + mFrame);
			if (listener != null && old != mFrame) {
				listener.onAnimationFrameChanged(this, old, mFrame);
				if (generation != mGeneration) {
					return;
				}
			}
			if (mFrame == 0 && mPassMs <= 0) {
				break;
			}
		}
	}
}

// Stand-in for AndEngine's RenderSurfaceView: a plain view that turns its touches into camera-coordinate TouchEvents for the current scene.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	// There is no GL surface to wait for, so the listener is told at once.
	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
		if (pRendererListener != null) {
			pRendererListener.onSurfaceCreated();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null) {
			return false;
		}
		switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				send(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				send(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_UP);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < pEvent.getPointerCount(); i++) {
					send(pEvent, i, TouchEvent.ACTION_MOVE);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < pEvent.getPointerCount(); i++) {
					send(pEvent, i, TouchEvent.ACTION_CANCEL);
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void send(MotionEvent pEvent, int pIndex, int pAction) {
		Scene scene = mEngine.getScene();
		if (scene == null) {
			return;
		}
		float cameraWidth = mEngine.getCamera().getWidth();
		float cameraHeight = mEngine.getCamera().getHeight();
		float x = pEvent.getX(pIndex) * cameraWidth / getWidth();
		float y = cameraHeight - pEvent.getY(pIndex) * cameraHeight / getHeight();
		// Touches reach the scene here at once, on the UI thread, whereas AndEngine passes them
		// through the engine's touch controller.
		scene.onSceneTouchEvent(new TouchEvent(x, y, pAction, pEvent.getPointerId(pIndex)));
	}
}

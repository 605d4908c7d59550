// Stand-in for AndEngine's Camera: its size and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	/**
	 * pX and pY are ignored here, while AndEngine keeps them as the camera's position.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public HUD getHUD() { return mHUD; }
}

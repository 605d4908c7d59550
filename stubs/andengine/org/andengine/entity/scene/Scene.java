// Stand-in for AndEngine's Scene: the root entity; sends touches to its registered touch areas, topmost (last registered) first.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IEntity> mTouchAreas = new ArrayList<>();
	private final HashMap<Integer, IEntity> mBoundTouchAreas = new HashMap<>();
	private boolean mBindOnActionDown;
	private RepeatingSpriteBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public void registerTouchArea(IEntity pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(IEntity pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mBindOnActionDown = pEnabled; }
	/**
	 * The background is only stored and nothing is drawn, so enabling or disabling it changes
	 * nothing here, unlike AndEngine.
	 */
	public void setBackground(RepeatingSpriteBackground pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int pointer = pSceneTouchEvent.getPointerID();
		if (mBindOnActionDown && !pSceneTouchEvent.isActionDown()) {
			IEntity bound = pSceneTouchEvent.isActionMove() ? mBoundTouchAreas.get(pointer) : mBoundTouchAreas.remove(pointer);
			if (bound != null) {
				touch(bound, pSceneTouchEvent);
				return true;
			}
		}
		ArrayList<IEntity> areas = new ArrayList<>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			IEntity area = areas.get(i);
			if (mTouchAreas.contains(area) && area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (mBindOnActionDown && pSceneTouchEvent.isActionDown()) {
					mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	// Local coordinates are measured from the area's unscaled lower-left corner.
	private static boolean touch(IEntity pArea, TouchEvent pSceneTouchEvent) {
		float[] c = pArea.getSceneCenterCoordinates();
		float localX = (pSceneTouchEvent.getX() - c[0]) / pArea.getScaleX() + pArea.getWidth() / 2;
		float localY = (pSceneTouchEvent.getY() - c[1]) / pArea.getScaleY() + pArea.getHeight() / 2;
		return pArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}
}

// Stand-in for AndEngine's IEntity: the entity calls the game makes, nothing drawn.
package org.andengine.entity;

import org.andengine.input.touch.TouchEvent;

public interface IEntity {
	void setX(float pX);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getScaleX();
	float getScaleY();
	float[] getSceneCenterCoordinates();
	boolean contains(float pX, float pY);
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}

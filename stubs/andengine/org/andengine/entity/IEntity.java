// Stand-in for AndEngine's IEntity: the entity calls the game makes, nothing drawn.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	void setScale(float pScale);
	float getScaleX();
	float getScaleY();
	void setColor(float pRed, float pGreen, float pBlue);
	void setAlpha(float pAlpha);
	void setVisible(boolean pVisible);
	boolean isVisible();
	void setZIndex(int pZIndex);
	void sortChildren();
	void attachChild(IEntity pEntity);
	void detachChildren();
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	void dispose();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void onUpdate(float pSecondsElapsed);
	float[] getSceneCenterCoordinates();
	boolean contains(float pX, float pY);
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}

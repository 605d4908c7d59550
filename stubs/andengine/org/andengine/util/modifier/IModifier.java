// Stand-in for AndEngine's IModifier: a timed change applied to an item on each update.
package org.andengine.util.modifier;

public interface IModifier<T> {
	void reset();
	boolean isFinished();
	void onUpdate(float pSecondsElapsed, T pItem);
}

// Stand-in for AndEngine's Font: keeps only its size, which Text uses for its width and height.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(float pSize) {
		mSize = pSize;
	}

	public float getLineHeight() { return mSize; }

	public void load() {
	}
}

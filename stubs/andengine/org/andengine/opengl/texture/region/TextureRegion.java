// Stand-in for AndEngine's TextureRegion: keeps the region's size, no texture.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private float mWidth, mHeight;

	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setTextureSize(float pTextureWidth, float pTextureHeight) {
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
	}
}

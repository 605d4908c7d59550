// Stand-in for AndEngine's TiledTextureRegion: an image size cut into columns x rows tiles; width and height are one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private float mWidth, mHeight;
	private final int mColumns, mRows;

	public TiledTextureRegion(float pWidth, float pHeight, int pColumns, int pRows) {
		mWidth = pWidth;
		mHeight = pHeight;
		mColumns = pColumns;
		mRows = pRows;
	}

	public float getWidth() { return mWidth / mColumns; }
	public float getHeight() { return mHeight / mRows; }
	public int getTileCount() { return mColumns * mRows; }

	public void setTextureSize(float pTextureWidth, float pTextureHeight) {
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
	}
}

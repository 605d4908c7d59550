// Stand-in for AndEngine's ITextureRegion: a region's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	void setTextureSize(float pTextureWidth, float pTextureHeight);
}

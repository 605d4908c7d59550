// Stand-in for AndEngine's ITiledTextureRegion: a region cut into tiles; its width and height are one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}

// Stand-in for AndEngine's BitmapTextureAtlas: its size; a source placed outside it is refused.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;

	/**
	 * The texture options are ignored here, while AndEngine keeps them for the texture.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void place(int pX, int pY, int pWidth, int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException("A " + pWidth + "x" + pHeight + " source at " + pX + "," + pY + " exceeds the " + mWidth + "x" + mHeight + " atlas.");
		}
	}
}

// Stand-in for AndEngine's AssetBitmapTexture: reads an asset image's size (bounds only); fails with IOException when it is missing.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class AssetBitmapTexture {
	private final int mWidth, mHeight;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath, BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	/**
	 * Does nothing here, whereas AndEngine's load() hands the texture to the TextureManager.
	 */
	public void load() {
	}
}

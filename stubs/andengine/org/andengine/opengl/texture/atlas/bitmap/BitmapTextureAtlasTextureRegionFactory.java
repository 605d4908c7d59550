// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset image's real size (bounds only).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * Takes any path, while AndEngine's throws IllegalStateException unless the path ends in a
	 * slash or has length zero.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		int[] size = readSize(pContext.getAssets(), pAssetPath);
		pAtlas.place(pTextureX, pTextureY, size[0], size[1]);
		return new TextureRegion(size[0], size[1]);
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath) {
		int[] size = readSize(pAssetManager, pAssetPath);
		pAtlas.addSource(size[0], size[1]);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pTileColumns, int pTileRows) {
		int[] size = readSize(pAssetManager, pAssetPath);
		pAtlas.addSource(size[0], size[1]);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] readSize(AssetManager pAssetManager, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// A missing asset throws here, while AndEngine's atlas source logs the error and goes
			// on.
			throw new UncheckedIOException(e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}

// Stand-in for AndEngine's BuildableBitmapTextureAtlas: build() fails when a source is wider or taller than the atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<int[]> mSources = new ArrayList<>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		this(pTextureManager, pWidth, pHeight, null);
	}

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addSource(int pWidth, int pHeight) {
		mSources.add(new int[] { pWidth, pHeight });
	}

	/**
	 * The builder argument is ignored and each source is checked alone against the atlas size,
	 * whereas AndEngine's build packs all sources together with the builder.
	 */
	public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		for (int[] source : mSources) {
			if (source[0] > mWidth || source[1] > mHeight) {
				throw new TextureAtlasBuilderException("Could not fit a " + source[0] + "x" + source[1] + " source into the " + mWidth + "x" + mHeight + " atlas.");
			}
		}
		return this;
	}

	public void load() {
	}
}

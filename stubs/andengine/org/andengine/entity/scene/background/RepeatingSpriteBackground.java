// Stand-in for AndEngine's RepeatingSpriteBackground: draws nothing.
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RepeatingSpriteBackground {
	/**
	 * Every argument is ignored here and nothing is drawn.
	 */
	public RepeatingSpriteBackground(float pCameraWidth, float pCameraHeight, ITextureRegion pTextureRegion, float pScale, VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}

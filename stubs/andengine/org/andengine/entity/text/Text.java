// Stand-in for AndEngine's Text: no drawing; keeps at most its capacity of characters, 0.6 x font size wide per character and font size high.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;
	private final int mCapacity;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getLineHeight());
		mFont = pFont;
		mCapacity = pCharactersMaximum;
		setText(pText);
	}

	public void setText(CharSequence pText) {
		mText = pText.length() > mCapacity ? pText.subSequence(0, mCapacity) : pText;
		mWidth = 0.6f * mFont.getLineHeight() * mText.length();
	}

	public CharSequence getText() { return mText; }
}

package dravanix.floor;
import android.graphics.Color;
import android.graphics.Typeface;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

public class MainActivity extends BaseGameActivity {

	ButtonSprite btnDefault, btnCancel;
	private Rectangle button, button2, button3, button4;
	private float slideLength, stepBtnMove, stepBtnScale, stepBtnL, slideBtnL;
	private boolean gameSnd = true, isDown, isDown2, isDown3, isDown4;
	private TiledSprite mMuteSnd;
	private Entity mScreenTwo = new Entity();
	ButtonSprite buttonSpriteL, buttonSpriteR;
	ButtonSprite buttonUp, buttonDown;
	private float btnLposXprev, btnRposXprev, btnPosXprev, btnScaleXprev,
			btnLruler, btnRruler;
	private float btnScale, btnScalePrev, btnUpPrev, btnDownPrev,
			btnLeftPrev, btnRightPrev;
	private int eEggIdx;
	private float btnScaleX;
	private float btnPosX;
	VertexBufferObjectManager vbo;
	private boolean settingMenuShown = false;

	/**
	 * Builds the hidden settings overlay on mScreenTwo: the sound toggle, four sliders that tune
	 * the position and size of buttonUp, buttonDown, buttonSpriteL and buttonSpriteR, and the Set
	 * Button and Cancel buttons. buttonUp, buttonDown, buttonSpriteL and buttonSpriteR must
	 * already exist, because the slider handlers use them.
	 */
	void createSettingMenu() {

		Entity screen= mScreenTwo;
		screen.setVisible(false);

		Font font = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 48,
				true, Color.BLACK);
		font.load();

		// The last number is the character capacity, which must be at least as long as the string.
		// "Button Position" exactly fills its 15.
		Text Settings = new Text(240.0f, 750.0f, font,
				"Setting", 10, vbo);

		font = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 32,
				true, Color.rgb(52, 4, 4));
		font.load();

		Text SoundSetting = new Text(9.599999f, 700.0f,
				font, "Game Sound", 15, vbo);

		// Text x is the center of the text, so shifting it by half its width makes the given x the
		// left edge.
		SoundSetting.setPosition(SoundSetting.getX() + SoundSetting.getWidth()
				/ 2, SoundSetting.getY());
		Text ButtonPos = new Text(9.599999f,
				650.0f, font, "Button Position", 15, vbo);
		ButtonPos.setPosition(ButtonPos.getX() + ButtonPos.getWidth() / 2,
				ButtonPos.getY());

		Text ButtonSize = new Text(9.599999f,
				550.0f, font, "Button Size", 11, vbo);
		ButtonSize.setPosition(ButtonSize.getX() + ButtonSize.getWidth() / 2, ButtonSize.getY());

		final Rectangle slide = new Rectangle(240.0f,
				600.0f, slideLength,
				9.0f, vbo);
		final Rectangle slide2 = new Rectangle(240.0f,
				500.0f, slideLength,
				9.0f, vbo);
		final Rectangle slide3 = new Rectangle(240.0f,
				425.0f, slideLength,
				9.0f, vbo);
		final Rectangle slide4 = new Rectangle(240.0f,
				350.0f, slideLength,
				9.0f, vbo);

		BuildableBitmapTextureAtlas soundBTA = new BuildableBitmapTextureAtlas(
				this.mEngine.getTextureManager(),
				126,
				66);
		// two tiles: sound on, sound off
		ITiledTextureRegion mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(soundBTA, getAssets(), "speaker.png", 2, 1);
		// The atlas must be built before it is loaded. If the build fails, only a stack trace is
		// printed and the sprite is still created.
		try {
			soundBTA.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 0));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		soundBTA.load();
		mMuteSnd = new TiledSprite(240.0f,
				700.0f, mButtonTextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// The sound setting toggles on the press only, so one tap flips it once. Returning
				// true consumes the rest of the gesture.
				if (pSceneTouchEvent.isActionDown()) {
					if (gameSnd) {
						setCurrentTileIndex(1);
						gameSnd = false;
					} else {
						setCurrentTileIndex(0);
						gameSnd = true;
					}
				}
				return true;

			}
		};
		// This makes the first tile shown match the current gameSnd value.
		if (gameSnd)
			mMuteSnd.setCurrentTileIndex(0);
		else
			mMuteSnd.setCurrentTileIndex(1);

		button = new Rectangle(btnPosX, 600.0f,
				62.399998f, 62.399998f, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press is gated by settingMenuShown. Moves still do nothing unless a
				// press set isDown.
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {
					isDown = true;
					setScale(1.15f);
				}
				if (pSceneTouchEvent.isActionMove()) {

					// Drags outside the track's horizontal span are ignored. The track's x is its
					// center, so the span is x ± width/2.
					if (pSceneTouchEvent.getX() >= slide.getX()
							- slide.getWidth() / 2
							&& pSceneTouchEvent.getX() <= slide.getX()
									+ slide.getWidth() / 2) {
						if (isDown) {

							// This uses a dead zone of 5 around the knob, which is half of its
							// fixed 10-pixel step, so the knob does not jitter back and forth
							// under a still finger. Each step also moves all four game buttons by
							// stepBtnMove.
							if (getX() + 5 < pSceneTouchEvent.getX()) {
								setX(this.getX() + 10);
								buttonUp.setX(buttonUp.getX() + stepBtnMove);
								buttonDown.setX(buttonDown.getX()
										+ stepBtnMove);
								buttonSpriteL.setX(buttonSpriteL.getX()
										+ stepBtnMove);
								buttonSpriteR.setX(buttonSpriteR.getX()
										+ stepBtnMove);
							} else if (getX() - 5 > pSceneTouchEvent.getX()) {
								setX(this.getX() - 10);
								buttonUp.setX(buttonUp.getX() - stepBtnMove);
								buttonDown.setX(buttonDown.getX()
										- stepBtnMove);
								buttonSpriteL.setX(buttonSpriteL.getX()
										- stepBtnMove);
								buttonSpriteR.setX(buttonSpriteR.getX()
										- stepBtnMove);
							}

						}
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					isDown = false;
				}
				return true;
			}

		};

		button2 = new Rectangle(btnScaleX, 500.0f, 62.399998f,
				62.399998f, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// This slider ignores every event while the menu is hidden, not only the press.
				if (settingMenuShown) {
					if (pSceneTouchEvent.isActionDown()) {

						isDown2 = true;
						setScale(1.15f);

					} else if (pSceneTouchEvent.isActionMove()
							&& pSceneTouchEvent.getX() >= slide2.getX()
									- slide2.getWidth() / 2
							&& pSceneTouchEvent.getX() <= slide2.getX()
									+ slide2.getWidth() / 2
							&& isDown2) {
						// Each step is stepBtnScale wide and changes btnScale by 0.02, so five
						// steps to the right take the scale from 1.0 to 1.10.
						if (getX() + stepBtnScale / 2 < pSceneTouchEvent
								.getX()) {
							setX(this.getX() + stepBtnScale);
							btnScale += 0.02;
						} else if (getX() - stepBtnScale / 2 > pSceneTouchEvent
								.getX()) {
							setX(this.getX() - stepBtnScale);
							btnScale -= 0.02;
						}
						// The scale is applied on every in-range move, even when no step was
						// taken.
						buttonUp.setScale(btnScale);
						buttonDown.setScale(btnScale);
						buttonSpriteL.setScale(btnScale);
						buttonSpriteR.setScale(btnScale);
					} else if (pSceneTouchEvent.isActionUp()) {
						setScale(1.0f);
						isDown2 = false;
					}
				}
				return true;
			}

		};
		font = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 24,
				true, Color.rgb(52, 4, 4));
		font.load();

		Text leftRulerText = new Text(2.3999999f,
				425.0f, font, "L Pos", 5, vbo);
		leftRulerText.setPosition(
				leftRulerText.getX() + leftRulerText.getWidth() / 2,
				leftRulerText.getY());

		Text rightRulerText = new Text(2.3999999f,
				350.0f, font, "R Pos", 5, vbo);
		rightRulerText.setPosition(
				rightRulerText.getX() + rightRulerText.getWidth() / 2,
				rightRulerText.getY());

		button3 = new Rectangle(btnLruler, 425.0f, 62.399998f,
				62.399998f, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {
					isDown3 = true;
					setScale(1.15f);
				}
				if (pSceneTouchEvent.isActionMove()) {

					if (pSceneTouchEvent.getX() >= slide3.getX()
							- slide3.getWidth() / 2
							&& pSceneTouchEvent.getX() <= slide3.getX()
									+ slide3.getWidth() / 2) {
						if (isDown3) {
							// Unlike the other sliders, the threshold here is the full step, not
							// half of it. The knob moves slideBtnL along the track while
							// buttonSpriteL moves stepBtnL on screen.
							if (getX() + slideBtnL < pSceneTouchEvent
									.getX()) {
								setX(this.getX() + slideBtnL);
								buttonSpriteL.setX(buttonSpriteL.getX()
										+ stepBtnL);
							} else if (getX() - slideBtnL > pSceneTouchEvent
									.getX()) {
								setX(this.getX() - slideBtnL);
								buttonSpriteL.setX(buttonSpriteL.getX()
										- stepBtnL);
							}
						}
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					isDown3 = false;
				}
				return true;
			}

		};

		button4 = new Rectangle(btnRruler, 350.0f, 62.399998f,
				62.399998f, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {
					isDown4 = true;
					setScale(1.15f);
				}
				if (pSceneTouchEvent.isActionMove()) {

					if (pSceneTouchEvent.getX() >= slide4.getX()
							- slide4.getWidth() / 2
							&& pSceneTouchEvent.getX() <= slide4.getX()
									+ slide4.getWidth() / 2) {
						if (isDown4) {
							if (getX() + slideBtnL < pSceneTouchEvent
									.getX()) {
								setX(this.getX() + slideBtnL);
								buttonSpriteR.setX(buttonSpriteR.getX()
										+ stepBtnL);
							} else if (getX() - slideBtnL > pSceneTouchEvent
									.getX()) {
								setX(this.getX() - slideBtnL);
								buttonSpriteR.setX(buttonSpriteR.getX()
										- stepBtnL);
							}
						}
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					isDown4 = false;
				}
				return true;
			}

		};

		// This is set only after speaker.png is loaded, so that file resolves against the earlier
		// base path, and the later assets resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		BuildableBitmapTextureAtlas defaultBTA = new BuildableBitmapTextureAtlas(
				this.mEngine.getTextureManager(),
				408, 75);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(defaultBTA, getAssets(), "defaultButton.png", 2,
						1);
		try {
			defaultBTA.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 0));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		defaultBTA.load();

		Text Default = new Text(9.599999f, 300.0f,
				font, "Set Button", 10, vbo);
		Default.setPosition(Default.getX() + Default.getWidth() / 2,
				Default.getY());
		btnDefault = new ButtonSprite(67.2f + Default.getWidth()
				/ 2, 250.0f, mButtonTextureRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {
					// eEggIdx counts a hidden tap sequence across the setting buttons
					if (eEggIdx == 8) {
						eEggIdx++;
					} else {
						eEggIdx = 0;
						button.setX(240.0f);
						button2.setX(240.0f);
						buttonUp.setX(240.0f);
						buttonDown.setX(240.0f);
						buttonSpriteL.setX(120.0f);
						buttonSpriteR
								.setX(360.0f);
						// The ruler knobs sit symmetrically about the track center, for example
						// 240 ± 3600/300 = 252 and 228 when slideLength is 300.
						button3.setX(3600.0f / slideLength + 240.0f);
						button4.setX(240.0f - 3600.0f / slideLength);

						buttonUp.setScale(1.0f);
						buttonDown.setScale(1.0f);
						buttonSpriteL.setScale(1.0f);
						buttonSpriteR.setScale(1.0f);
						btnScale = 1.0f;

					}
				}
				// Passing the event on lets ButtonSprite switch between its normal and pressed
				// tiles.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		BuildableBitmapTextureAtlas cancelBTA = new BuildableBitmapTextureAtlas(
				this.mEngine.getTextureManager(),
				408, 75);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(cancelBTA, getAssets(), "cancelButton.png", 2, 1);
		try {
			cancelBTA.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 0));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e1) {
			e1.printStackTrace();
		}
		cancelBTA.load();

		// This is positioned from the width of the "Set Button" text, the same as btnDefault.
		btnCancel = new ButtonSprite(297.6f + Default.getWidth()
				/ 2, 250.0f, mButtonTextureRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {

					if (eEggIdx == 9) {
						eEggIdx++;
					} else {
						// This restores the layout held in the *Prev fields, so they must already
						// hold the state to return to. This branch does not reset eEggIdx.
						button.setX(btnPosXprev);
						button2.setX(btnScaleXprev);
						button3.setX(btnLposXprev);
						button4.setX(btnRposXprev);
						buttonUp.setX(btnUpPrev);
						buttonDown.setX(btnDownPrev);
						buttonSpriteL.setX(btnLeftPrev);
						buttonSpriteR.setX(btnRightPrev);
						buttonUp.setScale(btnScalePrev);
						buttonDown.setScale(btnScalePrev);
						buttonSpriteL.setScale(btnScalePrev);
						buttonSpriteR.setScale(btnScalePrev);
						btnScale = btnScalePrev;

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		BuildableBitmapTextureAtlas mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.mEngine.getTextureManager(), 128, 128,
				TextureOptions.REPEATING_BILINEAR);

		ITextureRegion mSquareTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, getAssets(),
						"setting_background.png");

		try {
			mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 0));

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		mBitmapTextureAtlas.load();
		// With the repeating texture option, stretching the region to 480×600 repeats the 128×128
		// image instead of scaling it.
		mSquareTextureRegion.setTextureSize(480.0f, 600.0f);

		Sprite sBackground = new Sprite(240.0f, 500.0f,
				480.0f, 600.0f, mSquareTextureRegion, vbo);

		// Children are drawn in attach order, so the background goes first. The knobs are attached
		// after the tracks so they draw on top of them.
		screen.attachChild(sBackground);

		screen.attachChild(mMuteSnd);
		screen.attachChild(btnDefault);
		screen.attachChild(btnCancel);

		slide.setColor(0, 200, 0);
		slide2.setColor(200, 200, 0);
		slide3.setColor(0, 200, 0);
		slide4.setColor(200, 200, 0);
		button.setColor(253, 253, 0);
		button2.setColor(253, 253, 0);
		button3.setColor(253, 253, 0);
		button4.setColor(253, 253, 0);

		screen.attachChild(Settings);
		screen.attachChild(SoundSetting);
		screen.attachChild(ButtonPos);
		screen.attachChild(ButtonSize);
		screen.attachChild(leftRulerText);
		screen.attachChild(rightRulerText);
		screen.attachChild(Default);
		screen.attachChild(slide);
		screen.attachChild(slide2);
		screen.attachChild(slide3);
		screen.attachChild(slide4);

		screen.attachChild(button);
		screen.attachChild(button2);
		screen.attachChild(button3);
		screen.attachChild(button4);

	}
}

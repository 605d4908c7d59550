package dravanix.floor;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * End-screen scene. Walkers and a bat run in from x = 0 at about 111 px/s and stop at staggered x
 * positions. Each walker is swapped for a standby sprite when it stops. When the bat stops, smoke
 * plays, then Dracula. Then all standbys are removed and the looping group animation is shown.
 */
public class MainActivity extends BaseGameActivity {
	// ===========================================================
	// Fields
	// ===========================================================

	TiledTextureRegion mCartoonRunR, mFrankensteinWalkR, mMummyR, mBarrelTiledTextureRegion;

	/**
	 * Each is null until its walker finishes moving, and each is disposed when the Dracula
	 * animation ends.
	 */
	private Sprite cartoonStandby, mummyStandby, frankStandby, skeletonStandby, barrelStandby;
	private AnimatedSprite dracEnd, dracEndSmoke;
	AnimatedSprite cartoonGroup;

	private int floorHeight;

	private TextureRegion mCastle;
	TextureRegion mMonsterHouseTitle;

	VertexBufferObjectManager vbo;

	private Entity mScreenEnd = new Entity();

	/**
	 * This value, draculaSpeed and frankensteinSpeed are frame durations in milliseconds, passed
	 * to animate.
	 */
	private int draculaSmokeSpeed;
	private int draculaSpeed;
	private int frankensteinSpeed;

	// set when the bat reaches Dracula's spot; starts the smoke animation on the next update
	private boolean dracEndSmokeStart;

	// ===========================================================
	// Methods/Engine
	// ===========================================================
	void showEndScreen(){
		
		// background
		final Rectangle background = new Rectangle(240, 400,
				480, 800, vbo);
		// At 480x800 centred on (240, 400), the rectangle covers x 0–480 and y 0–800.
		background.setColor(0f, 0f, 0f);
		mScreenEnd.attachChild(background);
		
			mScreenEnd.attachChild(new Sprite(240, 500 , mCastle, vbo));
			mScreenEnd.attachChild(new Sprite(240, 700 , mMonsterHouseTitle, vbo));
			
			
			
			// -----------------------------------------------------------
			BuildableBitmapTextureAtlas finTexture = new BuildableBitmapTextureAtlas(this.getEngine().getTextureManager(), 254, 63, TextureOptions.BILINEAR);
			final TextureRegion mGameFin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finTexture, this.getAssets(), "GameFinish.png");
			try {
				// The zero arguments add no spacing or padding, so the atlas size must be at least
				// the image size.
				finTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			finTexture.load();
			final Sprite gameFin = new Sprite(240, 560, mGameFin, vbo);
			gameFin.setZIndex(3);
			mScreenEnd.attachChild(gameFin);
			
			// -----------------------------------------------------------
			BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(this.getEngine().getTextureManager(), 441, 756, TextureOptions.BILINEAR);
			// 441x756 split as 1 column by 6 rows gives 441x126 frames. Each standby texture is
			// built at that same 441x126, so a standby lines up with a group frame.
			final TiledTextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(CartoonGroupTexture, this.getAssets(), "cartoonGroups.png", 1, 6);
			try {
				CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			CartoonGroupTexture.load();
			
			// The y is floorHeight + 126 / 2, because positions are centres; the bottom edge then
			// sits on the floor. The later sprites reuse this height.
			cartoonGroup = new AnimatedSprite(240f, floorHeight + mCartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
			cartoonGroup.setVisible(false);
			 mScreenEnd.attachChild(cartoonGroup);
				
			 
			 final BuildableBitmapTextureAtlas draculaTexture = new BuildableBitmapTextureAtlas(
					 this.getEngine().getTextureManager(), 520, 124, TextureOptions.BILINEAR);

				// 520 px over 5 columns gives 104x124 frames. The smoke atlas uses the same split,
				// so the two sprites swap without a jump.
				final TiledTextureRegion mDraculaR = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(draculaTexture, this.getAssets(), "draculaR.png", 5, 1);

				try {
					draculaTexture.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 0));
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					e.printStackTrace();
				}
				draculaTexture.load();
				
				BuildableBitmapTextureAtlas draculaSmokeTexture = new BuildableBitmapTextureAtlas(
						this.getEngine().getTextureManager(), 520, 124, TextureOptions.BILINEAR);

				final TiledTextureRegion mDracEndSmoke = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(draculaSmokeTexture, this.getAssets(), "DraculaSmokeR.png", 5,1);
				try {
					draculaSmokeTexture
							.build(new BlackPawnTextureAtlasBuilder<>(
									0, 0, 0));
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					e.printStackTrace();
				}
				draculaSmokeTexture.load();
				
				// The x matches the bat's end x, 408.96, so the smoke appears where the bat
				// vanishes. The y uses the group frame height, 126, so cartoonGroup must already
				// exist.
				dracEndSmoke = new AnimatedSprite(408.96f, floorHeight
						+ cartoonGroup.getHeight() / 2f, mDracEndSmoke, vbo) {
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {
						// This check runs in the hidden sprite's own update, so the sprite must
						// stay attached while invisible. The flag is cleared before animating so
						// the one-shot smoke starts only once, although this runs every frame.
						if (dracEndSmokeStart) {
							dracEndSmokeStart = false;
							dracEndSmoke.setVisible(true);
							dracEndSmoke.animate(draculaSmokeSpeed, false, new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {

								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {

								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {

								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									// Dracula is created only now, at the smoke's exact position,
									// so it replaces the smoke in place.
									dracEnd = new AnimatedSprite(408.96f, floorHeight
											+ cartoonGroup.getHeight() / 2f, mDraculaR, vbo);
									mScreenEnd.attachChild(dracEnd);

									changeAnimateSprite(dracEndSmoke, dracEnd);
									// The smoke is disposed only after the hand-off call that
									// still receives it.
									dracEndSmoke.dispose();
									dracEnd.animate(draculaSpeed, false,
											new AnimatedSprite.IAnimationListener() {

												@Override
												public void onAnimationStarted(
														AnimatedSprite pAnimatedSprite,
														int pInitialLoopCount) {

												}

												@Override
												public void onAnimationFrameChanged(
														AnimatedSprite pAnimatedSprite,
														int pOldFrameIndex,
														int pNewFrameIndex) {

												}

												@Override
												public void onAnimationLoopFinished(
														AnimatedSprite pAnimatedSprite,
														int pRemainingLoopCount,
														int pInitialLoopCount) {

												}

												@Override
												public void onAnimationFinished(
														AnimatedSprite pAnimatedSprite) {
													// This runs only after the bat's 3.68 s move plus
													// the one-shot smoke and Dracula animations. By then
													// all five standby fields are set, the last one at
													// 3.045 s by the cartoon run. If timings change so
													// this fires earlier, those fields are still null
													// here.
													dracEnd.setVisible(false);
													dracEnd.dispose();

													barrelStandby
															.setVisible(false);
													barrelStandby.dispose();

													frankStandby
															.setVisible(false);
													frankStandby.dispose();

													skeletonStandby
															.setVisible(false);
													skeletonStandby.dispose();

													mummyStandby
															.setVisible(false);
													mummyStandby.dispose();

													cartoonStandby
															.setVisible(false);
													cartoonStandby.dispose();

													cartoonGroup
															.setVisible(true);
													// With 100 ms per frame over 6 frames, the loop
													// repeats every 0.6 s.
													cartoonGroup
															.animate(100);
												}
											});
								}
							});
						}
						// Without this call the animation frames would not advance.
						super.onManagedUpdate(pSecondsElapsed);
					}
				};

				dracEndSmoke.setVisible(false);
				mScreenEnd.attachChild(dracEndSmoke);
				
				final BuildableBitmapTextureAtlas batRTexture = new BuildableBitmapTextureAtlas(
						this.getEngine().getTextureManager(), 224, 50,
						TextureOptions.BILINEAR);

				// 224 px over 4 columns gives 56x50 frames.
				final TiledTextureRegion mbatR = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(batRTexture, this.getAssets(), "batR.png", 4, 1);

				try {
					batRTexture
							.build(new BlackPawnTextureAtlasBuilder<>(
									0, 0, 0));
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					e.printStackTrace();
				}
				batRTexture.load();

				final AnimatedSprite batR = new AnimatedSprite(0,
						floorHeight + cartoonGroup.getHeight() / 2f, mbatR, vbo);

				final IEntityModifier.IEntityModifierListener batRListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						batR.unregisterEntityModifier((IEntityModifier) pModifier);
						batR.stopAnimation();
						// It is hidden before dispose so the scene stops drawing it while it stays
						// attached; the same order applies to every sprite removed below.
						batR.setVisible(false);
						batR.dispose();
						// The hand-off to dracEndSmoke's update happens here, instead of animating
						// the smoke directly from this listener.
						dracEndSmokeStart = true;
						pModifier.reset();
					}
				};

				// 408.96 px in 3.68 s is about 111.1 px/s, the same pace as the walkers. The
				// duration must stay longer than every walker's, the longest being 3.045 s,
				// because the chain it starts disposes their standby sprites.
				final MoveXModifier batRmodifier = new MoveXModifier(
						3.68f, 0, 408.96f, batRListener);

				mScreenEnd.attachChild(batR);
				batR.setZIndex(0);
				// The bat gets 20 ms per frame and loops until its move finishes.
				batR.animate(20);
				batR.registerEntityModifier(batRmodifier);
				
				
				// This reads the field, because the final local copy below is declared afterwards;
				// the copy exists so the listener can capture it.
				float cartoonRunYPosition = floorHeight + mCartoonRunR.getHeight() / 2f ;
				
				final TiledTextureRegion mCartoonRunR = this.mCartoonRunR;
				final AnimatedSprite cartoonRunR = new AnimatedSprite(0, cartoonRunYPosition, mCartoonRunR, vbo);
				final IEntityModifier.IEntityModifierListener cartoonRunListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						cartoonRunR.unregisterEntityModifier((IEntityModifier) pModifier);
						cartoonRunR.stopAnimation();
						cartoonRunR.setVisible(false);
						cartoonRunR.dispose();
						
						
							{
								BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(getEngine().getTextureManager(), 441, 126, TextureOptions.BILINEAR);
								TextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CartoonGroupTexture, MainActivity.this.getAssets(), "cartoonStandby.png");
								try {
									CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
								} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
									e.printStackTrace();
								}
								CartoonGroupTexture.load();
								// It is centred at x = 240 with the group frame's height, so it
								// occupies the same rectangle the group animation later fills.
								cartoonStandby = new Sprite(240, floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(cartoonStandby);
							}
						pModifier.reset();
					}
				};
				// 338 px in 3.045 s is about 111 px/s. Every walker starts at x = 0 together, so a
				// nearer stop finishes sooner: the barrel stops after 0.6 s at 67, and the cartoon
				// run is last.
				final MoveXModifier cartoonRunModifier = new MoveXModifier(
						3.045f, 0, 338 , cartoonRunListener);

				mScreenEnd.attachChild(cartoonRunR);
				cartoonRunR.setZIndex(1);
				cartoonRunR.animate(100);
				cartoonRunR.registerEntityModifier(cartoonRunModifier);
				

				BuildableBitmapTextureAtlas mSkeletonWalkTexturePack = new BuildableBitmapTextureAtlas(
						this.getEngine().getTextureManager(), 540, 94, TextureOptions.BILINEAR);

				// 540 px over 6 columns gives 90x94 frames.
				final TiledTextureRegion mSkeletonWalkR = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(mSkeletonWalkTexturePack, this.getAssets(), "skeletonbarehand_walking_R.png", 6, 1);

				try {
					mSkeletonWalkTexturePack.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					e.printStackTrace();
				}
				mSkeletonWalkTexturePack.load();
				
				// This reads the field mMummyR, for the same reason as the cartoon run above.
				float mummyYPosition = floorHeight + mMummyR.getHeight() / 2f;
				final TiledTextureRegion mMummyR = this.mMummyR;
				final AnimatedSprite mummyR = new AnimatedSprite(0, mummyYPosition, mMummyR, vbo);
				final IEntityModifier.IEntityModifierListener mummyListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						mummyR.unregisterEntityModifier((IEntityModifier) pModifier);
						mummyR.stopAnimation();
						mummyR.setVisible(false);
						mummyR.dispose();
						
						
							{
								BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(getEngine().getTextureManager(), 441, 126, TextureOptions.BILINEAR);
								TextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CartoonGroupTexture, MainActivity.this.getAssets(), "mummyStandby.png");
								try {
									CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
								} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
									e.printStackTrace();
								}
								CartoonGroupTexture.load();
								mummyStandby = new Sprite(240, floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(mummyStandby);
							}
						pModifier.reset();
					}
				};
				mummyR.setZIndex(2);
				final MoveXModifier mummyModifier = new MoveXModifier(
						2.41f, 0, 270 , mummyListener);

				mScreenEnd.attachChild(mummyR);
				mummyR.animate(200);
				mummyR.registerEntityModifier(mummyModifier);
				
				
				float skeletonWalkRYPosition = floorHeight + mSkeletonWalkR.getHeight() / 2f;
				final TiledTextureRegion skeletonWalkR = mSkeletonWalkR;
				final AnimatedSprite skeletonWalkRMoving = new AnimatedSprite(0, skeletonWalkRYPosition, skeletonWalkR, vbo);
				final IEntityModifier.IEntityModifierListener skeletonWalkRListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						skeletonWalkRMoving.unregisterEntityModifier((IEntityModifier) pModifier);
						skeletonWalkRMoving.stopAnimation();
						skeletonWalkRMoving.setVisible(false);
						skeletonWalkRMoving.dispose();
						
						
							{
								BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(getEngine().getTextureManager(), 441, 126, TextureOptions.BILINEAR);
								TextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CartoonGroupTexture, MainActivity.this.getAssets(), "skeletonStandby.png");
								try {
									CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
								} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
									e.printStackTrace();
								}
								CartoonGroupTexture.load();
								skeletonStandby = new Sprite(240 , floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(skeletonStandby);
							}
						pModifier.reset();
					}
				};
				skeletonWalkRMoving.setZIndex(3);
				final MoveXModifier skeletonWalkRModifier = new MoveXModifier(
						1.775f, 0, 207 , skeletonWalkRListener);

				mScreenEnd.attachChild(skeletonWalkRMoving);
				skeletonWalkRMoving.animate(200);
				skeletonWalkRMoving.registerEntityModifier(skeletonWalkRModifier);
				
				
					float mFrankensteinWalkRYPosition = floorHeight + mFrankensteinWalkR.getHeight() / 2f;
				final TiledTextureRegion mFrankensteinWalkRRegion = mFrankensteinWalkR;
				final AnimatedSprite FrankensteinRMoving = new AnimatedSprite(0,  mFrankensteinWalkRYPosition, mFrankensteinWalkRRegion, vbo);
				final IEntityModifier.IEntityModifierListener frankensteinRListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						FrankensteinRMoving.unregisterEntityModifier((IEntityModifier) pModifier);
						FrankensteinRMoving.stopAnimation();
						FrankensteinRMoving.setVisible(false);
						FrankensteinRMoving.dispose();
						
						
							{
								BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(getEngine().getTextureManager(), 441, 126, TextureOptions.BILINEAR);
								TextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CartoonGroupTexture, MainActivity.this.getAssets(), "frankStandby.png");
								try {
									CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
								} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
									e.printStackTrace();
								}
								CartoonGroupTexture.load();
								frankStandby = new Sprite(240, floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(frankStandby);
							}
						pModifier.reset();
					}
				};
				FrankensteinRMoving.setZIndex(4);
				
				final MoveXModifier FrankensteinModifier = new MoveXModifier(
						1.135f, 0, 127, frankensteinRListener);

				mScreenEnd.attachChild(FrankensteinRMoving);
				FrankensteinRMoving.animate(frankensteinSpeed);
				FrankensteinRMoving.registerEntityModifier(FrankensteinModifier);
				
				
						float fishTwoYPosition = floorHeight + mBarrelTiledTextureRegion.getHeight() / 2f;
						
				final TiledTextureRegion BarrelR = mBarrelTiledTextureRegion;
				final AnimatedSprite BarrelRMoving = new AnimatedSprite(0, fishTwoYPosition, BarrelR, vbo);
				final IEntityModifier.IEntityModifierListener barrelRListener = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						BarrelRMoving.unregisterEntityModifier((IEntityModifier) pModifier);
						BarrelRMoving.stopAnimation();
						BarrelRMoving.setVisible(false);
						BarrelRMoving.dispose();
						
					
							{
								BuildableBitmapTextureAtlas CartoonGroupTexture = new BuildableBitmapTextureAtlas(getEngine().getTextureManager(), 441, 126, TextureOptions.BILINEAR);
								TextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CartoonGroupTexture, MainActivity.this.getAssets(), "barrelStandby.png");
								try {
									CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
								} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
									e.printStackTrace();
								}
								CartoonGroupTexture.load();
								barrelStandby = new Sprite(240, floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(barrelStandby);
							}
						pModifier.reset();
					}
				};
				BarrelRMoving.setZIndex(5);
				final MoveXModifier BarrelModifier = new MoveXModifier(
						0.6f, 0, 67, barrelRListener);

				mScreenEnd.attachChild(BarrelRMoving);
				BarrelRMoving.animate(120);
				BarrelRMoving.registerEntityModifier(BarrelModifier);
				
				
			// Z-index only takes effect here, once. Entities attached later (the standby sprites
			// and dracEnd) are appended after the sorted children, so they draw above them
			// whatever their z-index.
			mScreenEnd.sortChildren();
		mScreenEnd.setVisible(true);
	}
}

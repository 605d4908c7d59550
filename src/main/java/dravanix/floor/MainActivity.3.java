package dravanix.floor;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity whose shown part loads the texture regions and sounds. It also derives button and
 * slope layout values from floorHeight and a 480-wide horizontal span.
 */
public class MainActivity extends BaseGameActivity {

	/**
	 * Used only as the divisor for btnLruler and btnRruler at the end of loadResources.
	 */
	private float slideLength;
	
	ITextureRegion mRepeatingTextureRegion;
	TiledTextureRegion mMummyR,mMummyL,mMummyFront,mMummyBack,mSkeleton_walking_R,mSkeleton_walking_L,mSkeleton_stance_L,
    mSkeleton_stumble,mSkeleton_fencing,mSkeleton_back,mSkeleton_destroyed,mSkeleton_reborn,mBoth_fencing, mBoth_fencing_still,
    mCartoonRunR,mCartoonRunL,mCartoonRunSword,mCartoonJumpR,mCartoonJumpL,mCartoonJumpSword,mCartoonStandL,
    mCartoonStandR,mCartoonStandSword,mCartoonFencing,mCartoonBack;
	
	private TextureRegion mCastle;
	TextureRegion mHeart, mMonsterHouseTitle,mGameOver;
	
	TiledTextureRegion mCoffinOpen,mCoffinOpenHold,mCoffinClose, mFrankensteinWalkR,
						mFrankensteinGetup,mDraculaSmoke,mbatL,mDraculaL,
						mCartoonSwordActDying,mCartoonRActDying,mCartoonLActDying,
						mCartoonSwordLayDie,mCartoonRLayDie,mCartoonLLayDie;
	
	ITextureRegion mFloorTextureRegion, mGroundBottom;
	
	TiledTextureRegion mTorch;
	TextureRegion mSlope;
	TextureRegion mStartHole, mEndHole;
	TiledTextureRegion mBarrelSink, mBarrelTiledTextureRegion, mNewHighScore;

	private ITiledTextureRegion mBtnUp, mBtnDown, mBtnLeft, mBtnRight;
	private Music crankSnd, crankSnd2, jumpSnd, cartoonDieSnd, buzzSnd, newGameSnd, settingSnd, ahhSnd, 
				skeletonDieSnd, getHeartSnd, newHighScoreSnd;
	/**
	 * Passed to every MusicFactory call in loadResources.
	 */
	MusicManager mManager;
	
	/**
	 * barrelSize is the barrel frame edge, 32. oneByTenWidth ends up 48.
	 */
	int barrelSize, oneByTenWidth;
	/**
	 * This is 3 when floorHeight is 200.
	 */
	private int slopeHeightRatio;
	private float btnScale, btnScaleX, btnPosX,btnRruler,btnLruler;
	private float upX, upY, downX, downY, leftX, leftY, rightX, rightY;
	/**
	 * slopeHeight is 144 and floorHeight is 200 after loadResources.
	 */
	private int slopeHeight, floorHeight;


	/**
	 * Loads every texture and sound this activity holds, then sets the layout numbers. Each image
	 * gets its own atlas, handled in a fixed order: create the atlas, add the image, build, load.
	 * mEngine must exist when this runs, and mManager must be assigned before the sound block.
	 */
	public void loadResources() {
		// repeating wallpaper background
		AssetBitmapTexture bGroundTexture = null;
		try {
			// RGB_565 stores 16 bits per pixel with no alpha, so this wallpaper cannot carry
			// transparency. REPEATING_BILINEAR makes texture coordinates past the edge wrap
			// around, which lets one region tile a larger area. On OpenGL ES 2.0, repeat wrapping
			// needs power-of-two image dimensions.
			bGroundTexture = new AssetBitmapTexture(mEngine.getTextureManager(), this.getAssets(), "gfx/wallPaper.png", BitmapTextureFormat.RGB_565, TextureOptions.REPEATING_BILINEAR);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bGroundTexture.load();
		// The region spans the whole texture, so its size is the image size.
		mRepeatingTextureRegion = TextureRegionFactory.extractFromTexture(bGroundTexture);

		/**(floor & barrelHorse)*/
		// 1. Set the texture
		barrelSize = 32;
		// The atlas holds 4 frames of barrelSize pixels side by side: 32*4 = 128 wide by 32 high.
		// Changing barrelSize resizes the atlas but not the image, so the image must still fit.
		BuildableBitmapTextureAtlas mBarrelBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), barrelSize*4, barrelSize, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mBarrelTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBarrelBitmapTextureAtlas, this.getAssets(), "barrel.png", 4,1);
		// 3. Build 
		try {
			// Building places every source added to the atlas so far. It must therefore come after
			// createTiledFromAsset and before load(). The three zeros are border spacing, spacing
			// between sources and padding. With no margin, the image must fit within the 128x32
			// atlas, or build throws.
			mBarrelBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			// A failed build is only printed. load() below still runs, and the method goes on to
			// the next asset. Every atlas in this method follows the same pattern.
			e.printStackTrace();
		}
		// 4. Load the resources
		mBarrelBitmapTextureAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas mBarrelSinkAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 192, 32, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mBarrelSink = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBarrelSinkAtlas, this.getAssets(), "barrelSink.png", 6, 1);
		// 3. Build 
		try {
			// 6 frames in 192 pixels means each frame is 32x32, the same size as a barrel frame.
			mBarrelSinkAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mBarrelSinkAtlas.load();

		//FLOOR LEVEL STUFF
		BuildableBitmapTextureAtlas mTorchTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 325, 65, TextureOptions.BILINEAR);
		mTorch = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTorchTextureAtlas, this.getAssets(),"torch.png", 5, 1);
		try {
			// 325 / 5 = 65, so each torch frame is 65x65.
			mTorchTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		mTorchTextureAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas btnUpAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 102*2, 75);
		// 2. Specify the source PNG file
		mBtnUp = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnUpAtlas, this.getAssets(), "button-up.png", 2,1);
		// 3. Build 
		try {
			// Two 102x75 frames. No TextureOptions is passed, so this atlas and the down, left and
			// right button atlases use the library default instead of BILINEAR.
			btnUpAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		btnUpAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas btnDownAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 102*2, 75);
		// 2. Specify the source PNG file
		mBtnDown = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnDownAtlas, this.getAssets(), "button-down.png", 2,1);
		// 3. Build 
		try {
			btnDownAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		btnDownAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas castleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 480, 480, TextureOptions.NEAREST);
		// 2. Specify the source PNG file
		mCastle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(castleAtlas, this.getAssets(), "castle.png");
		// 3. Build 
		try {
			// NEAREST picks single texels with no smoothing, so scaled pixels keep hard edges. The
			// start and end holes use the same option.
			castleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		castleAtlas.load();

		//left
		// 1. Set the texture
		BuildableBitmapTextureAtlas btnLeftAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 75*2, 102);
		// 2. Specify the source PNG file
		mBtnLeft = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnLeftAtlas, this.getAssets(), "button-left.png", 2,1);		// 3. Build 
		try {
			// Two 75x102 frames, which is the up and down button size turned on its side.
			btnLeftAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		btnLeftAtlas.load();

		//right
		// 1. Set the texture
		BuildableBitmapTextureAtlas btnRightAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 75*2, 102);
		// 2. Specify the source PNG file
		mBtnRight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnRightAtlas, this.getAssets(), "button-right.png", 2,1);
		// 3. Build 
		try {
			btnRightAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		btnRightAtlas.load();

		/**floor*/
		//floor dirt layer
		// 1. Set the texture
		BuildableBitmapTextureAtlas floorAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 480, 11, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mFloorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(floorAtlas, this.getAssets(), "floorLevel.png");
		// 3. Build 
		try {
			// 480 wide by 11 high, the same 480 used for btnPosX.
			floorAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		floorAtlas.load();

		//floor bottom layer
		// 1. Set the texture
		BuildableBitmapTextureAtlas groundAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 480, 200, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mGroundBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(groundAtlas, this.getAssets(), "Ground_BottomLayer.png");
		// 3. Build 
		try {
			// 200 high, the same value later assigned to floorHeight.
			groundAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		groundAtlas.load();

		/**slope*/
		BuildableBitmapTextureAtlas slopeAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 37, 113, TextureOptions.BILINEAR);
		mSlope = BitmapTextureAtlasTextureRegionFactory.createFromAsset(slopeAtlas, this.getAssets(), "slope.png");
		// 3. Build 
		try {
			slopeAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		slopeAtlas.load();

		//start hole
		BuildableBitmapTextureAtlas startHoleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 47, 98, TextureOptions.NEAREST);
		mStartHole = BitmapTextureAtlasTextureRegionFactory.createFromAsset(startHoleAtlas, this.getAssets(), "startHole.png");
		// 3. Build 
		try {
			startHoleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		startHoleAtlas.load();

		//end hole
		BuildableBitmapTextureAtlas endHoleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 47, 124, TextureOptions.NEAREST);
		mEndHole = BitmapTextureAtlasTextureRegionFactory.createFromAsset(endHoleAtlas, this.getAssets(), "endHole.png");
		// 3. Build 
		try {
			endHoleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		endHoleAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas heartAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 34, 34, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mHeart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(heartAtlas, this.getAssets(), "heartif.png");
		// 3. Build 
		try {
			heartAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		heartAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas monsterHouseTitleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 476, 65, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mMonsterHouseTitle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(monsterHouseTitleAtlas, this.getAssets(), "MonsterHouseTitle.png");
		// 3. Build 
		try {
			monsterHouseTitleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		monsterHouseTitleAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas gameOverAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 214, 55, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mGameOver = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverAtlas, this.getAssets(), "GameOver.png");
		// 3. Build 
		try {
			gameOverAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		gameOverAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas newHighScoreAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 167*2, 268, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mNewHighScore = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newHighScoreAtlas, this.getAssets(), "new high score.png", 1,2);
		// 3. Build 
		try {
			// 1 column by 2 rows, so the image is split into a top and a bottom frame. An image
			// filling this 334x268 atlas gives frames of 334x134.
			newHighScoreAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		newHighScoreAtlas.load();


		// **************************			characters starts		***********************************/

		// 1. Set the texture
		BuildableBitmapTextureAtlas mummyRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 280, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mMummyR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mummyRAtlas, this.getAssets(), "mummySpriteR2.png", 4,1);
		// 3. Build 
		try {
			// 280 / 4 = 70 per frame, the same width as the 70*2 front and back mummy atlases
			// below.
			mummyRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mummyRAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas mummyLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 280, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mMummyL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mummyLAtlas, this.getAssets(), "mummySpriteL2.png", 4,1);
		// 3. Build 
		try {
			mummyLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mummyLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas mummyFrontAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 70*2, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mMummyFront = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mummyFrontAtlas, this.getAssets(), "mummy-front.png", 2,1);
		// 3. Build 
		try {
			mummyFrontAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mummyFrontAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas mummyBackAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 70*2, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mMummyBack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mummyBackAtlas, this.getAssets(), "mummy-back.png", 2,1);
		// 3. Build 
		try {
			mummyBackAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mummyBackAtlas.load();

		//coffin open, hold & close
		// 1. Set the texture
		BuildableBitmapTextureAtlas coffinOpenAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 292, 128, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCoffinOpen = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coffinOpenAtlas, this.getAssets(), "coffin_open.png", 4,1);
		// 3. Build 
		try {
			// 292 / 4 = 73 per frame, which matches the 73*2 open-hold atlas that follows.
			coffinOpenAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		coffinOpenAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas coffinOpenHoldAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 73*2, 128, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCoffinOpenHold = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coffinOpenHoldAtlas, this.getAssets(), "coffin_open_hold.png", 2,1);
		// 3. Build 
		try {
			coffinOpenHoldAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		coffinOpenHoldAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas coffinCloseAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 292, 128, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCoffinClose = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coffinCloseAtlas, this.getAssets(), "coffin_close.png", 4,1);
		// 3. Build 
		try {
			coffinCloseAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		coffinCloseAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas frankensteinWalkRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 312, 125, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mFrankensteinWalkR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(frankensteinWalkRAtlas, this.getAssets(), "frankensteinR.png", 4,1);
		// 3. Build 
		try {
			// 312 / 4 = 78 per frame. The getup atlas below is also 78 per frame, 234 / 3.
			frankensteinWalkRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		frankensteinWalkRAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas frankensteinGetupAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 234, 125, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mFrankensteinGetup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(frankensteinGetupAtlas, this.getAssets(), "frankensteinGetup.png", 3,1);
		// 3. Build 
		try {
			frankensteinGetupAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		frankensteinGetupAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas draculaSmokeAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 520, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mDraculaSmoke = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(draculaSmokeAtlas, this.getAssets(), "draculaSmoke.png", 5,1);
		// 3. Build 
		try {
			// 520 / 5 = 104 per frame, the same as draculaL's 832 / 8.
			draculaSmokeAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		draculaSmokeAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas batLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 224, 50, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mbatL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(batLAtlas, this.getAssets(), 
				"batL.png", 4,1);
		// 3. Build 
		try {
			// 224 / 4 = 56 per frame.
			batLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		batLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas draculaLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 832, 124, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mDraculaL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(draculaLAtlas, this.getAssets(), 
				"draculaL2.png", 8,1);
		// 3. Build 
		try {
			draculaLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		draculaLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonWalkingRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 90*6, 94, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_walking_R = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonWalkingRAtlas, this.getAssets(), 
				"skeleton_walking_R2.png", 6,1);
		// 3. Build 
		try {
			// Six 90x94 frames in 540 pixels. The left-walk atlas below has the same size.
			skeletonWalkingRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonWalkingRAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonWalkingRLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 90*6, 94, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_walking_L = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonWalkingRLAtlas, this.getAssets(), 
				"skeleton_walking_L2.png", 6,1);
		// 3. Build 
		try {
			skeletonWalkingRLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonWalkingRLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonStanceLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 52*2, 94, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_stance_L = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonStanceLAtlas, this.getAssets(), 
				"skeleton_stance_L2.png", 2,1);
		// 3. Build 
		try {
			skeletonStanceLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonStanceLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonStumbleAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 123*3, 100, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_stumble = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonStumbleAtlas, this.getAssets(), 
				"skeleton_stumble.png", 3,1);
		// 3. Build 
		try {
			// Frames are 123x100, the same size as skeleton_back's 123*6 atlas.
			skeletonStumbleAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonStumbleAtlas.load();



		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonFencingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 141*10, 126, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_fencing = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonFencingAtlas, this.getAssets(), 
				"fencing_skeleton2.png", 10,1);
		// 3. Build 
		try {
			// Ten frames of 141 pixels, 1410 wide in all.
			skeletonFencingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonFencingAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonBackAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 123*6, 100, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_back = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonBackAtlas, this.getAssets(), 
				"skeleton_back.png", 6,1);
		// 3. Build 
		try {
			skeletonBackAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonBackAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonDestroyedAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 96*6, 135, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_destroyed = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonDestroyedAtlas, this.getAssets(), 
				"skeleton_destroyed.png", 6,1);
		// 3. Build 
		try {
			// Frames are 96x135. The reborn atlas uses the same frame size with one more frame,
			// 96*7.
			skeletonDestroyedAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonDestroyedAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas skeletonRebornAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 96*7, 135, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mSkeleton_reborn = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skeletonRebornAtlas, this.getAssets(), 
				"skeleton_reborn.png", 7,1);
		// 3. Build 
		try {
			skeletonRebornAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		skeletonRebornAtlas.load();

		//both fencing picture
		// 1. Set the texture
		BuildableBitmapTextureAtlas bothFencingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 316*5, 126, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mBoth_fencing = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bothFencingAtlas, this.getAssets(), 
				"both_fencing.png", 9,1);
		// 3. Build 
		try {
			// The nine frames are cut from the image's own width. The 316*5 = 1580 atlas width
			// only bounds how large that image may be.
			bothFencingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		bothFencingAtlas.load();


		//both fencing still
		BuildableBitmapTextureAtlas bothFencingStillAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 141*2, 99, TextureOptions.BILINEAR);
		mBoth_fencing_still = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bothFencingStillAtlas, this.getAssets(), 
				"both_fencing_still.png", 2,1);
		try {
			// 141 pixels per frame, the same frame width as the skeleton fencing atlas.
			bothFencingStillAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bothFencingStillAtlas.load();




		// **********************	CARTOON	********************/

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonStandRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 31*2, 95, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonStandR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonStandRAtlas, this.getAssets(), 
				"cartoon_stand_r.png", 2,1);
		// 3. Build 
		try {
			// Two 31x95 frames, repeated for the left-facing stand below.
			cartoonStandRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonStandRAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonStandLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 31*2, 95, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonStandL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonStandLAtlas, this.getAssets(), 
				"cartoon_stand_l.png", 2,1);
		// 3. Build 
		try {
			cartoonStandLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonStandLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonJumpRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 38, 81*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonJumpR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonJumpRAtlas, this.getAssets(), 
				"cartoonJumpR2.png", 1,2);
		// 3. Build 
		try {
			// 1 column by 2 rows, so there is room for two 38x81 frames stacked vertically in a
			// 38x162 atlas.
			cartoonJumpRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonJumpRAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonJumpLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 38, 81*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonJumpL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonJumpLAtlas, this.getAssets(), 
				"cartoonJumpL2.png", 1,2);
		// 3. Build 
		try {
			cartoonJumpLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonJumpLAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonRunRAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 75*16, 96, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonRunR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonRunRAtlas, this.getAssets(), 
				"cartoon_run_r.png", 16,1);
		// 3. Build 
		try {
			// 75*16 = 1200 wide. This atlas, like the 1410 and 1580 ones above, must stay within
			// the device's GL maximum texture size.
			cartoonRunRAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonRunRAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonRunLAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 75*16, 96, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonRunL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonRunLAtlas, this.getAssets(), 
				"cartoon_run_l.png", 16,1);
		// 3. Build 
		try {
			cartoonRunLAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonRunLAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonRunSwordAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 75*8, 105, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonRunSword = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonRunSwordAtlas, this.getAssets(), 
				"cartoon_run_sword.png", 8,1);
		// 3. Build 
		try {
			cartoonRunSwordAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonRunSwordAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonFencingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 89*10, 118, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonFencing = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonFencingAtlas, this.getAssets(), 
				"cartoon_fencing.png", 10,1);
		// 3. Build 
		try {
			cartoonFencingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonFencingAtlas.load();

		//cartoon sword R die
		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonSwordActDyingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 96*7, 99, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonSwordActDying = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonSwordActDyingAtlas, this.getAssets(), 
				"cartoon_sword_act_die_R.png", 7,1);
		// 3. Build 
		try {
			// Seven frames of 96 pixels. The left and right non-sword dying atlases below use the
			// same width but are 79 high.
			cartoonSwordActDyingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonSwordActDyingAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonLActDyingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 96*7, 79, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonLActDying = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonLActDyingAtlas, this.getAssets(), 
				"cartoon_act_die_L.png", 7,1);
		// 3. Build 
		try {
			cartoonLActDyingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonLActDyingAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonRActDyingAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 96*7, 79, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonRActDying = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonRActDyingAtlas, this.getAssets(), 
				"cartoon_act_die_R.png", 7,1);
		// 3. Build 
		try {
			cartoonRActDyingAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonRActDyingAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonStandSwordAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 27*2, 94*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonStandSword = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonStandSwordAtlas, this.getAssets(), 
				"cartoon_stand_sword.png", 1,2);
		// 3. Build 
		try {
			// 1 column by 2 rows, with room for two 54x94 frames stacked vertically.
			cartoonStandSwordAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonStandSwordAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonSwordLayDieAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 48*2, 63*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonSwordLayDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonSwordLayDieAtlas, this.getAssets(), 
				"cartoon_sword_lay_die_R.png", 1,2);
		// 3. Build 
		try {
			cartoonSwordLayDieAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonSwordLayDieAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonLLayDieAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 48*2, 31*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonLLayDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonLLayDieAtlas, this.getAssets(), 
				"cartoon_lay_die_L.png", 1,2);		// 3. Build 
		try {
			// 1 column by 2 rows in a 96x62 atlas. The image is split into a top and a bottom
			// frame.
			cartoonLLayDieAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonLLayDieAtlas.load();

		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonRLayDieAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 48*2, 31*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonRLayDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonRLayDieAtlas, this.getAssets(), 
				"cartoon_lay_die_R.png", 1,2);
		// 3. Build 
		try {
			cartoonRLayDieAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonRLayDieAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonJumpSwordAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 61, 91*2, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonJumpSword = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonJumpSwordAtlas, this.getAssets(), 
				"cartoonJumpSword.png", 1,2);
		// 3. Build 
		try {
			cartoonJumpSwordAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonJumpSwordAtlas.load();


		// 1. Set the texture
		BuildableBitmapTextureAtlas cartoonBackAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 42*2, 87, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mCartoonBack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cartoonBackAtlas, this.getAssets(), 
				"cartoon_back.png", 2,1);
		// 3. Build 
		try {
			cartoonBackAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		cartoonBackAtlas.load();

		// Integer division gives 240/5 = 48. slopeHeightRatio and slopeHeight below depend on this
		// value and on floorHeight.
		oneByTenWidth = 240/5;
		floorHeight = 200;
		// Integer division truncates before the subtraction. 200/48 is 4, not 4.17, so the ratio
		// is 3. A floorHeight of 192 would also give 3, while 240 would give 4.
		slopeHeightRatio = floorHeight/oneByTenWidth - 1;
		// The result is 48 * 3 = 144, so slopeHeight is always a whole multiple of oneByTenWidth.
		// With floorHeight 200 it ends up 56 short of the floor height.
		slopeHeight = oneByTenWidth * slopeHeightRatio;

		//upArrow
		upX = 240f;
		// This is derived from floorHeight, so it must follow that assignment: 200 * 0.75 = 150.
		upY = floorHeight * 0.75f;

		//downArrow
		downX = 240f;
		// 200 * 0.25 = 50, which is a third of the up arrow's 150.
		downY = floorHeight * 0.25f;

		//leftArrow		<-
		leftX = 120f;
		// 200 * 0.5 = 100, halfway between the up and down arrows. The right arrow uses the same
		// height.
		leftY = floorHeight * 0.5f;

		//rightArrow	->
		rightX = 360f;
		rightY = floorHeight * 0.5f;

		btnScale = 1f;

		// 480/2 is integer division done before widening to float, so this is 240.0f. The arrow X
		// positions 120, 240 and 360 are a quarter, a half and three quarters of this 480 width.
		btnPosX = 480/2;
		btnScaleX = 240f;
		// This reads leftX, so the arrow positions above must be set first. The float product is
		// formed before the division: 120*30 = 3600. With a slideLength of 60 the result is 240 +
		// 60 = 300. slideLength must be nonzero here, because float division by zero gives
		// Infinity instead of throwing.
		btnLruler = 480/2 + leftX*30/slideLength;
		// This is the counterpart of the line above, on the other side of 240. 60*60 is the
		// integer 3600, widened to float for the division. With a slideLength of 60 the result is
		// 240 - 60 = 180.
		btnRruler = 480/2 - 60*60/slideLength;

		// One try block covers all eleven sounds. A failure on any file leaves that sound and
		// every later one unassigned, while the earlier ones stay loaded.
		try {
			crankSnd = MusicFactory.createMusicFromAsset(mManager, this, "crank.wav");
			crankSnd2 = MusicFactory.createMusicFromAsset(mManager, this, "crank2.mp3");
			jumpSnd = MusicFactory.createMusicFromAsset(mManager, this, "jump.wav");
			cartoonDieSnd = MusicFactory.createMusicFromAsset(mManager, this, "cartoon die.mp3");
			buzzSnd = MusicFactory.createMusicFromAsset(mManager, this, "buzz2.wav");
			newGameSnd = MusicFactory.createMusicFromAsset(mManager, this, "new game.wav");
			settingSnd = MusicFactory.createMusicFromAsset(mManager, this, "setting2.wav");
			ahhSnd = MusicFactory.createMusicFromAsset(mManager, this, "AHH3.mp3");
			skeletonDieSnd = MusicFactory.createMusicFromAsset(mManager, this, "skeleton Die.mp3");
			getHeartSnd = MusicFactory.createMusicFromAsset(mManager, this, "getHeart.mp3");
			newHighScoreSnd = MusicFactory.createMusicFromAsset(mManager, this, "newHighScore.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

}

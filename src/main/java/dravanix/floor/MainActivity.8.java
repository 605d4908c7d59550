package dravanix.floor;

import android.content.Context;
import android.graphics.Typeface;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class MainActivity extends BaseGameActivity  {

	private int floorHeight;
	
	
	private Scene mScene;
	
	private TextureRegion mCastle;
	TextureRegion mMonsterHouseTitle;
	
	private boolean gameSnd = true; //effect sound
	private boolean titleMusic = true; //title music
	
	private TiledSprite mMuteTitleMusic;
	private TiledSprite mMuteSnd;
	
	
	private Music mMenuMusic;
	private Music newGameSnd;
	private Music settingSnd;
	private Music endCreditSnd;
	
	private boolean menuShown = false;
	private boolean settingMenuShown = false;
	private boolean mainScreenShown = false;
	boolean gamePlaying = false;
	boolean gameCompleted = false;
	
	ButtonSprite buttonSpriteL, buttonSpriteR;
	ButtonSprite buttonUp, buttonDown;
	
	ButtonSprite btnContinue, btnNewGame, btnNewGameTitle, btnSetting, btnCancel, btnDefault;
	ButtonSprite btnRateIt;
	
	int hiScore = 0;
	Text highScoreText;
	Sprite gameOver;
	
	private Entity mScreenOne = new Entity();
	private Entity mScreenTwo = new Entity();
	private Entity mScreenTitle = new Entity();
	VertexBufferObjectManager vbo;
	
	
	
	/**
	 * Builds the title screen into mScreenTitle and registers its New Game button with mScene.
	 * mScene and floorHeight must be set before this runs.
	 */
	void createScreenTitle() {
		Entity screen = mScreenTitle;
		
		// A black 480x800 backdrop centred on the screen, drawn first so the sprites below appear
		// over it.
		Rectangle r2 = new Rectangle(240.0f, 400.0f, 480, 800, vbo);
		r2.setColor(0, 0, 0);
		screen.attachChild(r2);
		
		final Sprite castle = new Sprite( 240.0f, 500.0f, mCastle,vbo);
		screen.attachChild(castle);
		
		Sprite s = new Sprite(240.0f, 700.0f, mMonsterHouseTitle, vbo);
		screen.attachChild(s);
		
		// The asset base path is static and shared. Every later createFromAsset call resolves
		// against "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BuildableBitmapTextureAtlas bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 440, 80);
		ITiledTextureRegion mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "newGame.png", 2, 1);
		try {
			// The builder uses zero padding and spacing, so each atlas is sized to exactly fit its
			// image.
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		
		// newGame.png is split 2x1 in a 440x80 atlas, so each tile is 220x80. The button's y is
		// 576 - 40 = 536, which puts its top edge at 576.
		btnNewGameTitle = new ButtonSprite(240.0f, 576-(mButtonTextureRegion.getHeight() * 0.5f), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					startNewGame();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		screen.attachChild(btnNewGameTitle);
		mScene.registerTouchArea(btnNewGameTitle);
		// Scene updates stay paused while the title screen is up.
		mScene.setIgnoreUpdate(true);
		
		
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 148, 74);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "music.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		
		// music.png is split 2x1 in a 148x74 atlas, giving 74x74 tiles. x = 37 and y = floorHeight
		// - 37 put the top-left corner at (0, floorHeight).
		mMuteTitleMusic = new TiledSprite( mButtonTextureRegion.getWidth()/2,  floorHeight - (mButtonTextureRegion.getHeight()/2), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()){
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					if( titleMusic ){
						this.setCurrentTileIndex(1);
						mMenuMusic.pause();
						titleMusic = false;
					}
					else{
						this.setCurrentTileIndex(0);
						mMenuMusic.play();
						titleMusic = true;
					}
					String titleMusicString = "0";
					if( titleMusic )
						titleMusicString = "1";
					
					// Stores "1" when title music is on and "0" when off. commit() writes
					// synchronously, so the choice is saved before this touch handler returns.
					getPreferences(Context.MODE_PRIVATE).edit().putString("MonsterHouseOHPtitle", titleMusicString).commit();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
	bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 145, 82);
		
	ITiledTextureRegion mBtnRateIt = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "Rate_It.png", 1, 2);
	try {
		bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	} catch (final TextureAtlasBuilderException e) {
		e.printStackTrace();
	}
	bitmapTextureAtlas.load();
	
	// Rate_It.png is split 1x2, so each tile is 145x41. x = 480 - 72.5 puts the right edge on the
	// 480-wide screen edge.
	btnRateIt = new ButtonSprite( 480 - mBtnRateIt.getWidth()/2, floorHeight - (mBtnRateIt.getHeight()/2), mBtnRateIt, this.mEngine.getVertexBufferObjectManager()){
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					doRateGame();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
	bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 235, 62, TextureOptions.NEAREST);
	TextureRegion mHighScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this.getAssets(), "highScore.png");
	try {
		bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
	} catch (final TextureAtlasBuilderException e) {
		e.printStackTrace();
	}
	bitmapTextureAtlas.load();
		
	// The high-score label sits 56 above its number, at 360 and 304.
	Sprite highScoreSprite = new Sprite(240.0f, 360.0f, mHighScore, vbo);
	screen.attachChild(highScoreSprite);
	
	Font fontDefault32Bold = 
			FontFactory.create(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 48, true, Color.WHITE_ABGR_PACKED_INT);
	fontDefault32Bold.load();
	
	// The text is created with room for three characters. hiScore has to stay within three digits
	// for setText to show it whole.
	highScoreText = new Text(240.0f, 304.0f, fontDefault32Bold, "000", 3, vbo);
	highScoreText.setText(String.valueOf(hiScore));
			screen.attachChild(highScoreText);
		
		
	}
	
	/**
	 * Builds the main menu hidden. Its buttons are not registered as touch areas here.
	 */
	void createMenu(){
		
		final Entity screen = mScreenOne;
		screen.setVisible(false);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BuildableBitmapTextureAtlas bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 440, 80);
		ITiledTextureRegion mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "newGame.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		// With 80-pixel tiles, the centres are 600, 480 and 360. This stacks New Game, Continue
		// and Setting 120 apart.
		btnNewGame = new ButtonSprite(240.0f, 640-(mButtonTextureRegion.getHeight() * 0.5f), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Touches count only while the menu is shown. Returning true consumes every touch
				// on this area, even ignored ones.
				if( menuShown ){
					if( pSceneTouchEvent.isActionDown() ){
						// During a game this asks before leaving instead of restarting at once.
						if( gamePlaying ) askLeaveGame(); else startNewGame();
					}
				}
				return true;
			}
		};
		screen.attachChild(btnNewGame);
		
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 440, 80);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "continue.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		btnContinue = new ButtonSprite(240.0f, 520-(mButtonTextureRegion.getHeight() * 0.5f), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( menuShown ){
					if( pSceneTouchEvent.isActionDown() ){
						menuShown = false;
						if( gamePlaying )
							setAdMobInVisibile();
						mainScreenShown = true;
						mScreenOne.setVisible(false);
						// The game-over sprite shows only when no game is in progress.
						if( gamePlaying ) gameOver.setVisible(false);
						else gameOver.setVisible(true);
						unregMenuArea();
						// Resumes scene updates that were paused while the menu was up.
						mScene.setIgnoreUpdate(false);
					}
				}
				return true;
			}
		};
		screen.attachChild(btnContinue);
		
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 440, 80);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "setting.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		btnSetting = new ButtonSprite(240.0f, 400-(mButtonTextureRegion.getHeight() * 0.5f), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( menuShown ){
					if( pSceneTouchEvent.isActionDown() ){
						menuShown = false;
						if( gamePlaying )
							setAdMobInVisibile();
						showSettingMenu();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		screen.attachChild(btnSetting);
		
	}
	
	/**
	 * Swaps the touch areas. The main menu buttons are unregistered so they cannot fire under the
	 * setting screen, and the setting controls are registered instead.
	 */
	void showSettingMenu(){
		mScene.unregisterTouchArea(btnNewGame);
		mScene.unregisterTouchArea(btnContinue);
		mScene.unregisterTouchArea(btnSetting);
		mScreenTwo.setVisible(true);
		mScene.registerTouchArea( btnDefault );
		mScene.registerTouchArea( btnCancel );
		mScene.registerTouchArea( mMuteSnd );
		mScene.registerTouchArea( button );
		mScene.registerTouchArea( button2 );
		mScene.registerTouchArea( button3 );
		mScene.registerTouchArea( button4 );
		
		buttonUp.setVisible(true);
		buttonDown.setVisible(true);
		buttonSpriteL.setVisible(true);
		buttonSpriteR.setVisible(true);
		
		settingMenuShown = true;
		
		// remember the current layout so the setting menu can restore it
		btnPosXprev = button.getX();
		btnScaleXprev = button2.getX();
		
		btnLposXprev = button3.getX();
		btnRposXprev = button4.getX();
		
		btnUpPrev = buttonUp.getX();
		btnDownPrev = buttonDown.getX();
		btnLeftPrev = buttonSpriteL.getX();
		btnRightPrev = buttonSpriteR.getX();
		
		// Saved with the positions above so the setting screen can return to this layout.
		btnScalePrev = btnScale;
		
		if( gameSnd )
			settingSnd.play();
	}
	
	private float btnScaleXprev, btnPosXprev, btnLposXprev, btnRposXprev, btnUpPrev, btnDownPrev, btnLeftPrev, btnRightPrev;
	private float btnScale, btnScalePrev;
	private Rectangle button, button2, button3, button4;
	private boolean newGameSndPlay, endCreditSndPlay;
	
	/**
	 * Decides on resume which track to restart and whether scene updates run again.
	 */
	@Override
	public synchronized void onResumeGame() {
		
		// A finished game only resumes the end credits, and only if they were playing at pause
		// time. No other music branch runs.
		if( gameCompleted ){
			if( endCreditSnd != null ) 
				if( endCreditSndPlay )
					endCreditSnd.play();
			if( mScene != null ) mScene.setIgnoreUpdate(false);
		}else{
		if( titleMusic == true && gamePlaying == false ){
			if( !gamePlaying && !menuShown && !settingMenuShown && !gameCompleted ){
				mMenuMusic.play();
			}
			if( mScene != null ) mScene.setIgnoreUpdate(false);
		}
		else if( gamePlaying ){
			
			// Music restarts only if it was playing when paused. The menu is then forced open, so
			// play never continues without the player choosing Continue.
			if( newGameSndPlay ) newGameSnd.play();
			menuShown = true;
			showMenu();
			}
		}
		super.onResumeGame();		
	}

	@Override
	public synchronized void onPauseGame() {
		
		// Only one track is handled per pause, checked in this order. The ...Play flags record
		// whether each track was playing, so onResumeGame does not start a track the player had
		// stopped.
		if( gameCompleted == true && endCreditSnd != null ){
			if( endCreditSnd.isPlaying() ) {
				endCreditSnd.pause();
				endCreditSndPlay = true;
			}
			else endCreditSndPlay = false;
				
		}
		else if( mMenuMusic != null && mMenuMusic.isPlaying() ){
			mMenuMusic.pause();
		}
		else if( gamePlaying == true ) {
			if( newGameSnd.isPlaying() ){
			newGameSndPlay = true;
			newGameSnd.pause();
			}
			else
				newGameSndPlay = false;
		}
		
		mScene.setIgnoreUpdate(true);		
		super.onPauseGame();
		
	}
	
}

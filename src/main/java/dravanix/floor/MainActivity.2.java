package dravanix.floor;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

import android.content.Context;

public class MainActivity extends BaseGameActivity {
	
	
	private boolean titleMusic = true;
	private Camera mCamera;
	private Music mMenuMusic;
	private BitmapTextureAtlas mLoadingTextAtlas;
	MusicManager mManager;
	private ITextureRegion mLoadingTextureRegion;
	private String puz;
	int hiScore = 0;
	VertexBufferObjectManager vbo;
	
	private final float blinkDur = 0.1f;
	private float frankAppearDur = 0.2f; //duration for Frankenstein to show up

	private boolean isTouchedUpFlag = false;
	private boolean isTouchedDownFlag = false;
	private boolean isTouchedLFlag = false;
	private boolean isTouchedRFlag = false;
	
	final int LEFTPRESS = 1;
	final int RIGHTPRESS = 2;
	final int JUMPPRESS = 3;
	final int FENCINGPRESS = 4;
	int btnPress = 0;
	private boolean isTouchedFlag = false;
	private boolean batStart = true;

	private final int RIGHT_DIR = 2;
	private final int LEFT_DIR =3;
	private int cartoonDir = RIGHT_DIR;
	private int currFloor = 1;
	
	ButtonSprite buttonSpriteL = null;
	ButtonSprite buttonSpriteR = null;

	//for skeleton
	private int skeletonDir = RIGHT_DIR;
	private boolean skeletonTurn = true;
	//for mummy
	private int mummyDir = LEFT_DIR;
	private boolean mummyTurn = false;
	//for dracula
	private boolean dracSmokeStart = false;  //Causes dracula to appear during the second smoke cloud
	private boolean draculaStart = false;
	//for frankenstein
	private boolean frankGetupStart = true;  //for starting from the coffin
	private boolean frankWalkDisappear = false; //for second half of franken's walking animation
	
	
	
	/**
	 * Horizontal gap in pixels between the cartoon and a monster; a stumbling cartoon uses the
	 * smaller gap just below.
	 */
	private final int distBetween2CharactorConst = 79;   //distance between cartoon and monsters
	float distBetweenStumble = 23.7f; //distance between cartoon and monsters when cartoon is stumbling
	int skeletonBackDist = 80;
	private float skeletonBackWait = 3.0f;
	int cartoonStillFrameDur = 100; //amount of time before cartoon goes to idle animation
	final int skeletonSpeed = 200; //for moving animation
	private int mummyAnimatedSpeed = 400;
	private int coffinAnimatedSpeed = 200;
	private int draculaSmokeSpeed = 100;
	private int draculaSpeed = 40;
	private int frankensteinSpeed = 200;
	private int bothFencingSpeed = 20;
	int skeletonBackSpeed = 80;
	final int skeletonDestroyedSpeed = 90;
	final int cartoonRunSpeed = 50;
	final int cartoonActDyingSpeed = 80;
	private int mummyInOutSpeed = 400;
	private int draculaStayDur = 1500;
	private int collideDur = 1000; //duration for bleeding 
	private int barrelStayDur = 2000; //duration for when there is no explosion
	private int frankFadeInDur = 1500; //duration for frankenstein to become visible
	private int frankFadeOutDur = 300; //duration for frankenstein to disappear
	
	private long barrelSinkSpeed = 10; //duration to determine skeleton's position through the barrel. 

	

	/**
	 * Two frame durations of 1 ms each.
	 */
	private long draculaFrame[] = {1, 1};

	
	/**
	 * Status codes for the cartoon and monsters. They only need to stay distinct from one another.
	 */
	private final int STANCE  = 0x1;
	private final int FENCING = 0x2;
	private final int MOVING  = 0x3;
	private final int ATTACK  = 0x4;
	private final int BACK    = 0x5;
	private final int DIE     = 0x6;
	private final int WAIT    = 0x7;
	private final int STUMBLE_WAIT = 0x8;
	private final int MUMMY_OUT = 0x9;

	/*
	 * STANCE, FENCING, MOVING, ATTACK, BACK, DIE, WAIT
	 * 
	 * STANCE	: no movement
	 * FENCING	: sword fencing
	 * MOVING	: moving back and forth for their own sake
	 * ATTACK	: attack the cartoon
	 * BACK		: move back
	 * DIE		: destory self. For skeleton, cartoon should going to tumble toward skeleton before he disappear. Have detection for this mode first so it won't be caught by cartoon's tumble detection 
	 * WAIT		: Just wait and seee, be waiting for a new mode from someone else
	 * STUMBLE_WAIT: cartoon should tumble away from skeleton.
	 * MUMMY_OUT	: return to shooting noodles.
	 * 
	 */
	

	private int skeletonStatus =MOVING; //first threat
	private int mummyStatus = MOVING;
	private float durSkeletonMove = 3.0f;
	private float durBatMove = 0.5f;
	private float durMummyMove = 1.5f;
	private float durFrankMove = 1.0f; //when walking out from coffin
	private float skeMoveToCartoonPave = 2.0f;	//duration for skeleton to move onto the cartoon walking pavement
	/**
	 * 240 - 48 = 192.
	 */
	private float mummyStopPos = 240f - 48f;
	private float frankenStartX = 254.4f;
	/**
	 * The cartoon starts in DIE.
	 */
	private int cartoonStatus =DIE;
	private float timeBeforeSkeletonAttack = 2;
	private float timeCartoonIdle = 0;
	private float skeletonWaitTime = 0;
	private boolean cartoonBeenFencing = false;
	private boolean skeletonBeenFencing = false;
	private int startBlood = 5;
	private int cartoonBlood = 0;
	private long durMummySleep = 1000;
	

	//barrel status
	private boolean barrelProhibitedExceedTime = true; //starts off with no explosions
	private boolean barrelProhibited = false;
	
	
	private int sweepXaxisTime = 3000;  // duration to sweep across the X axis
	private int nLapH = 5;
	/**
	 * 480/5 gives 96 pixels per lap across the screen width.
	 */
	private float lapPixelH = (float) (480/nLapH);
	private int hYscale = 6;
	private int maxNumHeartUpdateTime = 16;
	/**
	 * Integer math runs before the float conversion: 3000/(5*16) = 3000/80 = 37, not 37.5.
	 */
	private float heartBonusDur = sweepXaxisTime/(nLapH*maxNumHeartUpdateTime);
	/**
	 * 96/16 = 6 pixels advanced per heart update.
	 */
	private float hxInc = lapPixelH/maxNumHeartUpdateTime;
	
	
	private boolean isDown = false;
	private boolean isDown2 = false;
	private boolean isDown3 = false;
	private boolean isDown4 = false;
	private float stepBtnMove = 6.0f;   //rate of movement in pixels per frame
	private float slideLength = (float) (300); //length of pixels for the boundaries of the slide
	/**
	 * 300/30 = 10.
	 */
	private float stepBtnScale = (slideLength/30);
	private float stepBtnL = 16.0f;
	private float slideBtnL = (slideLength/30);
	private boolean endCreditSndPlay = false;
	private boolean newGameSndPlay = false;
	private boolean dracEndSmokeStart = false;
	
	/**
	 * Starting values that mirror the working fields' initializers above.
	 */
	private long init_durMummySleep = 1000;
	private float init_durMummyMove = 1.5f;
	private int init_mummyInOutSpeed = 400;
	private int init_coffinAnimatedSpeed = 200;
	private float init_durFrankMove = 1.0f;
	private float init_frankAppearDur = 0.2f;
	private int init_frankFadeInDur = 1500;
	private int init_frankFadeOutDur = 300;
	private float init_durBatMove = 0.5f;
	private int init_draculaSpeed = 40;
	private int init_draculaStayDur = 1500;
	private int init_barrelRandomThreshold = 90;
	private float init_durSkeletonMove = 3.0f;
	private int init_skeletonFencingSpeed = 74;
	private float init_skeletonBackWait = 3.0f;
	private float init_timeBeforeSkeletonAttack = 2;
	
	private float init_skeMoveToCartoonPave = 2.0f;	//duration for skeleton to move onto the cartoon walking pavement


	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// A 480 by 800 view in portrait. The 480 width matches lapPixelH below.
		mCamera = new Camera(0, 0, 480.0f, 800.0f);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
		mCamera.setHUD(hud);
		// Lets touches from more than one finger be tracked at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		//Makes sure cellphone wakelock is on so that app doesn't go to sleep
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Music has to be enabled here, before the engine exists, for the music manager used in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		
		// Both base paths must be set before the asset loads below, which resolve their file names
		// relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("sfx/");
		vbo = mEngine.getVertexBufferObjectManager();
		mManager = mEngine.getMusicManager();
		// On an IOException mMenuMusic stays null.
		try { mMenuMusic = MusicFactory.createMusicFromAsset(mManager, this, "monster house intro.mp3");
		} catch (IOException e) { e.printStackTrace(); };

		puz = getPreferences(Context.MODE_PRIVATE).getString("MonsterHouseOHPhscore", "");
		// hiScore stays 0 when no score is stored, and a stored value that is not an integer makes
		// Integer.valueOf throw NumberFormatException.
		if (puz != "") { hiScore = Integer.valueOf(puz);	}

		puz = getPreferences(Context.MODE_PRIVATE).getString("MonsterHouseOHPtitle", "");
		// With no stored value titleMusic keeps its default of true, and any stored value other
		// than "1" turns it off.
		if (puz != "") {	if (puz.equals("1")) { titleMusic = true; } else titleMusic = false; }		
		
		// puz ends up holding this last preference, or "" when it was never saved.
		puz = getPreferences(Context.MODE_PRIVATE).getString("MonsterHouseOHP", "");

		// LoadingWord.png is placed at 0,0, so it has to fit within 215 by 54 pixels.
		this.mLoadingTextAtlas = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 215, 54, TextureOptions.NEAREST);
		this.mLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLoadingTextAtlas, this, "LoadingWord.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mLoadingTextAtlas);
		
		// This must come last so the engine moves on only after the atlas is loaded.
		pOnCreateResourcesCallback.onCreateResourcesFinished();	
	}


}

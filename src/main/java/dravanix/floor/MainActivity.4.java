package dravanix.floor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

//-------------------------------------------------------------------
public class MainActivity extends BaseGameActivity {

	// Our adView id
	private String ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	// Allow rating button is true
	private boolean allowRateIt = true;
	// GamePlaySound
	private boolean gameSnd = true;
	// Entity
	private Entity mScreenOne = new Entity();
	private Entity mScreenTwo = new Entity();
	private Entity mScreenEnd = new Entity();
	private Entity mScreenTitle = new Entity();
	private long screenTime;

	private Music ahhSnd, newGameSnd, buzzSnd, cartoonDieSnd, crankSnd, crankSnd2,
				jumpSnd, getHeartSnd, skeletonDieSnd, newHighScoreSnd, settingSnd;
	private Music mMenuMusic;

	private	float upX, upY, downX, downY, leftX, leftY, rightX, rightY;
	private String puz;
	private String tmpStr;
	private float btnScale, btnScaleX, btnPosX, btnLruler, btnRruler;
	
	private AdView adView;
	private Scene mScene;
	//---------------------------------------------------------------
	//Textures & Fonts Regions
	// 0. Loading Screen
	private BitmapTextureAtlas mLoadingTextAtlas;
	private ITextureRegion mLoadingTextureRegion;
	private Scene mLoadingScene;

	ITextureRegion mRepeatingTextureRegion;

	TiledTextureRegion mBarrelSink;
	TiledTextureRegion mCartoonStandR;
	TiledTextureRegion mCartoonJumpR;

	TiledTextureRegion mCartoonRunL;
	TiledTextureRegion mCartoonStandL;
	TiledTextureRegion mCartoonJumpL;

	TiledTextureRegion mCartoonRunSword;
	TiledTextureRegion mCartoonStandSword;
	TiledTextureRegion mCartoonJumpSword;

	TiledTextureRegion mCartoonSwordLayDie;
	TiledTextureRegion mCartoonLLayDie;
	TiledTextureRegion mCartoonRLayDie;

	TiledTextureRegion mCartoonFencing;
	TiledTextureRegion mCartoonBack;
	TiledTextureRegion mCartoonSwordActDying;
	TiledTextureRegion mCartoonLActDying;
	TiledTextureRegion mCartoonRActDying;

	TiledTextureRegion mMummyL;
	TiledTextureRegion mMummyFront;
	TiledTextureRegion mMummyBack;
	//Coffin
	TiledTextureRegion mCoffinOpen;
	TiledTextureRegion mCoffinClose;
	TiledTextureRegion mCoffinOpenHold;
	//Dracula Enemies
	TiledTextureRegion mDraculaSmoke;
	TiledTextureRegion mDraculaL;
	TiledTextureRegion mbatL;

	TiledTextureRegion mSkeleton_walking_R;
	TiledTextureRegion mSkeleton_walking_L;
	TiledTextureRegion mSkeleton_stance_L;
	TiledTextureRegion mSkeleton_fencing;
	TiledTextureRegion mSkeleton_back;
	TiledTextureRegion mSkeleton_destroyed;
	TiledTextureRegion mSkeleton_reborn;
	TiledTextureRegion mSkeleton_stumble;
	TiledTextureRegion mBoth_fencing;
	TiledTextureRegion mBoth_fencing_still;
	TiledTextureRegion mFrankensteinGetup;
	TiledTextureRegion mTorch;

	TextureRegion mSlope;
	TextureRegion mHeart;
	TextureRegion mGameOver;
	TextureRegion mStartHole;
	TextureRegion mEndHole;

	//===============================================================================
	public void loadScenes() {
		/* Create the game scene. */
		mScene = new Scene();
		// Touch areas are bound on ACTION_DOWN, so the area pressed first keeps receiving the move
		// and up events of that touch.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Set background
		RepeatingSpriteBackground mBackground = new RepeatingSpriteBackground(480, 800, mRepeatingTextureRegion,
		1, this.mEngine.getVertexBufferObjectManager());
		mScene.setBackground(mBackground);
		mScene.setBackgroundEnabled(true);

		//3. Restore prefer
		if (puz!="" && puz.length() == 131) {
			//1. Get values
			tmpStr= fromPref(puz,"upX");
			// A missing key leaves the field unchanged. A value that is not a number makes
			// Float.valueOf throw NumberFormatException.
			if (tmpStr != null) upX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"upY");
			if (tmpStr != null) upY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"downX");
			if (tmpStr != null) downX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"downY");
			if (tmpStr != null) downY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"leftX");
			if (tmpStr != null) leftX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"leftY");
			if (tmpStr != null) leftY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"rightX");
			if (tmpStr != null) rightX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"rightY");
			if (tmpStr != null) rightY=Float.valueOf(tmpStr).floatValue();
			
			tmpStr= fromPref(puz,"btnScale");
			if (tmpStr != null) btnScale=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"btnScaleX");
			if (tmpStr != null) btnScaleX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"btnPosX");
			if (tmpStr != null) btnPosX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"btnLruler");
			if (tmpStr != null) btnLruler=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(puz,"btnRruler");
			if (tmpStr != null) btnRruler=Float.valueOf(tmpStr).floatValue();
			
			// Only the exact value "0" turns game sound off. Any other stored value turns it on.
			tmpStr= fromPref(puz,"gameSnd");
			if (tmpStr != null) { 
			    if (tmpStr.equals("0") ) {
			    	gameSnd=false;
			    } else {
				    gameSnd=true;
			    }
			}
			
		}		

		mScreenTitle.setZIndex(4);
		mScreenOne.setZIndex(4);
		// mScreenTwo gets a higher z-index (5) than the other screens (4), so it ranks above them
		// once children are sorted.
		mScreenTwo.setZIndex(5);
		mScreenEnd.setZIndex(4);
		
		mScene.attachChild(mScreenTwo);
		// The end screen starts hidden and is attached like the others, so it can be shown later
		// without being attached again.
		mScreenEnd.setVisible(false);
		createSettingMenu();
		mScene.attachChild(mScreenOne);
		mScene.attachChild(mScreenTitle);
		mScene.attachChild(mScreenEnd);
		createMenu();
		populateAllCharactor() ;


		// Sound
		crankSnd.setLooping(false);
		crankSnd2.setLooping(false);
		jumpSnd.setLooping(false);
		cartoonDieSnd.setLooping(false);
		buzzSnd.setLooping(false);
		newGameSnd.setLooping(false);
		settingSnd.setLooping(false);
		// Only the menu music loops. Every effect below plays once per call.
		mMenuMusic.setLooping(true);
		ahhSnd.setLooping(false);
		skeletonDieSnd.setLooping(false);
		getHeartSnd.setLooping(false);
		newHighScoreSnd.setLooping(false);
		
		createScreenTitle();
		
		// This is the moment the title screen was set up, in nanoseconds. It is only useful for
		// differences against later System.nanoTime() readings.
		screenTime = System.nanoTime();
		
		createHUD();
		
	}

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)  {
        this.mLoadingScene = new Scene();
        // 240, 400 is the centre of the 480x800 area that the background in loadScenes also uses.
        this.mLoadingScene.attachChild(new Sprite(240, 400, this.mLoadingTextureRegion, getVertexBufferObjectManager()));
        pOnCreateSceneCallback.onCreateSceneFinished(this.mLoadingScene);
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
    	// This depends on the device clock, so changing the device date changes whether rating is
    	// offered.
    	Calendar cal = new GregorianCalendar();
		int year = cal.get(Calendar.YEAR);
		// Rating is only offered before 2015
		if (year < 2015) {
			allowRateIt = true;
		} else {
			allowRateIt = false;
		}
		// Deferring the load by one short timer tick lets the loading scene from onCreateScene be
		// drawn before the slow resource and scene setup runs. The handler unregisters itself
		// first, so the load happens only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadResources();
				loadScenes();
				mEngine.setScene(mScene);
				// This must come after loadScenes, which is the last step here that reads these
				// fields. Any later code that uses them will find null.
				disposeTiledTextureRegion();
			}
		}));
		// This is reported finished at once, before the timer fires. The real loading happens
		// afterwards on the engine's update thread.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
    protected void onSetContentView() {
        // Create the layout
   	  	LinearLayout addLayout = new LinearLayout(this);
	    addLayout.setOrientation(LinearLayout.VERTICAL);
	    // Secondly, create a layout to hold the ad banner at the bottom of screen
	    RelativeLayout rlayout = new RelativeLayout(this);
	    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
	      RelativeLayout.LayoutParams.WRAP_CONTENT,
	      RelativeLayout.LayoutParams.WRAP_CONTENT);
	     // This pins the banner to the bottom of rlayout.
	     lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	      

	    // AdMob codes
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(ad_id);
	    adView.refreshDrawableState();
	    adView.setVisibility(View.VISIBLE);
	    adView.setLayoutParams(lp1);
	   	// Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	  		  .build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		// then add everything to rlayout
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());
		rlayout.addView(mRenderSurfaceView,rlp);
		// The ad is added after the render surface, so it sits on top of the game view rather than
		// beside it.
		rlayout.addView(adView);
		
		this.setContentView(rlayout);	           
	  
	}
	//-------------------------------------------------------------------------------
	void disposeTiledTextureRegion() {
		mBarrelSink = null;
		mCartoonStandR = null;
		mCartoonJumpR = null;
		mCartoonRunL = null;
		mCartoonStandL = null;
		mCartoonJumpL = null;
		mCartoonRunSword = null;
		mCartoonStandSword = null;
		mCartoonJumpSword = null;
		mCartoonSwordLayDie = null;
		mCartoonLLayDie = null;
		mCartoonRLayDie = null;
		mCartoonFencing = null;
		mCartoonBack = null;
		mCartoonSwordActDying = null;
		mCartoonLActDying = null;
		mCartoonRActDying = null;
		mMummyL = null;
		mMummyFront = null;
		mMummyBack = null;
		//Coffin
		mCoffinOpen = null;
		mCoffinClose = null;
		mCoffinOpenHold = null;
		//Dracula Enemies
		mDraculaSmoke = null;
		mDraculaL = null;
		mbatL = null;
		mSkeleton_walking_R = null;
		mSkeleton_walking_L = null;
		mSkeleton_stance_L = null;
		mSkeleton_fencing = null;
		mSkeleton_back = null;
		mSkeleton_destroyed = null;
		mSkeleton_reborn = null;
		mSkeleton_stumble = null;
		mBoth_fencing = null;
		mBoth_fencing_still = null;
		mFrankensteinGetup = null;
		mTorch = null;
		mLoadingTextAtlas = null;
		mLoadingTextureRegion = null;
		mSlope = null;
		mHeart = null;
		mGameOver = null;
		mStartHole = null;
		mEndHole = null;
	}	
	//-------------------------------------------------------------------------------
	public void setAdMobInVisibile (){
		// Set adMob not visible
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		    });

	}
	//-------------------------------------------------------------------------------	
	public void setAdMobVisibile (){
		// Set adMob visible
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		    });

	}
	//-------------------------------------------------------------------------------	
}
//-----------------------------------------------------------------------------------

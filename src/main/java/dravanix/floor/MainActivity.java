package dravanix.floor;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {
	/**
	 * The time fields hold System.nanoTime stamps. The DiffTime fields hold the elapsed
	 * milliseconds derived from them.
	 */
	private long hiScoreTime, screenTime;
	private long hiScoreDiffTime, screenDiffTime;
	private Scene mLoadingScene;
	private boolean menuShown = false, settingMenuShown = false;
	private boolean mainScreenShown = false;
	private boolean titleShown = true;
	private boolean newHiScore = false;
    
    private int hiScoreDur = 3000;  //3 sec
    private int screenDur = 10000;  //10 sec

    int xSpd = 5;
	ButtonSprite btnNewGame, btnNewGameTitle, btnSetting, btnContinue, btnCancel, btnRateIt, btnDefault;
    private TiledSprite mMuteSnd, mMuteTitleMusic;
    
    private ITiledTextureRegion mBtnLeft;
    private ITiledTextureRegion mBtnDown;
    private ITiledTextureRegion mBtnRight;
    private ITiledTextureRegion mBtnUp;
    
    private Entity mScreenOne = new Entity();
    private Entity mScreenTwo = new Entity();
    private Entity mScreenEnd = new Entity();
    private Entity mScreenTitle = new Entity();
    private Entity mHud = new Entity();
    // While idle, switches between the title screen and the main screen; also hides the new high score banner after a while
    HUD hud = new HUD() {
        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {
           
            // All work is skipped until mScene has been assigned.
            if (mScene != null) {
            	
            	if (gamePlaying != true) {
                    // While a menu is open or the game is completed, the cycle pauses, but
                    // screenTime keeps its old stamp. After the menu closes, the switch can happen
                    // on the very next frame if screenDur has already passed.
                    if (menuShown != true && settingMenuShown != true && gameCompleted != true) {
                		// Converts the nanoTime gap to milliseconds so it can be compared with
                		// screenDur. For example, 12,500,000,000 ns becomes 12500 ms, which is
                		// more than 10000, so the screen switches.
                		screenDiffTime = (System.nanoTime() - screenTime) / 1000000L;
                		if (screenDiffTime > screenDur) {
                			if (titleShown) { // show main screen
                				titleShown = false;
                				mainScreenShown = true;
                				
                				// The scene runs its updates only while the main screen shows.
                				// Line 84 freezes them again for the title screen.
                				mScene.setIgnoreUpdate(false);
                				// The title button stops taking touches once the title screen is
                				// hidden.
                				mScene.unregisterTouchArea(btnNewGameTitle);
                                  			
                    			mScreenTitle.setVisible(false);

                    			buttonUp.setVisible(false);
                    			buttonDown.setVisible(false);
                    			buttonSpriteL.setVisible(false);
                    			buttonSpriteR.setVisible(false); 
                    			
                                // Restarts the timer so that the main screen stays for a full
                                // screenDur.
                                screenTime = System.nanoTime();
                			} else { // show title screen
                				mainScreenShown = false;
                				titleShown = true;
                				
                				mScene.setIgnoreUpdate(true);
                				mScene.unregisterTouchArea(btnNewGame);
                				// Only the title button is touchable while the title shows. The
                				// main screen button is unregistered first.
                				mScene.registerTouchArea(btnNewGameTitle);

                				// Hides the banner only when it is visible, so stopAnimation is
                				// not called on a banner that is already hidden.
                				if (newHighScore.isVisible()) {
                					newHighScore.setVisible(false);
                					newHighScore.stopAnimation();
                				}
                      			
                    			mScreenTitle.setVisible(true);
                    			
                                // Restarts the timer so that the title screen stays for a full
                                // screenDur.
                                screenTime = System.nanoTime();
                			}
                		}
                    }
            	}

                	// This check sits outside the gamePlaying test, so the high score banner also
                	// times out during play.
                	if (newHiScore) {
                		// The gap is measured from hiScoreTime in milliseconds. For example,
                		// 3,200,000,000 ns becomes 3200 ms, which passes the 3000 ms hiScoreDur.
                		hiScoreDiffTime = (System.nanoTime() - hiScoreTime) / 1000000L;
                		if (hiScoreDiffTime > hiScoreDur) {
                			// On a completed game the timeout hides the end sprite and starts the
                			// end credit music instead of hiding the in-game banner.
                			if (gameCompleted) {
                				highScoreEndSprite.stopAnimation();
                				highScoreEndSprite.setVisible(false);
                    			if (gameSnd) {
	                                try {
	                                	// The music is created from the asset each time this
	                                	// branch runs. If loading throws IOException, endCreditSnd
	                                	// keeps whatever it held before.
	                                	endCreditSnd = MusicFactory.createMusicFromAsset(mManager, MainActivity.this, "end game credit.mp3");
	                                } catch (final IOException e) {
	                                        e.printStackTrace();
	                                }
	                                endCreditSnd.play(); 
                    			}
                    			
                			} else {
                            	newHighScore.stopAnimation();                
                            	newHighScore.setVisible(false);
                			}
                        	// Cleared so that each new high score hides its banner and starts the
                        	// end credit only once.
                        	newHiScore = false;
                		}   		
                	}

            }
            
            // Called after the state changes so that the HUD's own children still get their update
            // this frame. Without this call they would stop animating.
            super.onManagedUpdate(pSecondsElapsed);
        }
    };

    
    
    private BitmapTextureAtlas mLoadingTextAtlas;
    private ITextureRegion mLoadingTextureRegion;

	private Scene mScene;

	private Camera mCamera;

	MusicManager mManager;

	TiledTextureRegion mTorch;
	TiledTextureRegion mBarrelTiledTextureRegion, mBarrelSink;
	TextureRegion mGameOver, mHeart;
	private TextureRegion mCastle;
	TextureRegion mSlope;
	TextureRegion mMonsterHouseTitle;
	TextureRegion mEndHole, mStartHole;
	ITextureRegion mFloorTextureRegion, mGroundBottom, mRepeatingTextureRegion;
	
	TiledTextureRegion mCartoonStandSword, mCartoonRunSword, mCartoonJumpSword;
	TiledTextureRegion mSkeleton_stance_L, mSkeleton_fencing, mSkeleton_destroyed,
                    mSkeleton_back, mSkeleton_walking_R, mSkeleton_walking_L, mSkeleton_stumble,
                    mSkeleton_reborn;
	TiledTextureRegion mCartoonStandR, mCartoonStandL, mCartoonRunR,
                    mCartoonRunL, mCartoonJumpR, mCartoonJumpL;
	TiledTextureRegion mFrankensteinGetup, mFrankensteinWalkR, mbatL;
	TiledTextureRegion mCartoonFencing, mBoth_fencing, mBoth_fencing_still;
	TiledTextureRegion mCartoonBack, mCartoonRActDying, mCartoonRLayDie, mCartoonLActDying,
		mCartoonLLayDie, mCartoonSwordActDying, mCartoonSwordLayDie;
	TiledTextureRegion mDraculaL, mDraculaSmoke;
	TiledTextureRegion mCoffinOpen, mCoffinOpenHold, mCoffinClose;
	TiledTextureRegion mMummyR, mMummyL, mMummyFront, mMummyBack;
	TiledTextureRegion mNewHighScore;
	/**
	 * Six torch sprites; the array length is fixed here.
	 */
	AnimatedSprite[] torch = new AnimatedSprite[6];
	AnimatedSprite batL, both_fencing, both_fencing_still, cartoonJumpR, cartoonJumpL;
	AnimatedSprite skeleton, draculaSmoke, mummy, mummyFront, mummyBack, mummyR, mummyL, barrelSink;
	AnimatedSprite coffinOpen, coffinOpenHold, coffinClose;
    AnimatedSprite draculaL;
    AnimatedSprite skeleton_walking_R, skeleton_walking_L, skeleton_stumble, skeleton_stance_L;
	AnimatedSprite cartoon, cartoonBack, cartoonFencing, cartoonJumpSword, cartoonGroup;
	AnimatedSprite cartoonRunR, cartoonRunL, cartoonRunSword, cartoonStandR, cartoonStandL, cartoonStandSword;
	AnimatedSprite cartoonRLayDie, cartoonLLayDie, cartoonRActDying, cartoonLActDying;
	AnimatedSprite cartoonSwordActDying, cartoonSwordLayDie, newHighScore, highScoreEndSprite;
	private AnimatedSprite dracEnd, dracEndSmoke;
	AnimatedSprite skeleton_destroyed, skeleton_back, frankensteinWalkR, frankensteinGetup, skeleton_reborn, skeleton_fencing;
	Text scoreText, highScoreText;
	private float skeMoveToCartoonPave;
    private float durSkeletonMove;
    /**
     * This final field has no initialiser, so every constructor must assign it exactly once. The
     * same applies to the other blank finals below.
     */
    private final float blinkDur;
    private float frankAppearDur;
    private boolean isTouchedUpFlag = false;
    private boolean isTouchedDownFlag = false;
    private boolean isTouchedLFlag = false;   
    private boolean isTouchedRFlag = false;
    private float btnLruler, btnRruler;
    /**
     * These press codes are blank finals and must be set in each constructor before use.
     */
    final int LEFTPRESS, RIGHTPRESS, JUMPPRESS, FENCINGPRESS;
    int btnPress;
    private boolean isTouchedFlag = false;
    private float hx = 0;
    private float hxInc;
    private boolean runHbonus = false;
    private boolean hBonus = false;
    private float heartBonusY;
    private float heartTx, heartTy;
    private float heartBonusDur;
    private boolean heartDirL = false;
	private boolean batStart=false;
    VertexBufferObjectManager vbo;
	private Rectangle button, button2, button3, button4;
	private Rectangle barrelProhibitedArea;
	float fencingX, fencingY, jumpX, jumpY, ske3FloorYcoordinate;
	private float frankenStopX, leftX, leftY, rightX, rightY, upX, upY, downX, downY, frankenY,
	cartoon3Floor_Y, cartoon3FloorX, batX, batY,
	draculaX, draculaY, mummyStopPos, frankenStartX, centerPtStance;
	private float halfWidthSkeleton, skeX, cartoonLapFenceTime, cartoonNotFaceSkeleton_X;
	private int eEggIdx, floorHeight, slopeHeight, slopeHeightRatio;

    private final int RIGHT_DIR;
    private final int LEFT_DIR;

    private int cartoonDir;
    private int currFloor;
    private int skeletonDir, mummyDir;
    private boolean skeletonTurn = false, mummyTurn = false;
    private boolean dracSmokeStart=false, draculaStart = false, frankGetupStart = false, frankWalkDisappear = false;
    private final int distBetween2CharactorConst;
    
    float distBetweenStumble;
    int skeletonBackDist, skeletonBackSpeed;
    private float skeletonBackWait;
    int cartoonStillFrameDur;
	final int skeletonSpeed;
	private int mummyAnimatedSpeed, coffinAnimatedSpeed, draculaSmokeSpeed, draculaSpeed, frankensteinSpeed;
	private int bothFencingSpeed;
	final int skeletonDestroyedSpeed, cartoonRunSpeed, cartoonActDyingSpeed;
    private int mummyInOutSpeed, draculaStayDur, collideDur, barrelStayDur, frankFadeInDur, frankFadeOutDur;
    private long barrelSinkSpeed;
	private long[] draculaFrame;


	/**
	 * The status codes are blank finals. skeletonStatus, mummyStatus and cartoonStatus are
	 * compared against them, so each code must be distinct.
	 */
	private final int STANCE;
	private final int FENCING;
	private final int MOVING;
	private final int ATTACK;
	private final int BACK;
	private final int DIE;
	private final int WAIT;
	private final int MUMMY_OUT;
	private final int STUMBLE_WAIT;
	private int skeletonStatus, mummyStatus;

	private float durMummyMove, durFrankMove, durBatMove;
	private int cartoonStatus;
	private float timeBeforeSkeletonAttack, timeCartoonIdle;
	private float skeletonWaitTime;
	private boolean cartoonBeenFencing, skeletonBeenFencing;
	private int startBlood, cartoonBlood;
	private long durMummySleep;
	private int nLapH;
	private float lapPixelH;
	
	private boolean barrelProhibitedExceedTime = false;
	private boolean barrelProhibited = false;
	private float barrelProhibitedZone;

	private int sweepXaxisTime;
	
	private long barrelTime, barrelDiffTime;
	int barrelSize;
	int iBarrel, oneByTenWidth;
	private int barrelRandomThreshold;
	private float barrelSinkThreshold;
	private float mummyThresholdX, frankThresholdX, barrelThresholdX;
	int impactCount;
	
	private float btnPosX, btnPosXprev;
	private int skeletonFencingSpeed;
	private boolean gotEgg = false;
	private long draculaTime;
	private long draculaDiffTime;
	private long collideTime, mummyTime, mummyDiffTime;
	private long collideDiffTime;
	private long frankGetupTime, frankGetupDiffTime, frankWalkTime, frankWalkDiffTime;
	private long heartBonusTime, heartBonusDiffTime;
	
    private int hYscale = 0;

	int maxBarrel = 3;
	/**
	 * The array length is fixed from maxBarrel when the field is initialised. Changing maxBarrel
	 * later does not resize it.
	 */
	AnimatedSprite[] barrelSprite = new AnimatedSprite[maxBarrel];
	int nHeart = 13;
	/**
	 * The length is fixed from nHeart at field initialisation, the same as barrelSprite.
	 */
	Sprite[] heart = new Sprite[nHeart];
	

	Sprite gameOver;
	private Sprite frankStandby, mummyStandby, skeletonStandby, cartoonStandby;
	private Sprite barrelStandby;
	Sprite heartBonus;
	
	boolean gameCompleted = false;
	float cartoonRunDur = 1.55f;
    private int cartoonLaps, maxNumHeartUpdateTime;

	private float hy;
	boolean colliding = false;
	private static final int UNMUTE = 0, MUTE = 1;

	private Music jumpSnd, crankSnd, crankSnd2, ahhSnd;

	private boolean isDown, isDown2, isDown3, isDown4;

	/* Shared PreferencesUtility */
	protected static final String PREF_TITLE = "MonsterHouseOHPtitle";
	protected static final String PREF_HSCORE = "MonsterHouseOHPhscore";
	protected static final String PREF_PUZZLE = "MonsterHouseOHP";
	private String puz;
	private String tmpStr;
	
	private boolean gameSnd = true;
	private boolean titleMusic = true;
	
	private float stepBtnMove, slideLength, stepBtnScale, slideBtnL;
	private float stepBtnL;
	private float btnLposXprev, btnRposXprev, btnUpPrev, btnDownPrev, btnLeftPrev, btnRightPrev;
	private float btnScaleX, btnScaleXprev, btnScale, btnScalePrev;

	ButtonSprite buttonSpriteL, buttonSpriteR, buttonUp, buttonDown;
	private Music settingSnd, newGameSnd, endCreditSnd, skeletonDieSnd,
		cartoonDieSnd, newHighScoreSnd, getHeartSnd, buzzSnd;

	private AdView adView;
    private Music mMenuMusic;
	private boolean endCreditSndPlay = false;
	private boolean newGameSndPlay = false;
	boolean gamePlaying = false;
	private boolean dracEndSmokeStart = false;
	int gameScore = 0;
	int hiScore = 0;


	private long init_durMummySleep;
	private float init_durMummyMove;
	private int init_mummyInOutSpeed;
	private int init_coffinAnimatedSpeed;
	private float init_durFrankMove;
	private float init_frankAppearDur;
	private int init_frankFadeInDur;
	private int init_frankFadeOutDur;
	private float init_durBatMove;
	private int init_draculaSpeed;
	private int init_draculaStayDur;
	private int init_barrelRandomThreshold;
	private float init_durSkeletonMove;
	private int init_skeletonFencingSpeed;
	private float init_skeletonBackWait;
	private float init_skeMoveToCartoonPave;
	private float init_timeBeforeSkeletonAttack;
	
	


	int nBarrel = 1;
	
	/**
	 * The height is larger than the width, so the layout is portrait.
	 */
	private static final int HEIGHT = 800;
	private static final int WIDTH = 480;
	
	private String ad_id = "ca-app-pub-0000000000000000/0000000000";
	private boolean allowRateIt = true;
}

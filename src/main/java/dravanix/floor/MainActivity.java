package dravanix.floor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.AnimatedSprite;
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
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

/**
 * The engine calls onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in
 * that order; the real loading happens later, in the timer that onPopulateScene registers, so
 * every sprite field below is null until loadScenes has run.
 */
public class MainActivity extends BaseGameActivity {
	/**
	 * The time fields hold System.nanoTime stamps. The DiffTime fields hold the elapsed
	 * milliseconds derived from them.
	 */
	//time from new high score shown
	
	private long hiScoreTime;
	
	/**
	 * Set whenever the HUD swaps the title and main screens, and again when a discarded game
	 * returns to the main screen; the HUD measures screenDur from it.
	 */
	private long screenTime;
	/**
	 * hiScoreDiffTime is compared with hiScoreDur and screenDiffTime with screenDur, both in
	 * milliseconds after dividing a nanosecond difference by 1000000.
	 */
	private long hiScoreDiffTime, screenDiffTime;
	/**
	 * Shown from onCreateScene until the one-shot timer in onPopulateScene sets mScene in its
	 * place.
	 */
	private Scene mLoadingScene;
	/**
	 * True while the pause menu (mScreenOne) is up; the HUD's idle swap waits while it is set, and
	 * the game buttons ignore action-down while it is set.
	 */
	private boolean menuShown = false;
	/**
	 * True while the settings screen (mScreenTwo) is up; then the game buttons feed the hidden tap
	 * sequence instead of moving the cartoon, and the slider handles accept drags.
	 */
	private boolean settingMenuShown = false;
	
	private boolean mainScreenShown=false;
	/**
	 * True while the HUD last put up the title; it starts true because loadScenes opens on the
	 * title. startNewGame hides the title only when it is set, and the menu key does nothing while
	 * it is set.
	 */
	private boolean titleShown = true;
	//new high score
	
	private boolean newHiScore=false;
    
    /**
     * How long the new high score banner stays before the HUD hides it, or before the credits
     * music starts after a won game.
     */
    private int hiScoreDur = 3000;  //3 sec
    /**
     * How long each of the title and main screens stays up before the HUD swaps them while idle.
     */
    private int screenDur = 10000;  //10 sec

    /**
     * Pixels a rolling barrel moves per game-loop update, so barrel speed follows the frame rate:
     * from x = 16 to the sink point at 464 takes 90 updates.
     */
    int xSpd = 5;
	
	/**
	 * btnNewGame, btnContinue and btnSetting sit on the pause menu, btnRateIt on the HUD and
	 * btnNewGameTitle on the title; their touch areas are registered while their screen is up and
	 * withdrawn when it goes.
	 */
	ButtonSprite btnNewGame, btnContinue, btnSetting, btnRateIt, btnNewGameTitle;

	/**
	 * Both sit on the settings screen; besides restoring defaults or undoing, they count steps 9
	 * and 10 of the hidden tap sequence.
	 */
	ButtonSprite btnDefault, btnCancel;
	/**
	 * Tile 0 shows sound on and tile 1 sound off; a tap flips gameSnd, which every effect sound
	 * checks before playing.
	 */
	private TiledSprite mMuteSnd;
	/**
	 * Toggles the title music and saves the choice at once under PREF_TITLE; it is hidden and
	 * withdrawn during a game and brought back when a game ends.
	 */
	private TiledSprite mMuteTitleMusic;
    
    /**
     * Two-tile regions for the four game buttons; a ButtonSprite shows the first tile normally and
     * the second while pressed.
     */
    private ITiledTextureRegion mBtnLeft;
    private ITiledTextureRegion mBtnDown;
    private ITiledTextureRegion mBtnRight;
    private ITiledTextureRegion mBtnUp;
	// Entity

	private Entity mScreenOne = new Entity();
	
	/**
	 * The settings screen; loadScenes gives it z-index 5 so it covers the pause menu, title and
	 * end screens at 4.
	 */
	private Entity mScreenTwo = new Entity();
    /**
     * The win screen; showEndScreen fills it each time a game is won, and the back key empties it
     * with detachChildren.
     */
    private Entity mScreenEnd = new Entity();
	/**
	 * The title screen, drawn over the main screen while it shows.
	 */
	private Entity mScreenTitle = new Entity();
    /**
     * Holds the score, the labels, the music toggle and the rate button inside the camera HUD, so
     * they stay put and keep drawing while mScene is frozen.
     */
    private Entity mHud = new Entity();
    // While idle, switches between the title screen and the main screen; also hides the new high score banner after a while
    HUD hud = new HUD() {
        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {
           
            // mScene stays null until the loading timer has built it, so nothing here runs behind
            // the loading screen.
            if (mScene != null) {
            	
            	if (gamePlaying != true) {
                    // The swap waits while the pause menu, settings or the win screen is up, so
                    // none of them is replaced under the player.
                    if (menuShown != true && settingMenuShown != true && gameCompleted != true) {
                		// Example: screenTime set 10.5 s ago gives 10500 ms, above screenDur's
                		// 10000, so the screens swap this frame.
                		screenDiffTime = (System.nanoTime() - screenTime) / 1000000L;
                		if (screenDiffTime > screenDur) {
                			if (titleShown) { // show main screen
                				titleShown = false;
                				mainScreenShown = true;
                				
                				// The scene runs its updates only while the main screen shows.
                				// The else branch below freezes them again for the title screen.
                				mScene.setIgnoreUpdate(false);
                				mScene.unregisterTouchArea(btnNewGameTitle);
                                  			
                    			mScreenTitle.setVisible(false);

                    			// The game buttons stay hidden on the idle main screen; they show
                    			// only during a game or in settings.
                    			buttonUp.setVisible(false);
                    			buttonDown.setVisible(false);
                    			buttonSpriteL.setVisible(false);
                    			buttonSpriteR.setVisible(false); 
                    			
                                // Restarting the count gives the main screen its own full
                                // screenDur.
                                screenTime = System.nanoTime();
                			} else { // show title screen
                				mainScreenShown = false;
                				titleShown = true;
                				
                				// Freezing mScene stops the monsters behind the title until the
                				// next swap or a new game.
                				mScene.setIgnoreUpdate(true);
                				mScene.unregisterTouchArea(btnNewGame);
                				// The title's New Game button answers touches again.
                				mScene.registerTouchArea(btnNewGameTitle);

                				// A high score banner left over from the last game goes away with
                				// the return to the title.
                				if (newHighScore.isVisible()) {
                					newHighScore.setVisible(false);
                					newHighScore.stopAnimation();
                				}
                      			
                    			mScreenTitle.setVisible(true);
                    			
                                screenTime = System.nanoTime();
                			}
                		}
                    }
            	}

                	// This timer runs whether or not a game plays, since setHiScore and
                	// processNewHiScoreEnd start it when a game ends.
                	if (newHiScore) {
                		hiScoreDiffTime = (System.nanoTime() - hiScoreTime) / 1000000L;
                		// Example: 3001 ms after hiScoreTime the 3000 ms limit is passed and the
                		// banner is handled.
                		if (hiScoreDiffTime > hiScoreDur) {
                			// After a won game the credits music waits for the banner:
                			// processNewHiScoreEnd shows it, and the music is created and played
                			// here once hiScoreDur has passed.
                			if (gameCompleted) {
                				highScoreEndSprite.stopAnimation();
                				highScoreEndSprite.setVisible(false);
                    			if (gameSnd) {
	                                try {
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
                        	// Cleared so the banner is handled only once.
                        	newHiScore = false;
                		}   		
                	}

            }
            
            // The HUD's own children, including mHud and the heart sprites, update after these
            // checks.
            super.onManagedUpdate(pSecondsElapsed);
        }
    };
	//---------------------------------------------------------------
	//Textures & Fonts Regions
	// 0. Loading Screen
	private BitmapTextureAtlas mLoadingTextAtlas;
	/**
	 * The word shown by mLoadingScene; its atlas is the only texture loaded in onCreateResources.
	 */
	private ITextureRegion mLoadingTextureRegion;
	
	/**
	 * The game scene: the main-screen sprites plus the title, menu, settings and win screens as
	 * child entities. setIgnoreUpdate(true) on it freezes the game loop, the animations and the
	 * modifiers together, which is how pausing and the title freeze work.
	 */
	private Scene mScene;
	/**
	 * Fixed 480x800 camera; every coordinate in this class uses these units, with y growing
	 * upward, so the floors' walking surfaces are at y 200, 400 and 600.
	 */
	private Camera mCamera;
	/**
	 * Every sound is created through this manager; the engine options ask for music support so
	 * that it exists.
	 */
	MusicManager mManager;
	/**
	 * Flame frames shared by all six torches.
	 */
	TiledTextureRegion mTorch;
	// ===========================================================
	// Fields
	// ===========================================================

	TiledTextureRegion mCartoonRunR, mFrankensteinWalkR, mMummyR, mBarrelTiledTextureRegion;

	/**
	 * Six-tile sinking clip played once where a barrel ends its roll.
	 */
	TiledTextureRegion mBarrelSink;
	TextureRegion mGameOver;
	/**
	 * mHeart serves both the HUD's health hearts and the flying bonus heart.
	 */
	TextureRegion mHeart;

	/**
	 * Shown on both the title and the win screen, so disposeTiledTextureRegion keeps it.
	 */
	private TextureRegion mCastle;

	TextureRegion mSlope;
	TextureRegion mMonsterHouseTitle;
	/**
	 * mEndHole marks floor 3's exit at the right wall and mStartHole floor 1's start at the left
	 * wall.
	 */
	TextureRegion mEndHole;
	TextureRegion mStartHole;
	
	/**
	 * The floor strip drawn at the top of each floor band, and the ground block under floor 1
	 * where the game buttons sit.
	 */
	ITextureRegion mFloorTextureRegion, mGroundBottom;

	/**
	 * Full-screen wallpaper tiled by RepeatingSpriteBackground.
	 */
	ITextureRegion mRepeatingTextureRegion;
	/**
	 * Regions named Sword are the cartoon's floor-3 poses; the R and L poses serve floors 1 and 2,
	 * where it runs right and left.
	 */
	TiledTextureRegion mCartoonStandSword;

	TiledTextureRegion mCartoonRunSword;
	TiledTextureRegion mCartoonJumpSword;
	/**
	 * Skeleton regions, one per pose: stance, attack, destroyed, knocked back, walking each way,
	 * stumbling and reborn.
	 */
	TiledTextureRegion mSkeleton_stance_L;
	TiledTextureRegion mSkeleton_fencing;
	TiledTextureRegion mSkeleton_destroyed;
	TiledTextureRegion mSkeleton_back;

	TiledTextureRegion mSkeleton_walking_R;
	TiledTextureRegion mSkeleton_walking_L;
	TiledTextureRegion mSkeleton_stumble;
	TiledTextureRegion mSkeleton_reborn;
	TiledTextureRegion mCartoonStandR;
	TiledTextureRegion mCartoonStandL;

	TiledTextureRegion mCartoonRunL;
	TiledTextureRegion mCartoonJumpR;
	TiledTextureRegion mCartoonJumpL;
	TiledTextureRegion mFrankensteinGetup;
	TiledTextureRegion mbatL;

	TiledTextureRegion mCartoonFencing;
	/**
	 * mBoth_fencing draws the cartoon and the skeleton crossing swords as one sprite;
	 * mBoth_fencing_still is the short parry pose.
	 */
	TiledTextureRegion mBoth_fencing;
	TiledTextureRegion mBoth_fencing_still;
	TiledTextureRegion mCartoonBack;
	TiledTextureRegion mCartoonRActDying;
	TiledTextureRegion mCartoonRLayDie;
	TiledTextureRegion mCartoonLActDying;
	TiledTextureRegion mCartoonLLayDie;
	TiledTextureRegion mCartoonSwordActDying;

	TiledTextureRegion mCartoonSwordLayDie;
	/**
	 * Dracula's eight-tile pose while he stands on floor 1 facing left.
	 */
	TiledTextureRegion mDraculaL;
	//Dracula Enemies
	TiledTextureRegion mDraculaSmoke;
	//Coffin
	TiledTextureRegion mCoffinOpen;
	/**
	 * Opening plays once, the hold loops while the mummy is out, and closing plays once on its
	 * return.
	 */
	TiledTextureRegion mCoffinOpenHold;
	TiledTextureRegion mCoffinClose;

	TiledTextureRegion mMummyL;
	TiledTextureRegion mMummyFront;
	TiledTextureRegion mMummyBack;
	/**
	 * Two-tile banner switched every millisecond while shown, on the main screen after a death or
	 * on the win screen.
	 */
	TiledTextureRegion mNewHighScore;
	/**
	 * Two torches per floor, built in populateAllCharactor.
	 */
	AnimatedSprite[] torch = new AnimatedSprite[6];
	
	/**
	 * Flies in from the right edge to Dracula's spot before each of his appearances.
	 */
	AnimatedSprite batL;
	/**
	 * While one of these is in use, cartoon points at it and the separate cartoon and skeleton
	 * sprites are parked.
	 */
	AnimatedSprite both_fencing, both_fencing_still;
	AnimatedSprite cartoonJumpR;

	AnimatedSprite cartoonJumpL;
	//sprite currently used for the skeleton
	//sprite currently used for the mummy
	AnimatedSprite skeleton, draculaSmoke, mummy, mummyFront, mummyBack, mummyR, mummyL, barrelSink;
	AnimatedSprite coffinOpen, coffinOpenHold, coffinClose;

	AnimatedSprite draculaL;
	
	AnimatedSprite skeleton_walking_R;	 //skeleton walking from right
	//skeleton walking from left
	
	AnimatedSprite skeleton_walking_L;
	AnimatedSprite skeleton_stumble;
	AnimatedSprite skeleton_stance_L;
	//CARTOON
	//sprite currently used for the cartoon
	AnimatedSprite cartoon;
	/**
	 * Slides the cartoon left after a sword hit or a stumble push.
	 */
	AnimatedSprite cartoonBack; //cartoon gets moved back on 3rd floor
	AnimatedSprite cartoonFencing; //cartoon fencing
	AnimatedSprite cartoonJumpSword;
	/**
	 * Built by showEndScreen; the back key disposes it when leaving the win screen.
	 */
	AnimatedSprite cartoonGroup;
	//cartoon running right
	AnimatedSprite cartoonRunR;
	//cartoon running left

	AnimatedSprite cartoonRunL;
	AnimatedSprite cartoonRunSword;
	//cartoon facing -->

	AnimatedSprite cartoonStandR;
	//cartoon facing <--

	AnimatedSprite cartoonStandL;
	//cartoon stands still on 3rd floor
	
	AnimatedSprite cartoonStandSword;
	/**
	 * Dying poses: an ActDying clip plays once, then the LayDie sprite of the same side takes its
	 * place.
	 */
	AnimatedSprite cartoonRLayDie;

	AnimatedSprite cartoonLLayDie;
	AnimatedSprite cartoonRActDying;

	AnimatedSprite cartoonLActDying;
	AnimatedSprite cartoonSwordActDying;
	AnimatedSprite cartoonSwordLayDie;
	//end CARTOON
	AnimatedSprite newHighScore;
	AnimatedSprite highScoreEndSprite; //new high score
	/**
	 * Win-screen Dracula and his smoke; the smoke sprite starts itself from its own update once
	 * dracEndSmokeStart is set.
	 */
	private AnimatedSprite dracEnd, dracEndSmoke;
	/**
	 * frankensteinGetup stands at frankenStartX while fading in; its X leaving that value tells
	 * moveMonsters the walk has begun.
	 */
	AnimatedSprite skeleton_destroyed, skeleton_back, frankensteinWalkR, frankensteinGetup, skeleton_reborn, skeleton_fencing;
	
	//SCORING
	Text scoreText; //text to show on screen total Score during the game
	//text to show the highest score

	Text highScoreText;
	//increases slowly the skeleton moving speed
	private float skeMoveToCartoonPave = 2.0f;	//duration for skeleton to move onto the cartoon walking pavement
	/**
	 * Seconds for the patrolling skeleton to cross the full 480 px; shorter legs take a
	 * proportional share, e.g. 120 px takes 0.75 s at 3.0.
	 */
	private float durSkeletonMove = 3.0f;
	/**
	 * Half-period of the hit blink in seconds: moveCartoon shows the cartoon in even 100 ms slices
	 * and hides it in odd ones.
	 */
	private final float blinkDur = 0.1f;
	//time while Frankenstein is visible on screen when appears on screen
	private float frankAppearDur = 0.2f; //duration for Frankenstein to show up

	/**
	 * Set by the game buttons' handler on action down and cleared by moveCartoon when it acts on
	 * them; the L and R flags are also set again after a jump or fence if that button is still
	 * held.
	 */
	private boolean isTouchedUpFlag = false;
	private boolean isTouchedDownFlag = false;
	private boolean isTouchedLFlag = false;
	private boolean isTouchedRFlag = false;
	/**
	 * Slider and button positions taken when settings open, so Cancel can put them back.
	 */
	private float btnLposXprev, btnRposXprev, btnPosXprev, btnScaleXprev,
			btnLruler, btnRruler;
	/**
	 * Values of btnPress, the action the cartoon is doing; 0 means none.
	 */
	final int LEFTPRESS = 1;
	final int RIGHTPRESS = 2;
	final int JUMPPRESS = 3;
	final int FENCINGPRESS = 4;
	/**
	 * moveCartoon compares it with cartoonDir to tell a forward run from a backward one, and
	 * releasing the button that matches it stops the run.
	 */
	int btnPress = 0;
	/**
	 * Set when a direction button goes down or a run starts, cleared on release or a floor change;
	 * when a fence ends it decides whether a still-held direction button restarts the run.
	 */
	private boolean isTouchedFlag = false;
    /**
     * Distance in px the bonus heart has travelled across its floor; it is also the argument of
     * the sine that bobs it.
     */
    private float hx = 0;
    /**
     * True while the bonus heart crosses the floor; hBonus is the one-update request that starts a
     * crossing.
     */
    private boolean runHbonus = false;
	private boolean hBonus=false; //true if heart bonus is moving
	private float heartBonusY; //bonus heart Y coordinate
    private float heartTx, heartTy;
	private boolean heartDirL=false; //direction of moving heart bonus. False=right, true=left.
	/**
	 * Starts true so the bat flies in on the first game-loop update; Dracula's second smoke sets
	 * it again.
	 */
	private boolean batStart = true;
	
	/**
	 * Shared vertex buffer manager passed to every sprite, text and rectangle.
	 */
	VertexBufferObjectManager vbo;
	/**
	 * Drag handles of the four settings sliders: position of all game buttons, button size, left
	 * button position, right button position.
	 */
	private Rectangle button;
	private Rectangle button2;
	private Rectangle button3;
	private Rectangle button4;
	/**
	 * Never attached; it only answers contains() for floor 2's leftmost 96 px (x 0 to 96, y 400 to
	 * 600), and no waiting barrel starts rolling while the cartoon is inside it.
	 */
	private Rectangle barrelProhibitedArea;

	/**
	 * Where a fence started; fencing sprites are centred midway between fencingX and the skeleton,
	 * and the cartoon is put back at (fencingX, fencingY) afterwards.
	 */
	float fencingX,fencingY;   	
	/**
	 * Start point of the current jump, kept for the landing and for a death in mid-jump, whose
	 * dying pose is placed here.
	 */
	float jumpX;
    
	float jumpY;
	
	/**
	 * Centre height of the skeleton on floor 3; stance, knock-back and stumble sprites are put at
	 * this Y too.
	 */
	float ske3FloorYcoordinate;
	/**
	 * Game-button centres, by default a cross in the ground block: up (240,150), down (240,50),
	 * left (120,100), right (360,100). loadScenes reads them from preferences and
	 * prepareButtonValForSave copies them back from the buttons.
	 */
	private float leftX;
	private float leftY;
	private float rightX;
	private float rightY;
	private float upX;
	private float upY;
	private float downX;
	private float downY;
	
	/**
	 * Centre height of the sword-standing cartoon on floor 3; also used for a floor-3 death in
	 * mid-jump.
	 */
	private float cartoon3Floor_Y;
	/**
	 * Centre height that puts cartoonBack on floor 3's walking surface.
	 */
	private float cartoonBack3Floor_Y;
	//position (x) where the mummy stops on its way back
	private float mummyStopPos = 240f - 48f;
	/**
	 * Frankenstein rises at this X; his walk ends one oneByTenWidth (48 px) further right, at
	 * 302.4.
	 */
	private float frankenStartX = 254.4f;
	//fence
	private float halfWidthSkeleton, skeX, cartoonLapFenceTime, cartoonNotFaceSkeleton_X;
	/**
	 * Progress through the hidden tap sequence: 0 to 8 for the eight game-button taps in settings,
	 * 9 after Set Button, 10 after Cancel; the back key acts on 10.
	 */
	private int eEggIdx;
	/**
	 * floorHeight (200) is the height of each floor band and of the ground block under floor 1.
	 */
	private int slopeHeight, floorHeight;
	private int slopeHeightRatio;

	/**
	 * Values of cartoonDir, skeletonDir and mummyDir.
	 */
	private final int RIGHT_DIR = 2;
	private final int LEFT_DIR =3;
	//direction cartoon is moving, changes when cartoon lands on new floor
	private int cartoonDir = RIGHT_DIR;
	//current floor cartoon is on
	private int currFloor = 1;

	//for skeleton
	private int skeletonDir = RIGHT_DIR;
	//for mummy
	private int mummyDir = LEFT_DIR;
	//value set by modifiers, when changed, will allow skeleton to move on screen in new direction
	private boolean skeletonTurn = true;
	//value set by modifiers, when changed, will allow mummy to move on screen in new direction
	private boolean mummyTurn = false;
	//true when the bat has finished its move
	//for dracula
	private boolean dracSmokeStart = false;  //Causes dracula to appear during the second smoke cloud
	//for knowing whether Dracula displays or not
	private boolean draculaStart = false;
	//for frankenstein
	private boolean frankGetupStart = true;  //for starting from the coffin
	//frankenstein walk off screen
	//for checking disappeared or not
	private boolean frankWalkDisappear = false; //for second half of franken's walking animation
	
	/**
	 * The fencing reach: the skeleton stops this far right of the cartoon, a fence or thrust
	 * counts within this gap, and a forward run on floor 3 stops at it.
	 */
	private final int distBetween2CharactorConst = 79;   //distance between cartoon and monsters
	/**
	 * moveMonsters pushes the standing cartoon this far left once per skeleton stumble.
	 */
	float distBetweenStumble = 23.7f; //distance between cartoon and monsters when cartoon is stumbling
	/**
	 * Knock-back after four fencing rounds is 80 px over 0.2 s; skeletonBackSpeed is the back
	 * clip's frame duration in ms, halved for the stumble clip.
	 */
	int skeletonBackDist = 80;
	int skeletonBackSpeed = 80;
	//MOVING PARAMETERS
	//as you proceed, the skeleton, Dracula, Mummy, Frankenstein and barrels get faster
	private float skeletonBackWait = 3.0f;
	/**
	 * Frame duration in ms passed to animate() for the lying-dead sprites.
	 */
	//frame change interval when cartoon is dead or jumped but still
	int cartoonStillFrameDur = 100; //amount of time before cartoon goes to idle animation
	/**
	 * Frame duration in ms for every skeleton walk, including the one that follows a rebirth.
	 */
	final int skeletonSpeed = 200; //for moving animation
	/**
	 * Frame durations in ms, so smaller is faster: mummy walk, coffin, Dracula's smoke, Dracula
	 * and the bat, Frankenstein.
	 */
	private int mummyAnimatedSpeed = 400;
	private int coffinAnimatedSpeed = 200;
	private int draculaSmokeSpeed = 100;
	private int draculaSpeed = 40;
	private int frankensteinSpeed = 200;
	// both fencing
	private int bothFencingSpeed = 20;
	/**
	 * Fixed frame durations in ms for the skeleton's destruction, the cartoon's run and its dying
	 * clips.
	 */
	final int skeletonDestroyedSpeed = 90;
	final int cartoonRunSpeed = 50;
	final int cartoonActDyingSpeed = 80;
	//mummy opening coffin speed and mummy closing coffin speed
	private int mummyInOutSpeed = 400;
	//time Dracula is on screen
	private int draculaStayDur = 1500;
	/**
	 * hitCartoon ignores further hits for this many ms, and moveCartoon blinks the cartoon
	 * meanwhile.
	 */
	private int collideDur = 1000; //duration for bleeding 
	/**
	 * No barrel starts rolling until this many ms after the last one sank or hit.
	 */
	private int barrelStayDur = 2000; //duration for when there is no explosion
	//time Frankenstein fades in
	private int frankFadeInDur = 1500; //duration for frankenstein to become visible
	//time Frankenstein fades out
	private int frankFadeOutDur = 300; //duration for frankenstein to disappear
	
	/**
	 * Passed to animate as the per-frame ms of the sink clip.
	 */
	private long barrelSinkSpeed = 10; //duration to determine skeleton's position through the barrel. 

	/**
	 * Two 1 ms frame durations, used by skeletonReborn on the parked reborn sprite after its clip.
	 */
	private long draculaFrame[] = {1, 1};
	/**
	 * skeletonStatus, mummyStatus and cartoonStatus take these values. The cartoon uses STANCE,
	 * MOVING, FENCING, BACK and DIE; the mummy WAIT, MUMMY_OUT, MOVING and BACK; the skeleton all
	 * but MUMMY_OUT.
	 */
	private final int STANCE  = 0x1;
	private final int FENCING = 0x2;
	private final int MOVING  = 0x3;
	private final int ATTACK  = 0x4;
	private final int BACK    = 0x5;
	private final int DIE     = 0x6;
	private final int WAIT    = 0x7;
	private final int MUMMY_OUT = 0x9;
	private final int STUMBLE_WAIT = 0x8;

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
	/**
	 * Starts MOVING here but populateAllCharactor sets WAIT, so the mummy's cycle begins with the
	 * coffin opening.
	 */
	private int mummyStatus = MOVING;
	/**
	 * Seconds for each leg of the mummy's walk, out and back.
	 */
	private float durMummyMove = 1.5f;
	//frankenstein walking across screen
	private float durFrankMove = 1.0f; //when walking out from coffin
	/**
	 * Seconds for the bat's flight to Dracula's spot.
	 */
	private float durBatMove = 0.5f;
	/**
	 * Starts DIE so nothing acts on the cartoon before a game; startNewGame sets STANCE.
	 */
	private int cartoonStatus =DIE;
	/**
	 * Seconds the cartoon may stand idle in front of the standing skeleton before it attacks.
	 */
	private float timeBeforeSkeletonAttack = 2;
	//time Cartoon is standing still on 3rd floor
	private float timeCartoonIdle = 0;
	/**
	 * Seconds the knocked-back skeleton has waited, summed from frame times.
	 */
	private float skeletonWaitTime = 0;
	/**
	 * Set when the skeleton's thrust lands; moveCartoon turns it into a hit and a push back on its
	 * next update.
	 */
	private boolean cartoonBeenFencing = false;
	/**
	 * Keeps the stumble push to once per stumble; cleared when the skeleton is destroyed.
	 */
	private boolean skeletonBeenFencing = false;
	/**
	 * startBlood hearts at the start of a game; cartoonBlood is the current count shown by
	 * showHeart.
	 */
	private int startBlood = 5;
	private int cartoonBlood = 0;
	/**
	 * Ms the mummy stays in its coffin between outings.
	 */
	private long durMummySleep = 1000;
	/**
	 * The bonus heart crosses its floor in nLapH laps of maxNumHeartUpdateTime steps.
	 */
	private int nLapH = 5;
	/**
	 * WIDTH is a constant, so this is 480/5 = 96 px per lap, in integer division.
	 */
	private float lapPixelH = WIDTH/nLapH;
	
	//barrel status
	private boolean barrelProhibitedExceedTime = true; //starts off with no explosions
	//prohibited push barrels
	private boolean barrelProhibited = false;
	/**
	 * Width of the no-launch zone at floor 2's left end: two 48 px units, 96 px.
	 */
	private float barrelProhibitedZone;
	
	/**
	 * With 5 laps of 16 steps this gives heartBonusDur below.
	 */
	private int sweepXaxisTime = 3000;  // duration to sweep across the X axis
	
	/**
	 * When a barrel last sank or hit; it starts at 0, so the first launch needs no wait.
	 */
	private long barrelTime, barrelDiffTime;
	/**
	 * Side of a barrel in px (32); a waiting barrel sits at x = 16, one half-width from the left
	 * wall.
	 */
	int barrelSize;
	/**
	 * oneByTenWidth is 240/5 = 48 px, the unit for Frankenstein's walk and the no-launch zone.
	 */
	int iBarrel, oneByTenWidth;
	/**
	 * Chance out of 10000, per update and per waiting barrel, that it starts rolling: 90 gives
	 * 0.9%, and each lap adds 90.
	 */
	private int barrelRandomThreshold;
	/**
	 * X at which a rolling barrel sinks: 480 - 16 = 464.
	 */
	private float barrelSinkThreshold;
	//threshold for detecting cartoon passing mummy
	//for checking cartoon hitting Frankenstein
	private float mummyThresholdX, frankThresholdX, barrelThresholdX;
	/**
	 * Finished rounds of the both-fencing clip; the fourth knocks the skeleton back and resets the
	 * count.
	 */
	int impactCount;
	/**
	 * X of the position slider's handle, saved and restored with the layout.
	 */
	private float btnPosX;
	private int skeletonFencingSpeed;
	
	/**
	 * Makes the hidden refill usable once per game.
	 */
	private boolean gotEgg = false;	
	/**
	 * When Dracula appeared; he stays draculaStayDur ms.
	 */
	private long draculaTime;
	private long draculaDiffTime;
	//time starting displaying mummy
	private long collideTime, mummyTime, mummyDiffTime;
	/**
	 * Ms since the last hit; it also picks the blink phase.
	 */
	private long collideDiffTime;
	//time frankenstein stopped walking
	private long frankGetupTime, frankGetupDiffTime, frankWalkTime, frankWalkDiffTime;
	//time from heart bonus shown on screen
	private long heartBonusTime, heartBonusDiffTime;
	/**
	 * Amplitude in px of the bonus heart's bob.
	 */
	private int hYscale = 6;
	
	int maxBarrel=3; //maximum barrels in game at one time
	/**
	 * Built once; nBarrel of them, from index 0, are visible and move.
	 */
	AnimatedSprite [] barrelSprite=new AnimatedSprite[maxBarrel];
	/**
	 * Maximum hearts, and the number of HUD heart sprites.
	 */
	int nHeart = 13;

	/**
	 * HUD health hearts, left to right; the first cartoonBlood of them are visible.
	 */
	Sprite [] heart = new Sprite[nHeart];
	
	/**
	 * Shown after a death or a discarded game, hidden during play and under the pause menu.
	 */
	Sprite gameOver;
	/**
	 * Built by the win screen as each walker arrives, and disposed when Dracula's clip ends.
	 */
	private Sprite frankStandby, mummyStandby, skeletonStandby, cartoonStandby;
	private Sprite barrelStandby;
	
	// SCORING - HEART BONUS
	Sprite heartBonus;
	//END SCORING - HEART BONUS
	boolean gameCompleted=false;

	/**
	 * Seconds a run modifier takes to move the cartoon 480 px, about 310 px/s; each half of a jump
	 * takes a quarter of it, 0.3875 s.
	 */
	float cartoonRunDur = 1.55f;
	
	/**
	 * Counts calls to computePerformerSpeed, that is arrivals on floor 1; each twelfth adds a
	 * barrel.
	 */
	private int cartoonLaps;
	private int maxNumHeartUpdateTime = 16;
	/**
	 * Ms between bonus-heart steps: 3000/(5*16) in integer arithmetic is 37, so a 480 px crossing
	 * of 81 steps takes about 3 s.
	 */
	private float heartBonusDur = sweepXaxisTime/(nLapH*maxNumHeartUpdateTime);
	/**
	 * Px per bonus-heart step: 96/16 = 6.
	 */
	private float hxInc = lapPixelH/maxNumHeartUpdateTime;
	
	/**
	 * Vertical bob offset of the bonus heart, sin(hx) * 6.
	 */
	private float hy;
	/**
	 * True during the post-hit blink; hitCartoon does nothing while it is set.
	 */
	boolean colliding = false;
	private static final int UNMUTE = 0, MUTE = 1;
	/**
	 * Effect sounds are Music objects; each plays only when gameSnd is on.
	 */
	private Music crankSnd, crankSnd2, jumpSnd, cartoonDieSnd, buzzSnd, newGameSnd, settingSnd, ahhSnd, 
				skeletonDieSnd, getHeartSnd, newHighScoreSnd;
	
	/**
	 * Set while the matching slider handle is being dragged; a move event moves only a handle
	 * whose flag is set.
	 */
	private boolean isDown = false;
	private boolean isDown2 = false;
	private boolean isDown3 = false;
	private boolean isDown4 = false;

	/* Shared PreferencesUtility */
	protected static final String PREF_TITLE = "MonsterHouseOHPtitle";
	/**
	 * PREF_HSCORE holds the high score as a decimal string, PREF_TITLE "1" or "0" for title music,
	 * and PREF_SETTING the 131-character layout string written by toPrefString.
	 */
	protected static final String PREF_HSCORE = "MonsterHouseOHPhscore";
	protected static final String PREF_SETTING = "MonsterHouseOHP";
	/**
	 * After onCreateResources it holds the PREF_SETTING string, or "" if it was never saved, which
	 * loadScenes parses.
	 */
	private String prefValue;
	private String tmpStr;
	// GamePlaySound
	//effect sound
	//on/off game sounds
	
	private boolean gameSnd = true;
	//title music
	private boolean titleMusic = true;
	/**
	 * Each drag step of the position slider moves all four game buttons this far while the handle
	 * moves 10 px.
	 */
	private float stepBtnMove = 6.0f;   //rate of movement in pixels per frame
	/**
	 * Width of each settings slider track, centred at x = 240, so the tracks span x 90 to 390.
	 */
	private float slideLength = 300; //length of pixels for the boundaries of the slide
	/**
	 * Size slider step: 300/30 = 10 px of handle per 0.02 of button scale.
	 */
	private float stepBtnScale = (slideLength/30);
	/**
	 * Handle step of the left and right button sliders, 10 px; each step moves that game button
	 * stepBtnL = 16 px.
	 */
	private float slideBtnL = (slideLength/30);
	private float stepBtnL = 16.0f;
	/**
	 * btnScale is the current scale of all four game buttons, 1 by default; btnScalePrev and the
	 * Prev positions are the values from when settings opened.
	 */
	private float btnScale, btnScalePrev, btnUpPrev, btnDownPrev,
			btnLeftPrev, btnRightPrev;
	/**
	 * X of the size slider's handle.
	 */
	private float btnScaleX;
	
	/**
	 * Game buttons made in populateAllCharactor: left, right, up for the jump and down for the
	 * fence.
	 */
	ButtonSprite buttonSpriteL = null;
	ButtonSprite buttonSpriteR = null;
	ButtonSprite buttonUp, buttonDown;

	/**
	 * Created anew from its asset at each won game.
	 */
	private Music endCreditSnd;
	
	/**
	 * Ad banner over the bottom of the render view; shown outside games and hidden during play.
	 */
	private AdView adView;
	/**
	 * Looping title music; paused during games and resumed when a game ends or the app comes back
	 * idle.
	 */
	private Music mMenuMusic;
	/**
	 * Whether the credits or the new-game sound was playing when the app paused, so onResumeGame
	 * resumes only those.
	 */
	private boolean endCreditSndPlay = false;
	private boolean newGameSndPlay = false;
	/**
	 * True from startNewGame until the cartoon dies, the game is won or it is discarded; the touch
	 * handlers, moveCartoon and the hit checks all test it.
	 */
	boolean gamePlaying = false;
	// set when the bat reaches Dracula's spot; starts the smoke animation on the next update
	private boolean dracEndSmokeStart = false;
	//total score in one game
	
	int gameScore=0;
	//highest score
	int hiScore = 0;
	//initial values so we can reset them if player starts a new game
	
	private long init_durMummySleep = 1000;
	/**
	 * Starting values that resetPerformerSpeed restores and of which computePerformerSpeed takes
	 * 2% off per lap.
	 */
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
	
	private float init_skeMoveToCartoonPave = 2.0f;	//duration for skeleton to move onto the cartoon walking pavement
	private float init_timeBeforeSkeletonAttack = 2;
	
	//BARREL
	int nBarrel=1; //number of barrels at present in the game
	//End BARREL
	
	private static final int HEIGHT = 800;
	private static final int WIDTH = 480;

	// Our adView id
	private String ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	// Allow rating button is true
	private boolean allowRateIt = true;
	/**
	 * Floor-1 layout set in populateAllCharactor: Frankenstein's walk end and height, the bat's
	 * start just past the right edge, and Dracula's spot at x = 408.96.
	 */
	private float frankenStopX, frankenY, batX, batY, draculaX, draculaY, centerPtStance;



	/**
	 * Builds the engine options: a 480x800 camera in fixed portrait, stretched to the screen by
	 * FillResolutionPolicy, with the HUD set on the camera so it updates apart from mScene.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		mCamera = new Camera(0, 0, WIDTH, HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
		mCamera.setHUD(hud);
		// Multi-touch lets a direction button stay held while jump or fence is tapped.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		//Makes sure cellphone wakelock is on so that app doesn't go to sleep
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Every sound here is a Music, so music support must be on.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}

	/**
	 * Loads only what the loading screen needs plus the saved preferences; the bulk of the loading
	 * is left to onPopulateScene's timer, so the loading word can show first.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		
		// Texture and sound asset names are relative to gfx/ and sfx/ from here on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("sfx/");
		vbo = mEngine.getVertexBufferObjectManager();
		mManager = mEngine.getMusicManager();
		// The title music is created first; loadScenes sets it looping and createHUD starts it
		// when enabled.
		try { mMenuMusic = MusicFactory.createMusicFromAsset(mManager, this, "monster house intro.mp3");
		} catch (IOException e) { e.printStackTrace(); };

		// A missing key yields "", and then hiScore stays 0; otherwise the saved decimal becomes
		// hiScore.
		prefValue = getPreferences(Context.MODE_PRIVATE).getString(PREF_HSCORE, "");
		if (prefValue != "") { hiScore = Integer.valueOf(prefValue);	}

		prefValue = getPreferences(Context.MODE_PRIVATE).getString(PREF_TITLE, "");
		// A saved "1" turns title music on and anything else off; with nothing saved the default
		// on is kept.
		if (prefValue != "") {	if (prefValue.equals("1")) { titleMusic = true; } else titleMusic = false; }		
		
		// prefValue ends up holding this last preference, or "" when it was never saved.
		prefValue = getPreferences(Context.MODE_PRIVATE).getString(PREF_SETTING, "");

		// The atlas only has to hold LoadingWord.png at (0,0); it is loaded at once because
		// mLoadingScene is shown before anything else.
		this.mLoadingTextAtlas = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 215, 54, TextureOptions.NEAREST);
		this.mLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLoadingTextAtlas, this, "LoadingWord.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mLoadingTextAtlas);
		
		// Reporting the resources done moves the engine on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();	
	}


	/**
	 * Builds every texture the game needs, each in its own atlas: make the region from the PNG,
	 * build the atlas with no padding, then load it. Tiled regions cut the image into columns x
	 * rows equal tiles in reading order, and each atlas must be large enough for its image. Also
	 * sets the floor geometry and the default button layout, and creates every effect sound. Runs
	 * on the update thread from onPopulateScene's timer, before loadScenes.
	 */
	public void loadResources() {
		// repeating wallpaper background
		AssetBitmapTexture bGroundTexture = null;
		try {
			// RGB_565 keeps no alpha, which the opaque wallpaper does not need, and the repeating
			// wrap lets RepeatingSpriteBackground tile it.
			bGroundTexture = new AssetBitmapTexture(mEngine.getTextureManager(), this.getAssets(), "gfx/wallPaper.png", BitmapTextureFormat.RGB_565, TextureOptions.REPEATING_BILINEAR);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bGroundTexture.load();
		// The region covers the whole wallpaper texture.
		mRepeatingTextureRegion = TextureRegionFactory.extractFromTexture(bGroundTexture);

		/**(floor & barrelHorse)*/
		// 1. Set the texture
		barrelSize = 32;
		BuildableBitmapTextureAtlas mBarrelBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), barrelSize*4, barrelSize, TextureOptions.BILINEAR);
		// 2. Specify the source PNG file
		mBarrelTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBarrelBitmapTextureAtlas, this.getAssets(), "barrel.png", 4,1);
		// 3. Build 
		try {
			mBarrelBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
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
			mBarrelSinkAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// 4. Load the resources
		mBarrelSinkAtlas.load();

		//FLOOR LEVEL STUFF
		BuildableBitmapTextureAtlas mTorchTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 325, 65, TextureOptions.BILINEAR);
		// The torch atlas is sized for five 65 px frames in a row.
		mTorch = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTorchTextureAtlas, this.getAssets(),"torch.png", 5, 1);
		try {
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

		// oneByTenWidth = 48 and floorHeight = 200, so slopeHeightRatio = 200/48 - 1 = 4 - 1 = 3
		// in integer division and slopeHeight = 144.
		oneByTenWidth = 240/5;
		floorHeight = 200;
		slopeHeightRatio = floorHeight/oneByTenWidth - 1;
		slopeHeight = oneByTenWidth * slopeHeightRatio;

		//upArrow
		upX = 240f;
		// Default buttons form a cross in the 200 px ground block under floor 1: up at 150, down
		// at 50, left and right at 100.
		upY = floorHeight * 0.75f;

		//downArrow
		downX = 240f;
		downY = floorHeight * 0.25f;

		//leftArrow		<-
		leftX = 120f;
		leftY = floorHeight * 0.5f;

		//rightArrow	->
		rightX = 360f;
		rightY = floorHeight * 0.5f;

		// Game buttons start at their natural size unless loadScenes restores another scale.
		btnScale = 1f;

		// The position slider's handle starts at the track's centre.
		btnPosX = 480/2;
		btnScaleX = 240f;
		// Left slider handle: 240 + 120*30/300 = 252; right one: 240 - 3600/300 = 228. Set Button
		// puts them back to the same places.
		btnLruler = 480/2 + leftX*30/slideLength;
		btnRruler = 480/2 - 60*60/slideLength;

		// An exception from one file skips every creation after it in this block.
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

	//===============================================================================
	public void loadScenes() {
		/* Create the game scene. */
		mScene = new Scene();
		// Builds mScene and everything on it after loadResources. The saved layout is parsed
		// before the settings screen and the game buttons are made from it, and createHUD comes
		// last because it attaches controls made by createScreenTitle. With action-down binding, a
		// touch that began on an area keeps going to it through moves and the release, which the
		// slider drags and button releases rely on.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Set background
		RepeatingSpriteBackground mBackground = new RepeatingSpriteBackground(WIDTH, HEIGHT, mRepeatingTextureRegion,
		1, this.mEngine.getVertexBufferObjectManager());
		mScene.setBackground(mBackground);
		mScene.setBackgroundEnabled(true);

		//3. Restore prefer
		if (prefValue!="" && prefValue.length() == 131) {
			//1. Get values
			tmpStr= fromPref(prefValue,"upX");
			// Each value is cut from its fixed-width slot by fromPref; the length check of 131
			// keeps a string of another layout from being read. Example: a slot holding
			// "240.000000" comes back as "240.00000", parsed as 240.0.
			if (tmpStr != null) upX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"upY");
			if (tmpStr != null) upY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"downX");
			if (tmpStr != null) downX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"downY");
			if (tmpStr != null) downY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"leftX");
			if (tmpStr != null) leftX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"leftY");
			if (tmpStr != null) leftY=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"rightX");
			if (tmpStr != null) rightX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"rightY");
			if (tmpStr != null) rightY=Float.valueOf(tmpStr).floatValue();
			
			tmpStr= fromPref(prefValue,"btnScale");
			if (tmpStr != null) btnScale=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"btnScaleX");
			if (tmpStr != null) btnScaleX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"btnPosX");
			if (tmpStr != null) btnPosX=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"btnLruler");
			if (tmpStr != null) btnLruler=Float.valueOf(tmpStr).floatValue();
			tmpStr= fromPref(prefValue,"btnRruler");
			if (tmpStr != null) btnRruler=Float.valueOf(tmpStr).floatValue();
			
			// The last character is "1" or "0" for game sound.
			tmpStr= fromPref(prefValue,"gameSnd");
			if (tmpStr != null) { 
			    if (tmpStr.equals("0") ) {
			    	gameSnd=false;
			    } else {
				    gameSnd=true;
			    }
			}
			
		}		

		// Settings at 5 sit above the title, menu and win screens at 4; the sort in
		// populateAllCharactor applies these.
		mScreenTitle.setZIndex(4);
		mScreenOne.setZIndex(4);
		mScreenTwo.setZIndex(5);
		mScreenEnd.setZIndex(4);
		
		mScene.attachChild(mScreenTwo);
		mScreenEnd.setVisible(false);
		// The settings screen must be built after the layout is restored, since its slider handles
		// start at btnPosX, btnScaleX, btnLruler and btnRruler.
		createSettingMenu();
		mScene.attachChild(mScreenOne);
		mScene.attachChild(mScreenTitle);
		mScene.attachChild(mScreenEnd);
		createMenu();
		// Needs the restored button positions and scale, and is where the game loop gets
		// registered.
		populateAllCharactor() ;


		// Sound
		crankSnd.setLooping(false);
		// Effects play once per call; only the title music loops.
		crankSnd2.setLooping(false);
		jumpSnd.setLooping(false);
		cartoonDieSnd.setLooping(false);
		buzzSnd.setLooping(false);
		newGameSnd.setLooping(false);
		settingSnd.setLooping(false);
		mMenuMusic.setLooping(true);
		ahhSnd.setLooping(false);
		skeletonDieSnd.setLooping(false);
		getHeartSnd.setLooping(false);
		newHighScoreSnd.setLooping(false);
		
		// createScreenTitle also freezes mScene, so the scene opens on a still title.
		createScreenTitle();
		
		// The HUD counts its first 10 s swap from here.
		screenTime = System.nanoTime();
		
		// createHUD attaches the music toggle and rate button that createScreenTitle made, so it
		// must come after it.
		createHUD();
		
	}

	/**
	 * Creates the main screen on mScene: the scenery, the torches, every sprite of the cartoon and
	 * the monsters (parked off screen until used), the barrels, the bonus heart, the banners and the
	 * four game buttons, and sets the geometry that the other methods read. floor n's walking
	 * surface is at floorHeight*n; the ground below floor 1 holds the game buttons.
	 */
	void populateAllCharactor() {
		// Poses not in use sit at (-100,-100) or (-50,-50), off the 480x800 screen;
		// changeAnimateSprite swaps them in and out, so every pose exists from the start and is
		// only moved.
		int i;
		// Ground block centred in the bottom 200 px.
		mScene.attachChild(new Sprite(240f, floorHeight/2f, mGroundBottom, vbo));
		for (i = 1; i <= 3; i++) {
			// Each floor strip hangs just under y = 200, 400 and 600, its top edge on the walking
			// surface.
			mScene.attachChild(new Sprite(240f, floorHeight*i - mFloorTextureRegion.getHeight()/2, mFloorTextureRegion, vbo));
		}
		// The slope sits on floor 1 against the right wall.
		mScene.attachChild(new Sprite(480f - mSlope.getWidth()/2, floorHeight + mSlope.getHeight()/2, mSlope, vbo));
		mScene.attachChild(new Sprite(mStartHole.getWidth()/2, floorHeight + mStartHole.getHeight()/2, mStartHole, vbo));
		mScene.attachChild(new Sprite(480f - mEndHole.getWidth()/2, floorHeight*3 + mEndHole.getHeight()/2, mEndHole, vbo));
		for (i = 0; i < torch.length; i++) {
			// two torches on the wall of each floor
			torch[i] = new AnimatedSprite(120f + (i%2)*240f, floorHeight*(i/2 + 1) + floorHeight*0.6f, mTorch, vbo);
			torch[i].animate(100);
			mScene.attachChild(torch[i]);
		}

		// floor 1: the coffin with the mummy, Frankenstein and Dracula
		frankenY = floorHeight + mFrankensteinGetup.getHeight()/2;
		// frankenStopX = 254.4 + 48 = 302.4.
		frankenStopX = frankenStartX + oneByTenWidth;
		draculaX = 408.96f;
		draculaY = floorHeight + mDraculaL.getHeight()/2;
		// The bat starts half its width past the right edge, just out of view.
		batX = 480f + mbatL.getWidth()/2;
		batY = draculaY;
		// Only the closed coffin starts on screen, at mummyStopPos (192); the open coffin sprites
		// take its place later.
		coffinClose = new AnimatedSprite(mummyStopPos, floorHeight + mCoffinClose.getHeight()/2, mCoffinClose, vbo);
		coffinOpen = new AnimatedSprite(-100, -100, mCoffinOpen, vbo);
		coffinOpenHold = new AnimatedSprite(-100, -100, mCoffinOpenHold, vbo);
		mummyFront = new AnimatedSprite(-100, -100, mMummyFront, vbo);
		mummyBack = new AnimatedSprite(-100, -100, mMummyBack, vbo);
		mummyL = new AnimatedSprite(-100, -100, mMummyL, vbo);
		mummyR = new AnimatedSprite(-100, -100, mMummyR, vbo);
		// The get-up sprite starts at frankenStartX, which moveMonsters treats as rising.
		frankensteinGetup = new AnimatedSprite(frankenStartX, frankenY, mFrankensteinGetup, vbo);
		frankensteinWalkR = new AnimatedSprite(-100, -100, mFrankensteinWalkR, vbo);
		batL = new AnimatedSprite(-100, -100, mbatL, vbo);
		draculaSmoke = new AnimatedSprite(-100, -100, mDraculaSmoke, vbo);
		draculaL = new AnimatedSprite(-100, -100, mDraculaL, vbo);

		// floor 2: the barrels start at its left end
		barrelSink = new AnimatedSprite(-100, -100, mBarrelSink, vbo);
		for (i = 0; i < maxBarrel; i++) {
			// Every barrel starts waiting at x = 16 on floor 2's surface; only the first nBarrel
			// show.
			barrelSprite[i] = new AnimatedSprite(barrelSize/2f, floorHeight*2 + barrelSize/2f, mBarrelTiledTextureRegion, vbo);
			barrelSprite[i].setVisible(i < nBarrel);
			mScene.attachChild(barrelSprite[i]);
		}
		barrelSinkThreshold = 480f - barrelSize/2f;
		barrelProhibitedZone = oneByTenWidth*2;
		barrelProhibitedArea = new Rectangle(barrelProhibitedZone/2, floorHeight*2.5f, barrelProhibitedZone, floorHeight, vbo);

		// floor 3: the skeleton, and the two fencing together
		ske3FloorYcoordinate = floorHeight*3 + mSkeleton_walking_R.getHeight()/2;
		// Half the stance width keeps the skeleton's approach target inside the right wall.
		halfWidthSkeleton = mSkeleton_stance_L.getWidth()/2;
		skeleton_walking_R = new AnimatedSprite(-100, -100, mSkeleton_walking_R, vbo);
		skeleton_walking_L = new AnimatedSprite(-100, -100, mSkeleton_walking_L, vbo);
		skeleton_stance_L = new AnimatedSprite(-100, -100, mSkeleton_stance_L, vbo);
		skeleton_fencing = new AnimatedSprite(-100, -100, mSkeleton_fencing, vbo);
		skeleton_stumble = new AnimatedSprite(-100, -100, mSkeleton_stumble, vbo);
		skeleton_back = new AnimatedSprite(-100, -100, mSkeleton_back, vbo);
		skeleton_destroyed = new AnimatedSprite(-100, -100, mSkeleton_destroyed, vbo);
		skeleton_reborn = new AnimatedSprite(-100, -100, mSkeleton_reborn, vbo);
		both_fencing = new AnimatedSprite(-100, -100, mBoth_fencing, vbo);
		both_fencing_still = new AnimatedSprite(-100, -100, mBoth_fencing_still, vbo);
		// The skeleton starts as the right walker, the same pose resetSkeleton sets up below.
		skeleton = skeleton_walking_R;

		// the cartoon is parked until a game places it
		cartoonStandR = new AnimatedSprite(-50, -50, mCartoonStandR, vbo);
		cartoonStandL = new AnimatedSprite(-50, -50, mCartoonStandL, vbo);
		cartoonStandSword = new AnimatedSprite(-50, -50, mCartoonStandSword, vbo);
		cartoonRunR = new AnimatedSprite(-50, -50, mCartoonRunR, vbo);
		cartoonRunL = new AnimatedSprite(-50, -50, mCartoonRunL, vbo);
		cartoonRunSword = new AnimatedSprite(-50, -50, mCartoonRunSword, vbo);
		cartoonJumpR = new AnimatedSprite(-50, -50, mCartoonJumpR, vbo);
		cartoonJumpL = new AnimatedSprite(-50, -50, mCartoonJumpL, vbo);
		cartoonJumpSword = new AnimatedSprite(-50, -50, mCartoonJumpSword, vbo);
		cartoonFencing = new AnimatedSprite(-50, -50, mCartoonFencing, vbo);
		cartoonBack = new AnimatedSprite(-50, -50, mCartoonBack, vbo);
		cartoonRActDying = new AnimatedSprite(-50, -50, mCartoonRActDying, vbo);
		cartoonLActDying = new AnimatedSprite(-50, -50, mCartoonLActDying, vbo);
		cartoonSwordActDying = new AnimatedSprite(-50, -50, mCartoonSwordActDying, vbo);
		cartoonRLayDie = new AnimatedSprite(-50, -50, mCartoonRLayDie, vbo);
		cartoonLLayDie = new AnimatedSprite(-50, -50, mCartoonLLayDie, vbo);
		cartoonSwordLayDie = new AnimatedSprite(-50, -50, mCartoonSwordLayDie, vbo);
		cartoon = cartoonStandR;
		cartoon3Floor_Y = floorHeight*3 + mCartoonStandSword.getHeight()/2;
		// moveCartoonBack reads this as the height of cartoonBack on floor 3
		cartoonBack3Floor_Y = floorHeight*3 + mCartoonBack.getHeight()/2;
		fencingY = cartoon3Floor_Y;
		// Hit distances: within half a mummy or Frankenstein width on floor 1, within 32 px of a
		// barrel on floor 2; Dracula uses Frankenstein's threshold.
		mummyThresholdX = mMummyL.getWidth()/2;
		frankThresholdX = mFrankensteinWalkR.getWidth()/2;
		barrelThresholdX = barrelSize;

		AnimatedSprite[] sprites = {coffinClose, coffinOpen, coffinOpenHold, mummyFront, mummyBack, mummyL, mummyR,
				frankensteinGetup, frankensteinWalkR, batL, draculaSmoke, draculaL, barrelSink,
				skeleton_walking_R, skeleton_walking_L, skeleton_stance_L, skeleton_fencing, skeleton_stumble,
				skeleton_back, skeleton_destroyed, skeleton_reborn, both_fencing, both_fencing_still,
				cartoonStandR, cartoonStandL, cartoonStandSword, cartoonRunR, cartoonRunL, cartoonRunSword,
				cartoonJumpR, cartoonJumpL, cartoonJumpSword, cartoonFencing, cartoonBack,
				cartoonRActDying, cartoonLActDying, cartoonSwordActDying, cartoonRLayDie, cartoonLLayDie, cartoonSwordLayDie};
		for (AnimatedSprite s : sprites) {
			mScene.attachChild(s);
		}
		// Puts the skeleton walking right at x = 432 on floor 3, so the idle main screen shows it
		// patrolling.
		resetSkeleton();

		heartBonus = new Sprite(-100, -100, mHeart, vbo);
		heartBonus.setVisible(false);
		mScene.attachChild(heartBonus);
		gameOver = new Sprite(240f, 500f, mGameOver, vbo);
		mScene.attachChild(gameOver);
		newHighScore = new AnimatedSprite(240f, 400f, mNewHighScore, vbo);
		newHighScore.setVisible(false);
		mScene.attachChild(newHighScore);

		// the game buttons: up, down, left, right
		ITiledTextureRegion[] btnRegion = {mBtnUp, mBtnDown, mBtnLeft, mBtnRight};
		// Positions come in (x, y) pairs in the same order as btnRegion.
		float[] btnXY = {upX, upY, downX, downY, leftX, leftY, rightX, rightY};
		// the hidden refill's steps while the settings show: up, up, down, down, left, right, left, right
		final int[] eggSteps = {0, 0, 1, 1, 2, 3, 2, 3};
		ButtonSprite[] btn = new ButtonSprite[4];
		for (i = 0; i < 4; i++) {
			final int idx = i;
			// One handler serves all four buttons; it tells them apart by idx, or by comparing
			// this with the button fields, which are filled right after the loop.
			btn[i] = new ButtonSprite(btnXY[2*i], btnXY[2*i + 1], btnRegion[i], vbo) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown() && settingMenuShown) {
						// Example: taps of up, up, down count 1, 2, 3; a left tap next does not
						// match step 3 (down) and resets the count to 0. At 8 any further
						// game-button tap resets it, and Set Button takes over.
						eEggIdx = (eEggIdx < 8 && eggSteps[eEggIdx] == idx) ? eEggIdx + 1 : 0;
					} else if (pSceneTouchEvent.isActionDown() && gamePlaying && !menuShown) {
						// the game loop acts on the flags
						if (this == buttonUp) {
							isTouchedUpFlag = true;
						} else if (this == buttonDown) {
							isTouchedDownFlag = true;
						} else {
							// Both direction buttons also set isTouchedFlag, which a fence's end
							// reads.
							isTouchedFlag = true;
							if (this == buttonSpriteL) {
								isTouchedLFlag = true;
							} else {
								isTouchedRFlag = true;
							}
						}
					} else if (pSceneTouchEvent.isActionUp() && gamePlaying && !settingMenuShown) {
						// Releasing a direction button stops only a run it started; releasing the
						// other one just clears its flag.
						if (this == buttonSpriteL) {
							if (btnPress == LEFTPRESS) {
								doUpBtnLeft();
							}
							isTouchedLFlag = false;
						} else if (this == buttonSpriteR) {
							if (btnPress == RIGHTPRESS) {
								isTouchedFlag = false;
								btnPress = 0;
								// STANCE with the run pose still current makes moveCartoon stop
								// the run on its next update.
								cartoonStatus = STANCE;
							}
							isTouchedRFlag = false;
						}
					}
					// The ButtonSprite's own handler still runs, so the button shows its pressed
					// tile.
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			btn[i].setScale(btnScale);
			btn[i].setVisible(false);
			mScene.attachChild(btn[i]);
			// Registered once and never withdrawn; the gamePlaying and settingMenuShown checks in
			// the handler decide whether a touch does anything.
			mScene.registerTouchArea(btn[i]);
		}
		buttonUp = btn[0];
		buttonDown = btn[1];
		buttonSpriteL = btn[2];
		buttonSpriteR = btn[3];
		// the screens (z-index 4 and 5) stay above the main screen
		mScene.sortChildren();
		// the coffin starts closed
		mummyStatus = WAIT;

		// the game loop, frozen with the scene
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Monsters move before the cartoon each frame; a barrel hit from moveMonsters
				// starts the blink that moveCartoon then draws.
				moveMonsters(pSecondsElapsed);
				moveCartoon(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * A hit: unless it is still blinking from the last one, the cartoon loses a heart and blinks
	 * for collideDur ms; with no heart left the game ends.
	 */
	void hitCartoon() {
		// Called by moveMonsters for barrels and by moveCartoon for floor 1 and the sword; since
		// an overlap lasts many frames, the guard makes one contact cost one heart. Example: with
		// 5 hearts, two hits 0.5 s apart cost one heart; a third 1.2 s after the first costs
		// another.
		if (colliding) {
			return;
		}
		cartoonBlood--;
		// The HUD drops a heart at once.
		showHeart();
		if (gameSnd) {
			buzzSnd.play();
		}
		colliding = true;
		collideTime = System.nanoTime();
		if (cartoonBlood <= 0) {
			// Modifiers are cleared so no run or jump keeps moving the pose while the dying clip
			// takes over.
			cartoon.clearEntityModifiers();
			// Floor 3 has its own sword-dying poses; floors 1 and 2 share doCartoonDie.
			if (currFloor == 3) {
				checkCartoonSwordDIE();
			} else {
				doCartoonDie();
			}
		}
	}

	/**
	 * The cartoon's part of the game loop: acts on the game buttons' flags, takes the cartoon up a
	 * floor at the end of its floor, moves the bonus heart and counts the hits.
	 */
	void moveCartoon(float pSecondsElapsed) {
		// One update, in order: end the blink, stop a released run, start a run, handle the
		// floor's exit and walls, jump, fence, move the bonus heart, then the floor-1 and sword
		// hits. One time stamp serves all of it.
		long now = System.nanoTime();
		if (colliding) {
			// blinks every blinkDur s until collideDur ms have passed
			collideDiffTime = (now - collideTime) / 1000000L;
			// A game that has ended also ends the blink, so poses are not left hidden.
			if (!gamePlaying || collideDiffTime > collideDur) {
				colliding = false;
			}
		}
		// every sprite shows again once the blink ends, also when a new game ended it
		AnimatedSprite[] blink = {cartoonStandR, cartoonStandL, cartoonStandSword, cartoonRunR, cartoonRunL,
				cartoonRunSword, cartoonJumpR, cartoonJumpL, cartoonJumpSword, cartoonBack, cartoonFencing};
		for (AnimatedSprite s : blink) {
			// Example: 250 ms after a hit, 250/100 gives 2, even, so the cartoon shows; at 350 ms
			// it gives 3, odd, so it is hidden.
			s.setVisible(!colliding || (int) (collideDiffTime / (blinkDur*1000)) % 2 == 0);
		}
		// With no game only the blink reset runs, and the flags are left as they are.
		if (!gamePlaying) {
			return;
		}
		// Floor 1 uses the right-facing poses, floor 2 the left-facing ones and floor 3 the sword
		// poses.
		final AnimatedSprite stand = currFloor == 1 ? cartoonStandR : currFloor == 2 ? cartoonStandL : cartoonStandSword;
		final AnimatedSprite run = currFloor == 1 ? cartoonRunR : currFloor == 2 ? cartoonRunL : cartoonRunSword;
		final AnimatedSprite jump = currFloor == 1 ? cartoonJumpR : currFloor == 2 ? cartoonJumpL : cartoonJumpSword;
		// a released button stops the run where it is
		if (cartoonStatus == STANCE && cartoon == run) {
			run.clearEntityModifiers();
			run.stopAnimation();
			changeAnimateSprite(run, stand);
			cartoon = stand;
		}
		// a direction button runs the cartoon forward or back; it keeps facing its floor's way
		if (cartoonStatus == STANCE && cartoon == stand && (isTouchedLFlag || isTouchedRFlag)) {
			// Only a standing cartoon starts a run, so a press made during a jump, fence or
			// push-back is acted on once the cartoon stands, as long as the button is still held.
			changeAnimateSprite(stand, run);
			cartoon = run;
			// Left is checked first; with both flags set the cartoon runs left and the right flag
			// waits.
			if (isTouchedLFlag) {
				isTouchedLFlag = false;
				moveCartoonLeftBtn();
			} else {
				isTouchedRFlag = false;
				moveCartoonRightBtn();
			}
		}
		if (cartoon == run) {
			// end is the floor's exit edge in the facing direction and wall the opposite edge; for
			// a standing sprite 31 px wide facing right, end is 464.5 and wall 15.5.
			float end = cartoonDir == RIGHT_DIR ? 480f - stand.getWidth()/2 : stand.getWidth()/2;
			float wall = 480f - end;
			// forward is true when the run goes the floor's way: right on floors 1 and 3, left on
			// floor 2.
			boolean forward = (btnPress == RIGHTPRESS) == (cartoonDir == RIGHT_DIR);
			// The product is non-negative once x is at or past end, seen from wall; facing right
			// with end 464.5 and wall 15.5, x = 470 gives 5.5 * 449, which passes.
			if (forward && (run.getX() - end) * (end - wall) >= 0) {
				run.clearEntityModifiers();
				// up a floor: floor 3's end hole is open only once the skeleton is dead
				if (currFloor < 3 || skeletonStatus == DIE) {
					run.stopAnimation();
					cartoonStatus = STANCE;
					// currFloor % 3 + 1 turns 1, 2, 3 into 2, 3, 1, so after floor 3 the cartoon
					// starts floor 1 again; setCartoonFloor scores the change.
					currFloor = currFloor % 3 + 1;
					setCartoonFloor(currFloor);
					// The rest of this update is skipped, since cartoon now names the new floor's
					// pose.
					return;
				}
				// With the skeleton alive the cartoon waits at floor 3's exit.
				run.setX(end);
				btnPress = 0;
				cartoonStatus = STANCE;
			} else if (!forward && (run.getX() - wall) * (wall - end) >= 0) {
				// the floor's back wall
				run.clearEntityModifiers();
				run.setX(wall);
				btnPress = 0;
				cartoonStatus = STANCE;
			} else if (forward && currFloor == 3 && skeletonStatus != DIE && skeleton.getX() - run.getX() < distBetween2CharactorConst) {
				// a living skeleton bars the way: the run stops in front of it
				run.clearEntityModifiers();
				// The run pose stays current until the next update turns it into the standing
				// pose, because cartoonStatus is now STANCE.
				btnPress = 0;
				cartoonStatus = STANCE;
			}
		}
		if (isTouchedUpFlag) {
			isTouchedUpFlag = false;
			// A jump starts only from standing or running; the jump pose replaces it at the same X
			// and lands on the floor it left.
			if (cartoon == stand || cartoon == run) {
				cartoon.clearEntityModifiers();
				cartoon.stopAnimation();
				jumpX = cartoon.getX();
				// jumpY is the jump pose's centre with its feet on the current floor.
				jumpY = floorHeight*currFloor + jump.getHeight()/2;
				cartoon.setPosition(-50, -50);
				jump.setPosition(jumpX, jumpY);
				jump.setCurrentTileIndex(0);
				cartoon = jump;
				// With btnPress at JUMPPRESS, releasing a direction button during the jump stops
				// nothing.
				btnPress = JUMPPRESS;
				cartoonStatus = MOVING;
				if (gameSnd) {
					jumpSnd.play();
				}
				// Runs when the fall ends; if the game has ended or another pose has replaced the
				// jump meanwhile, it only parks the jump sprite.
				final IEntityModifier.IEntityModifierListener land = new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						if (gamePlaying && cartoon == jump) {
							// lands standing, or runs on while its direction button is held
							changeAnimateSprite(jump, stand);
							stand.setY(jumpY - jump.getHeight()/2 + stand.getHeight()/2);
							cartoon = stand;
							cartoonStatus = STANCE;
							btnPress = 0;
							// Reading the pressed state lets a held direction button restart the
							// run on the next update.
							isTouchedLFlag = buttonSpriteL.isPressed();
							isTouchedRFlag = buttonSpriteR.isPressed();
						} else {
							jump.setPosition(-50, -50);
						}
					}
				};
				// Rise 80 px (0.4 * 200) in cartoonRunDur/4 = 0.3875 s, then switch to the falling
				// tile and fall back to jumpY in the same time.
				jump.registerEntityModifier(new MoveModifier(cartoonRunDur/4, jumpX, jumpY, jumpX, jumpY + floorHeight*0.4f,
						new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						jump.setCurrentTileIndex(1);
						// The fall starts from the current Y, which the rise has left at jumpY +
						// 80.
						jump.registerEntityModifier(new MoveModifier(cartoonRunDur/4, jumpX, jump.getY(), jumpX, jumpY, land));
					}
				}));
			}
		}
		// While a fence runs the flag stays set, so a tap during it is handled afterwards unless
		// the fence's end clears it.
		if (isTouchedDownFlag && cartoonStatus != FENCING) {
			isTouchedDownFlag = false;
			// only on floor 3 the cartoon fences
			if (currFloor == 3 && (cartoon == stand || cartoon == run)) {
				cartoon.clearEntityModifiers();
				cartoon.stopAnimation();
				fencingX = cartoon.getX();
				cartoon.setPosition(-50, -50);
				cartoonStatus = FENCING;
				btnPress = FENCINGPRESS;
				// The direction button held when the fence began, so that run can resume when the
				// fence ends.
				final int dir = buttonSpriteR.isPressed() ? RIGHTPRESS : buttonSpriteL.isPressed() ? LEFTPRESS : 0;
				// reach holds when the skeleton is at most 79 px right of the fence point; a
				// skeleton at 180 and a fence at 110 give 70.
				boolean reach = (int) (skeleton.getX() - fencingX) <= distBetween2CharactorConst;
				// A standing skeleton in reach fences back; one sprite draws both until
				// bothFencingAnimation decides the outcome.
				if (reach && skeletonStatus == STANCE && skeleton == skeleton_stance_L) {
					skeX = skeleton.getX();
					skeletonStatus = FENCING;
					skeleton.setPosition(-100, -100);
					// Centred midway: a fence at 110 and a skeleton at 180 put it at 145.
					both_fencing.setPosition((fencingX + skeX)/2, floorHeight*3 + both_fencing.getHeight()/2);
					bothFencingAnimation(dir);
				} else if (reach && skeletonStatus == ATTACK) {
					// parries the attack
					skeleton_fencing.stopAnimation();
					// Stopping the attack before its frame 9 keeps its hit from being set; the
					// parry's finish restores the skeleton in place of the attack's own ending.
					skeleton_fencing.setPosition(-100, -100);
					cartoon = both_fencing_still;
					// skeX still holds where the skeleton stood before its attack, so the parry is
					// drawn midway between the two.
					both_fencing_still.setPosition((fencingX + skeX)/2, floorHeight*3 + both_fencing_still.getHeight()/2);
					// Plays once at cartoonStillFrameDur (100 ms) per frame; its finish hands
					// control back through fromBothFencingStillToNormal.
					both_fencing_still.animate(cartoonStillFrameDur, false, new IAnimationListener() {
						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							fromBothFencingStillToNormal(dir);
						}
					});
				} else {
					if (reach && skeletonStatus == STUMBLE_WAIT) {
						// the fence destroys the stumbling skeleton: the way to the end hole opens
						changeAnimateSprite(skeleton, skeleton_destroyed);
						// skeletonStatus DIE lets moveCartoon send the cartoon through floor 3's
						// exit, and setCartoonFloor brings the skeleton back when the cartoon
						// reaches floor 1.
						skeleton = skeleton_destroyed;
						skeleton_destroyed.animate(skeletonDestroyedSpeed, false);
						skeletonStatus = DIE;
						skeletonBeenFencing = false;
						if (gameSnd) {
							skeletonDieSnd.play();
						}
					}
					// Any other fence, a miss included, plays the solo fencing pose in place; it
					// harms nothing unless it destroyed a stumbling skeleton just above.
					cartoonFencing.setPosition(fencingX, floorHeight*3 + cartoonFencing.getHeight()/2);
					cartoon = cartoonFencing;
					cartoonFencing.animate(bothFencingSpeed, false, new IAnimationListener() {
						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							// Only if nothing replaced the fencing pose meanwhile, such as a
							// push-back, does it return to standing.
							if (cartoon == cartoonFencing) {
								changeAnimateSprite(cartoonFencing, cartoonStandSword);
								// fencingY is the floor-3 standing height.
								cartoonStandSword.setY(fencingY);
								cartoon = cartoonStandSword;
								cartoonStatus = STANCE;
								btnPress = 0;
							}
						}
					});
				}
			}
		}
		// the bonus heart crosses the cartoon's floor
		if (hBonus) {
			// setCartoonFloor sets hBonus; turning it into runHbonus here starts the crossing from
			// hx = 0.
			hBonus = false;
			runHbonus = true;
			hx = 0;
		}
		if (runHbonus) {
			// heartBonusTime was set when the bonus was granted, so the first step comes about 37
			// ms later.
			heartBonusDiffTime = (now - heartBonusTime) / 1000000L;
			if (heartBonusDiffTime > heartBonusDur) {
				heartBonusTime = now;
				getHeartBonusXY();
				// On floor 2 the heart crosses right to left (x = 480 - hx), on the others left to
				// right; hx = 120 puts it at x 360 on floor 2.
				heartBonus.setPosition(heartDirL ? 480f - hx : hx, heartBonusY + hy);
				// About 81 steps of 6 px, roughly 3 s, take hx past 480.
				if (hx > 480f) {
					// missed
					runHbonus = false;
					heartBonus.setVisible(false);
					heartBonus.setPosition(-100, -100);
				}
			}
			// Caught when the current pose, a jump included, contains the heart's centre; this is
			// checked every update, not only on steps.
			if (runHbonus && cartoon.contains(heartBonus.getX(), heartBonus.getY())) {
				doGetBonus();
			}
		}
		// floor 1: the mummy, Frankenstein and Dracula hit a cartoon that is not jumping
		if (currFloor == 1 && cartoon != jump && checkColliding1Floor(cartoon.getX())) {
			// A jumping cartoon clears every floor-1 monster; the distance tests are in
			// checkColliding1Floor.
			hitCartoon();
		}
		// floor 3: the skeleton's sword
		if (cartoonBeenFencing) {
			// The flag is cleared first, so one thrust costs one heart.
			cartoonBeenFencing = false;
			hitCartoon();
			// A fatal hit has cleared gamePlaying, so no push-back follows it; the pose test also
			// skips a cartoon already being pushed.
			if (gamePlaying && (cartoon == stand || cartoon == run || cartoon == jump || cartoon == cartoonFencing)) {
				cartoon.clearEntityModifiers();
				// The padding stops the push near the left wall: from x = 50 with a 13.5 px half
				// width, 79 - 50 + 13.5 = 42.5, cast to 42, so the cartoon moves 79 - 42 = 37 px
				// to x = 13; from x = 200 the padding is 0 and it moves the full 79 px.
				moveCartoonBack((int) Math.max(0, distBetween2CharactorConst - cartoon.getX() + stand.getWidth()/2));
			}
		}
	}

	/**
	 * The monsters' part of the game loop. They move on the main screen whether or not a game runs;
	 * their hits only count in a game.
	 */
	void moveMonsters(float pSecondsElapsed) {
		// Floor 1 runs three separate cycles (mummy, Frankenstein, Dracula), floor 2 the barrels
		// and floor 3 the skeleton. Each cycle's state is a status or flag field, moved on either
		// here by time checks or by animation and modifier listeners.
		long now = System.nanoTime();
		// floor 1: the mummy sleeps durMummySleep ms in its coffin, comes out walking left and walks back in
		if (mummyStatus == WAIT) {
			// mummyTime is set when the coffin closes and is 0 at start, in which case the first
			// outing begins at once.
			mummyDiffTime = (now - mummyTime) / 1000000L;
			if (mummyDiffTime > durMummySleep) {
				// MUMMY_OUT keeps this branch from firing again while the coffin animates.
				mummyStatus = MUMMY_OUT;
				changeAnimateSprite(coffinClose, coffinOpen);
				// The coffin opens once at coffinAnimatedSpeed ms per frame, then the hold clip
				// keeps it open while the mummy is out.
				coffinOpen.animate(coffinAnimatedSpeed, false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						changeAnimateSprite(coffinOpen, coffinOpenHold);
						coffinOpenHold.animate(coffinAnimatedSpeed);
						// The mummy appears at the coffin's X, standing on floor 1.
						mummyFront.setPosition(coffinOpenHold.getX(), floorHeight + mummyFront.getHeight()/2);
						mummy = mummyFront;
						mummyOut();
					}
				});
			}
		} else if (mummyStatus == MOVING && mummyTurn) {
			// at the far end it turns and walks back to the coffin
			mummyTurn = false;
			// getModMummy sets mummyTurn when the outward walk ends; clearing it first makes the
			// turn happen once.
			mummyDir = RIGHT_DIR;
			mummyL.clearEntityModifiers();
			changeAnimateSprite(mummyL, mummyR);
			mummyL.stopAnimation();
			mummyR.animate(mummyAnimatedSpeed);
			mummy = mummyR;
			// Walks back from wherever the outward walk ended to mummyStopPos (192) in
			// durMummyMove seconds; getModMummy then sends it into the coffin.
			mummyR.registerEntityModifier(new MoveXModifier(durMummyMove, mummyR.getX(), mummyStopPos, getModMummy()));
		}
		// Frankenstein gets up, fades in, stays, walks right, then fades out and starts over
		if (frankGetupStart) {
			// frankGetupStart is set at first and after each fade-out; the get-up clip plays once
			// while he fades in from alpha 0.
			frankGetupStart = false;
			frankGetupTime = now;
			frankensteinGetup.setPosition(frankenStartX, frankenY);
			frankensteinGetup.setAlpha(0);
			frankensteinGetup.animate(frankensteinSpeed, false);
		} else if (frankensteinGetup.getX() == frankenStartX) {
			// While the get-up sprite is still at frankenStartX he is rising; changeAnimateSprite
			// below moves it off, which ends this branch.
			frankGetupDiffTime = (now - frankGetupTime) / 1000000L;
			// Example: 750 ms in with frankFadeInDur 1500, alpha is 0.5.
			frankensteinGetup.setAlpha(Math.min(1f, (float) frankGetupDiffTime / frankFadeInDur));
			// He walks after fading in and standing frankAppearDur seconds more: 1500 + 200 = 1700
			// ms at the starting values.
			if (frankGetupDiffTime > frankFadeInDur + frankAppearDur*1000) {
				changeAnimateSprite(frankensteinGetup, frankensteinWalkR);
				frankensteinWalkR.setAlpha(1);
				frankensteinWalkR.animate(frankensteinSpeed);
				// Walks 48 px right to frankenStopX in durFrankMove seconds; getModFrank then
				// starts the fade-out.
				frankensteinWalkR.registerEntityModifier(new MoveXModifier(durFrankMove, frankenStartX, frankenStopX, getModFrank()));
			}
		} else if (frankWalkDisappear) {
			frankWalkDiffTime = (now - frankWalkTime) / 1000000L;
			// Alpha falls from 1 to 0 over frankFadeOutDur ms; 150 of 300 ms gives 0.5.
			frankensteinWalkR.setAlpha(Math.max(0f, 1f - (float) frankWalkDiffTime / frankFadeOutDur));
			if (frankWalkDiffTime > frankFadeOutDur) {
				frankWalkDisappear = false;
				// Parking him and setting frankGetupStart starts the next rise on the next update.
				frankensteinWalkR.setPosition(-100, -100);
				frankGetupStart = true;
			}
		}
		// Dracula: the bat flies in, smoke, Dracula stays draculaStayDur ms, smoke again
		if (batStart) {
			// The bat flies from just past the right edge to Dracula's spot in durBatMove seconds;
			// getModBat then requests the smoke.
			batStart = false;
			batL.setPosition(batX, batY);
			batL.animate(draculaSpeed);
			batL.registerEntityModifier(new MoveXModifier(durBatMove, batX, draculaX, getModBat()));
		}
		if (dracSmokeStart) {
			// The smoke plays once; whether Dracula is at his spot when it ends tells the first
			// smoke from the second.
			dracSmokeStart = false;
			draculaSmoke.setPosition(draculaX, draculaY);
			draculaSmoke.animate(draculaSmokeSpeed, false, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					draculaSmoke.setPosition(-100, -100);
					// The exact compare holds because Dracula is only ever placed at draculaX or
					// parked at -100.
					if (draculaL.getX() == draculaX) {
						// the second smoke takes him away: the bat's next flight
						draculaL.stopAnimation();
						draculaL.setPosition(-100, -100);
						batStart = true;
					} else {
						draculaL.setPosition(draculaX, draculaY);
						draculaL.animate(draculaSpeed);
						draculaStart = true;
						// Starts his stay, counted in the draculaStart block below.
						draculaTime = System.nanoTime();
					}
				}
			});
		}
		// While draculaStart is set he can hit the cartoon through checkColliding1Floor.
		if (draculaStart) {
			draculaDiffTime = (now - draculaTime) / 1000000L;
			if (draculaDiffTime > draculaStayDur) {
				draculaStart = false;
				// The second smoke replaces him; the bat cycle restarts when it ends.
				dracSmokeStart = true;
			}
		}
		// floor 2: each visible barrel waits at the left end, rolls towards the cartoon and sinks at the far end
		barrelDiffTime = (now - barrelTime) / 1000000L;
		// All barrels share one wait: none starts within barrelStayDur (2000 ms) of the last sink
		// or hit.
		barrelProhibitedExceedTime = barrelDiffTime > barrelStayDur;
		// The zone spans only y 400 to 600, floor 2's band, and uses whatever pose the cartoon is
		// in.
		barrelProhibited = barrelProhibitedArea.contains(cartoon.getX(), cartoon.getY());
		for (iBarrel = 0; iBarrel < nBarrel; iBarrel++) {
			AnimatedSprite barrel = barrelSprite[iBarrel];
			// A barrel exactly at x = 16 is waiting; a rolling one only grows by xSpd, so it
			// cannot read 16 again until it is reset.
			if (barrel.getX() == barrelSize/2f) {
				// Example: with threshold 90, Math.random()*10000 < 90 holds on about 0.9% of
				// updates, so at 60 updates a second a waiting barrel leaves after about 1.9 s on
				// average.
				if (barrelProhibitedExceedTime && !barrelProhibited && Math.random()*10000 < barrelRandomThreshold) {
					barrel.animate(100);
					// This first step off 16 marks the barrel as rolling from the next update.
					barrel.setX(barrel.getX() + xSpd);
				}
			} else {
				barrel.setX(barrel.getX() + xSpd);
				// A barrel hits only during a game, on floor 2, and not while the left-facing jump
				// pose is in use; centres within 32 px count.
				boolean hit = gamePlaying && currFloor == 2 && cartoon != cartoonJumpL
						&& Math.abs(barrel.getX() - cartoon.getX()) < barrelThresholdX;
				if (hit) {
					// The blink guard in hitCartoon means a barrel that overlaps again within 1 s
					// costs nothing.
					hitCartoon();
				}
				// A barrel that hit or reached x = 464 sinks where it is and goes back to wait at
				// 16; there is a single sink sprite, so two barrels ending close together share
				// it.
				if (hit || barrel.getX() >= barrelSinkThreshold) {
					barrelSink.setPosition(barrel.getX(), barrel.getY());
					barrelSink.animate(barrelSinkSpeed, false);
					barrel.stopAnimation();
					barrel.setX(barrelSize/2f);
					// Every barrel's launch waits again from now.
					barrelTime = now;
				}
			}
		}
		// floor 3: with no cartoon there the skeleton walks the floor back and forth
		if (!(gamePlaying && currFloor == 3)) {
			// skeletonTurn is set when a patrol leg ends, in getModSkeleton, so each leg is
			// started once.
			if (skeletonTurn && skeletonStatus == MOVING) {
				skeletonTurn = false;
				AnimatedSprite walk = skeletonDir == RIGHT_DIR ? skeleton_walking_R : skeleton_walking_L;
				// end is the wall ahead: 480 minus half the walk width going right, half the width
				// going left.
				float end = skeletonDir == RIGHT_DIR ? 480f - walk.getWidth()/2 : walk.getWidth()/2;
				// At the wall it turns round and end becomes the opposite wall.
				if (walk.getX() == end) {
					// turns round at the wall
					skeletonDir = skeletonDir == RIGHT_DIR ? LEFT_DIR : RIGHT_DIR;
					AnimatedSprite back = skeletonDir == RIGHT_DIR ? skeleton_walking_R : skeleton_walking_L;
					changeAnimateSprite(walk, back);
					walk.stopAnimation();
					walk = back;
					end = 480f - end;
				}
				skeleton = walk;
				walk.animate(skeletonSpeed);
				// Duration in proportion to distance, with a full crossing in durSkeletonMove:
				// from x = 100 to an end at 435 takes 3.0 * 335/480, about 2.09 s.
				walk.registerEntityModifier(new MoveXModifier(durSkeletonMove*Math.abs(end - walk.getX())/480f,
						walk.getX(), end, getModSkeleton(skeletonDir)));
			}
		} else if (skeletonStatus == MOVING) {
			// the cartoon is on floor 3: the skeleton comes to fencing distance and stands
			float target = Math.min(cartoon.getX() + distBetween2CharactorConst, 480f - halfWidthSkeleton);
			// target is 79 px right of the cartoon but never past the right wall; a cartoon at 100
			// gives 179. The walking pose follows which side target lies on.
			final AnimatedSprite walk = target < skeleton.getX() ? skeleton_walking_L : skeleton_walking_R;
			// Clearing stops any patrol leg, whose listener would otherwise set skeletonTurn.
			skeleton.clearEntityModifiers();
			if (skeleton != walk) {
				changeAnimateSprite(skeleton, walk);
				skeleton.stopAnimation();
			}
			skeleton = walk;
			// STANCE is set before it arrives; the branches below check skeleton ==
			// skeleton_stance_L to know it has actually arrived.
			skeletonStatus = STANCE;
			walk.animate(skeletonSpeed);
			// Every approach takes skeMoveToCartoonPave seconds whatever the distance, so longer
			// approaches move faster; that value grows 0.2 s per lap.
			walk.registerEntityModifier(new MoveXModifier(skeMoveToCartoonPave, walk.getX(), target,
					new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Only if nothing else took the skeleton over during the walk does it stop and
					// stand facing the cartoon.
					if (skeleton == walk && skeletonStatus == STANCE) {
						walk.stopAnimation();
						changeAnimateSprite(walk, skeleton_stance_L);
						skeleton = skeleton_stance_L;
						// The idle count restarts so the attack timer runs from its arrival.
						timeCartoonIdle = 0;
					}
				}
			}));
		} else if (skeletonStatus == WAIT) {
			// knocked back, it comes back after skeletonBackWait s
			skeletonWaitTime += pSecondsElapsed;
			// Example: with skeletonBackWait at 3.0, the knocked-back skeleton walks in again once
			// 3 s of frame time have added up.
			if (skeletonWaitTime > skeletonBackWait) {
				skeletonWaitTime = 0;
				skeletonStatus = MOVING;
			}
		} else if (skeletonStatus == STUMBLE_WAIT && !skeletonBeenFencing && cartoon == cartoonStandSword) {
			// Once per stumble, and only while the cartoon stands with its sword, the cartoon is
			// pushed back 23.7 px.
			skeletonBeenFencing = true;
			moveCartoonBackSkeletonStumble(distBetweenStumble);
		} else if (skeletonStatus == STANCE && skeleton == skeleton_walking_L && skeleton.getX() - cartoon.getX() < distBetween2CharactorConst) {
			// the cartoon came up while it walked: it walks to fencing distance again
			skeletonStatus = MOVING;
		} else if (skeletonStatus == STANCE && skeleton == skeleton_stance_L) {
			// skeX is refreshed every update while it stands, so fences and parries use its
			// standing X.
			skeX = skeleton.getX();
			if (cartoonStatus == STANCE && cartoon == cartoonStandSword) {
				// an idle cartoon is attacked; one that walked away is followed
				timeCartoonIdle += pSecondsElapsed;
				// Example: standing still 2.1 s with timeBeforeSkeletonAttack at 2 starts an
				// attack; the count resets when the cartoon moves or an attack ends.
				if (timeCartoonIdle > timeBeforeSkeletonAttack) {
					skeletonAttackAnimation();
				} else if ((int) (skeX - cartoon.getX()) > distBetween2CharactorConst) {
					// A cartoon more than 79 px away makes the skeleton walk up again.
					skeletonStatus = MOVING;
				}
			} else {
				timeCartoonIdle = 0;
				// Running right into reach while it stands triggers the forced attack, which hits
				// at once.
				if (btnPress == RIGHTPRESS && cartoon == cartoonRunSword && skeX - cartoon.getX() < distBetween2CharactorConst) {
					skeletonForceAttackAnimation();
				}
			}
		}
	}

    /**
     * Shows only the loading word; the game scene replaces it once onPopulateScene's timer has
     * built it.
     */
    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)  {
        this.mLoadingScene = new Scene();
        this.mLoadingScene.attachChild(new Sprite(240, 400, this.mLoadingTextureRegion, getVertexBufferObjectManager()));
        pOnCreateSceneCallback.onCreateSceneFinished(this.mLoadingScene);
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
    	// allowRateIt is decided once per start from the device's current calendar year;
    	// displayRateIt checks it whenever the button would show.
    	Calendar cal = new GregorianCalendar();
		int year = cal.get(Calendar.YEAR);
		// Rating is only offered before 2015
		if (year < 2015) {
			allowRateIt = true;
		} else {
			allowRateIt = false;
		}
		// Loading is deferred 0.01 s so the loading scene gets drawn before the long work starts;
		// the handler unregisters itself first and runs on the update thread.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadResources();
				loadScenes();
				mEngine.setScene(mScene);
				// Region fields are cleared only after the sprites and screens that use them
				// exist.
				disposeTiledTextureRegion();
			}
		}));
		// Population is reported done at once; the timer does the work afterwards.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Replaces the default content with a RelativeLayout holding the game's render view and, added
	 * after it so drawn over it, the ad banner aligned to the bottom.
	 */
	@Override
    protected void onSetContentView() {
	    // Create a layout to hold the ad banner at the bottom of screen
	    RelativeLayout rlayout = new RelativeLayout(this);
	    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
	      RelativeLayout.LayoutParams.WRAP_CONTENT,
	      RelativeLayout.LayoutParams.WRAP_CONTENT);
	     lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	      

	    // AdMob codes
	    adView = new AdView(this);
	    // Smart banner size fits the banner to the screen width.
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
		// Hooks the engine to this render view as its renderer; its layout params come from
		// BaseGameActivity's createSurfaceViewLayoutParams.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(createSurfaceViewLayoutParams());
		rlayout.addView(mRenderSurfaceView,rlp);
		rlayout.addView(adView);
		
		this.setContentView(rlayout);	           
	  
	}
	//-------------------------------------------------------------------------------
	void disposeTiledTextureRegion() {
		// Drops the activity's references to regions whose sprites already exist. Regions read
		// again later are not in this list: mCastle, mMonsterHouseTitle, mCartoonRunR, mMummyR,
		// mFrankensteinWalkR, mBarrelTiledTextureRegion and mNewHighScore are used by
		// showEndScreen and processNewHiScoreEnd.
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
			// The ad view belongs to the Android view tree, so its visibility is changed on the UI
			// thread; the game calls these from the update thread.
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
	
	  void doUpBtnLeft()	  
	  {

			  // Ends a left-button run: moveCartoon sees STANCE with the run pose still current
			  // and turns it into the standing pose on its next update.
			  isTouchedFlag = false;
			  isTouchedLFlag = false;
			  btnPress = 0;
			  cartoonStatus = STANCE;
	  }

	

	void moveCartoonLeftBtn()
	  {
		  // Starts a run 480 px to the left over cartoonRunDur, far enough to reach any wall;
		  // moveCartoon stops it at the wall or exit. The running pose moved is the current
		  // floor's: cartoonRunR on floor 1 and cartoonRunSword on floor 3, both facing right, and
		  // cartoonRunL on floor 2.
		  isTouchedFlag = true;
		  btnPress = LEFTPRESS;
		 
  		  if (cartoonDir == RIGHT_DIR)
		  {
			  if (currFloor == 1)
			  {
				  cartoonRunR.clearEntityModifiers();						
				  // From x = 300 the target is -180; at 480 px per 1.55 s a left wall near 15 is
				  // reached in about 0.9 s.
				  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunR.getX(), cartoonRunR.getX() - 480f );		
				  cartoonRunR.registerEntityModifier(mod);				 
				  // Loops the run clip at 50 ms per frame.
				  cartoonRunR.animate(cartoonRunSpeed,true);	
			  }
			  else
			  {
				  cartoonRunSword.clearEntityModifiers();						
				  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunSword.getX(), cartoonRunSword.getX() - 480f );		
				  cartoonRunSword.registerEntityModifier(mod);				 
				  cartoonRunSword.animate(cartoonRunSpeed,true);					  			  
			  }


		  }
  		  else
  		  {
			  cartoonRunL.clearEntityModifiers();						
			  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunL.getX(), cartoonRunL.getX() - 480f );		
			  cartoonRunL.registerEntityModifier(mod);				 
			  cartoonRunL.animate(cartoonRunSpeed,true);	
			} 	
  		// MOVING keeps moveCartoon's first block from stopping the run straight away.
  		cartoonStatus = MOVING; 	   
	  }

	/**
	 * The mirror of moveCartoonLeftBtn: the running sprite of the floor's facing moves 480 px to the
	 * right over cartoonRunDur seconds.
	 */
	void moveCartoonRightBtn()
	{
		isTouchedFlag = true;
		btnPress = RIGHTPRESS;
		// Unlike the left version it moves cartoon itself, which moveCartoon has just set to the
		// floor's running pose.
		cartoon.clearEntityModifiers();
		cartoon.registerEntityModifier(new MoveXModifier(cartoonRunDur, cartoon.getX(), cartoon.getX() + 480f));
		cartoon.animate(cartoonRunSpeed, true);
		cartoonStatus = MOVING;
	}

	


	void doRateGame()
	{

		// Opens the app's store listing through the store app; NO_HISTORY keeps it out of the back
		// stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a task of its own.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		    // no store app installed, open the store page in a browser
		    startActivity(new Intent(Intent.ACTION_VIEW,
		           Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}


	void fromBothFencingStillToNormal(int btnPressDirWhileFencing)
	{
		  // Ends a parry: both characters go back to their standing poses where they were (the
		  // cartoon at fencingX, the skeleton at skeX), the parry sprite is parked, and the
		  // skeleton stands again with its idle-attack count restarted.
		  cartoonStatus = STANCE;
		  btnPress = 0;
		  timeCartoonIdle = 0;
		  cartoonStandSword.setPosition(fencingX, fencingY);
		  skeleton_stance_L.setPosition(skeX, ske3FloorYcoordinate);
		  both_fencing_still.setPosition(-100,-100);
		  cartoon = cartoonStandSword;
		  skeleton = skeleton_stance_L;

		  	  skeletonStatus = STANCE;
		  	 // A down tap made during the parry is dropped.
		  	 isTouchedDownFlag = false;
 		  	 // if a touch came in meanwhile, retrigger the direction button still held down
		  	 if (isTouchedFlag == true)
		  	 {
		  		isTouchedFlag = false;

 		  	 	// Only the button held when the fence began, and still pressed now, restarts a
 		  	 	// run; pressing right, fencing and still holding right runs on.
 		  	 	if ((btnPressDirWhileFencing == RIGHTPRESS) && (buttonSpriteR.isPressed() == true))
 		  	 	{
 		  	 		isTouchedRFlag = true;
 		  	 	}
 		  	 	else
 		  	 	{
 		  	 		if ((btnPressDirWhileFencing == LEFTPRESS) && (buttonSpriteL.isPressed() == true))
 	 		  	 	{
 	 		  	 		isTouchedLFlag = true;
 	 		  	 	}
 		  	 	}
		  	 } 	
		  	 cartoonLapFenceTime = 0;

	}
	
	
	/**
	 * Plays one round of the shared fencing sprite at bothFencingSpeed (20 ms) per frame. Each
	 * finished round counts in impactCount: rounds 1 to 3 clank and put the skeleton back in
	 * stance, ready for another fence; the fourth knocks it back 80 px, or makes it stumble to the
	 * right wall when less room is left, after which the cartoon can destroy it. Either way the
	 * cartoon returns to standing at fencingX.
	 */
	void bothFencingAnimation(final int btnPressDirWhileFencing)
	{		cartoon = both_fencing;
	        both_fencing.animate(bothFencingSpeed,false, new AnimatedSprite.IAnimationListener(){// play animation
	        @Override
	        public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	        {
	        	// impactCount lasts across fences, so it is the fourth fence against a standing
	        	// skeleton that knocks it back; the end of a timed skeleton attack resets it to 0.
	        	impactCount++;
	        	if (impactCount >= 4)
	        	{
	        		if (gameSnd == true)
	        		{
	        			crankSnd2.play();
	        		}
	        		
	        		impactCount = 0;
	        		cartoonLapFenceTime = 0;
					skeletonStatus = BACK;
					
					// distRest is the room left right of the skeleton after an 80 px push; skeX =
					// 300 leaves 480 - 300 - 80 = 100, enough, so it is pushed back the full 80
					// px.
					float distRest = 480-skeX-skeletonBackDist;
					float durBack = 0.2f;
					
					if (skeletonBackDist <= distRest)
					{
						IEntityModifier.IEntityModifierListener listenMod = 
								new IEntityModifier.IEntityModifierListener() {
	
								@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
										skeleton_back.unregisterEntityModifier((IEntityModifier) pModifier);
	
										// WAIT makes moveMonsters count skeletonBackWait before
										// the skeleton walks up again.
										skeletonStatus = WAIT;
										changeAnimateSprite(skeleton_back, skeleton_stance_L);						
										
										skeleton = skeleton_stance_L;
										pModifier.reset();
	
									}
	
								@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
									{
									
									}
	
							};
	
							// knocked back by skeletonBackDist
							skeleton_back.setPosition(skeX, ske3FloorYcoordinate); 		
							skeleton = skeleton_back;
							// 80 px to the right in 0.2 s.
							MoveXModifier mod = new MoveXModifier(durBack, skeleton.getX(),skeleton.getX()+ skeletonBackDist, listenMod);		
							skeleton_back.animate(skeletonBackSpeed, false);
							skeleton.registerEntityModifier(mod);
					}
					else
					{
						IEntityModifier.IEntityModifierListener listenMod = 
								new IEntityModifier.IEntityModifierListener() {
	
								@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// STUMBLE_WAIT leaves it to the cartoon: moveMonsters
										// pushes the cartoon back once, and a fence in reach
										// destroys the skeleton.
										skeletonStatus = STUMBLE_WAIT;
										skeleton_stumble.unregisterEntityModifier((IEntityModifier) pModifier);	
										pModifier.reset();
									}
	
								@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
									{
									
									}
	
							};
	
							// not enough room left: stumble over the remaining distance
							skeleton_stumble.setPosition(skeX, ske3FloorYcoordinate);
							skeleton = skeleton_stumble;
							
							// Example: skeX = 360 leaves distRest = 40, so it stumbles 40 px in
							// 40/80 * 0.2 = 0.1 s; with 6 px or less it stumbles in place.
							if (distRest > 6)
							{
								  float dur = distRest/skeletonBackDist*durBack;
								  MoveXModifier mod = new MoveXModifier(dur, skeleton.getX(),
										skeleton.getX()+ distRest, listenMod);
	
								  // The stumble frames run at half the back clip's duration, 40
								  // ms.
								  skeleton_stumble.animate(skeletonBackSpeed/2, false);
								  skeleton.registerEntityModifier(mod);
							}
							else
							{
								  skeleton_stumble.animate(skeletonBackSpeed/2, false);
								  skeletonStatus = STUMBLE_WAIT;
							}
					}
				}
	        	else
	        	{
	        		if (gameSnd == true)
	        		{
	        			crankSnd.play();
	        		}
	        		
	        		cartoonLapFenceTime = 0;
	        		
					// Rounds 1 to 3: the skeleton stands again where it was and the fight goes on.
					skeleton_stance_L.setPosition(skeX, ske3FloorYcoordinate);
					
					skeleton = skeleton_stance_L;
					skeletonStatus = STANCE;
	        	}
	        	
	        	both_fencing.setPosition(-100,-100);
	    	
	        	cartoonStandSword.setPosition(fencingX, fencingY);
	        	cartoon = cartoonStandSword;
	        	cartoonStatus = STANCE;

				 isTouchedDownFlag = false;
		 		 
		  	 // if a touch came in meanwhile, retrigger the direction button still held down
		  	 if (isTouchedFlag == true)
		  	 {
		  		isTouchedFlag = false;

	        	if ((btnPressDirWhileFencing == RIGHTPRESS) && (buttonSpriteR.isPressed() == true))
	        	{
	        		isTouchedRFlag = true;
	        	}
	        	else
	        	{
	        		if ((btnPressDirWhileFencing == LEFTPRESS) && (buttonSpriteL.isPressed() == true))
		        	{
		        		isTouchedLFlag = true;
		        	}
	        	}
		  	 }

	        	// Cleared after the restart check, which reads btnPressDirWhileFencing, not
	        	// btnPress.
	        	btnPress = 0;

	        	timeCartoonIdle = 0;
	        }

	        @Override
	        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) 
	        {  
	        }

	        @Override
	        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) 
	        {  
	        }

	        @Override
	        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	        {  
	        	
	        }
		});		
	}
	

	/**
	 * Starts the skeleton's timed attack: it switches to the attack pose, shifted left by 10% of
	 * its width and up by 12% of its height to line the larger sprite up with the stance, and
	 * plays the ten frames once at 15 ms each. At frame 9 it hits a cartoon within reach that is
	 * not fencing; at the end it goes back to stance, undoing the X shift and resetting its height
	 * to the floor.
	 */
	void skeletonAttackAnimation()
	{   
		skeletonStatus = ATTACK;
		changeAnimateSprite(skeleton_stance_L, skeleton_fencing);
		      
		skeleton = skeleton_fencing;
		      
        skeleton.setPosition(skeleton.getX() - skeleton.getWidth() * 0.1f, skeleton.getY() + skeleton.getHeight()*.12f);
        
        skeleton_fencing.animate(15, false, new AnimatedSprite.IAnimationListener(){// play animation

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {

            }
            
            
            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {
            	
            	// Frame 9 is the last of the ten tiles; a cartoon fencing at that moment takes no
            	// hit.
            	if ((pNewFrameIndex == 9))
            	{
            		// the thrust hits when the cartoon is within reach
            		if ((int)(skeleton.getX()-cartoon.getX()) <= distBetween2CharactorConst)
            			if (cartoonStatus != FENCING)
            		{

            			cartoonBeenFencing = true;
            		}
            	}	
            
            } 

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
            {

            }
       
            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
            	// If the skeleton is already back in stance, the ending does nothing more.
            	if (skeleton.equals(skeleton_stance_L) == false)
            	{
            		skeleton_fencing.setPosition(skeleton_fencing.getX() + skeleton_fencing.getWidth() * 0.1f, skeleton_fencing.getY());

	                changeAnimateSprite(skeleton_fencing, skeleton_stance_L);
	            	
					skeleton = skeleton_stance_L;
					skeletonStatus = STANCE;

					skeleton.setPosition(skeleton.getX(), ske3FloorYcoordinate);

					impactCount = 0;
					
					cartoonLapFenceTime = 0;
					timeCartoonIdle = 0;
            	}
            }
       
        });    
	}



	/**
	 * The forced attack for a cartoon that runs into the standing skeleton: the hit is set before
	 * the clip starts, so it lands on the next update whatever the cartoon does. The clip runs at
	 * 20 ms per frame and ends like the timed attack, but leaves impactCount alone.
	 */
	void skeletonForceAttackAnimation()
	{   
		cartoonBeenFencing = true;

        skeletonStatus = ATTACK;
		changeAnimateSprite(skeleton_stance_L, skeleton_fencing);
		skeleton = skeleton_fencing;
		 
        skeleton.setPosition(skeleton.getX() - skeleton.getWidth() * 0.1f, skeleton.getY() + skeleton.getHeight()*.12f);
		  
        skeleton_fencing.animate(20, false, new AnimatedSprite.IAnimationListener(){// play animation

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
            {

            }
        	
            @Override
        	public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
            		skeleton_fencing.setPosition(skeleton_fencing.getX() + skeleton_fencing.getWidth() * 0.1f, skeleton_fencing.getY());

	                changeAnimateSprite(skeleton_fencing, skeleton_stance_L);

					skeleton = skeleton_stance_L;
					skeletonStatus = STANCE;
					
					skeleton.setPosition(skeleton.getX(), ske3FloorYcoordinate);
	
					timeCartoonIdle = 0;
					cartoonLapFenceTime = 0;
            }
       
        });        
	                  
	}	
	
	/**
	 * Resets everything a game uses and starts one, from the title, the menu or a confirmed leave:
	 * hides the title, banners and the music and rate controls, withdraws the title and menu touch
	 * areas, parks every skeleton and cartoon pose, puts the cartoon on floor 1, restores monster
	 * speeds and hearts, unfreezes mScene and shows the game buttons.
	 */
	void startNewGame() {
		if(titleShown) {
			mScreenTitle.setVisible(false);
			titleShown = false;
		}
		
		if(titleMusic) {
			// Title music pauses for the game; the end of a game resumes it.
			mMenuMusic.pause();
		}
		
		if(newHighScore.isAnimationRunning()) {
			newHighScore.stopAnimation();
		}
		newHighScore.setVisible(false);
		
		gameOver.setVisible(false);
		
		mMuteTitleMusic.setVisible(false);
		displayRateIt(false);
		mScene.unregisterTouchArea(btnNewGameTitle);
		mScene.unregisterTouchArea(mMuteTitleMusic);
		mScene.unregisterTouchArea(btnNewGame);
		mScene.unregisterTouchArea(btnContinue);
		mScene.unregisterTouchArea(btnSetting);
		
		cartoonLaps = 0;
		gamePlaying = true;
		gameCompleted = false;
		menuShown = false;
		mainScreenShown = true;
		isTouchedLFlag = false;
		isTouchedRFlag = false;
		isTouchedFlag = false;
		isTouchedUpFlag = false;
		isTouchedDownFlag = false;
		btnPress = 0;
		
		if(skeleton != null) {
			skeleton.clearEntityModifiers();
		}
		// Patrol legs and a running fence are cleared so their listeners cannot act on the new
		// game.
		skeleton_walking_R.clearEntityModifiers();
		skeleton_walking_L.clearEntityModifiers();
		skeleton_fencing.clearEntityModifiers();
		skeleton_fencing.stopAnimation();
		both_fencing.clearEntityModifiers();
		both_fencing.stopAnimation();

		// skeleton starts walking right on the top floor
		skeleton_walking_R.setPosition(432f, 
				(floorHeight*3)+skeleton_walking_R.getHeight()/2);
		skeleton_walking_R.animate(skeletonSpeed);
		skeletonTurn = true;
		skeletonStatus = MOVING;
		skeletonDir = RIGHT_DIR;
		skeleton_walking_L.setPosition(-100, -100);
		skeleton_stance_L.setPosition(-100, -100);
		skeleton_fencing.setPosition(-100, -100);
		skeleton_stumble.setPosition(-100, -100);
		skeleton_back.setPosition(-100, -100);
		both_fencing.setPosition(-100, -100);
		both_fencing_still.setPosition(-100, -100);
		skeleton_destroyed.setPosition(-100, -100);
		skeleton_reborn.setPosition(-100, -100);
		both_fencing.setPosition(-100, -100);

		cartoonJumpR.clearEntityModifiers();

		cartoonJumpL.clearEntityModifiers();

		cartoonJumpSword.clearEntityModifiers();
		cartoonFencing.stopAnimation();
		cartoonBack.clearEntityModifiers();
		both_fencing_still.stopAnimation();
		cartoonRActDying.stopAnimation();
		cartoonLActDying.stopAnimation();
		cartoonSwordActDying.stopAnimation();
		cartoonSwordLayDie.stopAnimation();
		cartoonStandL.setPosition(-50, -50);
		cartoonStandR.setPosition(-50, -50);
		cartoonRunR.setPosition(-50, -50);
		cartoonRunL.setPosition(-50, -50);
		cartoonRunSword.setPosition(-50, -50);
		cartoonFencing.setPosition(-50, -50);
		cartoonSwordActDying.setPosition(-50, -50);
		cartoonLActDying.setPosition(-50, -50);
		cartoonRActDying.setPosition(-50, -50);
		cartoonSwordLayDie.setPosition(-50, -50);
		cartoonLLayDie.setPosition(-50, -50);
		cartoonRLayDie.setPosition(-50, -50);
		cartoonStandSword.setPosition(-50, -50);
		cartoonJumpSword.setPosition(-50, -50);
		cartoonJumpR.setPosition(-50, -50);
		cartoonJumpL.setPosition(-50, -50);
		cartoonBack.setPosition(-50, -50);
		
		heartBonus.setPosition(-100, -100);
		
		resetSkeleton();
		hx = 0;
		impactCount = 0;
		cartoonLapFenceTime = 0;
		currFloor = 1;
		// setCartoonFloor(1) adds 10 points and speeds the monsters up as if a lap had ended; the
		// second zeroing and resetPerformerSpeed undo both, while cartoonLaps keeps the 1 it
		// counted.
		gameScore = 0;
		setCartoonFloor(currFloor);
		gameScore = 0;
		resetPerformerSpeed();
		hBonus = false;
		runHbonus = false;
		colliding = false;
		// Five hearts, shown by showHeart below.
		cartoonBlood = startBlood;
		cartoonStatus = STANCE;
		// Unfreezes the game loop that the title or the menu froze.
		mScene.setIgnoreUpdate(false);
		mScreenOne.setVisible(false);
		mScreenEnd.setVisible(false);
		showHeart();
		scoreText.setText(String.valueOf(gameScore));
		setAdMobInVisibile();
		
		buttonUp.setVisible(true);
		buttonDown.setVisible(true);
		buttonSpriteL.setVisible(true);
		buttonSpriteR.setVisible(true);
		
		gotEgg = false;
		eEggIdx = 0;
		
		if(gameSnd) {
			newGameSnd.play();
		}
	}

	void askLeaveGame() {
		// The dialog is built on the Android UI thread; its YES handler hands startNewGame to the
		// update thread, which is the one that walks the scene.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
				dialog.setTitle("Start New Game?");
				dialog.setMessage("Are you sure you want to leave current game?");
				dialog.setButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								startNewGame();
							}
						});
					}
				});
				dialog.setButton2("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
			}
		});
	}

	void showHeart() {
		int i;
		for (i = 0; i < nHeart; i++) {
			heart[i].setVisible(false);
		}
		for (i = 0; i < cartoonBlood; i++) {
			heart[i].setVisible(true);
		}
		
	}

	void doGetBonus() {
		if(cartoonBlood < nHeart) {
			cartoonBlood++;
		}
		if(gameSnd) {
			getHeartSnd.play();
		}
		hx = 0;
		runHbonus = false;
		float x,y;
		if(cartoonBlood < nHeart) {
			x = heart[cartoonBlood].getX();
			y = heart[cartoonBlood].getY();
		}else {
			x = heart[nHeart-1].getX();
			y = heart[nHeart-1].getY();
		}
		float ht;
		if(currFloor == 3) {
			ht = 1f;
		}else if(currFloor == 2){
			ht = 2/currFloor;
		}else {
			ht = 2.5f/currFloor;
		}
		MoveModifier hMod = new MoveModifier(ht, 
				heartBonus.getX(), heartBonus.getY(), 
				x, y,
				getModHeart());
		
		heartBonus.registerEntityModifier(hMod);
	}

	void createHUD() {
		Font fontDefault32Bold = FontFactory.create(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT,Typeface.BOLD_ITALIC), 32, true, Color.WHITE);
		fontDefault32Bold.load();
		scoreText = new Text(240f, 650f, fontDefault32Bold, "000",3, vbo);
		fontDefault32Bold = FontFactory.create(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT,Typeface.BOLD_ITALIC), 32, true, Color.rgb(252, 90, 98));
		fontDefault32Bold.load();
		Text healthTitle = new Text(0, 800f, fontDefault32Bold, "H:",3, vbo);
		Text scoreTitle = new Text(240f, 600f, fontDefault32Bold, "Score: ",7, vbo);
		
		healthTitle.setPosition(healthTitle.getWidth()*0.55f,
				800f -scoreTitle.getHeight()/2 + scoreTitle.getHeight()*0.1f);
		scoreTitle.setPosition(480f-scoreTitle.getWidth()/2-scoreText.getWidth()-scoreTitle.getWidth()*0.05f,
				800f -scoreTitle.getHeight()/2 + scoreTitle.getHeight()*0.1f);
		scoreText.setPosition(480f-scoreText.getWidth()*0.60f,
				800f -scoreText.getHeight()/2 + scoreText.getHeight()*0.1f);
		
		scoreText.setText(" ");
		mHud.attachChild(scoreTitle);
		mHud.attachChild(scoreText);
		mHud.attachChild(healthTitle);

		for (int i = 0; i < nHeart; i++) {
			heart[i] = new Sprite(healthTitle.getWidth()*0.55f + (i+1)*mHeart.getWidth(),
					800f -scoreText.getHeight()/2 + scoreText.getHeight()*0.1f,
					mHeart, vbo);
			heart[i].setVisible(false);
			hud.attachChild(heart[i]);
		}
		mMuteTitleMusic.setVisible(true);
		mHud.attachChild(mMuteTitleMusic);
		
		mHud.attachChild(btnRateIt);
		displayRateIt(true);
		
		
		mScene.registerTouchArea(mMuteTitleMusic);
		if(titleMusic) {
			mMuteTitleMusic.setCurrentTileIndex(0);
			mMenuMusic.play();
		}else {
			mMuteTitleMusic.setCurrentTileIndex(1);
		}
		
		hud.attachChild(mHud);
	}

	void createSettingMenu() {

		Entity screen= mScreenTwo;
		screen.setVisible(false);

		Font font = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 48,
				true, Color.BLACK);
		font.load();

		Text Settings = new Text(240.0f, 750.0f, font,
				"Setting", 10, vbo);

		font = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 32,
				true, Color.rgb(52, 4, 4));
		font.load();

		Text SoundSetting = new Text(9.599999f, 700.0f,
				font, "Game Sound", 15, vbo);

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
		if (gameSnd)
			mMuteSnd.setCurrentTileIndex(0);
		else
			mMuteSnd.setCurrentTileIndex(1);

		button = new Rectangle(btnPosX, 600.0f,
				62.399998f, 62.399998f, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (settingMenuShown && pSceneTouchEvent.isActionDown()) {
					isDown = true;
					setScale(1.15f);
				}
				if (pSceneTouchEvent.isActionMove()) {

					if (pSceneTouchEvent.getX() >= slide.getX()
							- slide.getWidth() / 2
							&& pSceneTouchEvent.getX() <= slide.getX()
									+ slide.getWidth() / 2) {
						if (isDown) {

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
						if (getX() + stepBtnScale / 2 < pSceneTouchEvent
								.getX()) {
							setX(this.getX() + stepBtnScale);
							btnScale += 0.02;
						} else if (getX() - stepBtnScale / 2 > pSceneTouchEvent
								.getX()) {
							setX(this.getX() - stepBtnScale);
							btnScale -= 0.02;
						}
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
						button3.setX(3600.0f / slideLength + 240.0f);
						button4.setX(240.0f - 3600.0f / slideLength);

						buttonUp.setScale(1.0f);
						buttonDown.setScale(1.0f);
						buttonSpriteL.setScale(1.0f);
						buttonSpriteR.setScale(1.0f);
						btnScale = 1.0f;

					}
				}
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
		mSquareTextureRegion.setTextureSize(480.0f, 600.0f);

		Sprite sBackground = new Sprite(240.0f, 500.0f,
				480.0f, 600.0f, mSquareTextureRegion, vbo);

		screen.attachChild(sBackground);

		screen.attachChild(mMuteSnd);
		screen.attachChild(btnDefault);
		screen.attachChild(btnCancel);

		slide.setColor(0, 200/255f, 0);
		slide2.setColor(200/255f, 200/255f, 0);
		slide3.setColor(0, 200/255f, 0);
		slide4.setColor(200/255f, 200/255f, 0);
		button.setColor(253/255f, 253/255f, 0);
		button2.setColor(253/255f, 253/255f, 0);
		button3.setColor(253/255f, 253/255f, 0);
		button4.setColor(253/255f, 253/255f, 0);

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
	
	
	
	void createScreenTitle() {
		Entity screen = mScreenTitle;
		
		Rectangle r2 = new Rectangle(240.0f, 400.0f, 480, 800, vbo);
		r2.setColor(0, 0, 0);
		screen.attachChild(r2);
		
		final Sprite castle = new Sprite( 240.0f, 500.0f, mCastle,vbo);
		screen.attachChild(castle);
		
		Sprite s = new Sprite(240.0f, 700.0f, mMonsterHouseTitle, vbo);
		screen.attachChild(s);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BuildableBitmapTextureAtlas bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 440, 80);
		ITiledTextureRegion mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "newGame.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		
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
		mScene.setIgnoreUpdate(true);
		
		
		bitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 148, 74);
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, this.getAssets(), "music.png", 2, 1);
		try {
			bitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		bitmapTextureAtlas.load();
		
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
					
					getPreferences(Context.MODE_PRIVATE).edit().putString(PREF_TITLE, titleMusicString).commit();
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
		
	Sprite highScoreSprite = new Sprite(240.0f, 360.0f, mHighScore, vbo);
	screen.attachChild(highScoreSprite);
	
	Font fontDefault32Bold = 
			FontFactory.create(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 48, true, org.andengine.util.color.Color.WHITE_ABGR_PACKED_INT);
	fontDefault32Bold.load();
	
	highScoreText = new Text(240.0f, 304.0f, fontDefault32Bold, "000", 3, vbo);
	highScoreText.setText(String.valueOf(hiScore));
			screen.attachChild(highScoreText);
		
		
	}
	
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
		btnNewGame = new ButtonSprite(240.0f, 640-(mButtonTextureRegion.getHeight() * 0.5f), mButtonTextureRegion, this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( menuShown ){
					if( pSceneTouchEvent.isActionDown() ){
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
						if( gamePlaying ) gameOver.setVisible(false);
						else gameOver.setVisible(true);
						unregMenuArea();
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
		
		btnScalePrev = btnScale;
		
		if( gameSnd )
			settingSnd.play();
	}
	
	@Override
	public synchronized void onResumeGame() {
		
		if( gameCompleted ){
			if( endCreditSnd != null ) 
				if( endCreditSndPlay )
					endCreditSnd.play();
			if( mScene != null ) mScene.setIgnoreUpdate(false);
		}else{
		if( gamePlaying == false ){
			if( titleMusic && !menuShown && !settingMenuShown && !gameCompleted ){
				mMenuMusic.play();
			}
			if( mScene != null ) mScene.setIgnoreUpdate(false);
		}
		else if( gamePlaying ){
			
			if( newGameSndPlay ) newGameSnd.play();
			menuShown = true;
			showMenu();
			}
		}
		super.onResumeGame();		
	}

	@Override
	public synchronized void onPauseGame() {
		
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
		
		if( mScene != null ) mScene.setIgnoreUpdate(true);		
		super.onPauseGame();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (mScene==null)
			return super.onKeyDown(keyCode, event);

        final Entity layer = this.mScreenOne;
        if ((keyCode == KeyEvent.KEYCODE_BACK) ) {
        	if(newHighScore.isVisible())
        	{
        		newHighScore.stopAnimation();
        		newHighScore.setVisible(false);
        	}
        	if (gameCompleted)
        	{
        		cartoonGroup.dispose();
            	gameCompleted=false;
        		mScreenEnd.setVisible(false);
            	mScreenEnd.detachChildren();
            	if (gameSnd && endCreditSnd != null)
        		{
        			endCreditSnd.stop();
        			endCreditSnd.release();
        		}
        		mMuteTitleMusic.setVisible(true);
        		if(titleMusic)        			
        			mMenuMusic.play();			
        		mScene.registerTouchArea(mMuteTitleMusic);
        		displayRateIt(true);
        		gameScore = 0;
            	return false;
        	}
        	else
            	if (!mScreenTitle.isVisible()) {
            		if (settingMenuShown)
            		{
            			if (eEggIdx==10 && !gotEgg &&gamePlaying)
            			{
            				gotEgg=true;
            				getHeartSnd.play();
            				cartoonBlood=nHeart;
            				showHeart();
            			}
            			else
            			{
            			eEggIdx=0;
                		mScreenTwo.setVisible(false);
                		prepareButtonValForSave();
                		SharedPreferences.Editor etPreferencesEdit = getPreferences(Context.MODE_PRIVATE).edit();
                		etPreferencesEdit.putString(PREF_SETTING, toPrefString()).commit();
                		settingMenuShown=false;
                		unregMenuSetting();
                		mScene.registerTouchArea(btnNewGame);
                		mScene.registerTouchArea(btnContinue);
                		mScene.registerTouchArea(btnSetting);
                		if(!gamePlaying)
                		{
                			buttonUp.setVisible(false);
                			buttonDown.setVisible(false);
                			buttonSpriteL.setVisible(false);
                			buttonSpriteR.setVisible(false);
                		}
                		menuShown=true;
                		if(gamePlaying)
                			setAdMobVisibile();                	
            			}
            		}
            		else if(menuShown)
            		{
            			runOnUiThread( new Runnable() {             			
            				 public void run() 
					         {
            					if(gamePlaying)
            						askDiscardCurrentGame();
            					else
            						askQuitGame();
					        }
            			});
            		}
            		else
            		{
            		    mainScreenShown=false;
            			menuShown=true;
            			if(gamePlaying)
            				setAdMobVisibile();
                		layer.setVisible(true);
                		gameOver.setVisible(false);
                		mScene.setIgnoreUpdate(true);
                		unregMenuSetting();
                		mScene.registerTouchArea(btnNewGame);
                		mScene.registerTouchArea(btnContinue);
                		mScene.registerTouchArea(btnSetting);
            		}
            		return false;
                }
            	else
            	{
            		//quit 
            		AlertDialog ad = new AlertDialog.Builder(this).create();  
            		ad.setTitle("Quit Game?");  
            		ad.setMessage("Are you sure you want to quit?");  
            		ad.setButton("YES", new DialogInterface.OnClickListener() {  
                    	          public void onClick(DialogInterface arg0, int arg1) {  
                    	                finish();
                    	          }
                    });  
            		
            		ad.setButton2("NO", new DialogInterface.OnClickListener() {  
            			public void onClick(DialogInterface dialog, int which) {return;} });  
              		ad.show();
              		// The dialog answers for back, so the default handling must not close the game.
              		return false;
            	}

        }
        else if (keyCode == KeyEvent.KEYCODE_MENU  && !titleShown && !gameCompleted) {
        	//show our menu
        	if (settingMenuShown)
        	{
        		menuShown=true;
            	if(gamePlaying)
            		setAdMobVisibile();
                settingMenuShown=false;
                if(!gamePlaying)
                {
                	buttonUp.setVisible(false);
                	buttonDown.setVisible(false);
                	buttonSpriteL.setVisible(false);
                	buttonSpriteR.setVisible(false);
                }
                unregMenuSetting();
                mScene.registerTouchArea(btnNewGame);
                mScene.registerTouchArea(btnContinue);
                mScene.registerTouchArea(btnSetting);
                mScreenTwo.setVisible(false);
                
                prepareButtonValForSave();
                SharedPreferences.Editor etPreferencesEdit = getPreferences(Context.MODE_PRIVATE).edit();
                etPreferencesEdit.putString(PREF_SETTING, toPrefString()).commit();
        	}
        	else
        	{
        		menuShown=!menuShown;
            
                if(menuShown)
                {
                	showMenu();
                }
                else
                {
                	
                layer.setVisible(false);
                unregMenuArea();
                
                
                if(gamePlaying)
                	gameOver.setVisible(false);
                else
                    gameOver.setVisible(true);
                if(gamePlaying)
                	setAdMobInVisibile();
                mainScreenShown=true;
                mScene.setIgnoreUpdate(false);
                }
        	}
            
        }
        if(newHighScore.isVisible())
        {
        	newHighScore.stopAnimation();
        	newHighScore.setVisible(false);
        }

		return super.onKeyDown(keyCode, event);
	}
	

	void unregMenuSetting()
	{
		mScene.unregisterTouchArea(btnDefault);
    	mScene.unregisterTouchArea(btnCancel);            	
    	mScene.unregisterTouchArea(mMuteSnd);
		mScene.unregisterTouchArea(button);
		mScene.unregisterTouchArea(button2);
		mScene.unregisterTouchArea(button3);
		mScene.unregisterTouchArea(button4);
	}
	void showMenu()
	{
		//pause the present game
		mScene.setIgnoreUpdate(true);
		
		unregMenuSetting();
		
		mScene.registerTouchArea(btnNewGame);
    	mScene.registerTouchArea(btnContinue);
    	mScene.registerTouchArea(btnSetting);
    	
    	mainScreenShown=false;
		gameOver.setVisible(false);
    	if(gamePlaying)
    		setAdMobVisibile();
    	mScreenOne.setVisible(true);
	
	}
	void displayRateIt(boolean show)
	{
		if (show && allowRateIt)
		{
			btnRateIt.setVisible(true);
			mScene.registerTouchArea(btnRateIt);
		}
		else
		{
			btnRateIt.setVisible(false);
			mScene.unregisterTouchArea(btnRateIt);
		}
	}
	void askDiscardCurrentGame()
	{
		AlertDialog ad = new AlertDialog.Builder(this).create();  
		ad.setTitle("Discard Current Game?");  
		ad.setMessage("Are you sure, you want to discard current game?");  
		ad.setButton("YES", new DialogInterface.OnClickListener() {  
	          public void onClick(DialogInterface arg0, int arg1) {  
	        	  // The scene is changed on the update thread, which is the one that walks it.
	        	  runOnUpdateThread(new Runnable() { public void run() {
	        	  mainScreenShown=true;
	        	  titleShown=false;
			  	  menuShown=false;
				  if(gamePlaying)
	            		setAdMobInVisibile();

			  	  mScreenOne.setVisible(false);
				  cartoonStatus = DIE;
		          gamePlaying = false;
		          cartoon.setPosition(-50, -50);
		          gameOver.setVisible(true);
		          setAdMobVisibile();
		          buttonUp.setVisible(false);
		          buttonDown.setVisible(false);
		          buttonSpriteL.setVisible(false);
		          buttonSpriteR.setVisible(false);
		          
		      	
		      	mMuteTitleMusic.setVisible(true);
		      	mScene.registerTouchArea(mMuteTitleMusic);            
		      	displayRateIt(true);
		      	if(titleMusic & !mMenuMusic.isPlaying())        			
	    			mMenuMusic.play();
		      	
		      	unregMenuArea();
		      	
		      	mScene.setIgnoreUpdate(false);
		      	
		      //reset skeleton
		  		if (currFloor==3)
		  			resetSkeleton();
		  	
		  		screenTime = System.nanoTime();
	        	  } });
	          }
	        });  
			
			ad.setButton2("NO", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {	
				
				 menuShown=false;
        		if(gamePlaying)
            		setAdMobInVisibile();
        		mainScreenShown=true;
            	mScreenOne.setVisible(false);
            	if(gamePlaying)
                	gameOver.setVisible(false);
            	else
                	gameOver.setVisible(true);
            	
            	unregMenuArea();
            	
            	mScene.setIgnoreUpdate(false);
				} });  
     		ad.show();
	}
	void resetSkeleton()
	{
		skeleton_stance_L.setPosition(-100, -100);
		both_fencing.setPosition(-100,-100);
		skeleton_fencing.setPosition(-100, -100);
		skeleton_walking_R.clearEntityModifiers();
		skeleton_walking_L.clearEntityModifiers();
		skeleton_walking_L.setPosition(-100,-100);
		
		skeleton_stumble.setPosition(-100,-100);
		skeleton_destroyed.setPosition(-100,-100);
		skeleton_reborn.setPosition(-100,-100);
		
		skeleton_walking_R.setPosition(432, floorHeight*3+skeleton_walking_R.getHeight()/2);
		skeleton_walking_R.animate(skeletonSpeed);
		skeletonTurn=true;
		skeletonStatus=MOVING;
		skeletonDir=RIGHT_DIR;
	}
		
	void askQuitGame()
	{

		AlertDialog ad = new AlertDialog.Builder(this).create();  
		ad.setTitle("Quit Game?");  
		ad.setMessage("Are you sure you want to quit?");  
		ad.setButton("YES", new DialogInterface.OnClickListener() {  
        	          public void onClick(DialogInterface arg0, int arg1) {  
        	                finish();
        	          }
        });  
		
		ad.setButton2("NO", new DialogInterface.OnClickListener() {  
 			public void onClick(DialogInterface dialog, int which) {	
				
				 menuShown=false;
         		if(gamePlaying)
             		setAdMobInVisibile();
         		mainScreenShown=true;
             	mScreenOne.setVisible(false);
             	if(gamePlaying)
                 	gameOver.setVisible(false);
             	else
                 	gameOver.setVisible(true);
             	
             	unregMenuArea();
             	
             	mScene.setIgnoreUpdate(false);
				} });  
      		ad.show();
	}
	void unregMenuArea()
	{
		mScene.unregisterTouchArea(btnNewGame);
    	mScene.unregisterTouchArea(btnContinue);
    	mScene.unregisterTouchArea(btnSetting);
	}

	// ===========================================================
	// Methods/Engine
	// ===========================================================
	void showEndScreen(){
		
		// background
		final Rectangle background = new Rectangle(240, 400,
				480, 800, vbo);
		background.setColor(0f, 0f, 0f);
		mScreenEnd.attachChild(background);
		
			mScreenEnd.attachChild(new Sprite(240, 500 , mCastle, vbo));
			mScreenEnd.attachChild(new Sprite(240, 700 , mMonsterHouseTitle, vbo));
			
			
			
			// -----------------------------------------------------------
			BuildableBitmapTextureAtlas finTexture = new BuildableBitmapTextureAtlas(this.getEngine().getTextureManager(), 254, 63, TextureOptions.BILINEAR);
			final TextureRegion mGameFin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finTexture, this.getAssets(), "GameFinish.png");
			try {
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
			final TiledTextureRegion mCartoonGroup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(CartoonGroupTexture, this.getAssets(), "cartoonGroups.png", 1, 6);
			try {
				CartoonGroupTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			CartoonGroupTexture.load();
			
			cartoonGroup = new AnimatedSprite(240f, floorHeight + mCartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
			cartoonGroup.setVisible(false);
			 mScreenEnd.attachChild(cartoonGroup);
				
			 
			 final BuildableBitmapTextureAtlas draculaTexture = new BuildableBitmapTextureAtlas(
					 this.getEngine().getTextureManager(), 520, 124, TextureOptions.BILINEAR);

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
				
				dracEndSmoke = new AnimatedSprite(408.96f, floorHeight
						+ cartoonGroup.getHeight() / 2f, mDracEndSmoke, vbo) {
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {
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
									dracEnd = new AnimatedSprite(408.96f, floorHeight
											+ cartoonGroup.getHeight() / 2f, mDraculaR, vbo);
									mScreenEnd.attachChild(dracEnd);

									changeAnimateSprite(dracEndSmoke, dracEnd);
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
													cartoonGroup
															.animate(100);
												}
											});
								}
							});
						}
						super.onManagedUpdate(pSecondsElapsed);
					}
				};

				dracEndSmoke.setVisible(false);
				mScreenEnd.attachChild(dracEndSmoke);
				
				final BuildableBitmapTextureAtlas batRTexture = new BuildableBitmapTextureAtlas(
						this.getEngine().getTextureManager(), 224, 50,
						TextureOptions.BILINEAR);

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
						batR.setVisible(false);
						batR.dispose();
						dracEndSmokeStart = true;
						pModifier.reset();
					}
				};

				final MoveXModifier batRmodifier = new MoveXModifier(
						3.68f, 0, 408.96f, batRListener);

				mScreenEnd.attachChild(batR);
				batR.setZIndex(0);
				batR.animate(20);
				batR.registerEntityModifier(batRmodifier);
				
				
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
								cartoonStandby = new Sprite(240, floorHeight + cartoonGroup.getHeight() / 2f, mCartoonGroup, vbo);
	
								mScreenEnd.attachChild(cartoonStandby);
							}
						pModifier.reset();
					}
				};
				final MoveXModifier cartoonRunModifier = new MoveXModifier(
						3.045f, 0, 338 , cartoonRunListener);

				mScreenEnd.attachChild(cartoonRunR);
				cartoonRunR.setZIndex(1);
				cartoonRunR.animate(100);
				cartoonRunR.registerEntityModifier(cartoonRunModifier);
				

				BuildableBitmapTextureAtlas mSkeletonWalkTexturePack = new BuildableBitmapTextureAtlas(
						this.getEngine().getTextureManager(), 540, 94, TextureOptions.BILINEAR);

				final TiledTextureRegion mSkeletonWalkR = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(mSkeletonWalkTexturePack, this.getAssets(), "skeletonbarehand_walking_R.png", 6, 1);

				try {
					mSkeletonWalkTexturePack.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					e.printStackTrace();
				}
				mSkeletonWalkTexturePack.load();
				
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
				
				
						float barrelYPosition = floorHeight + mBarrelTiledTextureRegion.getHeight() / 2f;
						
				final TiledTextureRegion BarrelR = mBarrelTiledTextureRegion;
				final AnimatedSprite BarrelRMoving = new AnimatedSprite(0, barrelYPosition, BarrelR, vbo);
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
				
				
			mScreenEnd.sortChildren();
		mScreenEnd.setVisible(true);
	}
	
	void processNewHiScoreEnd() {//new high score obtained when the game is completed
		hiScore=gameScore;
		highScoreText.setText(String.valueOf(hiScore));
		getPreferences(MODE_PRIVATE).edit().putString(PREF_HSCORE, String.valueOf(hiScore)).commit();
		highScoreEndSprite= new AnimatedSprite(240, 400, mNewHighScore, vbo);
		highScoreEndSprite.animate(1, true);
		mScreenEnd.attachChild(highScoreEndSprite);
		if (gameSnd)	{
			newHighScoreSnd.play();
		}
		newHiScore=true;
		hiScoreTime=System.nanoTime();
	}
	
	void setCartoonFloor (int currFloor) {
		if (gameScore==990) { //max score 999
			gameScore=999;
			scoreText.setText(String.valueOf(gameScore));
		}
		else if (gameScore!=999) { //update the score
				gameScore+=10;
				scoreText.setText(String.valueOf(gameScore));
				//HEART BONUS
				if (gameScore%100==0) { //every 10 floors he gets a heart
					hBonus=true;
					heartBonus.setPosition(-100,-100);
					heartBonus.setVisible(true);
					heartBonusY= floorHeight*currFloor + 0.7f * floorHeight;
					if (currFloor==2) {
						heartDirL=true;
					}
					else {
						heartDirL=false;
					}
					heartBonusTime=System.nanoTime();
				}
				//END HEART BONUS
			}
		switch (currFloor) {
			case 1:
				computePerformerSpeed();
				//check if you have completed the game
				if (gameScore==999) {
					gameCompleted=true;
					displayRateIt(true);
					setAdMobVisibile();
					showEndScreen();

					mainScreenShown=false;
					cartoonStatus=DIE;
					gamePlaying=false;
					if (gameScore>hiScore) {
						processNewHiScoreEnd();
					}
					else {
						if (gameSnd) {
							try {
								endCreditSnd=MusicFactory.createMusicFromAsset(mManager,this, "end game credit.mp3");
							} catch (IOException e) {
								e.printStackTrace();
								}
							endCreditSnd.play();
						}
					}
				}
				else {
					cartoonStatus=STANCE;
					cartoonStandR.setPosition(cartoonStandL.getWidth()*0.5f,floorHeight+cartoonStandL.getHeight()/2);
					cartoon=cartoonStandR;
					cartoonDir=RIGHT_DIR;
					cartoonRunSword.setPosition(-50,-50);
				}
				if (skeletonStatus==DIE) {
					skeletonReborn();
				}
				break;
			case 2:
				if (cartoonStatus!=DIE) {
					cartoonStandL.setPosition(480-cartoonStandL.getWidth()*0.5f,floorHeight*2+cartoonStandL.getHeight()/2);
					cartoon=cartoonStandL;
					cartoonDir=LEFT_DIR;
					cartoonRunR.setPosition(-50,-50);
				}
				break;
			case 3:
			default: //any other floor is handled as the 3rd floor
				if (cartoonStatus!=DIE) {
					cartoonStandSword.setPosition(cartoonStandSword.getWidth()*0.5f,floorHeight*3+cartoonStandSword.getHeight()/2);
					cartoon=cartoonStandSword;
					cartoonDir=RIGHT_DIR;
					cartoonRunL.setPosition(-50,-50);
					timeCartoonIdle=0;
					barrelProhibited=false;
				}
				break;
			} //Switch statement ends
	isTouchedFlag=false;
	btnPress=0;
	}
	
	void computePerformerSpeed() {//speeds up the performers (reduces durations) after each lap
		durMummySleep=(long)(durMummySleep-init_durMummySleep*(1/50d));
		durMummyMove-=init_durMummyMove*0.02;
		mummyInOutSpeed-=init_mummyInOutSpeed*0.02;
		coffinAnimatedSpeed-=init_coffinAnimatedSpeed*0.02;
		durFrankMove-=init_durFrankMove*0.02;
		frankAppearDur-=init_frankAppearDur*0.02;
		frankFadeInDur-=init_frankFadeInDur*0.02;
		frankFadeOutDur-=init_frankFadeOutDur*0.02;
		durBatMove-=init_durBatMove*0.02;
		draculaSpeed-=init_draculaSpeed*0.02;
		draculaStayDur-=init_draculaStayDur*0.02;
		if (cartoonLaps>0 && cartoonLaps%12==0) { //every 12 laps a new barrel is added to the screen
			barrelSprite[nBarrel].setVisible(true); //make the new barrel visible
			barrelRandomThreshold=init_barrelRandomThreshold;
			nBarrel++;
		}
		barrelRandomThreshold+=init_barrelRandomThreshold;
		durSkeletonMove-=init_durSkeletonMove*0.02;
		skeletonFencingSpeed-=init_skeletonFencingSpeed*0.02;
		if (skeletonFencingSpeed<=0)
			skeletonFencingSpeed=1; //never let the speed drop to zero or below
		skeletonBackWait-=init_skeletonBackWait*0.02;
		timeBeforeSkeletonAttack-=init_timeBeforeSkeletonAttack*0.02;
		skeMoveToCartoonPave+=init_skeMoveToCartoonPave*0.1;
		cartoonLaps++;
	}
	
	void resetPerformerSpeed() {
		durMummySleep=init_durMummySleep;
		durMummyMove=init_durMummyMove;
		mummyInOutSpeed=init_mummyInOutSpeed;
		coffinAnimatedSpeed=init_coffinAnimatedSpeed;
		durFrankMove=init_durFrankMove;
		frankAppearDur=init_frankAppearDur;
		frankFadeInDur=init_frankFadeInDur;
		frankFadeOutDur=init_frankFadeOutDur;
		durBatMove=init_durBatMove;
		draculaSpeed=init_draculaSpeed;
		draculaStayDur=init_draculaStayDur;
		nBarrel=1;
		barrelRandomThreshold=init_barrelRandomThreshold;
		barrelSprite[0].setVisible(true); //the first barrel
		for (int i=1; i<maxBarrel;i++) {
			barrelSprite[i].setVisible(false);//all barrels except 1st are made invisible
		}
		durSkeletonMove=init_durSkeletonMove;
		skeletonFencingSpeed=init_skeletonFencingSpeed;
		skeletonBackWait=init_skeletonBackWait;
		timeBeforeSkeletonAttack=init_timeBeforeSkeletonAttack;
		skeMoveToCartoonPave=init_skeMoveToCartoonPave;
		
	}
	
	void skeletonReborn() {
		changeAnimateSprite(skeleton_destroyed,skeleton_reborn);
		skeleton=skeleton_reborn;
		skeleton_destroyed.setPosition(-100,-100);
		skeleton_reborn.animate(200, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted( AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
				}
			@Override
			public void onAnimationFrameChanged( AnimatedSprite pAnimatedSprite,int pOldFrameIndex,int pNewFrameIndex) {
				}
			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				}
			@Override
			public void onAnimationFinished( AnimatedSprite pAnimatedSprite) {
				skeleton_walking_R.setPosition(skeleton_reborn.getX(), ske3FloorYcoordinate);
				skeleton_reborn.setPosition(-100, -100);
				skeleton_reborn.animate(draculaFrame,0,1,false);
				skeleton=skeleton_walking_R;
				skeletonDir=RIGHT_DIR;
				skeletonStatus=MOVING;
				skeleton_walking_R.animate(skeletonSpeed);
				skeletonTurn=true;
				}
		});		
	}
	
	void changeAnimateSprite(AnimatedSprite spriteFrom, AnimatedSprite spriteTo) {
		spriteTo.setPosition(spriteFrom.getX(), spriteFrom.getY());
		spriteFrom.setPosition(-100,-100);
	}
	
	void moveCartoonBack(int distBetween){ //on 3rd floor. distBetween is padding (px) added to the move back
		cartoonStatus=BACK;
		if (cartoon.equals(cartoonRunSword)) {
			changeAnimateSprite(cartoonRunSword,cartoonBack);
			cartoonRunSword.stopAnimation();
		}
		else if (cartoon.equals(cartoonStandSword)) {
			changeAnimateSprite(cartoonStandSword,cartoonBack);
		}
		else if (cartoon.equals(cartoonFencing)) {
			cartoonBack.setPosition(cartoonFencing.getX(), cartoonBack3Floor_Y);
			cartoonFencing.setPosition(-50,-50);
		}
		else {
			changeAnimateSprite(cartoonJumpSword,cartoonBack);
		}
		cartoon=cartoonBack;
				
		IEntityModifier.IEntityModifierListener modifierListener=new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					changeAnimateSprite(cartoonBack,cartoonStandSword);
					cartoon=cartoonStandSword;
					cartoonStatus=STANCE;
					cartoonBack.clearEntityModifiers();
					pModifier.reset();
				}
		};//end listener
		//the destination is offset by -79 plus the padding, so -79+distBetween
		MoveXModifier mod=new MoveXModifier(0.1f,cartoon.getX(),cartoon.getX()-distBetween2CharactorConst+distBetween,modifierListener);
		cartoon.registerEntityModifier(mod);
	}
	
	void moveCartoonBackSkeletonStumble(float dist){ //on 3rd floor. dist is the distance (px) the cartoon is pushed back
		cartoonStatus=BACK;
		if (cartoon.equals(cartoonRunSword)) {
			changeAnimateSprite(cartoonRunSword,cartoonBack);
			cartoonRunSword.stopAnimation();
		}
		else {
			changeAnimateSprite(cartoonStandSword,cartoonBack);
			}
		cartoon=cartoonBack;
				
		IEntityModifier.IEntityModifierListener modifierListener=new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					changeAnimateSprite(cartoonBack,cartoonStandSword);
					cartoon=cartoonStandSword;
					cartoonStatus=STANCE;
					cartoonBack.clearEntityModifiers();
					pModifier.reset();
				}
		};//end listener
		MoveXModifier mod=new MoveXModifier(0.1f,cartoon.getX(),cartoon.getX()-dist,modifierListener);
		cartoon.registerEntityModifier(mod);
	}
	
	/**
	 * A dir of LEFT_DIR means the skeleton walks left. Any other value is treated as walking right.
	 */
	IEntityModifier.IEntityModifierListener getModSkeleton (final int dir) {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (dir==LEFT_DIR) {
					skeleton_walking_L.unregisterEntityModifier((IEntityModifier)pModifier);
				}
				else {
					skeleton_walking_R.unregisterEntityModifier((IEntityModifier)pModifier);
				}
				if (currFloor!=3 || (currFloor==3 && cartoonStatus==DIE)) {
					skeletonTurn=true;
				}
				pModifier.reset();
			}
		};
	}
	
	IEntityModifier.IEntityModifierListener getModHeart() {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				heartBonus.clearEntityModifiers();
				showHeart();
				heartBonus.setPosition(-100,-100);
				pModifier.reset();
				}
			};
	}
	
	IEntityModifier.IEntityModifierListener getModBat() {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				batL.clearEntityModifiers();
				batL.setPosition(-100,-100);
				batL.stopAnimation();
				dracSmokeStart=true;
				pModifier.reset();
				}
			};
		}
		
	IEntityModifier.IEntityModifierListener getModFrank() {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				frankensteinWalkR.unregisterEntityModifier((IEntityModifier)pModifier);
				frankWalkTime=System.nanoTime();
				frankWalkDisappear=true;
				frankensteinWalkR.stopAnimation();
				pModifier.reset();
				}
		};
	}	
		
	IEntityModifier.IEntityModifierListener getModMummy() {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (mummyDir==RIGHT_DIR && mummyR.getX()==mummyStopPos) {//coming back
					mummy.clearEntityModifiers();
					changeAnimateSprite(mummyR, mummyBack);
					mummy=mummyBack;
					mummyR.stopAnimation();
					mummyStatus=BACK;
					mummyBack.animate(mummyInOutSpeed,false,new AnimatedSprite.IAnimationListener() { //animated speed mummy going in the coffin
						@Override
						public void onAnimationStarted( AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {}
						@Override
						public void onAnimationFrameChanged( AnimatedSprite pAnimatedSprite,int pOldFrameIndex,int pNewFrameIndex) {}
						@Override
						public void onAnimationLoopFinished( AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,int pInitialLoopCount) {}
						@Override
						public void onAnimationFinished( AnimatedSprite pAnimatedSprite) {
							mummyBack.setPosition(-100,-100);
							changeAnimateSprite(coffinOpenHold, coffinClose);
							closingCoffin();
						}
					});
				}
				else
					mummyTurn=true;
				pModifier.reset();
			}
		};
	}
	//END GENERATE MODIFIER METHODS


private void doCartoonDie(){
	gamePlaying=false;
	mainScreenShown=false;
	titleShown=true;
	cartoonStatus=DIE;
	if(gameSnd){
	ahhSnd.play();}
	if(currFloor==1){
	if(cartoon.equals(cartoonStandR)){
		changeAnimateSprite(cartoonStandR,cartoonRActDying);
		
	}else if(cartoon.equals(cartoonJumpR)){
		cartoonRActDying.setPosition(jumpX, jumpY);
		cartoonJumpR.setPosition(-50,-50);
	}else{
		changeAnimateSprite(cartoonRunR,cartoonRActDying);
	}
	cartoonRActDying.setY(cartoonRActDying.getY()-cartoonRActDying.getHeight()*0.1f);
	cartoonRActDying.animate(cartoonActDyingSpeed, false, new IAnimationListener(){
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(gameSnd){
			cartoonDieSnd.play();}
			changeAnimateSprite(cartoonRActDying,cartoonRLayDie);
			cartoonRLayDie.setY(cartoonRLayDie.getY()-cartoonRLayDie.getHeight()*0.85f);
			cartoonRLayDie.animate(cartoonStillFrameDur, false);
			gameOver.setVisible(true);
			if(hiScore<gameScore){
				
				setHiScore();
			}
			
			setAdMobVisibile();
			buttonUp.setVisible(false);
			buttonDown.setVisible(false);
			buttonSpriteL.setVisible(false);
			buttonSpriteR.setVisible(false);
			mMuteTitleMusic.setVisible(true);
			mScene.registerTouchArea(mMuteTitleMusic);
			displayRateIt(true);
			if(titleMusic){
				if(!mMenuMusic.isPlaying()){
					mMenuMusic.play();}  }
						
		}
		
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
					
			
		}
		
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
						
			
		}
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
					
				
		}
	});
	
	}else{
	if(cartoon.equals(cartoonStandL)){
		changeAnimateSprite(cartoonStandL,cartoonLActDying);
		
	}else if(cartoon.equals(cartoonJumpL)){
		cartoonLActDying.setPosition(jumpX, jumpY);
		cartoonJumpL.setPosition(-50,-50);
	}else{
		changeAnimateSprite(cartoonRunL,cartoonLActDying);
	}
cartoon=cartoonLActDying;
		
		cartoonLActDying.setY(cartoonLActDying.getY()-cartoonLActDying.getHeight()*0.1f);
		cartoonLActDying.animate(cartoonActDyingSpeed, false, new IAnimationListener(){

        
@Override
public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	if(gameSnd){
	cartoonDieSnd.play();
	}
	changeAnimateSprite(cartoonLActDying,cartoonLLayDie);
	cartoon=cartoonLLayDie;
	cartoon.setPosition(cartoon.getX(), cartoon.getY()-cartoonLLayDie.getHeight()*0.75f);
	
	cartoonLLayDie.animate(cartoonStillFrameDur,false);
	gameOver.setVisible(true);
	if(hiScore<gameScore){
		
		setHiScore();
	}
	titleShown=true;
	gamePlaying=false;
	setAdMobVisibile();
	buttonUp.setVisible(false);
	buttonDown.setVisible(false);
	buttonSpriteL.setVisible(false);
	buttonSpriteR.setVisible(false);
	mMuteTitleMusic.setVisible(true);
	mScene.registerTouchArea(mMuteTitleMusic);
	displayRateIt(true);
	if(titleMusic){
		if(!mMenuMusic.isPlaying()){
			mMenuMusic.play();}  }
				
		}

@Override
public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
		int pRemainingLoopCount, int pInitialLoopCount) {
			
	
}

@Override
public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
		int pOldFrameIndex, int pNewFrameIndex) {
				
	
}

@Override
public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
		int pInitialLoopCount) {
			
		
}
});
}//the end of if(currFloor... 
}

void checkCartoonSwordDIE(){
	if(cartoonBlood<=0  && cartoonStatus!=DIE){//prevent duplicate activation
		gamePlaying=false;
		mainScreenShown=false;
		titleShown=true;
		cartoonStatus=DIE;//making sure never this method enters double times
		if(cartoon.equals(cartoonStandSword)){
			
			changeAnimateSprite(cartoonStandSword,cartoonSwordActDying);
		}else if(cartoon.equals(cartoonJumpSword)){
			cartoonSwordActDying.setPosition(jumpX, cartoon3Floor_Y);
			cartoonJumpSword.setPosition(-50,-50);
		}else{
			
			changeAnimateSprite(cartoonRunSword,cartoonSwordActDying);
		}
		
		if(gameSnd){
		ahhSnd.play();
		}
		cartoonSwordActDying.animate(cartoonActDyingSpeed, false, new IAnimationListener(){

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				changeAnimateSprite(cartoonSwordActDying,cartoonSwordLayDie);
				cartoonSwordLayDie.setY(cartoonSwordLayDie.getY()-cartoonSwordLayDie.getHeight()*0.2f);
				if(gameSnd){
				cartoonDieSnd.play();}
				cartoonSwordLayDie.animate(cartoonStillFrameDur, false, new IAnimationListener(){

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						gameOver.setVisible(true);
						if(hiScore<gameScore){
							
							setHiScore();
						}
						setAdMobVisibile();
						buttonUp.setVisible(false);
						buttonDown.setVisible(false);
						buttonSpriteL.setVisible(false);
						buttonSpriteR.setVisible(false);
						mMuteTitleMusic.setVisible(true);
						mScene.registerTouchArea(mMuteTitleMusic);
						displayRateIt(true);
						if(titleMusic){
							if(!mMenuMusic.isPlaying()){
								mMenuMusic.play();}  }
						// The left-walking sprite takes the skeleton's place. If the skeleton is
						// right of 110.4 it then walks back left to x=72.
						if(skeleton.getX()>110.4f){
							skeletonTurn=false;
						skeletonDir=LEFT_DIR;
						IEntityModifierListener modi=new IEntityModifierListener(){

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								skeleton_walking_L.clearEntityModifiers();
								skeletonTurn=true;
								skeletonStatus=MOVING;
								 pModifier.reset();
							}
							
						};
						changeAnimateSprite(skeleton,skeleton_walking_L);
						float dur=(durSkeletonMove*skeleton_walking_L.getX()/480.0f);
						//as getX() info fetched,we need to calc duration for moving to 72 from now.as it's speed is linear, duation is also calculated linearly
						MoveXModifier mod=new MoveXModifier(dur, skeleton_walking_L.getX(),
								72,modi);
						skeleton=skeleton_walking_L;
						skeleton.registerEntityModifier(mod);}else{
			
							changeAnimateSprite(skeleton,skeleton_walking_L);
							skeleton=skeleton_walking_L;
							skeletonTurn=true;
							skeletonDir=LEFT_DIR;
							skeletonStatus=MOVING;
						}
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
						
					}

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
						
					}}
				);
		  }

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}

		});
		
	}
}



void setHiScore(){

	hiScore=gameScore;
	highScoreText.setText(String.valueOf(hiScore));
	getPreferences(MODE_PRIVATE).edit().putString(PREF_HSCORE, String.valueOf(hiScore)).commit();
	if(gameSnd){
	newHighScoreSnd.play();}
	newHighScore.setVisible(true);
	newHighScore.animate(1, true);//cyclic=true
	newHighScore.setZIndex(3);
	newHiScore=true;
	hiScoreTime=System.nanoTime();
}




private static String fromPref(String pref_key,String key_name){
	String rast="";
	if(key_name=="upX"){
	rast=pref_key.substring(0,9);}
	else if(key_name=="upY"){
		rast=pref_key.substring(10,19);
	}else if(key_name=="downX"){
		rast=pref_key.substring(20,29);
	}else if(key_name=="downY"){
		rast=pref_key.substring(30,39);
	}else if(key_name=="leftX"){
		rast=pref_key.substring(40,49);
	}else if(key_name=="leftY"){
		rast=pref_key.substring(50,59);
	}else if(key_name=="rightX"){
		rast=pref_key.substring(60,69);
	}else if(key_name=="rightY"){
		rast=pref_key.substring(70,79);
	}else if(key_name=="btnScale"){
		rast=pref_key.substring(80,89);
	}else if(key_name=="btnScaleX"){
		rast=pref_key.substring(90,99);
	}else if(key_name=="btnPosX"){
		rast=pref_key.substring(100,109);
	}else if(key_name=="btnLruler"){
		rast=pref_key.substring(110,119);
	}else if(key_name=="btnRruler"){
		rast=pref_key.substring(120,129);
	}else if(key_name=="gameSnd"){
		rast=pref_key.substring(130,131);
	}
	return rast;
}

private String toPrefString(){
	StringBuilder buf=new StringBuilder();
	buf.append(toFloatString(upX,10));
	buf.append(toFloatString(upY,10));
	buf.append(toFloatString(downX,10));
	buf.append(toFloatString(downY,10));
	buf.append(toFloatString(leftX,10));
	buf.append(toFloatString(leftY,10));
	buf.append(toFloatString(rightX,10));
	buf.append(toFloatString(rightY,10));
	buf.append(toFloatString(btnScale,10));
	buf.append(toFloatString(btnScaleX,10));
	buf.append(toFloatString(btnPosX,10));
	buf.append(toFloatString(btnLruler,10));
	buf.append(toFloatString(btnRruler,10));
	if(gameSnd){buf.append("1");}else{buf.append("0");}
	
	return buf.toString().trim();
}

private String toFloatString(float floatVal,int maxBufferSize){
	String bufStr=String.valueOf(floatVal);
	//pad with 0s or cut to a fixed width
	if(bufStr.length()<maxBufferSize){
		for(;bufStr.length()<maxBufferSize;){
		bufStr=bufStr+'0';}
	}else if(bufStr.length()>maxBufferSize){
		bufStr=bufStr.substring(0,maxBufferSize);
	}
	return bufStr;
}

private void prepareButtonValForSave(){

	upX=buttonUp.getX();
	upY=buttonUp.getY();
	downX=buttonDown.getX();
	downY=buttonDown.getY();
	leftX=buttonSpriteL.getX();
	leftY=buttonSpriteL.getY();
	rightX=buttonSpriteR.getX();
	rightY=buttonSpriteR.getY();
	btnPosX=button.getX();
	btnScaleX=button2.getX();
	btnLruler=button3.getX();
	btnRruler=button4.getX();
	
}

private boolean checkColliding1Floor(float cartoonX){
	return ((mummyStatus==MOVING)&&((mummyDir==LEFT_DIR&&Math.abs(mummyL.getX()-cartoonX)<mummyThresholdX)||(mummyDir==RIGHT_DIR&&Math.abs(mummyR.getX()-cartoonX)<mummyThresholdX))
			||!frankWalkDisappear&&Math.abs(frankensteinWalkR.getX()-cartoonX)<frankThresholdX
			||draculaStart&&Math.abs(draculaL.getX()-cartoonX)<frankThresholdX);
}




void getHeartBonusXY(){
	hx=hx+hxInc;
	hy=(float)Math.sin(hx)*hYscale;
}



	
void closingCoffin(){
	coffinClose.animate(coffinAnimatedSpeed, false, new IAnimationListener(){

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mummyStatus=WAIT;
			mummyTime=System.nanoTime();	
		}}
			
	);
}


	
void mummyOut(){
	mummyFront.animate(mummyInOutSpeed, false, new IAnimationListener(){

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mummyTurn=false;
			mummyDir=LEFT_DIR;
			mummyL.animate(mummyAnimatedSpeed);
			mummyL.setPosition(mummyFront.getX(), mummyFront.getY());
			mummy=mummyL;
			mummyStatus=MOVING;
			mummyFront.setPosition(-100,-100);
			MoveXModifier mod=new MoveXModifier(durMummyMove, mummyL.getX(),
					 mummyL.getWidth(),getModMummy());
			mummy.registerEntityModifier(mod);
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}
		
	}
			
	);
}
}

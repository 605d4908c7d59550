package dravanix.floor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity{
	
	ButtonSprite btnNewGame, btnContinue, btnSetting, btnRateIt, btnNewGameTitle;
	ButtonSprite buttonUp, buttonDown;
	private TiledSprite mMuteTitleMusic;

	private Music newGameSnd, getHeartSnd, mMenuMusic;

	private boolean gameSnd = true, titleMusic = true;

	private boolean menuShown = false;
	private boolean mainScreenShown = false;
	private boolean titleShown = true;

	AnimatedSprite skeleton, 
	cartoonStandR, cartoonStandL, cartoonBack, cartoonFencing, 
	cartoonSwordActDying, cartoonRActDying, cartoonLActDying, cartoonStandSword,
	cartoonSwordLayDie, cartoonRLayDie, cartoonLLayDie,
	cartoonRunR, cartoonRunL, cartoonRunSword,
	cartoonJumpR, cartoonJumpL, cartoonJumpSword;
	
	AnimatedSprite skeleton_walking_L, skeleton_walking_R, skeleton_stance_L, 
	skeleton_fencing, skeleton_stumble, skeleton_back, 
	skeleton_reborn, skeleton_destroyed;
	
	AnimatedSprite both_fencing, both_fencing_still, newHighScore;

	Sprite gameOver;

	VertexBufferObjectManager vbo;

	int nHeart = 13;
	TextureRegion mHeart;

	boolean gamePlaying = false, gameCompleted = false;
	int gameScore = 0;
	private float hx = 0;
	private boolean runHbonus = false, hBonus = false;
	private Scene mScene;
	private Entity mScreenOne = new Entity(), mScreenEnd = new Entity();
	private Entity mScreenTitle = new Entity(), mHud = new Entity();
	Sprite heartBonus;

	Sprite [] heart = new Sprite[nHeart];
	Text scoreText;
	boolean colliding = false;

	private int skeletonDir;
	private boolean skeletonTurn;
	private int skeletonStatus;
	private boolean isTouchedUpFlag;
	private boolean isTouchedDownFlag;
	private boolean isTouchedLFlag;
	private boolean isTouchedRFlag;
	int btnPress;
	private boolean isTouchedFlag;
	private int cartoonStatus;
	private int currFloor;
	ButtonSprite buttonSpriteL;
	ButtonSprite buttonSpriteR;
	private int floorHeight;
	private int cartoonLaps;
	private float cartoonLapFenceTime;
	private int startBlood;
	private int cartoonBlood;
	private boolean gotEgg;
	private int eEggIdx;
	int impactCount;
	
	void startNewGame() {
		if(titleShown) {
			mScreenTitle.setVisible(false);
			titleShown = false;
		}
		
		if(titleMusic) {
			mMenuMusic.pause();
		}
		
		if(newHighScore.isAnimationRunning()) {
			newHighScore.stopAnimation();
		}
		newHighScore.setVisible(false);
		
		gameOver.setVisible(false);
		
		mMuteTitleMusic.setVisible(false);
		displayRateIt(false);
		// Menu and title buttons are unregistered so touches during play cannot start or change
		// anything.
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
		skeleton_walking_R.clearEntityModifiers();
		skeleton_walking_L.clearEntityModifiers();
		skeleton_fencing.clearEntityModifiers();
		skeleton_fencing.stopAnimation();
		both_fencing.clearEntityModifiers();
		both_fencing.stopAnimation();

		// skeleton starts walking right on the top floor
		skeleton_walking_R.setPosition(432f, 
				(floorHeight*3)+skeleton_walking_R.getHeight()/2);
		skeleton_walking_R.animate(200);
		skeletonTurn = true;
		skeletonStatus = 3;
		skeletonDir = 2;
		// Unused poses are parked off-screen instead of hidden, so only the active sprite shows.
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
		gameScore = 0;
		// currFloor must be set to 1 before this call, which places the cartoon for the new game.
		setCartoonFloor(currFloor);
		gameScore = 0;
		resetPerformerSpeed();
		hBonus = false;
		runHbonus = false;
		colliding = false;
		// Blood is restored before showHeart so the heart row matches the starting health.
		cartoonBlood = startBlood;
		cartoonStatus = 1;
		// The scene resumes updating only after all state above has been reset.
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
		// The dialog is built on the Android UI thread, so the YES handler also calls startNewGame
		// from that thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
				dialog.setTitle("Start New Game?");
				dialog.setMessage("Are you sure you want to leave current game?");
				dialog.setButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						startNewGame();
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
		// Hides every slot first, so a lower cartoonBlood also clears hearts that were shown
		// before.
		for (i = 0; i < nHeart; i++) {
			heart[i].setVisible(false);
		}
		// Callers must keep cartoonBlood between 0 and nHeart (13); a larger value indexes past
		// the heart array and throws.
		for (i = 0; i < cartoonBlood; i++) {
			heart[i].setVisible(true);
		}
		
	}

	void doGetBonus() {
		// Bonus hearts stop at nHeart so showHeart never indexes beyond the array.
		if(cartoonBlood < nHeart) {
			cartoonBlood++;
		}
		if(gameSnd) {
			getHeartSnd.play();
		}
		hx = 0;
		runHbonus = false;
		float x,y;
		// Flies to the slot just past the last earned heart; at the 13-heart cap it uses the final
		// slot instead.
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
			// Both operands are ints, so this is 2/2 = 1, giving 1 second on floors 2 and 3 alike.
			ht = 2/currFloor;
		}else {
			// On floor 1 the flight takes 2.5 seconds.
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
		// The text is created with "000", so the width measured during layout reserves room for
		// three digits.
		scoreText = new Text(240f, 650f, fontDefault32Bold, "000",3, vbo);
		// The variable is reused for a second, red-tinted font for the labels, while scoreText
		// keeps the white font.
		fontDefault32Bold = FontFactory.create(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 512,
				Typeface.create(Typeface.DEFAULT,Typeface.BOLD_ITALIC), 32, true, Color.rgb(252, 90, 98));
		fontDefault32Bold.load();
		Text healthTitle = new Text(0, 800f, fontDefault32Bold, "H:",3, vbo);
		Text scoreTitle = new Text(240f, 600f, fontDefault32Bold, "Score: ",7, vbo);
		
		healthTitle.setPosition(healthTitle.getWidth()*0.55f,
				800f -scoreTitle.getHeight()/2 + scoreTitle.getHeight()*0.1f);
		// Right-aligns the score block to the 480-wide screen: the label sits left of the value
		// with a 5% gap.
		scoreTitle.setPosition(480f-scoreTitle.getWidth()/2-scoreText.getWidth()-scoreTitle.getWidth()*0.05f,
				800f -scoreTitle.getHeight()/2 + scoreTitle.getHeight()*0.1f);
		scoreText.setPosition(480f-scoreText.getWidth()*0.60f,
				800f -scoreText.getHeight()/2 + scoreText.getHeight()*0.1f);
		
		// The placeholder is cleared only after the positions above have used its width.
		scoreText.setText(" ");
		mHud.attachChild(scoreTitle);
		mHud.attachChild(scoreText);
		mHud.attachChild(healthTitle);

		for (int i = 0; i < nHeart; i++) {
			// Heart i sits (i+1) heart-widths right of the label anchor, so heart 0 clears the
			// "H:" label.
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
			// Tile 0 shows music on and tile 1 shows it muted; the tile must match titleMusic.
			mMuteTitleMusic.setCurrentTileIndex(0);
			mMenuMusic.play();
		}else {
			mMuteTitleMusic.setCurrentTileIndex(1);
		}
		
		hud.attachChild(mHud);
	}

	

}

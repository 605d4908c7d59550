package dravanix.floor;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * Game activity on AndEngine. It holds the play state for every floor, the monster sprites, the
 * on-screen buttons and the saved high score and button layout.
 */
public class MainActivity extends BaseGameActivity {

	private boolean gameSnd=true;

	private boolean titleMusic=true;
		
	
	private Music ahhSnd;
	private Music cartoonDieSnd;
	private Music newHighScoreSnd;
	private Music mMenuMusic;
	private TiledSprite mMuteTitleMusic;
	
	private boolean mainScreenShown=false;
	
	private boolean titleShown=true;
	
	boolean gamePlaying=false;
	
	int gameScore=0;
	int hiScore=0;

	Text highScoreText;
	AnimatedSprite newHighScore;
	
	private float hy;
	private float hx=0;
	private int hYscale;
	private float hxInc;
	
	private boolean newHiScore=false;
	
	private Scene mScene;
	
	private long hiScoreTime;

	AnimatedSprite cartoonStandR;
	AnimatedSprite cartoonJumpR;
	float jumpX;
    
	float jumpY;
	AnimatedSprite cartoonRunR;
	AnimatedSprite cartoonRLayDie;
	AnimatedSprite cartoonRActDying;

	AnimatedSprite cartoonStandL;

	AnimatedSprite cartoonJumpL;

	AnimatedSprite cartoonRunL;

	AnimatedSprite cartoonLActDying;

	AnimatedSprite cartoonLLayDie;

	ButtonSprite buttonDown;
	ButtonSprite buttonUp;
	ButtonSprite buttonSpriteL;
	ButtonSprite buttonSpriteR;
	AnimatedSprite cartoon;
	
	private int currFloor;
	
	Sprite gameOver;
	
	AnimatedSprite cartoonStandSword;
	AnimatedSprite cartoonJumpSword;
	AnimatedSprite cartoonRunSword;
	AnimatedSprite cartoonSwordActDying;
	AnimatedSprite cartoonSwordLayDie;
	
	
	AnimatedSprite skeleton_walking_L;
	AnimatedSprite skeleton;
	private int skeletonDir;
	private boolean skeletonTurn;
	
	AnimatedSprite mummyL;
	AnimatedSprite mummyR;
	AnimatedSprite mummyFront;
	AnimatedSprite mummy;
	private float mummyThresholdX;//threshold for detecting cartoon passing mummy
	private int mummyDir;
	private boolean mummyTurn;
	private long mummyTime;//time starting displaying mummy
		
	private boolean draculaStart;//for knowing whether Dracula displays or not
	private boolean frankWalkDisappear;//for checking disappeared or not
	private float frankThresholdX;//for checking cartoon hitting Frankenstein
	
	/**
	 * Frame duration in ms passed to animate() for the lying-dead sprites.
	 */
	int cartoonStillFrameDur;//frame change interval when cartoon is dead or jumped but still
	private int mummyAnimatedSpeed;
	private int coffinAnimatedSpeed;
	private int mummyInOutSpeed;
	
	private int skeletonStatus;
	private int mummyStatus;
	private float durSkeletonMove;
	private float durMummyMove;
	
	private int cartoonStatus;
	
	private int cartoonBlood;
	
	private Rectangle button,button2,button3,button4;
	
	private float btnScale;
	private float btnLruler;
	private float btnRruler;
	private float btnPosX;
	private float btnScaleX;
	private float upY;
	private float upX;
	private float leftY;
	private float leftX;
	private float rightY;
	private float rightX;
	private float downX;
	private float downY;
	
	private float cartoon3Floor_Y;
	
	AnimatedSprite coffinClose;

	AnimatedSprite frankensteinWalkR;

	AnimatedSprite draculaL;


/**
 * Death on floors without the sword. Floor 1 uses the right-facing sprites and any other floor the
 * left-facing ones. The game-over screen appears once the 80 ms-per-frame dying animation has
 * finished.
 */
private void doCartoonDie(){
	gamePlaying=false;
	mainScreenShown=false;
	titleShown=true;
	cartoonStatus=6;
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
	float cartoonY=cartoonRActDying.getY();
	// Lifts the dying sprite by 10% of its height before it plays.
	cartoonRActDying.setY(cartoonY-cartoonRActDying.getHeight()*0.1f);
	cartoonRActDying.animate(80, false, new IAnimationListener(){
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			boolean cond;
			if(gameSnd){
			cartoonDieSnd.play();}
			changeAnimateSprite(cartoonRActDying,cartoonRLayDie);
			// The lying sprite is lifted by 85% of its height here, and by 75% on the left-facing
			// branch.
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
				cond=!mMenuMusic.isPlaying();
				// cond already requires titleMusic, so music starts only if enabled and not
				// already playing.
				if(cond & titleMusic){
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
		
		float cartoonY=cartoonLActDying.getY();
		cartoonLActDying.setY(cartoonY-cartoonLActDying.getHeight()*0.1f);
		cartoonLActDying.animate(80, false, new IAnimationListener(){

        
@Override
public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	boolean cond;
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
		cond=!mMenuMusic.isPlaying();
		if(cond & titleMusic){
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

/**
 * Runs once, when blood reaches zero or below. Status 6 blocks re-entry. Death has three stages
 * here: dying animation, then lying animation, and only after that the game-over screen.
 */
void checkCartoonSwordDIE(){
	if(cartoonBlood<=0  && cartoonStatus!=6){//prevent duplicate activation
		gamePlaying=false;
		mainScreenShown=false;
		titleShown=true;
		cartoonStatus=6;//making sure never this method enters double times
		if(cartoon.equals(cartoonStandSword)){
			
			changeAnimateSprite(cartoonStandSword,cartoonSwordActDying);
		}else if(cartoon.equals(cartoonJumpSword)){
			// Uses the fixed floor-3 Y rather than jumpY.
			cartoonSwordActDying.setPosition(jumpX, cartoon3Floor_Y);
			cartoonJumpSword.setPosition(-50,-50);
		}else{
			
			changeAnimateSprite(cartoonRunSword,cartoonSwordActDying);
		}
		
		if(gameSnd){
		ahhSnd.play();
		}
		cartoonSwordActDying.animate(80, false, new IAnimationListener(){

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
						boolean cond;
						if(titleMusic){
							cond=!mMenuMusic.isPlaying();
							if(cond & titleMusic){
								mMenuMusic.play();}  }
						// If the skeleton is right of 110.4 it walks back left to x=72. Otherwise
						// it is only swapped to the left-walking sprite where it stands.
						if(skeleton.getX()>110.4f){
							skeletonTurn=false;
						skeletonDir=3;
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
								skeletonStatus=3;
								 // Resets the modifier so the same instance can run again.
								 pModifier.reset();
							}
							
						};
						// Duration scales with distance at a fixed speed. For example
						// durSkeletonMove=6 and x=240 gives 6*240/480 = 3 s.
						float dur=(durSkeletonMove*skeleton_walking_L.getX()/480.0f);
						//as getX() info fetched,we need to calc duration for moving to 72 from now.as it's speed is linear, duation is also calculated linearly
						MoveXModifier mod=new MoveXModifier(dur, skeleton_walking_L.getX(),
								72,modi);
						skeleton=skeleton_walking_L;
						skeleton.registerEntityModifier(mod);}else{
			
							changeAnimateSprite(skeleton,skeleton_walking_L);
							skeleton=skeleton_walking_L;
							skeletonTurn=true;
							skeletonDir=3;//left
							skeletonStatus=3;//moving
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



/**
 * Only called when gameScore beats hiScore. The score is stored as a decimal string. commit()
 * writes the preference synchronously on the calling thread.
 */
void setHiScore(){

	hiScore=gameScore;
	highScoreText.setText(String.valueOf(hiScore));
	getPreferences(MODE_PRIVATE).edit().putString("MonsterHouseOHPhscore", String.valueOf(hiScore)).commit();
	if(gameSnd){
	newHighScoreSnd.play();}
	newHighScore.setVisible(true);
	// One ms per frame, looping until hidden elsewhere.
	newHighScore.animate(1, true);//cyclic=true
	newHighScore.setZIndex(3);
	newHiScore=true;
	// Nanosecond start time of the new-high-score display.
	hiScoreTime=System.nanoTime();
}




/**
 * Reads one field from the string built by toPrefString. The 13 floats are 10 characters each, in
 * the same order, so field i starts at 10*i. The sound flag is the single character at 130. An
 * unmatched key_name returns "". A string shorter than the requested range throws
 * StringIndexOutOfBoundsException.
 */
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

/**
 * Output is always 131 characters: 13 fields of 10 plus a '1'/'0' sound flag. The append order
 * must match the offsets in fromPref. prepareButtonValForSave must run first so the fields hold
 * current positions.
 */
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

/**
 * Returns exactly maxBufferSize characters. Short values are right-padded with '0'. For example
 * 12.5f gives "12.5", padded to "12.5000000". Longer values are cut to the first maxBufferSize
 * characters.
 */
private String toFloatString(float floatVal,int maxBufferSize){
	String rast=String.valueOf(floatVal).toString();
	String bufStr=rast;
	//pad with 0s or cut to a fixed width
	if(bufStr.length()<maxBufferSize){
		for(;bufStr.length()<maxBufferSize;){
		bufStr=bufStr+'0';}
	}else if(bufStr.length()>maxBufferSize){
		bufStr=bufStr.substring(0,maxBufferSize);
	}
	return bufStr;
}

/**
 * The four rectangles' X positions hold the slider settings. btnScale is not refreshed here and
 * keeps its last value.
 */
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

/**
 * && binds tighter than ||, so there are three independent hazards. The first is the walking mummy
 * (status 3), checked with the left sprite when mummyDir is 3 and the right one when it is 2. The
 * second is Frankenstein while he has not disappeared. The third is Dracula once started, which
 * reuses frankThresholdX. A hit needs the X distance strictly below the threshold.
 */
private boolean checkColliding1Floor(float cartoonX){
	return ((mummyStatus==3)&&((mummyDir==3&&Math.abs(mummyL.getX()-cartoonX)<mummyThresholdX)||(mummyDir==2&&Math.abs(mummyR.getX()-cartoonX)<mummyThresholdX))
			||!frankWalkDisappear&&Math.abs(frankensteinWalkR.getX()-cartoonX)<frankThresholdX
			||draculaStart&&Math.abs(draculaL.getX()-cartoonX)<frankThresholdX);
}




/**
 * Advances the phase by hxInc per call, so hy oscillates within ±hYscale. For example hxInc=0.1
 * reaches hx≈1.6 after 16 calls, where sin≈1 and hy≈hYscale.
 */
void getHeartBonusXY(){
	hx=hx+hxInc;
	hy=(float)Math.sin(hx)*hYscale;
}



	
/**
 * Plays the coffin once. When it ends the mummy goes to status 7, and mummyTime records that
 * moment in nanoseconds.
 */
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
			mummyStatus=7;
			mummyTime=System.nanoTime();	
		}}
			
	);
}


	
/**
 * After the emerge animation the front sprite is replaced by the left-walking mummy at the same
 * spot. The front sprite is parked off-screen at (-100,-100).
 */
void mummyOut(){
	mummyFront.animate(mummyInOutSpeed, false, new IAnimationListener(){

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mummyTurn=false;
			mummyDir=3;
			mummyL.animate(mummyAnimatedSpeed);
			mummyL.setPosition(mummyFront.getX(), mummyFront.getY());
			mummy=mummyL;
			mummyStatus=3;
			mummyFront.setPosition(-100,-100);
			// Moves from the current X to X equal to the mummy's own width over a fixed
			// durMummyMove. Speed therefore depends on the start position.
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

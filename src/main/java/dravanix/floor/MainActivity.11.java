package dravanix.floor;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class MainActivity extends BaseGameActivity {

	private Music endCreditSnd;
	private Music newHighScoreSnd;	
	private boolean gameSnd=true; //on/off game sounds
	
	VertexBufferObjectManager vbo;
		
	private boolean mainScreenShown=false;
	TiledTextureRegion mNewHighScore;
	
	private int cartoonLaps;
	 
	//CARTOON
	AnimatedSprite cartoon; //sprite currently used for the cartoon
	AnimatedSprite cartoonRunR; //cartoon running right
	AnimatedSprite cartoonRunL; //cartoon running left
	AnimatedSprite cartoonJumpSword;
	AnimatedSprite cartoonRunSword;
	AnimatedSprite cartoonStandR; //cartoon facing -->
	AnimatedSprite cartoonStandL; //cartoon facing <--
	AnimatedSprite cartoonStandSword; //cartoon stands still on 3rd floor
	AnimatedSprite cartoonBack; //cartoon gets moved back on 3rd floor
	AnimatedSprite cartoonFencing; //cartoon fencing
	MusicManager mManager;
	//end CARTOON
	
	int maxBarrel=3; //maximum barrels in game at one time
	
	//BARREL
	int nBarrel=1; //number of barrels at present in the game
	AnimatedSprite [] barrelSprite=new AnimatedSprite[maxBarrel];
	//End BARREL
	
	AnimatedSprite skeleton_walking_R;	 //skeleton walking from right
	AnimatedSprite skeleton_walking_L;	 //skeleton walking from left
	AnimatedSprite skeleton;	 //sprite currently used for the skeleton
	AnimatedSprite skeleton_destroyed;
	AnimatedSprite skeleton_reborn;
	
	float ske3FloorYcoordinate;
	
	AnimatedSprite batL;
	AnimatedSprite frankensteinWalkR;
	AnimatedSprite mummy; //sprite currently used for the mummy
	AnimatedSprite mummyR;
	AnimatedSprite mummyBack;
	AnimatedSprite coffinOpenHold;
	AnimatedSprite coffinClose;
	
	private int floorHeight;
	
	private long hiScoreTime; //time from new high score shown
	
	//SCORING
	Text scoreText; //text to show on screen total Score during the game
	Text highScoreText; //text to show the highest score
	int gameScore=0; //total score in one game
	int hiScore=0; //highest score
	
	// SCORING - HEART BONUS
	Sprite heartBonus;
	private float heartBonusY; //bonus heart Y coordinate
	private boolean hBonus=false; //true if heart bonus is moving
	private boolean heartDirL=false; //direction of moving heart bonus. False=right, true=left.
	private long heartBonusTime; //time from heart bonus shown on screen
	//END SCORING - HEART BONUS
	
	private boolean newHiScore=false; //new high score
	private Entity mScreenEnd=new Entity();
	AnimatedSprite highScoreEndSprite; //new high score
	
	int btnPress;
	boolean gamePlaying=false;
	boolean gameCompleted=false;

	private boolean isTouchedFlag;
	private int cartoonDir; //direction cartoon is moving, changes when cartoon lands on new floor
	
	private int currFloor; //current floor cartoon is on
	
	private boolean skeletonTurn; // value set by modifiers, when changed, will allow skeleton to move on screen in new direction
	private int skeletonDir;
	
	private boolean mummyTurn; // value set by modifiers, when changed, will allow mummy to move on screen in new direction
	private int mummyDir;
	
	private boolean dracSmokeStart; //true when the bat has finished its move
	private boolean frankWalkDisappear; //frankenstein walk off screen
	
	//MOVING PARAMETERS
	//as you proceed, the skeleton, Dracula, Mummy, Frankenstein and barrels get faster
	private float skeletonBackWait;
	private int cartoonStatus;
	
	private int skeletonStatus;
	
	private int mummyStatus;
	
	private float durSkeletonMove;
	private float durBatMove;
	private float durMummyMove;
	private int mummyInOutSpeed; //mummy opening coffin speed and mummy closing coffin speed
	private int coffinAnimatedSpeed;
	private float durFrankMove; //frankenstein walking across screen
	private float frankAppearDur; //time while Frankenstein is visible on screen when appears on screen
	private int frankFadeInDur; //time Frankenstein fades in
	private int frankFadeOutDur; //time Frankenstein fades out
	private int draculaSpeed;
	private int draculaStayDur; //time Dracula is on screen
	private long [] draculaFrame;
	
	private float timeBeforeSkeletonAttack;
	private float timeCartoonIdle; //time Cartoon is standing still on 3rd floor
	private int barrelRandomThreshold;
	private boolean barrelProhibited; // prohibited push barrels
	
	private float skeMoveToCartoonPave; //increases slowly the skeleton moving speed
	
	private long durMummySleep;
	private float mummyStopPos; //position (x) where the mummy stops on its way back
	
	private long frankWalkTime; //time frankenstein stopped walking
	private float cartoon3FloorX;
	
	//initial values so we can reset them if player starts a new game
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
	private float init_timeBeforeSkeletonAttack;
	private float init_skeMoveToCartoonPave;
	private int skeletonFencingSpeed;
	
	void processNewHiScoreEnd() {//new high score obtained when the game is completed
		hiScore=gameScore;
		highScoreText.setText(String.valueOf(hiScore));
		// The high score is stored as a string in private preferences. commit() writes it before
		// returning.
		getPreferences(MODE_PRIVATE).edit().putString("MonsterHouseOHPhscore", String.valueOf(hiScore)).commit();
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
		// The score rises in steps of 10, so 990 jumps straight to 999. Floor 1 tests for exactly
		// 999 to detect completion. Once the score is 999 it never changes again and no more
		// hearts are given.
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
					// The heart is parked off screen before it becomes visible, so it does not
					// flash at its old position.
					heartBonus.setPosition(-100,-100);
					heartBonus.setVisible(true);
					heartBonusY= floorHeight*currFloor + 0.7f * floorHeight;
					// The heart moves left only on floor 2 and right on every other floor.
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
		// This switches on the parameter currFloor, which hides the field of the same name. The
		// field is not updated in this method.
		switch (currFloor) {
			case 1:
				// The speed-up runs before the completion check, so it also applies on the final
				// landing.
				computePerformerSpeed();
				//check if you have completed the game
				if (gameScore==999) {
					gameCompleted=true;
					displayRateIt(true);
					setAdMobVisibile();
					showEndScreen();

					mainScreenShown=false;
					cartoonStatus=6;
					gamePlaying=false;
					// Either the new high score sound or the end credit music plays, never both.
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
					cartoonStatus=1;
					cartoonStandR.setPosition(cartoonStandL.getWidth()*0.5f,floorHeight+cartoonStandL.getHeight()/2);
					cartoon=cartoonStandR;
					cartoonDir=2;
					cartoonRunSword.setPosition(-50,-50);
				}
				if (skeletonStatus==6) {
					skeletonReborn();
				}
				break;
			case 2:
				// A cartoonStatus of 6 is set when the game is completed. In that state floors 2
				// and 3 skip repositioning the cartoon.
				if (cartoonStatus!=6) {
					cartoonStandL.setPosition(480-cartoonStandL.getWidth()*0.5f,floorHeight*2+cartoonStandL.getHeight()/2);
					cartoon=cartoonStandL;
					cartoonDir=3;
					cartoonRunR.setPosition(-50,-50);
				}
				break;
			case 3:
			// Any floor value other than 1 or 2 is handled as the 3rd floor.
			default: //any other floor is handled as the 3rd floor
				if (cartoonStatus!=6) {
					cartoonStandSword.setPosition(cartoonStandSword.getWidth()*0.5f,floorHeight*3+cartoonStandSword.getHeight()/2);
					cartoon=cartoonStandSword;
					cartoonDir=2;
					cartoonRunL.setPosition(-50,-50);
					timeCartoonIdle=0;
					barrelProhibited=false;
				}
				break;
			} //Switch statement ends
	// Touch state is cleared after every landing, whatever the floor.
	isTouchedFlag=false;
	btnPress=0;
	}
	
	void computePerformerSpeed() {//speeds up the performers (reduces durations) after each lap
		// Each lap takes 2% of the starting value off every duration, so the decrease is linear,
		// not compounding. A starting value of 5000 becomes 4900, then 4800, and would reach 0
		// after 50 laps.
		durMummySleep=(long)(durMummySleep-init_durMummySleep*(1/50d));
		durMummyMove-=init_durMummyMove*0.02;
		// These int fields are computed in double and truncated back to int. With a starting value
		// of 30, the first lap gives 30 - 0.6 = 29.4, stored as 29, so each lap removes a whole
		// unit.
		mummyInOutSpeed-=init_mummyInOutSpeed*0.02;
		coffinAnimatedSpeed-=init_coffinAnimatedSpeed*0.02;
		durFrankMove-=init_durFrankMove*0.02;
		frankAppearDur-=init_durFrankMove*0.02;
		frankFadeInDur-=(int)init_durFrankMove*0.02;
		frankFadeOutDur-=(int)init_durFrankMove*0.02;
		durBatMove-=init_durBatMove*0.02;
		draculaSpeed-=init_draculaSpeed*0.02;
		draculaStayDur-=init_draculaStayDur*0.02;
		// cartoonLaps is only incremented at the end of this method, so the first extra barrel
		// appears on the 13th call, when cartoonLaps is 12. The barrel at index nBarrel is shown
		// before nBarrel is incremented.
		if (cartoonLaps>0 && cartoonLaps%12==0) { //every 12 laps a new barrel is added to the screen
			barrelSprite[nBarrel].setVisible(true); //make the new barrel visible
			// The threshold is reset here and then the line below still adds to it. With a
			// starting value of 10, the threshold ends at 20 on a lap that adds a barrel.
			barrelRandomThreshold=init_barrelRandomThreshold;
			nBarrel++;
		}
		barrelRandomThreshold+=init_barrelRandomThreshold;
		durSkeletonMove-=init_durSkeletonMove*0.02;
		skeletonFencingSpeed-=init_skeletonFencingSpeed*0.02;
		// Keeps the fencing animation speed at 1 or more.
		if (skeletonFencingSpeed<=0)
			skeletonFencingSpeed=1; //never let the speed drop to zero or below
		skeletonBackWait-=init_skeletonBackWait*0.02;
		timeBeforeSkeletonAttack-=init_timeBeforeSkeletonAttack*0.02;
		skeMoveToCartoonPave+=init_skeMoveToCartoonPave*0.1;
		cartoonLaps++;
	}
	
	/**
	 * Restores every duration to its starting value. nBarrel is set to 1 to match the single
	 * visible barrel, barrelSprite[0].
	 */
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
	
	/**
	 * The destroyed skeleton is replaced by the reborn sprite at the same spot. The reborn
	 * animation plays once at 200 ms per frame.
	 */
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
				// After rebirth the skeleton always walks right at the 3rd floor height, with
				// status 3.
				skeleton_walking_R.setPosition(skeleton_reborn.getX(), ske3FloorYcoordinate);
				skeleton_reborn.setPosition(-100, -100);
				skeleton_reborn.animate(draculaFrame,0,1,false);
				skeleton=skeleton_walking_R;
				skeletonDir=2;
				skeletonStatus=3;
				skeleton_walking_R.animate(200);
				skeletonTurn=true;
				}
		});		
	}
	
	/**
	 * The target sprite takes over the source's position, and the source is parked off screen at
	 * -100,-100.
	 */
	void changeAnimateSprite(AnimatedSprite spriteFrom, AnimatedSprite spriteTo) {
		spriteTo.setPosition(spriteFrom.getX(), spriteFrom.getY());
		spriteFrom.setPosition(-100,-100);
	}
	
	void moveCartoonBack(int distBetween){ //on 3rd floor. distBetween is padding (px) added to the move back
		cartoonStatus=5;
		if (cartoon.equals(cartoonRunSword)) {
			changeAnimateSprite(cartoonRunSword,cartoonBack);
			cartoonRunSword.stopAnimation();
		}
		else if (cartoon.equals(cartoonStandSword)) {
			changeAnimateSprite(cartoonStandSword,cartoonBack);
		}
		else if (cartoon.equals(cartoonFencing)) {
			cartoonBack.setPosition(cartoonFencing.getX(), cartoon3FloorX);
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
					// When the push-back ends, the cartoon returns to the standing sword sprite at
					// the position it reached, and its status goes back to 1.
					changeAnimateSprite(cartoonBack,cartoonStandSword);
					cartoon=cartoonStandSword;
					cartoonStatus=1;
					cartoonBack.clearEntityModifiers();
					// The modifier is reset so it starts from zero if it runs again.
					pModifier.reset();
				}
		};//end listener
		//the destination is offset by -79 plus the padding, so -79+distBetween
		MoveXModifier mod=new MoveXModifier(0.1f,cartoon.getX(),cartoon.getX()-79+distBetween,modifierListener);
		cartoon.registerEntityModifier(mod);
	}
	
	void moveCartoonBackSkeletonStumble(float dist){ //on 3rd floor. dist is the distance (px) the cartoon is pushed back
		cartoonStatus=5;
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
					cartoonStatus=1;
					cartoonBack.clearEntityModifiers();
					pModifier.reset();
				}
		};//end listener
		MoveXModifier mod=new MoveXModifier(0.1f,cartoon.getX(),cartoon.getX()-dist,modifierListener);
		cartoon.registerEntityModifier(mod);
	}
	
	/**
	 * A DIR of 3 means the skeleton walks left. Any other value is treated as walking right.
	 */
	IEntityModifier.IEntityModifierListener getModSkeleton (final int DIR) {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (DIR==3) {
					skeleton_walking_L.unregisterEntityModifier((IEntityModifier)pModifier);
				}
				else {
					skeleton_walking_R.unregisterEntityModifier((IEntityModifier)pModifier);
				}
				// While a game is running on floor 3, a finished skeleton move does not set
				// skeletonTurn, so the skeleton waits for other code to move it.
				if (currFloor!=3 || (currFloor==3 && cartoonStatus==6)) {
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
				// Once the bat finishes its flight it is removed and parked off screen, and the
				// smoke step can then start.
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
				// Records when Frankenstein stopped walking, for timing his disappearance.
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
				// The coffin sequence starts only when a move in direction 2 ended at
				// mummyStopPos. Any other finished move just allows the mummy to turn.
				if (mummyDir==2 && mummyR.getX()==mummyStopPos) {//coming back
					mummy.clearEntityModifiers();
					changeAnimateSprite(mummyR, mummyBack);
					mummy=mummyBack;
					mummyR.stopAnimation();
					mummyStatus=5;
					// The mummy goes into the coffin at mummyInOutSpeed, which
					// computePerformerSpeed lowers each lap. The coffin closes only after this
					// animation finishes.
					mummyBack.animate((int)mummyInOutSpeed,false,new AnimatedSprite.IAnimationListener() { //animated speed mummy going in the coffin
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
}

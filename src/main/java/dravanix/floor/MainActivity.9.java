package dravanix.floor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	private boolean allowRateIt=true;
	private boolean gameSnd = true;
	private boolean titleMusic = true;
	private Music endCreditSnd;
	private boolean menuShown = false;
	private boolean settingMenuShown= false;
	private boolean mainScreenShown=false;
	private boolean titleShown = true;
	int nHeart = 13;
	private Rectangle button;
	private Rectangle button2;
	private Rectangle button3;
	private Rectangle button4;
	boolean gamePlaying = false;
	boolean gameCompleted=false;
	int gameScore=0;

	private Entity mScreenOne = new Entity();
	
	private Entity mScreenTwo = new Entity();

	private Entity mScreenEnd = new Entity();
	private Entity mScreenTitle = new Entity();
	private Scene mScene;
	
	private long screenTime;

	
	private int floorHeight;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Until the scene exists none of the entities below can be touched, so keys go straight to
		// the default handling.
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
            	// The credit music is stopped and released only when game sound is on; after
            	// release it cannot be played again without a new instance.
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
            	// Skipping super keeps the activity open; back from the end screen returns to the
            	// title.
            	return false;
        	}
        	else
            	if (!mScreenTitle.isVisible()) {
            		if (settingMenuShown)
            		{
            			// While a game runs, pressing back in settings with eEggIdx at 10 refills
            			// the hearts and leaves settings open. gotEgg is set so this cannot repeat
            			// while it stays true.
            			if (eEggIdx==10 && !gotEgg &&gamePlaying)
            			{
            				gotEgg=true;
            				getHeartSnd.play();
            				cartoonBlood=nHeart;
            				showHeart();
            			}
            			else
            			{
            			// Leaving settings clears eEggIdx, so the sequence must be entered again
            			// in one visit.
            			eEggIdx=0;
                		mScreenTwo.setVisible(false);
                		// Must run before toPrefString so the saved string holds the values just
                		// edited.
                		prepareButtonValForSave();
                		SharedPreferences.Editor etPreferencesEdit = getPreferences(Context.MODE_PRIVATE).edit();
                		etPreferencesEdit.putString("MonsterHouseOHP", toPrefString()).commit();
                		settingMenuShown=false;
                		// Settings and menu buttons are swapped together so only the visible panel
                		// takes touches.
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
            			// Posting keeps the dialog's creation on the UI thread; which dialog
            			// depends on whether a game is in progress.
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
                		// Pausing scene updates freezes the game while the menu covers it; closing
                		// the menu resumes it.
                		mScene.setIgnoreUpdate(true);
                		unregMenuSetting();
                		mScene.registerTouchArea(btnNewGame);
                		mScene.registerTouchArea(btnContinue);
                		mScene.registerTouchArea(btnSetting);
            		}
            		// Returning here skips super.onKeyDown, so back only changes screens and never
            		// closes the activity.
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
                etPreferencesEdit.putString("MonsterHouseOHP", toPrefString()).commit();
        	}
        	else
        	{
        		// MENU toggles the menu open or closed when settings are not open.
        		menuShown=!menuShown;
            
                if(menuShown)
                {
                	showMenu();
                }
                else
                {
                	
                layer.setVisible(false);
                unregMenuArea();
                
                
                // The game-over image shows behind the play area whenever no game is running.
                if(gamePlaying)
                	gameOver.setVisible(false);
                else
                    gameOver.setVisible(true);
                mainScreenShown=true;
                mScene.setIgnoreUpdate(false);
                }
        	}
            
        }
        // Any key hides and stops the high-score banner.
        if(newHighScore.isVisible())
        {
        	newHighScore.stopAnimation();
        	newHighScore.setVisible(false);
        }

		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Removes every settings control from touch handling; called before the menu buttons are
	 * registered again.
	 */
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
	/**
	 * Opens the pause menu: freezes updates, swaps settings touch areas for menu ones and shows
	 * the menu layer.
	 */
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
	/**
	 * Visibility and touch registration change together, so a hidden button never takes taps.
	 * allowRateIt can keep it hidden even when show is true.
	 */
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
	/**
	 * YES ends the game and returns to the title state. NO just closes the menu and resumes, like
	 * askQuitGame's NO.
	 */
	void askDiscardCurrentGame()
	{
		AlertDialog ad = new AlertDialog.Builder(this).create();  
		ad.setTitle("Discard Current Game?");  
		ad.setMessage("Are you sure, you want to discard current game?");  
		ad.setButton("YES", new DialogInterface.OnClickListener() {  
	          public void onClick(DialogInterface arg0, int arg1) {  
	        	  
	        	  mainScreenShown=true;
	        	  titleShown=false;
			  	  menuShown=false;
				  if(gamePlaying)
	            		setAdMobInVisibile();

			  	  mScreenOne.setVisible(false);
				  cartoonStatus = 6;
		          gamePlaying = false;
		          // Parks the player sprite off screen while no game runs.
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
		  	
		  		// Restarts the screen timer from this moment.
		  		screenTime = System.nanoTime();
	        	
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
	/**
	 * Moves every skeleton pose off screen to (-100, -100), then restarts the right-walking one on
	 * its floor.
	 */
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
		
		// y = floorHeight*3 plus half the sprite height; with floorHeight 100 and height 60 that
		// is 330.
		skeleton_walking_R.setPosition(432, floorHeight*3+skeleton_walking_R.getHeight()/2);
		// Each animation frame lasts 200 ms.
		skeleton_walking_R.animate(200L);
		skeletonTurn=true;
		skeletonStatus=3;
		skeletonDir=2;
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
	/**
	 * Removes the three menu buttons from touch handling once the menu closes.
	 */
	void unregMenuArea()
	{
		mScene.unregisterTouchArea(btnNewGame);
    	mScene.unregisterTouchArea(btnContinue);
    	mScene.unregisterTouchArea(btnSetting);
	}
	
	private boolean gotEgg = false;	
	private int eEggIdx;
	AnimatedSprite cartoon;
	AnimatedSprite both_fencing;	
	Sprite gameOver;

	private int currFloor;	
	ButtonSprite buttonSpriteL, buttonSpriteR;
	AnimatedSprite skeleton_walking_R;
	AnimatedSprite skeleton_walking_L;
	AnimatedSprite skeleton_stance_L;
	AnimatedSprite skeleton_fencing;
	AnimatedSprite skeleton_stumble;
	AnimatedSprite skeleton_destroyed;
	AnimatedSprite skeleton_reborn;
	private int skeletonDir;
	ButtonSprite btnNewGame, btnContinue, btnSetting, btnDefault, btnCancel;	
	private boolean skeletonTurn;
	private TiledSprite mMuteTitleMusic;
	private TiledSprite mMuteSnd;
	private Music mMenuMusic;
	private Music getHeartSnd;
	private int skeletonStatus;
	ButtonSprite buttonUp, buttonDown, btnRateIt;
	AnimatedSprite cartoonGroup;
	AnimatedSprite newHighScore;
	private int cartoonStatus;
	private int cartoonBlood;
}

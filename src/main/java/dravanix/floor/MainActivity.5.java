package dravanix.floor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class MainActivity extends BaseGameActivity {


	//fence
	private float cartoonLapFenceTime = 0;
	private float timeCartoonIdle;

	int skeletonBackDist;

	float ske3FloorYcoordinate;

	// both fencing
	private int bothFencingSpeed;
	int skeletonBackSpeed;

	float fencingX,fencingY;   	

	float cartoonRunDur = 1.55f;

	int btnPress;

	private boolean isTouchedFlag;

	private int cartoonStatus, skeletonStatus;
	private int cartoonDir;
	private float skeX;

	private boolean cartoonBeenFencing;

	AnimatedSprite cartoonRunR, cartoonRunL, cartoonStandSword, cartoonRunSword ;  
	AnimatedSprite cartoon, skeleton, skeleton_stance_L, skeleton_stumble, skeleton_back, skeleton_fencing;
	AnimatedSprite both_fencing, both_fencing_still;

	private Music crankSnd, crankSnd2;

	private boolean isTouchedLFlag,isTouchedRFlag;

	ButtonSprite buttonSpriteL, buttonSpriteR;
	
	private int currFloor;

	private boolean isTouchedDownFlag;

	private boolean gameSnd = true;

	int impactCount;
	
	  /**
	   * Releasing the left button returns the cartoon to status 1 and clears the press state.
	   */
	  void doUpBtnLeft()	  
	  {

			  isTouchedFlag = false;
			  isTouchedLFlag = false;
			  btnPress = 0;
			  cartoonStatus = 1;
	  }

	

	void moveCartoonLeftBtn()
	  {
		  isTouchedFlag = true;
		  btnPress = 1;
		 
  		  // When cartoonDir is 2, the sprite moved is cartoonRunR on floor 1 and cartoonRunSword
  		  // on other floors. Otherwise it is cartoonRunL.
  		  if (cartoonDir == 2)
		  {
			  if (currFloor == 1)
			  {
				  // Clears any running move first, so a second press does not stack two 480 px
				  // moves.
				  cartoonRunR.clearEntityModifiers();						
				  // Runs 480 px to the left over cartoonRunDur seconds, with frames looping at 50
				  // ms each.
				  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunR.getX(), cartoonRunR.getX() - 480f );		
				  cartoonRunR.registerEntityModifier(mod);				 
				  cartoonRunR.animate(50,true);	
			  }
			  else
			  {
				  cartoonRunSword.clearEntityModifiers();						
				  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunSword.getX(), cartoonRunSword.getX() - 480f );		
				  cartoonRunSword.registerEntityModifier(mod);				 
				  cartoonRunSword.animate(50,true);					  			  
			  }


		  }
  		  else
  		  {
			  cartoonRunL.clearEntityModifiers();						
			  MoveXModifier mod = new MoveXModifier(cartoonRunDur, cartoonRunL.getX(), cartoonRunL.getX() - 480f );		
			  cartoonRunL.registerEntityModifier(mod);				 
			  cartoonRunL.animate(50,true);	
			} 	
  		cartoonStatus = 3; 	   
	  }

	


	void doRateGame()
	{

		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Opens the store in its own task and keeps it out of this activity's back stack.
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


	/**
	 * Puts both fighters back in their idle stances after the still clash pose, and resets the
	 * idle and fence timers.
	 */
	void fromBothFencingStillToNormal(int btnPressDirWhileFencing)
	{
		  cartoonStatus = 1;
		  btnPress = 0;
		  timeCartoonIdle = 0;
		  cartoonStandSword.setPosition(fencingX, fencingY);
		  skeleton_stance_L.setPosition(skeX, ske3FloorYcoordinate);
		  // Parked off-screen at -100,-100 instead of being detached, so it can be moved back for
		  // the next clash.
		  both_fencing_still.setPosition(-100,-100);
		  cartoon = cartoonStandSword;
		  skeleton = skeleton_stance_L;

		  	  skeletonStatus = 1;
		  	 isTouchedDownFlag = false;
 		  	 // if a touch came in meanwhile, retrigger the direction button still held down
		  	 if (isTouchedFlag == true)
		  	 {
		  		isTouchedFlag = false;

 		  	 	// Only the direction pressed during the clash is re-armed, and only if that button
 		  	 	// is still held.
 		  	 	if ((btnPressDirWhileFencing == 2) && (buttonSpriteR.isPressed() == true))
 		  	 	{
 		  	 		isTouchedRFlag = true;
 		  	 	}
 		  	 	else
 		  	 	{
 		  	 		if ((btnPressDirWhileFencing == 1) && (buttonSpriteL.isPressed() == true))
 	 		  	 	{
 	 		  	 		isTouchedLFlag = true;
 	 		  	 	}
 		  	 	}
		  	 } 	
		  	 cartoonLapFenceTime = 0;

	}
	
	
	/**
	 * Plays one clash. When it finishes, the listener decides between a plain parry and a
	 * knockback, then returns the cartoon to its sword stance.
	 */
	void bothFencingAnimation(final int btnPressDirWhileFencing)
	{		cartoon = both_fencing;
	        both_fencing.animate(bothFencingSpeed,false, new AnimatedSprite.IAnimationListener(){// play animation
	        @Override
	        public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	        {
	        	impactCount++;
	        	// Only every fourth finished clash plays crankSnd2 and knocks the skeleton back.
	        	// The other three play crankSnd and put it back in stance.
	        	if (impactCount >= 4)
	        	{
	        		if (gameSnd == true)
	        		{
	        			crankSnd2.play();
	        		}
	        		
	        		impactCount = 0;
	        		cartoonLapFenceTime = 0;
					skeletonStatus = 5;
					
					// Room left to the right before the 480 edge after a full knockback. Example:
					// skeX 300 and skeletonBackDist 60 give 120, so the full 60 px push fits; skeX
					// 400 gives 20, so the stumble branch runs.
					float distRest = 480-skeX-skeletonBackDist;
					float durBack = 0.2f;
					
					if (skeletonBackDist <= distRest)
					{
						IEntityModifier.IEntityModifierListener listenMod = 
								new IEntityModifier.IEntityModifierListener() {
	
								@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										
										// Unregistered before reset, so the reset modifier does
										// not run again on this sprite.
										skeleton_back.unregisterEntityModifier((IEntityModifier) pModifier);
	
										skeletonStatus = 7;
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
										skeletonStatus = 8;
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
							
							// At 6 px or less no move is made and skeletonStatus goes to 8 at
							// once, without waiting for a modifier to finish.
							if (distRest > 6)
							{
								  // Scales the duration so the stumble moves at the same speed as
								  // a full knockback. Example: 20 / 60 * 0.2 is about 0.067 s.
								  float dur = (float)distRest/(float)skeletonBackDist*durBack;
								  MoveXModifier mod = new MoveXModifier(dur, skeleton.getX(),
										skeleton.getX()+ distRest, listenMod);
	
								  skeleton_stumble.animate(skeletonBackSpeed/2, false);
								  skeleton.registerEntityModifier(mod);
							}
							else
							{
								  skeleton_stumble.animate(skeletonBackSpeed/2, false);
								  skeletonStatus = 8;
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
	        		
					skeleton_stance_L.setPosition(skeX, ske3FloorYcoordinate);
					
					skeleton = skeleton_stance_L;
					skeletonStatus = 1;
	        	}
	        	
	        	// Off-screen parking, as in fromBothFencingStillToNormal.
	        	both_fencing.setPosition(-100,-100);
	    	
	        	cartoonStandSword.setPosition(fencingX, fencingY);
	        	cartoon = cartoonStandSword;
	        	cartoonStatus = 1;

				 isTouchedDownFlag = false;
		 		 
		  	 // if a touch came in meanwhile, retrigger the direction button still held down
		  	 if (isTouchedFlag == true)
		  	 {
		  		isTouchedFlag = false;

	        	if ((btnPressDirWhileFencing == 2) && (buttonSpriteR.isPressed() == true))
	        	{
	        		isTouchedRFlag = true;
	        	}
	        	else
	        	{
	        		if ((btnPressDirWhileFencing == 1) && (buttonSpriteL.isPressed() == true))
		        	{
		        		isTouchedLFlag = true;
		        	}
	        	}
		  	 }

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
	

	void skeletonAttackAnimation()
	{   
		skeletonStatus = 4;
		changeAnimateSprite(skeleton_stance_L, skeleton_fencing);
		      
		skeleton = skeleton_fencing;
		      
        // Shifts the sprite left by 10% of its width and down by 12% of its height to line up the
        // fencing frames. The finish handler undoes the x shift and sets y back to
        // ske3FloorYcoordinate.
        skeleton.setPosition(skeleton.getX() - skeleton.getWidth() * 0.1f, skeleton.getY() + skeleton.getHeight()*.12f);
        
        skeleton_fencing.animate(15, false, new AnimatedSprite.IAnimationListener(){// play animation

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {

            }
            
            
            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {
            	
            	if ((pNewFrameIndex == 9))
            	{
            		// the thrust hits when the cartoon is within reach
            		if ((int)(skeleton.getX()-cartoon.getX()) <= 79)
            			if (cartoonStatus != 2)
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
            	// Restores the stance only if nothing has already switched skeleton back to
            	// skeleton_stance_L.
            	if (skeleton.equals(skeleton_stance_L) == false)
            	{
            		skeleton_fencing.setPosition(skeleton_fencing.getX() + skeleton_fencing.getWidth() * 0.1f, skeleton_fencing.getY());

	                changeAnimateSprite(skeleton_fencing, skeleton_stance_L);
	            	
					skeleton = skeleton_stance_L;
					skeletonStatus = 1;

					skeleton.setPosition(skeleton.getX(), ske3FloorYcoordinate);

					impactCount = 0;
					
					cartoonLapFenceTime = 0;
					timeCartoonIdle = 0;
            	}
            }
       
        });    
	}



	void skeletonForceAttackAnimation()
	{   
		// Marks the hit before the animation starts. Unlike skeletonAttackAnimation, there is no
		// reach or frame check.
		cartoonBeenFencing = true;

        skeletonStatus = 4;
		changeAnimateSprite(skeleton_stance_L, skeleton_fencing);
		skeleton = skeleton_fencing;
		 
        skeleton.setPosition(skeleton.getX() - skeleton.getWidth() * 0.1f, skeleton.getY() + skeleton.getHeight()*.12f);
		  
        // 20 ms per frame, so this attack plays slower than the 15 ms one in
        // skeletonAttackAnimation.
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
					skeletonStatus = 1;
					
					skeleton.setPosition(skeleton.getX(), ske3FloorYcoordinate);
	
					timeCartoonIdle = 0;
					cartoonLapFenceTime = 0;
            }
       
        });        
	                  
	}	
	         
}

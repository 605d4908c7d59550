/*
 * Checks how the monsters behave by driving MainActivity through the Game helper under
 * Robolectric. Each test starts a game, moves the cartoon with the on-screen buttons while the
 * looper clock runs, and reads private state such as cartoonBlood and skeletonStatus by
 * reflection. A lost heart is found by polling cartoonBlood frame by frame. Several tests set
 * nBarrel to 0 or raise cartoonBlood before climbing, so that barrels or an early death do not
 * disturb what is measured.
 */
package dravanix.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.view.KeyEvent;
import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MonstersTest {
	/**
	 * Codes compared with the game's private skeletonStatus field, which is read by reflection.
	 */
	private static final int STANCE = 0x1, BACK = 0x5, DIE = 0x6, WAIT = 0x7, STUMBLE_WAIT = 0x8;

	private static int blood(MainActivity game) {
		return Game.get(game, "cartoonBlood");
	}

	private static int skeletonStatus(MainActivity game) {
		return Game.get(game, "skeletonStatus");
	}

	/** Idles until the cartoon has lost a heart, at most the given time. */
	private static boolean hitWithin(MainActivity game, long millis) {
		// Takes the heart count first, then idles in 20 ms frames until it changes or the time
		// runs out; with 3000 ms that is at most 150 frames. Only a drop counts, so a gained heart
		// ends the wait early but returns false.
		int blood = blood(game);
		for (long t = 0; t < millis && blood(game) == blood; t += 20) {
			Game.idle(20);
		}
		return blood(game) < blood;
	}

	@Test
	public void theMonstersMoveOnTheMainScreenWithNoGameAndTheMummyComesOutAgain() {
		// Game.start has already idled 500 ms; the further 10100 ms is the time the title needs to
		// give way to the main screen with no game running.
		MainActivity game = Game.start();
		Game.idle(10100);
		assertFalse(Game.<Boolean>get(game, "titleShown"));
		List<Integer> mummy = new ArrayList<>();
		List<Float> turns = new ArrayList<>();
		float skeletonX = game.skeleton.getX();
		boolean bat = false, dracula = false, frankenstein = false;
		// 21000 ms in 20 ms frames is 1050 frames; a status is added only when it differs from the
		// last one recorded, so the list holds the sequence of distinct mummy states.
		for (int t = 0; t < 21000; t += 20) {
			AnimatedSprite before = game.mummy;
			Game.idle(20);
			int status = Game.get(game, "mummyStatus");
			// The last entry is a boxed Integer and status is an int, so != unboxes it and
			// compares values, not references.
			if (mummy.isEmpty() || mummy.get(mummy.size() - 1) != status) {
				mummy.add(status);
			}
			// A turn is counted in the frame where the shown mummy sprite switches from the
			// left-facing one to the right-facing one, and the x of the right-facing sprite is
			// kept.
			if (before == game.mummyL && game.mummy == game.mummyR) {
				turns.add(game.mummyR.getX());
			}
			// While the status is 3 the mummy must stay above y 0.
			assertTrue(status != 3 || game.mummy.getY() > 0);
			// Each flag latches once its monster has been seen at a positive x in any frame.
			bat |= game.batL.getX() > 0;
			dracula |= game.draculaL.getX() > 0;
			frankenstein |= game.frankensteinWalkR.getX() > 0;
		}
		// out of the coffin (MUMMY_OUT 9, walking 3), back in (5) and closed (7), then out again
		assertEquals(List.of(9, 3, 5, 7, 9), mummy.subList(0, 5));
		// each time it walks out to the same place, turns there and stays on screen
		assertEquals(2, turns.size());
		assertEquals(turns.get(0), turns.get(1), 0.01f);
		assertTrue(bat && dracula && frankenstein);
		// The delta of 1 means the skeleton must have moved more than one unit since the loop
		// began.
		assertNotEquals(skeletonX, game.skeleton.getX(), 1);
	}

	@Test
	public void touchingEachFloorOneMonsterCostsAHeartAndAJumpOverItDoesNot() {
		MainActivity game = Game.newGame();
		Game.runTo(game, 100);
		// The lambda needs an effectively final variable, and game is reassigned further down, so
		// this copy is captured instead.
		MainActivity g = game;
		// Waits until the mummy is between 0 and 150, that is within 50 of where the cartoon
		// stopped, then jumps; no heart may be lost during the 700 ms jump, but one must be lost
		// within 3 s once the cartoon is back on the floor.
		Game.until(() -> g.mummyL.getX() > 0 && g.mummyL.getX() < 100 + 50, 6000);
		int blood = blood(game);
		Game.press(game, Game.UP);
		Game.release(game, Game.UP);
		Game.idle(700);
		assertEquals(blood, blood(game));
		assertTrue(hitWithin(game, 3000));

		// Each case starts a fresh game, so hearts and monster positions from the case before do
		// not carry over; nearest confirms which monster made the hit.
		game = Game.newGame();
		Game.runTo(game, 290);
		assertTrue(hitWithin(game, 4000));
		assertSame(game.frankensteinWalkR, nearest(game));

		game = Game.newGame();
		Game.runTo(game, 409);
		assertTrue(hitWithin(game, 4000));
		assertSame(game.draculaL, nearest(game));
	}

	/**
	 * Picks the sprite whose x is closest to the cartoon's; on a tie the earlier sprite in the
	 * array is kept.
	 */
	private static AnimatedSprite nearest(MainActivity game) {
		AnimatedSprite nearest = null;
		for (AnimatedSprite s : new AnimatedSprite[] {game.mummyL, game.mummyR, game.frankensteinWalkR, game.draculaL}) {
			if (nearest == null || Math.abs(s.getX() - game.cartoon.getX()) < Math.abs(nearest.getX() - game.cartoon.getX())) {
				nearest = s;
			}
		}
		return nearest;
	}

	@Test
	public void aBarrelThatReachesTheCartoonCostsAHeart() {
		MainActivity game = Game.newGame();
		Game.climbTo(game, 2);
		Game.idle(1100);
		// Up to 30 s of game time is allowed for a barrel to arrive; after the hit the barrel must
		// be within 40 units of the cartoon.
		assertTrue(hitWithin(game, 30000));
		assertTrue(Math.abs(game.barrelSink.getX() - game.cartoon.getX()) < 40);
	}

	@Test
	public void anIdleCartoonOnFloorThreeIsAttackedAndLosesAHeart() {
		MainActivity game = Game.newGame();
		// nBarrel is zeroed before the climb so that barrels play no part in what is measured on
		// floor three.
		game.nBarrel = 0;
		Game.climbTo(game, 3);
		Game.idle(1100);
		int blood = blood(game);
		// For 2500 ms after arriving the skeleton is expected to stand facing left without costing
		// a heart; the hit must then come within the next 3 s.
		Game.idle(2500);
		assertSame(game.skeleton_stance_L, game.skeleton);
		assertEquals(blood, blood(game));
		assertTrue(hitWithin(game, 3000));
	}

	@Test
	public void clashesKnockTheSkeletonBackUntilItStumblesAndIsDestroyedThenTheLapEnds() {
		MainActivity game = Game.newGame();
		game.nBarrel = 0;
		Game.climbTo(game, 3);
		// 13 hearts let the cartoon take the skeleton's blows during several rounds without the
		// game ending.
		Game.set(game, "cartoonBlood", 13);
		int laps = Game.get(game, "cartoonLaps");
		boolean knockedBack = false;
		// Each round waits for the left-facing stance and makes four DOWN clashes 300 ms apart;
		// the loop ends at STUMBLE_WAIT, and round < 6 stops a fight that never gets there.
		for (int round = 0; skeletonStatus(game) != STUMBLE_WAIT; round++) {
			assertTrue(round < 6);
			Game.until(() -> skeletonStatus(game) == STANCE && game.skeleton == game.skeleton_stance_L, 6000);
			float x = game.skeleton.getX();
			for (int clash = 0; clash < 4; clash++) {
				assertTrue(skeletonStatus(game) == STANCE);
				Game.press(game, Game.DOWN);
				Game.release(game, Game.DOWN);
				Game.idle(300);
			}
			Game.idle(300);
			// A knock-back must move the skeleton exactly 80 units from where the round began, and
			// the cartoon follows it by the same 80.
			if (skeletonStatus(game) == WAIT) {
				assertEquals(x + 80, game.skeleton.getX(), 0.01f);
				knockedBack = true;
				Game.runTo(game, game.cartoon.getX() + 80);
			}
		}
		assertTrue(knockedBack);
		assertEquals(STUMBLE_WAIT, skeletonStatus(game));
		Game.idle(300);
		// The cartoon goes to 79 units short of the stumbling skeleton, and one more clash must
		// destroy it.
		Game.runTo(game, game.skeleton.getX() - 79);
		Game.press(game, Game.DOWN);
		Game.release(game, Game.DOWN);
		Game.idle(100);
		assertEquals(DIE, skeletonStatus(game));
		assertSame(game.skeleton_destroyed, game.skeleton);

		// Running right after the destruction ends the lap: the cartoon is back on floor one, one
		// lap is added and the skeleton is reborn.
		Game.press(game, Game.RIGHT);
		Game.until(() -> Game.<Integer>get(game, "currFloor") != 3, 3000);
		Game.release(game, Game.RIGHT);
		assertEquals(1, (int) Game.<Integer>get(game, "currFloor"));
		// 30 fits 10 points for each of the three floor changes of the lap, as PlayTest sees 10
		// after the first one.
		assertEquals(30, game.gameScore);
		assertEquals(laps + 1, (int) Game.<Integer>get(game, "cartoonLaps"));
		assertSame(game.skeleton_reborn, game.skeleton);
		Game.idle(2000);
		// Two seconds after the rebirth the skeleton is expected in status 3.
		assertEquals(0x3, skeletonStatus(game));
	}

	@Test
	public void theCartoonRunningAtTheSkeletonAsItWalksUpStopsInFrontOfIt() {
		MainActivity game = Game.newGame();
		game.nBarrel = 0;
		Game.set(game, "cartoonBlood", 13);
		Game.climbTo(game, 3);
		Game.press(game, Game.RIGHT);
		// RIGHT stays held for 4000 ms and every frame checks that the skeleton is still to the
		// right of the cartoon, so the cartoon never passes through it.
		for (int t = 0; t < 4000; t += 20) {
			Game.idle(20);
			assertTrue(game.skeleton.getX() > game.cartoon.getX());
		}
	}

	@Test
	public void losingTheLastHeartEndsTheGameWithGameOverTheAdAndANewHighScoreSaved() {
		MainActivity game = Game.newGame();
		game.gameScore = 40;
		// With one heart left, the hit at x 409 ends the game; the score set to 40 is then
		// expected both on screen and in the saved preferences as the string "40".
		Game.set(game, "cartoonBlood", 1);
		Game.runTo(game, 409);
		Game.until(() -> !game.gamePlaying, 4000);
		Game.idle(1500);
		assertTrue(game.gameOver.isVisible());
		assertTrue(game.newHighScore.isVisible());
		assertFalse(game.buttonUp.isVisible());
		assertEquals(View.VISIBLE, Game.<View>get(game, "adView").getVisibility());
		assertEquals("40", game.highScoreText.getText().toString());
		assertEquals("40", Game.prefs().getString("MonsterHouseOHPhscore", ""));
	}

	@Test
	public void aGameAt990ThatFinishesItsLapShowsTheEndScreenWithCreditsAndBackReturnsToTheTitle() {
		// The controller is kept so the activity can be paused and resumed later in the test.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = Game.newGame(controller);
		game.nBarrel = 0;
		Game.set(game, "cartoonBlood", 13);
		Game.climbTo(game, 3);
		// the skeleton destroyed, as the fight above does it
		Game.set(game, "skeletonStatus", DIE);
		// From 990, finishing the lap is expected to leave the score at 999 and mark the game as
		// completed.
		game.gameScore = 990;
		Game.press(game, Game.RIGHT);
		Game.until(() -> game.gameCompleted, 3000);
		Game.release(game, Game.RIGHT);
		assertEquals(999, game.gameScore);
		assertFalse(game.gamePlaying);
		Entity end = Game.get(game, "mScreenEnd");
		assertTrue(end.isVisible());
		// After 6000 ms on the end screen the cartoon group is shown again.
		Game.idle(6000);
		assertTrue(game.cartoonGroup.isVisible());

		// a pause stops the credits and a resume brings them back
		Music credits = Game.get(game, "endCreditSnd");
		assertTrue(credits.isPlaying());
		controller.pause();
		assertFalse(credits.isPlaying());
		controller.resume();
		assertTrue(credits.isPlaying());

		// BACK on the end screen must hide it, clear gameCompleted and bring back the title.
		Game.key(game, KeyEvent.KEYCODE_BACK);
		Game.idle(100);
		assertFalse(end.isVisible());
		assertFalse(game.gameCompleted);
		assertTrue(Game.<Entity>get(game, "mScreenTitle").isVisible());
	}
}

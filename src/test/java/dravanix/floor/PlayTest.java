/*
 * Checks the cartoon's movement through the Game helper: a run to the next floor, stopping on
 * release, a jump that lands back on the floor, catching and missing the bonus heart, and buttons
 * that must not leak into the next game. Floor changes are read from the private currFloor field
 * and hearts from cartoonBlood.
 */
package dravanix.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Test
	public void runningRightOnFloorOneReachesFloorTwo() {
		MainActivity game = Game.newGame();
		assertTrue(game.gamePlaying);
		assertSame(game.cartoonStandR, game.cartoon);
		Game.press(game, Game.RIGHT);
		// Two seconds of holding RIGHT carry the cartoon up to floor two, worth 10 points, where
		// it stands facing left at x 480 less half the standing sprite's width.
		Game.idle(2000);
		assertEquals(2, (int) Game.<Integer>get(game, "currFloor"));
		assertEquals(10, game.gameScore);
		assertSame(game.cartoonStandL, game.cartoon);
		assertEquals(480 - game.cartoonStandL.getWidth() / 2, game.cartoon.getX(), 0.01f);
	}

	@Test
	public void releasingTheButtonStopsTheRun() {
		MainActivity game = Game.newGame();
		Game.press(game, Game.RIGHT);
		Game.idle(300);
		assertSame(game.cartoonRunR, game.cartoon);
		Game.release(game, Game.RIGHT);
		Game.idle(100);
		assertSame(game.cartoonStandR, game.cartoon);
		float x = game.cartoon.getX();
		// More than 50 units shows the 300 ms run moved it; the following 500 ms must not.
		assertTrue(x > 50);
		Game.idle(500);
		assertEquals(x, game.cartoon.getX(), 0);
	}

	@Test
	public void aButtonReleasedWhileHiddenDoesNotRunTheNextGame() {
		MainActivity game = Game.newGame();
		// With one heart the run loses the last heart and the buttons hide; RIGHT is released only
		// then, BACK opens the menu and the tap at 240, 600 starts a new game.
		Game.set(game, "cartoonBlood", 1);
		Game.press(game, Game.RIGHT);
		Game.until(() -> !game.buttonSpriteR.isVisible(), 5000);
		Game.release(game, Game.RIGHT);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		Game.tap(game, 240, 600);
		float x = game.cartoon.getX();
		Game.press(game, Game.UP);
		Game.release(game, Game.UP);
		Game.idle(1500);
		assertSame(game.cartoonStandR, game.cartoon);
		// UP pressed in the new game is expected to leave the cartoon standing at the same x.
		assertEquals(x, game.cartoon.getX(), 0);
	}

	@Test
	public void aNewGameFromTheMenuRightAfterAHitShowsTheCartoonAndItMoves() {
		MainActivity game = Game.newGame();
		Game.runTo(game, 409);
		Game.until(() -> Game.<Boolean>get(game, "colliding"), 4000);
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.tap(game, 240, 600);
		// A game is running, so New Game asks first and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle(1500);
		assertTrue(game.cartoon.isVisible());
		float x = game.cartoon.getX();
		Game.press(game, Game.RIGHT);
		Game.idle(300);
		assertTrue(game.cartoon.getX() > x + 50);
	}

	@Test
	public void aJumpLeavesTheFloorAndLandsOnIt() {
		MainActivity game = Game.newGame();
		float y = game.cartoon.getY();
		Game.press(game, Game.UP);
		Game.release(game, Game.UP);
		Game.idle(300);
		assertSame(game.cartoonJumpR, game.cartoon);
		// The jump must lift y less half the sprite's height above 240; after another second it
		// lands at the y it started from.
		assertTrue(game.cartoon.getY() - game.cartoon.getHeight() / 2 > 200 + 40);
		Game.idle(1000);
		assertSame(game.cartoonStandR, game.cartoon);
		assertEquals(y, game.cartoon.getY(), 0.01f);
	}

	@Test
	public void theBonusHeartCaughtAddsAHeartAndMissedIsHidden() {
		MainActivity game = Game.newGame();
		game.nBarrel = 0;
		// At 90 the next floor change reaches 100, where the bonus heart is expected to appear.
		game.gameScore = 90;
		Game.press(game, Game.RIGHT);
		Game.until(() -> game.gameScore == 100, 3000);
		Game.release(game, Game.RIGHT);
		assertTrue(game.heartBonus.isVisible());
		// runs left ahead of the heart, then jumps as it comes
		Game.press(game, Game.LEFT);
		Game.idle(400);
		Game.release(game, Game.LEFT);
		// The jump is timed for when the heart is within 55 units of the cartoon's x.
		Game.until(() -> game.heartBonus.getX() <= game.cartoon.getX() + 55, 3000);
		int blood = Game.get(game, "cartoonBlood");
		Game.press(game, Game.UP);
		Game.idle(400);
		assertEquals(blood + 1, (int) Game.<Integer>get(game, "cartoonBlood"));

		// the next one is missed
		game.gameScore = 190;
		Game.release(game, Game.UP);
		Game.idle(1000);
		Game.press(game, Game.LEFT);
		Game.idle(2000);
		assertEquals(200, game.gameScore);
		Game.idle(4000);
		assertFalse(game.heartBonus.isVisible());
	}
}

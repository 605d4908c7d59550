/*
 * Checks the screens around play: the title and main screen cycle, the menu and its dialogs, the
 * settings sliders and their saving, the music toggle, pause and resume, the ad view and the rate
 * action. Taps go through Game.touch in camera coordinates, dialogs are answered through
 * Robolectric's shadows, and saved state is read from the same preferences the game writes.
 * Several tests build a second activity in the same test to see that settings saved by the first
 * are restored.
 */
package dravanix.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Menu button centres in camera coordinates, 120 units apart.
	 */
	private static final float[] NEW_GAME = {240, 600}, CONTINUE = {240, 480}, SETTING = {240, 360};

	private static boolean shown(MainActivity game, String screen) {
		return Game.<Entity>get(game, screen).isVisible();
	}

	/** Answers the dialog that is showing, after checking its title. */
	private static void answer(String title, boolean yes) {
		// One frame before lets the dialog be shown, and one after lets the click's effects run
		// before the caller checks them.
		Game.idle(20);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle(20);
	}

	/** A drag on a slider knob, from its place to x. */
	private static void slide(MainActivity game, Rectangle knob, float... xs) {
		// Touches down on the knob, moves through each given x at the knob's height, and lifts at
		// the knob's place read again after the moves.
		Game.touch(game, MotionEvent.ACTION_DOWN, knob.getX(), knob.getY());
		for (float x : xs) {
			Game.touch(game, MotionEvent.ACTION_MOVE, x, knob.getY());
		}
		Game.touch(game, MotionEvent.ACTION_UP, knob.getX(), knob.getY());
	}

	@Test
	public void theTitleAndTheMainScreenTakeTurnsAndOnlyTheTitleStartsAGame() {
		MainActivity game = Game.start();
		assertTrue(shown(game, "mScreenTitle"));
		Game.idle(10100);
		assertFalse(shown(game, "mScreenTitle"));
		// The title's New Game spot tapped on the main screen must not start a game; once the
		// title is back after another 10 s, the same tap does.
		Game.tap(game, 240, 536);
		assertFalse(game.gamePlaying);
		Game.idle(10000);
		assertTrue(shown(game, "mScreenTitle"));
		Game.tap(game, 240, 536);
		assertTrue(game.gamePlaying);
	}

	@Test
	public void theMenuOpensFreezesClosesAndAsksBeforeLeaving() {
		MainActivity game = Game.start();
		Game.idle(10100);
		// no game: the menu's New Game starts one at once
		Game.key(game, KeyEvent.KEYCODE_MENU);
		assertTrue(shown(game, "mScreenOne"));
		Game.tap(game, NEW_GAME[0], NEW_GAME[1]);
		assertTrue(game.gamePlaying);

		// BACK opens the menu and freezes the scene; Continue resumes
		Game.press(game, Game.RIGHT);
		Game.idle(100);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(shown(game, "mScreenOne"));
		float x = game.cartoon.getX();
		Game.idle(500);
		assertEquals(x, game.cartoon.getX(), 0);
		Game.tap(game, CONTINUE[0], CONTINUE[1]);
		assertFalse(shown(game, "mScreenOne"));
		Game.idle(100);
		assertNotEquals(x, game.cartoon.getX(), 0);
		Game.release(game, Game.RIGHT);

		// MENU twice opens and closes it, and the ad with it
		Game.key(game, KeyEvent.KEYCODE_MENU);
		assertTrue(shown(game, "mScreenOne"));
		Game.key(game, KeyEvent.KEYCODE_MENU);
		assertFalse(shown(game, "mScreenOne"));
		// The ad's visibility is checked a frame after the menu closes.
		Game.idle(20);
		assertEquals(View.INVISIBLE, Game.<View>get(game, "adView").getVisibility());

		// New Game during a game asks first
		game.gameScore = 50;
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.tap(game, NEW_GAME[0], NEW_GAME[1]);
		answer("Start New Game?", false);
		assertEquals(50, game.gameScore);
		Game.tap(game, NEW_GAME[0], NEW_GAME[1]);
		answer("Start New Game?", true);
		assertEquals(0, game.gameScore);
		assertTrue(game.gamePlaying);

		// BACK in the menu asks to discard the game
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		answer("Discard Current Game?", false);
		assertFalse(shown(game, "mScreenOne"));
		assertTrue(game.gamePlaying);
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		answer("Discard Current Game?", true);
		assertFalse(game.gamePlaying);
		assertTrue(game.gameOver.isVisible());

		// with no game it asks to quit
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		answer("Quit Game?", true);
		assertTrue(game.isFinishing());

		// BACK on the title asks to quit too, and its release does not close the game unasked
		game = Game.start();
		// The full down and up pair goes through dispatchKeyEvent; neither may finish the activity
		// before the dialog is answered.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isFinishing());
		answer("Quit Game?", false);
		assertFalse(game.isFinishing());
	}

	@Test
	public void theSettingsChangeSoundAndButtonsAndTheNextStartRestoresThem() {
		MainActivity game = Game.start();
		Game.idle(10100);
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.tap(game, SETTING[0], SETTING[1]);
		assertTrue(shown(game, "mScreenTwo"));
		assertTrue(game.buttonUp.isVisible());
		// Rectangles for the four settings sliders: position, size, left spacing and right
		// spacing.
		Rectangle position = Game.get(game, "button"), size = Game.get(game, "button2");
		Rectangle left = Game.get(game, "button3"), right = Game.get(game, "button4");

		// the engine takes colour components from 0 to 1
		assertEquals(253 / 255f, Game.<Float>get(position, "mRed"), 0.001f);

		Game.tap(game, 240, 700);
		assertFalse(Game.<Boolean>get(game, "gameSnd"));
		// The asserts below expect the position slider to shift every button by 12, the left and
		// right sliders to widen the gap by 16 on each side, and the size slider to scale the
		// buttons to 1.02.
		slide(game, position, 250, 262);
		slide(game, size, 250);
		slide(game, left, 230);
		slide(game, right, 250);
		assertEquals(240 + 12, game.buttonUp.getX(), 0.01f);
		assertEquals(240 + 12, game.buttonDown.getX(), 0.01f);
		assertEquals(120 + 12 - 16, game.buttonSpriteL.getX(), 0.01f);
		assertEquals(360 + 12 + 16, game.buttonSpriteR.getX(), 0.01f);
		assertEquals(1.02f, game.buttonUp.getScaleX(), 0.001f);

		// Cancel puts back what they were when the settings opened
		Game.tap(game, game.btnCancel.getX(), game.btnCancel.getY());
		assertEquals(240, game.buttonUp.getX(), 0.01f);
		assertEquals(120, game.buttonSpriteL.getX(), 0.01f);
		assertEquals(1f, game.buttonUp.getScaleX(), 0);
		assertEquals(240, position.getX(), 0.01f);

		// Set Button puts back the defaults
		slide(game, position, 250);
		slide(game, size, 250);
		Game.tap(game, game.btnDefault.getX(), game.btnDefault.getY());
		assertEquals(240, game.buttonUp.getX(), 0.01f);
		assertEquals(360, game.buttonSpriteR.getX(), 0.01f);
		assertEquals(1f, game.buttonSpriteR.getScaleX(), 0);

		// the left button dragged off the screen's left edge, saved on leaving
		float[] xs = new float[20];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = 240 - 10 * i;
		}
		slide(game, left, xs);
		float leftX = game.buttonSpriteL.getX();
		assertTrue(leftX < 0);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(shown(game, "mScreenTwo"));
		// Only the saved string's length, 131, is checked, not its content.
		assertEquals(131, Game.prefs().getString("MonsterHouseOHP", "").length());

		// A new activity in the same test reads the same preferences, so the left button, its
		// slider and the sound setting come back as they were saved.
		game = Game.start();
		assertEquals(leftX, game.buttonSpriteL.getX(), 0.01f);
		assertEquals(left.getX(), Game.<Rectangle>get(game, "button3").getX(), 0.01f);
		assertEquals(240, game.buttonUp.getX(), 0.01f);
		assertFalse(Game.<Boolean>get(game, "gameSnd"));
		assertEquals(1, Game.<TiledSprite>get(game, "mMuteSnd").getCurrentTileIndex());
	}

	@Test
	public void theHiddenRefillFillsTheHeartsOnceAGame() {
		MainActivity game = Game.newGame();
		Game.set(game, "cartoonBlood", 2);
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.tap(game, SETTING[0], SETTING[1]);
		float x = game.cartoon.getX();
		// out of order sets it back
		Game.tap(game, Game.UP[0], Game.UP[1]);
		Game.tap(game, Game.DOWN[0], Game.DOWN[1]);
		assertEquals(0, (int) Game.<Integer>get(game, "eEggIdx"));
		// The sequence is eight arrow taps followed by Set Button and Cancel; BACK then completes
		// it, which sets 13 hearts while the settings stay open and the cartoon does not move.
		for (float[] button : new float[][] {Game.UP, Game.UP, Game.DOWN, Game.DOWN, Game.LEFT, Game.RIGHT, Game.LEFT, Game.RIGHT}) {
			Game.tap(game, button[0], button[1]);
		}
		Game.tap(game, game.btnDefault.getX(), game.btnDefault.getY());
		Game.tap(game, game.btnCancel.getX(), game.btnCancel.getY());
		Game.key(game, KeyEvent.KEYCODE_BACK);
		assertEquals(13, (int) Game.<Integer>get(game, "cartoonBlood"));
		assertTrue(shown(game, "mScreenTwo"));
		assertEquals(x, game.cartoon.getX(), 0);

		// MENU leaves the settings and saves; the refill does not come twice
		Game.key(game, KeyEvent.KEYCODE_MENU);
		assertFalse(shown(game, "mScreenTwo"));
		assertEquals(131, Game.prefs().getString("MonsterHouseOHP", "").length());
		Game.set(game, "cartoonBlood", 2);
		// 10 is the number of taps in the full sequence above, so BACK alone would complete it
		// again; the hearts staying at 2 shows the refill is given only once a game.
		Game.set(game, "eEggIdx", 10);
		Game.tap(game, SETTING[0], SETTING[1]);
		Game.key(game, KeyEvent.KEYCODE_BACK);
		assertEquals(2, (int) Game.<Integer>get(game, "cartoonBlood"));
	}

	@Test
	public void theMusicTileTurnsTheTitleMusicOffAndOnAndSavesIt() {
		MainActivity game = Game.start();
		Music music = Game.get(game, "mMenuMusic");
		assertTrue(music.isPlaying());
		// The music tile at 37, 163 toggles the title music, saving "0" for off and "1" for on.
		Game.tap(game, 37, 163);
		assertFalse(music.isPlaying());
		assertEquals("0", Game.prefs().getString("MonsterHouseOHPtitle", ""));
		Game.tap(game, 37, 163);
		assertTrue(music.isPlaying());
		assertEquals("1", Game.prefs().getString("MonsterHouseOHPtitle", ""));
	}

	@Test
	public void pauseFreezesAndResumeOpensTheMenu() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = Game.start(controller);
		Game.tap(game, 240, 536);
		Music sound = Game.get(game, "newGameSnd");
		assertTrue(sound.isPlaying());
		// Pausing stops the new-game sound and freezes the scene, as the bat's unchanged x shows;
		// resuming restarts the sound but opens the menu, so the scene stays frozen.
		controller.pause();
		assertFalse(sound.isPlaying());
		float x = game.batL.getX();
		Game.idle(500);
		assertEquals(x, game.batL.getX(), 0);
		controller.resume();
		Game.idle(100);
		assertTrue(sound.isPlaying());
		assertTrue(shown(game, "mScreenOne"));
		Game.idle(500);
		assertEquals(x, game.batL.getX(), 0);

		// no game and the title music off: resume lets the main screen run again
		Game.prefs().edit().putString("MonsterHouseOHPtitle", "0").commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = Game.start(controller);
		Game.idle(10100);
		controller.pause();
		controller.resume();
		x = game.skeleton.getX();
		Game.idle(1000);
		assertNotEquals(x, game.skeleton.getX(), 1);
	}

	@Test
	public void theAdShowsOnTheMenuButNotWhilePlaying() {
		MainActivity game = Game.newGame();
		View ad = Game.get(game, "adView");
		// The ad is expected hidden while playing, shown with the menu, and hidden again after
		// Continue.
		Game.idle(20);
		assertEquals(View.INVISIBLE, ad.getVisibility());
		Game.key(game, KeyEvent.KEYCODE_MENU);
		Game.idle(20);
		assertEquals(View.VISIBLE, ad.getVisibility());
		Game.tap(game, CONTINUE[0], CONTINUE[1]);
		Game.idle(20);
		assertEquals(View.INVISIBLE, ad.getVisibility());
	}

	@Test
	public void rateItStaysHiddenAndItsActionOpensTheStoreOrTheBrowser() {
		MainActivity game = Game.start();
		assertFalse(game.btnRateIt.isVisible());
		game.doRateGame();
		// The first call is expected to start a view intent for the store app's market URI.
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=dravanix.floor"), store.getData());

		// no store app: the browser page
		Uri page = Uri.parse("http://play.google.com/store/apps/details?id=dravanix.floor");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
		// With checkActivities on, Robolectric refuses to start an intent that no activity
		// resolves; only the browser is registered for the web page, so the store intent fails and
		// the second call must open the web page instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game.doRateGame();
		assertEquals(page, shadowOf(game).getNextStartedActivity().getData());
	}
}

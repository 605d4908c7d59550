package dravanix.floor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives MainActivity as a player would: starts it, lets the looper clock run, touches the game
 * view in camera coordinates and presses keys.
 */
final class Game {
	private Game() {
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
	}

	/** Starts the activity and lets the loading finish. */
	static MainActivity start() {
		return start(Robolectric.buildActivity(MainActivity.class).setup());
	}

	static MainActivity start(ActivityController<MainActivity> controller) {
		idle(500);
		return controller.get();
	}

	/** Starts the activity and a game with the title's New Game button. */
	static MainActivity newGame() {
		return newGame(Robolectric.buildActivity(MainActivity.class).setup());
	}

	static MainActivity newGame(ActivityController<MainActivity> controller) {
		MainActivity game = start(controller);
		tap(game, 240, 536);
		idle(100);
		return game;
	}

	/** Holds a game button down: up, down, left or right. */
	static void press(MainActivity game, float[] button) {
		touch(game, MotionEvent.ACTION_DOWN, button[0], button[1]);
	}

	static void release(MainActivity game, float[] button) {
		touch(game, MotionEvent.ACTION_UP, button[0], button[1]);
	}

	static final float[] UP = {240, 150}, DOWN = {240, 50}, LEFT = {120, 100}, RIGHT = {360, 100};

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the game view at camera coordinates (480 x 800, y up). */
	static void touch(MainActivity game, int action, float x, float y) {
		View view = get(game, "mRenderSurfaceView");
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / 480f, (800f - y) * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(MainActivity game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	static void key(MainActivity game, int keyCode) {
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Runs the cartoon forward, up to the given floor. */
	static void climbTo(MainActivity game, int floor) {
		for (int n = 0; n < 3 && Game.<Integer>get(game, "currFloor") < floor; n++) {
			float[] forward = Game.<Integer>get(game, "currFloor") == 2 ? LEFT : RIGHT;
			press(game, forward);
			for (int i = 0; i < 200 && Game.<Integer>get(game, "currFloor") < floor && game.gamePlaying; i++) {
				idle(20);
			}
			release(game, forward);
		}
	}

	/** Runs the cartoon with a direction button until its x passes the given one. */
	static void runTo(MainActivity game, float x) {
		float[] button = x > game.cartoon.getX() ? RIGHT : LEFT;
		boolean right = button == RIGHT;
		press(game, button);
		for (int i = 0; i < 200 && (right ? game.cartoon.getX() < x : game.cartoon.getX() > x); i++) {
			idle(10);
		}
		release(game, button);
		idle(20);
	}

	/** Idles in frames until the condition holds; fails after the given game time. */
	static void until(BooleanSupplier condition, long millis) {
		for (long t = 0; !condition.getAsBoolean(); t += 20) {
			if (t > millis) {
				throw new AssertionError("still waiting after " + millis + " ms");
			}
			idle(20);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Reads a field of the game, or of the engine's classes it extends. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}

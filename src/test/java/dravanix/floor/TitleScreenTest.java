/*
 * Checks startup order: high score 120 and title music off are saved before the activity is built;
 * right after setup the engine shows a loading scene while mScene is still null. After 500 ms of
 * looper time mScene is the engine's scene, and the title shows the saved score with its music
 * tile off and silent, while the game-over sprite is shown and the buttons hidden.
 */
package dravanix.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	@Test
	public void loadingSceneComesFirstThenTheTitleAsSaved() {
		Game.prefs().edit().putString("MonsterHouseOHPhscore", "120").putString("MonsterHouseOHPtitle", "0").commit();
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		Scene loading = game.getEngine().getScene();
		assertNotNull(loading);
		assertNull(Game.get(game, "mScene"));

		Game.idle(500);
		assertSame(Game.get(game, "mScene"), game.getEngine().getScene());
		assertTrue(Game.<Entity>get(game, "mScreenTitle").isVisible());
		assertEquals("120", game.highScoreText.getText().toString());
		assertEquals(1, Game.<TiledSprite>get(game, "mMuteTitleMusic").getCurrentTileIndex());
		assertFalse(Game.<Music>get(game, "mMenuMusic").isPlaying());
		assertTrue(game.gameOver.isVisible());
		assertFalse(game.buttonUp.isVisible());
	}
}

package dravanix.floor;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host here, Robolectric, and prints what the title screen shows. Not a
 * test: run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivity game = Game.start();
		boolean musicOn = Game.<TiledSprite>get(game, "mMuteTitleMusic").getCurrentTileIndex() == 0;
		System.out.println("Title screen: high score " + game.highScoreText.getText()
				+ ", music " + (musicOn ? "on" : "off")
				+ (Game.<Music>get(game, "mMenuMusic").isPlaying() ? " (playing)" : ""));
	}
}

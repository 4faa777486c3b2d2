/*
 * Checks how turn changes drive the ad banner and the music. Each test sets up a round through
 * GameBase, moves the turn with IncHod and runs MainLoop with step. It then reads the banner's
 * visibility or animation, the turn index hod, or whether the player is still playing.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Задачи 20 и 21: рекламный баннер по ходу игры, пауза активности; смена хода. */
public class AdTest extends GameBase {

	@Test
	public void bannerShowsOnComputerTurnsAndHidesOnHuman() {
		round(1, "КОШКА", 2);
		assertEquals(View.GONE, adView.getVisibility());
		// From hod 2, IncHod wraps around to seat 0, a computer, so after one step the banner must
		// be visible.
		a.IncHod();
		step();
		assertEquals(0, hod);
		assertEquals(View.VISIBLE, adView.getVisibility());
		a.IncHod();
		// Two more turns bring hod back to 2, the human seat, where the banner is GONE again.
		a.IncHod();
		step();
		assertEquals(2, hod);
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	@Config(qualifiers = "w470dp-h320dp-land")
	public void bannerIsHalfTransparentWhileAComputerSpinsOnSmallScreens() {
		round(1, "КОШКА", 0);
		assertTrue(width < 500);
		enter(40);
		step();
		assertTrue(shadowOf(adView).getAnimations().contains(animation2));
		// The duration grows with the drum power, e.g. power 2 gives (4 + 2) * 200 = 1200 ms.
		assertEquals((4 + power) * 200, animation2.getDuration());
	}

	@Test
	public void turnSkipsPlayersOutOfTheGame() {
		round(1, "КОШКА", 2);
		players[0].in_game = false;
		// With seat 0 out of the game, the turn from 2 skips it and lands on 1. With seat 1 also
		// out, the next turn goes past 0 and 1 back to 2.
		a.IncHod();
		assertEquals(1, hod);
		players[1].in_game = false;
		a.IncHod();
		assertEquals(2, hod);
	}

	@Test
	public void pauseStopsTheMusic() {
		mp = MediaPlayer.create(a, R.raw.supergame);
		mp.start();
		// pause() takes the activity through onPause, which must stop the player started just
		// above.
		controller.pause();
		assertFalse(mp.isPlaying());
	}
}

/*
 * Checks the intro, the title screen and its two toggles. assertTitleDrawn needs white credits in
 * the top 60 rows and black title letters. It also needs the title waiting for a tap at scene 1
 * phase 0.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Задачи 1 и 2: заставка, титульный экран, переключатели звука и новых персонажей. */
public class StartTest extends GameBase {

	void assertTitleDrawn() {
		assertTrue("титры", count(Color.WHITE, 0, 0, width, 60) > 200);
		assertTrue("буквы названия", count(Color.BLACK, 66, 380, 734, 412) > 200);
		assertTrue("ждёт тапа", waiting);
		assertEquals(1, game_scene);
		assertEquals(0, game_phase);
	}

	@Test
	public void introRunsToTitleThatWaits() {
		assertEquals(-1, game_scene);
		stepTo(1);
		assertTitleDrawn();
		tap(400, 240);
		step();
		// The first step handles the tap; the second lands in scene 2 with round 1.
		step();
		assertEquals(1, round);
		assertEquals(2, game_scene);
	}

	@Test
	public void tapDuringIntroShowsFinishedTitle() {
		for (int i = 0; i < 20; i++) step();
		assertEquals(-1, game_scene);
		tap(400, 240);
		step();
		// A tap during the intro jumps to phase 100, and the next step draws the finished title.
		assertEquals(100, game_phase);
		step();
		assertTitleDrawn();
	}

	@Test
	public void iconsToggleAndAreKept() {
		stepTo(1);
		boolean snd = sound, np = new_person;
		// The bottom-right corner is the sound icon; one icon width further left is the
		// new-persons icon.
		tap(width - 10, height - 10);
		step();
		step();
		assertEquals(!snd, sound);
		assertEquals(new_person, np);
		tap(width - sbmp1.getWidth() - 10, height - 10);
		step();
		step();
		assertEquals(!np, new_person);
		assertTrue(waiting);
		assertEquals(1, game_scene);
		// Each toggle is stored as "1" or "0" under snd and np.
		assertEquals(sound ? "1" : "0", settings.getString("snd", ""));
		assertEquals(new_person ? "1" : "0", settings.getString("np", ""));
		// иконки перерисованы
		assertEquals((sound ? sbmp1 : sbmp2).getPixel(30, 5), pixel(width - 34, height - 59));
		assertEquals((new_person ? npbmp1 : npbmp2).getPixel(30, 5), pixel(width - 98, height - 59));

		// The static fields are restored first, so a fresh activity shows the toggled values only
		// if it loads them from settings.
		sound = snd;
		new_person = np;
		Robolectric.buildActivity(POLEActivity.class).setup();
		assertEquals(!snd, sound);
		assertEquals(!np, new_person);
	}
}

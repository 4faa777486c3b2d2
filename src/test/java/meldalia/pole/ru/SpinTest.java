/*
 * Spins the drum and checks what each sector does. after spins to a frame and steps through the
 * host's announcement in scene 41 to the scene that follows. The test then reads scope, koeff,
 * hod, the streak and money.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Задача 5: барабан и действие секторов. */
public class SpinTest extends GameBase {

	@Test
	public void drumSpinsAndStopsOnASector() {
		round(1, "КОШКА", 2);
		stepToPause();
		tap(200, 440);
		step();
		// Counts frame changes until scene 41. There must be at least 15, the drum must stop on an
		// even frame, and the pixel at (260, 228) must match pole_N.png at (60, 60).
		int frames = 0, last = baraban_kadr;
		while (game_scene != 41) {
			step();
			if (baraban_kadr != last) frames++;
			last = baraban_kadr;
		}
		assertTrue(frames >= 15);
		assertEquals(0, baraban_kadr % 2);
		assertEquals(pixel(260, 228), a.LoadImage("pole_" + baraban_kadr + ".png").getPixel(60, 60));
	}

	/** Сектор frame: сцена после объявления ведущего. */
	int after(int frame) {
		spin(frame);
		assertEquals(41, game_scene);
		while (game_scene == 41) step();
		return game_scene;
	}

	@Test
	public void sectorsDoWhatTheySay() {
		round(2, "КОШКА", 2);
		// Pairs of frame and points, e.g. frame 2 gives 5 and frame 6 gives 20, all with koeff 0.
		int[] points = {2, 5, 6, 20, 10, 10, 14, 15, 16, 25, 18, 10, 22, 5, 26, 20, 30, 15};
		for (int i = 0; i < points.length; i += 2) {
			assertEquals(51, after(points[i]));
			assertEquals(points[i + 1], scope);
			assertEquals(0, koeff);
		}
		// Frames 0 and 4 set a multiplier instead: koeff 2 and 4.
		assertEquals(51, after(0));
		assertEquals(2, koeff);
		assertEquals(51, after(4));
		assertEquals(4, koeff);
		assertEquals(70, after(24)); // плюс
		assertEquals(80, after(12)); // приз
		assertEquals(45, after(8)); // шанс

		// 0: ход переходит, серия сброшена
		hod = 2;
		players[2].bonus = 2;
		players[2].money = 40;
		// Frame 20 is the zero sector: back to scene 5, the turn goes from 2 to 0, the streak
		// resets and money stays 40.
		assertEquals(5, after(20));
		assertEquals(0, hod);
		assertEquals(0, players[2].bonus);
		assertEquals(40, players[2].money);
		// банкрот: деньги сгорают, ход переходит
		players[0].money = 90;
		// Frame 28 on seat 0 burns 90 down to 0 and passes the turn to 1.
		assertEquals(5, after(28));
		assertEquals(1, hod);
		assertEquals(0, players[0].money);
	}
}

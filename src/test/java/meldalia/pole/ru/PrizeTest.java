package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Задачи 9 и 13: сектор приз у человека и у компьютера. */
public class PrizeTest extends GameBase {

	/** Человек на секторе приз; x - половина диалога. */
	void prize(int x) {
		spin(12);
		stepTo(80);
		stepToPause();
		tap(x, 440);
		step();
	}

	/** В диалоге «приз или деньги» выбрана половина x. */
	void offer(int x) {
		stepToPause();
		assertEquals(15, game_phase);
		tap(x, 440);
		step();
		step();
		step();
	}

	@Test
	public void prizeOfferRisesToAMillionThenThePrize() {
		round(2, "КОШКА", 2);
		prize(60); // БЕРУ ПРИЗ
		stepTo(90);
		for (int level = 2; level <= 4; level++) {
			offer(60); // снова приз, больше денег
			assertEquals(level, tmp_i[0]);
		}
		offer(60);
		assertEquals(91, game_scene);
		assertEquals("Вы выбрали ПРИЗ и мы Вас поздравляем!", tmp_str[0]);
		stepTo(1000);
		stepTo(1);
		assertEquals(0, round);
	}

	@Test
	public void moneyRainsThenTheGameEnds() {
		round(2, "КОШКА", 2);
		players[2].money = 3;
		prize(60);
		stepTo(90);
		offer(60);
		offer(200); // БЕРУ ДЕНЬГИ на уровне ТЫЩА
		assertEquals(92, game_scene);
		int last = 0;
		while (game_scene == 92) {
			last = game_phase;
			step();
		}
		assertEquals(3 * 10 + 100, last); // дождь идёт money*10+100 фаз
		assertTrue("монеты", count(pics[15].getPixel(15, 15), 0, 0, ved_x, height) > 5000);
		assertEquals(1000, game_scene);
	}

	@Test
	public void playingOnIsWorth25() {
		round(2, "КОШКА", 2);
		prize(200); // БУДУ ИГРАТЬ
		stepTo(51);
		assertEquals(25, scope);
	}

	@Test
	public void computerAuctionsTheBlackBoxAndLeaves() {
		round(2, "КОШКА", 0);
		spin(12);
		stepTo(80);
		seed(t -> t.nextInt(3) == 1); // компьютер берёт приз
		step();
		assertEquals(2006, game_scene);
		stepTo(2007);
		while (game_phase < 31) step();
		seed(t -> t.nextInt(10) == 1); // сразу деньги
		step();
		String sum = tmp_str[0];
		assertNotNull(sum);
		stepTo(2013);
		while (game_phase < 11) step();
		assertEquals(sum, tmp_str[0]);
		stepTo(2008);
		assertFalse(players[0].in_game);
		stepTo(5);
		assertEquals(1, hod);
	}
}

/*
 * Covers a player naming the word, and the super game. type waits for phases 10 to 12, where the
 * input cell blinks, taps a key and takes two steps. enter does the same with the key above the
 * keyboard on the right. superGame wins round 3 and picks the super game, then the tests follow
 * scenes 2001 to 2005, sg_col_bukv and the stopwatch.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;
import org.junit.Test;

/** Задачи 11 и 19: игрок называет слово, суперигра. */
public class WordTest extends GameBase {

	/** Буква в мигающую клетку ввода слова. */
	void type(char c) {
		while (game_phase < 10 || game_phase > 12) step();
		// The second step lets the typed letter move the cursor before the next wait.
		tapKey(c);
		step();
		step();
	}

	void enter() { // клавиша ввода над клавиатурой справа
		while (game_phase < 10 || game_phase > 12) step();
		// The enter key sits at the right edge, half a key row above the keyboard.
		tap(width - 10, (int) (height - keyb_h - keyb_step_y / 2));
		step();
		step();
	}

	/** Человек выбирает СКАЖУ СЛОВО. */
	void sayWord() {
		stepToPause();
		tap(60, 440);
		stepTo(6);
	}

	@Test
	public void rightWordTypedPastOpenLettersWinsTheRound() {
		round(1, "СОБАКА", 2);
		buks_d[k('О')] = 1; // О уже открыта
		sayWord();
		type('С');
		// С fills cell 0, the open О is skipped, and К goes into cell 2 where Б belongs. enter
		// moves back to cell 2, so tmp_i[0] is 2.
		type('К'); // ошибка в третьей клетке
		enter(); // назад к третьей
		assertEquals(2, tmp_i[0]);
		for (char c : "БАКА".toCharArray()) type(c);
		stepTo(900);
	}

	@Test
	public void wrongWordLeavesAndEnterAtStartGivesUp() {
		round(1, "СОБАКА", 2);
		sayWord();
		enter(); // отказ: назад к выбору хода
		stepTo(5);
		// Giving up at the first cell returns to the turn dialog at phase 9 with the same player.
		assertEquals(9, game_phase);
		assertEquals(2, hod);
		sayWord();
		for (char c : "СОБАКИ".toCharArray()) type(c);
		stepTo(1000);
		assertEquals("К сожалению Вы", tmp_str[0]);
	}

	/** Финал выигран человеком: предложение суперигры, выбор правой половины. */
	void superGame() {
		round(3, "СОБАКА", 2);
		enter(900);
		stepTo(2001);
		stepToPause();
		// x 200 chooses the right half of the dialog.
		tap(200, 440); // СУПЕР ИГРА
		stepTo(2002);
		step();
	}

	@Test
	public void superGameWonShowsThePrize() {
		superGame();
		assertEquals(4, round);
		stepToPause(); // тап запускает барабан призов
		tap(400, 100);
		while (game_phase <= 100) step();
		int prize = nom_prize;
		// The prize drum must have stopped on frame 0, with nom_prize from 0 to 31.
		assertEquals(baraban_kadr, 0);
		assertTrue(prize >= 0 && prize < 32);
		while (game_phase < 140) {
			if (waiting) tap(400, 100);
			step();
		}
		// буквы слова, кроме последней, затем любые другие
		char last = otvet.charAt(otvet.length() - 1);
		// otvet comes first, then the alphabet, with every copy of the last letter removed. The
		// last letter is never named, so at least one cell stays closed.
		String choice = (otvet + new String(buks)).replace("" + last, "");
		for (int i = 0, n = sg_col_bukv; n > 0; i++) {
			int k = k(choice.charAt(i));
			// Letters already named are skipped; n counts the sg_col_bukv picks still to make.
			if (buks_d[k] == 1) continue;
			while (!waiting) step();
			tapKey(choice.charAt(i));
			step();
			n--;
		}
		stepTo(2003);
		stepTo(6);
		assertTrue(col_otgad_sg > 0 && col_otgad_sg < otvet.length());
		StringBuilder rest = new StringBuilder();
		// Only the still-closed letters are typed, in word order.
		for (int i = 0; i < otvet.length(); i++) if (buks_d[vars2[i]] == 0) rest.append(otvet.charAt(i));
		for (char c : rest.toString().toCharArray()) type(c);
		stepTo(2005);
		stepTo(91);
		tap(400, 100);
		step();
		stepToPause();
		assertEquals(prize, nom_prize);
		// The prize image is drawn at 0.75 of width and 0.1 of height; the pixel 64 px in must
		// match.
		assertEquals(prizes[prize].getPixel(64, 64), pixel((int) (0.75f * width) + 64, (int) (0.1f * height) + 64));
		stepTo(1000);
	}

	@Test
	public void superGameLettersAreSevenToTen() {
		superGame();
		for (String w : new String[] {"ЛУК", "ВОЛЕЙБОЛ", "ВОЛЕЙБОЛИСТКА"}) {
			otvet = w;
			game_phase = 130;
			waiting = false;
			step();
			// The letter count is the word length clamped to 7..10: ЛУК gives 7, ВОЛЕЙБОЛ 8,
			// ВОЛЕЙБОЛИСТКА 10.
			assertEquals(Math.max(7, Math.min(10, w.length())), sg_col_bukv);
		}
	}

	@Test
	public void superGameTimeRunsOut() {
		superGame();
		round = 4;
		otvet = "СОБАКА";
		// The letter indices are set by hand for СОБАКА; both А cells share index 0.
		vars2 = new int[] {17, 14, 1, 0, 10, 0};
		game_scene = 2003;
		game_phase = 1;
		col_otgad_sg = 0;
		stepTo(6);
		while (game_phase != 11) step();
		step(); // секундомер пущен
		assertTrue(mp.isPlaying());
		// Moving last_time back 30000 ms makes the stopwatch count 30 s, so sg_time reads about 29
		// (±1).
		last_time -= 30000; // прошло 30 секунд
		while (game_phase != 11) step();
		step();
		assertEquals(29, sg_time, 1);
		// 31 s more runs the time out: sg_time 0, input closed, music stopped.
		last_time -= 31000;
		while (game_phase != 11) step();
		step();
		step();
		assertEquals(0, sg_time);
		assertFalse(input_word);
		assertFalse(mp.isPlaying());
		stepTo(2004);
		stepTo(1000);
	}
}

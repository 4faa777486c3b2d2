package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;

/** Задачи 6, 7, 8: буква, шкатулки за три буквы, сектор плюс. */
public class LetterTest extends GameBase {

	/** Клавиша c на клавиатуре зачёркнута. */
	boolean crossed(char c) {
		int i = k(c);
		// The key's centre on keyb, in keyboard coordinates, must equal the middle pixel of
		// pics[19].
		return keyb.getPixel((int) (keyb_step_x * (i % 8) + keyb_step_x / 2), (int) (keyb_step_y * (i / 8) + keyb_step_y / 2)) == pics[19].getPixel(pics[19].getWidth() / 2, pics[19].getHeight() / 2);
	}

	/** Человек крутит на кадр frame и называет букву c. */
	void name(int frame, char c) {
		hod = 2;
		spin(frame);
		stepTo(51);
		stepToPause();
		tapKey(c);
		step();
	}

	@Test
	public void presentLetterOpensAndPaysMissingPassesTurn() {
		round(2, "СОБАКА", 2);
		players[2].money = 10;
		// 10 + 25 * 2 letters = 60.
		name(16, 'А'); // 25 очков, две А
		stepTo(62);
		assertTrue(crossed('А'));
		stepTo(63);
		assertEquals(2, otgad);
		// The board starts at width / 5.333 and height / 21.933. Column vop_x + 3 is the first А
		// of СОБАКА, which must be white once it is open.
		int cell = pixel((int) (width / 5.333) + doska_step_x * (vop_x + 3) + 3, (int) (height / 21.933) + doska_step_y * vop_y + 3);
		assertEquals(Color.WHITE, cell);
		stepTo(5);
		assertEquals(60, players[2].money);
		assertEquals(2, hod);

		name(0, 'О'); // деньги x2 за каждую букву
		stepTo(5);
		// Frame 0 doubles: 60 * 2 = 120, for the single О.
		assertEquals(120, players[2].money);
		// Resetting the streak keeps the next hit from being the third in a row, which would lead
		// to the caskets in scene 64.
		players[2].bonus = 0;
		name(4, 'С'); // x4
		stepTo(5);
		// Frame 4 multiplies by 4: 120 * 4 = 480, for the single С.
		assertEquals(480, players[2].money);

		name(2, 'Ы'); // нет такой буквы
		stepTo(5);
		assertTrue(crossed('Ы'));
		assertEquals(1, buks_d[k('Ы')]);
		assertEquals(0, hod);
		assertEquals(480, players[2].money);
	}

	@Test
	public void threeHitsBringCaskets() {
		round(2, "СОБАКА", 2);
		players[2].money = 0;
		// A streak of 2 makes this hit the third in a row.
		players[2].bonus = 2;
		name(2, 'Б');
		stepTo(64);
		stepToPause();
		assertEquals(15, game_phase); // шкатулки внесены
		tap(400, 100);
		step();
		stepToPause();
		assertEquals(30, game_phase);
		tap(40, 440); // левая шкатулка
		stepTo(63);
		assertEquals(1, user_chois);
		assertEquals(0, players[2].bonus);
		// What the casket holds is random, so either outcome passes: 5 points for Б (frame 2) plus
		// 100 when it was not empty.
		int won = "Вы отгадали!".equals(tmp_str[1]) ? 100 : 0;
		assertEquals(won == 100 ? "Вы отгадали!" : "шкатулка пуста!", tmp_str[1]);
		assertEquals(5 + won, players[2].money);
	}

	@Test
	public void bonusStreaksChangeTheComputerMood() {
		round(2, "СОБАКА", 0);
		POLEActivity.Player p = players[0];
		p.state = 0;
		p.bonus = 1;
		p.money = 100;
		nazv_bukva = k('А');
		koeff = 0;
		scope = 10;
		// The test enters scene 61 at phase 6 with one hit already in the streak.
		game_scene = 61; // буква есть
		game_phase = 6;
		step();
		assertEquals(2, p.bonus);
		assertEquals(1, p.state); // две буквы подряд - доволен
		// koeff 0 means scope per letter: 100 + 10 * 2 А = 120.
		assertEquals(120, p.money); // новая картинка не трогает деньги
		for (int miss = 1; miss <= 2; miss++) {
			hod = 0;
			game_scene = 51; // буквы нет
			game_phase = 25;
			step();
			// Each miss counts down from the reset streak: -1, then -2.
			assertEquals(-miss, p.bonus); // промах обнуляет серию попаданий
		}
		assertEquals(0, p.state); // два промаха - на шаг недовольнее
	}

	@Test
	public void plusSectorOpensTheTappedCell() {
		round(2, "СОБАКА", 2);
		spin(24);
		stepTo(70);
		stepToPause();
		assertEquals(11, game_phase);
		tap(width - 1, height - 10); // край последней буквы: А
		stepTo(61);
		assertEquals(k('А'), nazv_bukva);
		assertEquals(1, buks_d[k('А')]);
		stepTo(63);
		assertEquals(2, otgad);
		// The plus sector opens a letter but pays nothing.
		assertEquals(0, players[2].money);
	}

	@Test
	public void randomLetterIsNeverNamedAlready() {
		round(3, "СОБАКА", 0);
		for (int iq : new int[] {0, 100}) {
			players[0].iq = iq;
			// Only Я and Б are left unnamed. Both the iq 0 and iq 100 pickers must return only
			// these two, over 200 draws each.
			for (int i = 0; i < buks.length; i++) buks_d[i] = (byte) (i == k('Я') || i == k('Б') ? 0 : 1);
			for (int n = 0; n < 200; n++) {
				int b = players[0].RandomBukv();
				assertTrue(b == k('Я') || b == k('Б'));
			}
		}
	}
}

package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Задача 10: сектор шанс - звонок зрителю или буква за 25 очков. */
public class ChanceTest extends GameBase {

	/** Человек на секторе шанс выбирает половину диалога x. */
	void chance(int x) {
		hod = 2;
		spin(8);
		stepTo(45);
		stepToPause();
		tap(x, 440);
		step();
	}

	@Test
	public void viewerNamesALetterThatOpensFor25() {
		round(2, "СОБАКА", 2);
		players[2].money = 10;
		chance(60); // ЗВОНИМ ЗРИТЕЛЮ
		stepTo(2010);
		while (game_phase < 16) step();
		stepTo(51);
		assertTrue(otvet.indexOf(buks[nazv_bukva]) >= 0); // у человека зритель знает слово
		assertEquals(1, buks_d[nazv_bukva]);
		int col = otvet.length() - otvet.replace("" + buks[nazv_bukva], "").length();
		stepTo(63);
		assertEquals(10 + 25 * col, players[2].money);
	}

	@Test
	public void absentLetterFromTheViewerPassesTheTurn() {
		round(2, "СОБАКА", 2);
		players[2].iq = 100; // зритель берёт буквы из общего списка
		for (char c : "СОБАК".toCharArray()) buks_d[k(c)] = 1;
		chance(60);
		stepTo(5);
		assertEquals(-1, otvet.indexOf(buks[nazv_bukva]));
		assertEquals(1, buks_d[nazv_bukva]);
		assertEquals(0, hod);
		assertEquals(-1, players[2].bonus);
	}

	@Test
	public void namingALetterIsWorth25() {
		round(2, "СОБАКА", 2);
		chance(200); // НАЗОВУ БУКВУ
		stepTo(51);
		assertEquals(25, scope);
	}
}

/*
 * Checks the start of a round, the turn dialog and the end of a round. cell and boardHas read
 * board pixels from the shared screen buffer. Tests compare them with the expected colours, then
 * step through the pauses and read round, the players' ids and the banner's layout.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import org.junit.Test;

/** Задачи 3, 4 и 18: начало раунда, выбор хода, конец раунда. */
public class RoundTest extends GameBase {

	int cell(int i) { // цвет клетки i слова на доске
		// Cell i is board column vop_x + i, sampled at its horizontal middle, 4 px below the row
		// top.
		return pixel((int) (width / 5.333) + doska_step_x * (vop_x + i) + doska_step_x / 2, (int) (height / 21.933) + doska_step_y * vop_y + 4);
	}

	boolean boardHas(int color) { // название раунда в 4-й строке доски
		// The strip 150..670 by 112..142 must hold over 20 pixels of the colour.
		return count(color, 150, 112, 670, 142) > 20;
	}

	@Test
	public void roundStartShowsNamePlayersThemeAndCells() {
		new_person = true;
		round(2, "ГИТАРА", 2);
		assertEquals(2, round);
		assertTrue("ПОЛУФИНАЛ синим", boardHas(Color.BLUE));
		// In round 2 the two opponents get distinct ids from 7 to 29, and the human seat keeps id
		// 0.
		for (int i = 0; i < 2; i++) assertTrue(players[i].id >= 7 && players[i].id <= 29);
		assertNotEquals(players[0].id, players[1].id);
		assertEquals(0, players[2].id);
		assertEquals("МУЗ. ИНСТРУМЕНТ", vopros);
		// ГИТАРА has six letters, so cells 0 to 5 are closed dark gray and cell 6 is not.
		for (int i = 0; i < 6; i++) assertEquals(Color.DKGRAY, cell(i));
		assertNotEquals(Color.DKGRAY, cell(6));
		step();
		assertTrue("тема над ведущим", count(Color.BLACK, ved_x, ved_y - 20, width, ved_y) > 100);

		// соперники по раундам и настройке новых персонажей
		for (int r = 1; r <= 3; r++) {
			round = r - 1;
			a.InitRound();
			// With new_person on, the id ranges by round are 1..6, 7..29 and 30..54.
			int lo = r == 1 ? 1 : r == 2 ? 7 : 30, hi = r == 1 ? 6 : r == 2 ? 29 : 54;
			assertTrue(players[0].id >= lo && players[0].id <= hi);
			assertTrue(players[1].id >= lo && players[1].id <= hi);
		}
		new_person = false;
		round = 2;
		a.InitRound();
		// With new_person off, even round 3 draws ids only up to 6.
		assertTrue(players[0].id <= 6 && players[1].id <= 6);
	}

	@Test
	public void turnDialogChoosesByHalfAndReopensOnMiss() {
		round(1, "КОШКА", 2);
		stepToPause();
		assertEquals(15, game_phase);
		// A tap outside the dialog sends the phase back to 10, and the dialog reaches its pause at
		// 15 again.
		tap(400, 300); // мимо диалога
		step();
		assertEquals(10, game_phase);
		stepToPause();
		assertEquals(15, game_phase);
		// pics[4] is drawn from 10 * x_scale. Taps 3 px right of its middle choose the drum
		// (user_chois 2, scene 40), and 3 px left choose the word (user_chois 1, scene 6).
		int middle = (int) (10 * x_scale + pics[4].getWidth() / 2f);
		tap(middle + 3, 440); // КРУЧУ БАРАБАН
		step();
		step();
		assertEquals(2, user_chois);
		step();
		assertEquals(40, game_scene);
		enter(5);
		stepToPause();
		tap(middle - 3, 440); // НАЗЫВАЮ СЛОВО
		stepTo(6);
		assertEquals(1, user_chois);
	}

	@Test
	public void humanWinGoesThroughAdPauseToNextRound() {
		round(1, "КОШКА", 2);
		enter(900);
		stepToPause();
		tap(400, 100);
		stepTo(901);
		stepToPause();
		assertEquals(1, game_scene);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		// During the ad pause on the title the banner is centred and visible. Once round 2 starts
		// it is bottom-aligned and hidden.
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(View.VISIBLE, adView.getVisibility());
		stepTo(2);
		assertEquals(2, round);
		lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void computerWinEndsGameAtTitle() {
		round(2, "КОШКА", 1);
		players[2].money = 70;
		enter(900);
		stepTo(1000);
		stepToPause();
		assertEquals("покидаете игру...", tmp_str[1]);
		stepTo(1);
		assertEquals(0, round);
		// A computer win brings back round 0 with the human's money at 0, and the title waits for
		// a tap.
		assertEquals(0, players[2].money);
		assertTrue(waiting);
	}
}

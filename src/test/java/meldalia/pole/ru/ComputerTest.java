/*
 * Exercises the computer opponents. decide puts a computer at the decision point, scene 5 phase 9,
 * and seeds rnd so its next nextInt(80) gives the chosen case. One step then shows which scene
 * that case enters. Other tests follow a computer's letters and word guesses, mood pictures, the
 * present, the greeting, the child's rhyme and the host costume, through scene numbers, shared
 * fields and screen pixels.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;

/** Задачи 12-17: соперники-компьютеры, подарок ведущему, привет, ребёнок, наряд ведущего. */
public class ComputerTest extends GameBase {

	/** Ход компьютера hod с решения в сцене 5, фаза 9; var - случай из rnd.nextInt(80). */
	void decide(int who, int var) {
		hod = who;
		game_scene = 5;
		game_phase = 9;
		// seed tries seeds from 0 upward until a fresh Random's nextInt(80) equals var, so the
		// draw made in the next MainLoop gives that case.
		seed(t -> t.nextInt(80) == var);
		step();
	}

	@Test
	public void computerNamesLettersAndOpensOnPlus() {
		round(2, "СОБАКА", 0);
		// Frame 16 is a 25-point sector (see SpinTest), so the computer goes on to name a letter
		// in scene 51.
		spin(16);
		stepTo(51);
		step();
		int b = nazv_bukva;
		assertEquals(1, buks_d[b]); // названа и зачёркнута
		assertEquals(20, game_phase);
		hod = 0;
		spin(24); // плюс: открывает ещё не названную букву слова
		stepTo(70);
		step();
		// The plus sector must open a letter other than the one just crossed out.
		assertNotEquals(b, nazv_bukva);
		assertTrue(otvet.indexOf(buks[nazv_bukva]) >= 0);
		stepTo(61);
		assertEquals(1, buks_d[nazv_bukva]);
	}

	@Test
	public void computerWordRightWinsWrongLeaves() {
		round(2, "СОБАКА", 1);
		decide(1, 1); // неверное слово: ничего не открыто
		assertEquals(7, game_scene);
		assertNotEquals(otvet, nazv_slovo);
		assertEquals(otvet.length(), nazv_slovo.length());
		stepTo(2008);
		assertFalse(players[1].in_game);
		stepTo(5);
		assertEquals(2, hod);

		for (int i = 0; i < 5; i++) buks_d[vars2[i]] = 1; // открыто всё, кроме последней А
		hod = 0;
		game_scene = 5;
		game_phase = 9;
		// Case 1 again, but the seed is also chosen so the following nextInt(12) is below 6. With
		// every letter but the final А open, the computer then names otvet itself.
		seed(t -> t.nextInt(80) == 1 && t.nextInt(12) < 6);
		step();
		assertEquals(otvet, nazv_slovo);
		stepTo(900);
		stepTo(1000);
	}

	@Test
	public void moodsChangeThePicture() {
		round(3, "СОБАКА", 0);
		POLEActivity.Player p = players[0];
		// The same point of the portrait is sampled calm, after AddState +1 and after a further
		// -2. All three must differ, and the last must also be on the shared screen buffer at the
		// player's position.
		int calm = p.picture.getPixel(50, 50);
		p.AddState(canvas, 1);
		int happy = p.picture.getPixel(50, 50);
		p.AddState(canvas, -2);
		int angry = p.picture.getPixel(50, 50);
		assertNotEquals(calm, happy);
		assertNotEquals(calm, angry);
		assertNotEquals(happy, angry);
		assertEquals(angry, pixel(p.x + 50, p.y + 50));
	}

	@Test
	public void computerGivesTheHostAPresent() {
		round(2, "СОБАКА", 0);
		players[0].id = 3;
		decide(0, 2);
		assertEquals(2009, game_scene);
		stepTo(2011);
		while (game_phase < 34) step();
		assertTrue(nom_ved_prize >= 1 && nom_ved_prize <= 32);
		stepTo(5);
		assertEquals(0, hod);
		assertTrue(players[0].in_game);
	}

	@Test
	public void computerSendsGreetings() {
		round(2, "СОБАКА", 1);
		decide(1, 3);
		assertEquals(2012, game_scene);
		while (game_phase < 15) step();
		String[] names = tmp_str[1].split(", ");
		// The name limit shrinks with the count of names: 12 for one, 7 for two, 4 otherwise. One
		// name is addressed with тебе, several with вам.
		int max = names.length == 1 ? 12 : names.length == 2 ? 7 : 4;
		assertEquals(names.length == 1 ? "тебе" : "вам", tmp_str[0]);
		for (String n : names) assertTrue(n.length() <= max);
		stepTo(5);
		assertEquals(1, hod);
	}

	@Test
	public void childRecitesItsRhymeOnce() {
		round(3, "СОБАКА", 0);
		POLEActivity.Player p = players[0];
		p.id = 49; // child_ndx[48] = 5: восемь строк
		p.child_bmp = a.LoadImage("enemy/child_49.png");
		p.child_used = false;
		p.LoadStatePic();
		p.Redraw(canvas, true);
		decide(0, 50);
		assertEquals(2600, game_scene);
		int shown = 0;
		// Counts the steps where the bubble area right of the portrait holds over 1000 white
		// pixels; the rhyme must show in exactly four of them.
		while (game_scene == 2600) {
			step();
			if (count(Color.WHITE, p.x + 60, p.y + 30, p.x + 200, p.y + 55) > 1000) shown++;
		}
		assertEquals(4, shown);
		assertEquals(5, game_scene);
		assertTrue(p.child_used);
		// With child_used set, the next decision must not enter scene 2600 again.
		step();
		assertNotEquals(2600, game_scene);
	}

	@Test
	public void humanBuysTheHostACostume() {
		round(2, "СОБАКА", 2);
		// 310 before and 10 after means the costume costs 300.
		players[2].money = 310;
		ved_skin_used = false;
		game_phase = 9;
		step();
		assertEquals(2500, game_scene);
		stepToPause();
		// The tap falls in the first cell of the costume dialog, 10 px below its top edge.
		tap(skin_dialog_x1 + skin_cell_size / 2, skin_dialog_y1 + 10);
		stepTo(5);
		assertEquals(10, players[2].money);
		assertNotNull(a.ved_skins_bmp[0]);
		assertTrue(ved_skin_used);
	}
}

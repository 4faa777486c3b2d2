/*
 * Checks the packed dictionaries and the computer's word picking. Each otv_ entry is a long that
 * DecodeBinWord turns into a word. vop_ndx must rise strictly and end at otv_.length - 1. names
 * must decode to capital Cyrillic letters only. Other tests seed SetVopros to a given answer, then
 * ask GetRandomWord and GetRandomWordByMask for same-length words that match the open letters.
 */
package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Словари из res/raw: распаковка слов, выбор слов соперником. */
public class DictTest extends GameBase {

	@Test
	public void shippedFilesDecode() {
		assertEquals(otv_.length - 1, vop_ndx[vop_ndx.length - 1]);
		for (int q = 1; q < vop_ndx.length; q++) assertTrue(vop_ndx[q] > vop_ndx[q - 1]);
		assertTrue(vop_.length >= 10 && otv_.length > 20);
		for (long w : otv_) {
			String s = a.DecodeBinWord(w);
			// The top four bits hold the word length, e.g. 6 for a six-letter word, and the length
			// must be 3 to 12.
			assertEquals(w >>> 60, s.length());
			assertTrue(s.length() >= 3 && s.length() <= 12);
		}
		assertEquals("ВОЛЕЙБОЛ", a.DecodeBinWord(otv_[vop_ndx[vop_ndx.length - 1] - 1]));
		for (long w : names) assertTrue(a.DecodeBinWord(w).matches("[А-Я]+"));
	}

	/** Вопрос и ответ с индексом i, как их ставит SetVopros. */
	void question(int i) {
		// SetVopros draws nextInt(otv_.length), so this seed makes it pick answer i.
		seed(t -> t.nextInt(otv_.length) == i);
		a.SetVopros(canvas);
	}

	@Test
	public void computerWordsFitTheBoard() {
		// Only every seventh answer is checked, which keeps the run short.
		for (int i = 0; i < otv_.length; i += 7) {
			question(i);
			for (int k = 0; k < buks_d.length; k++) buks_d[k] = 0;
			String w = a.GetRandomWord(); // ничего не открыто: слово той же темы или по маске
			assertEquals(otvet.length(), w.length());
			assertNotEquals(otvet, w);

			// vars2 gives the buks index of each letter of otvet; marking the first and last makes
			// the mask pin both ends.
			buks_d[vars2[0]] = 1;
			buks_d[vars2[otvet.length() - 1]] = 1;
			w = a.GetRandomWordByMask();
			if (w != null) {
				assertEquals(otvet.length(), w.length());
				assertEquals(otvet.charAt(0), w.charAt(0));
				assertEquals(otvet.charAt(otvet.length() - 1), w.charAt(w.length() - 1));
			}
		}
	}

	@Test
	public void maskNamesEachWordOnce() {
		question(0); // КОШКА
		for (int k = 0; k < buks_d.length; k++) buks_d[k] = 0;
		buks_d[k('А')] = 1;
		java.util.Set<String> named = new java.util.HashSet<>();
		named.add(otvet);
		for (int n = 0; n < 8; n++) {
			String w = a.GetRandomWordByMask();
			assertTrue(w, w.length() == 5 && w.endsWith("А"));
			assertTrue(w, named.add(w));
		}
		buks_d[k('К')] = 1;
		assertNull(a.GetRandomWordByMask()); // К...КА - только сама КОШКА
	}
}

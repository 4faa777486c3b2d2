package meldalia.pole.ru;

import static meldalia.pole.ru.POLEActivity.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Игра под Robolectric на 800x480; шаги MainLoop - как в DrawThread, но без ожиданий. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameBase {
	ActivityController<POLEActivity> controller;
	POLEActivity a;
	Canvas canvas;

	@Before
	public void startGame() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://meldalia.pole.ru/" + R.raw.supergame),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		touch_x = 0;
		touch_y = 0;
		pause = false;
		controller = Robolectric.buildActivity(POLEActivity.class).setup();
		a = controller.get();
		canvas = new Canvas(buf_screen);
	}

	boolean waiting;

	/**
	 * Один проход DrawThread: MainLoop, затем ожидание тапа при паузе, отложенный тап и
	 * следующая фаза. Пока тапа нет, поток стоит: waiting.
	 */
	void step() {
		if (!waiting) a.MainLoop(canvas);
		shadowOf(Looper.getMainLooper()).idle();
		waiting = pause && delay != 0 && touch_x + touch_y == 0;
		if (waiting) return;
		if (touch_x + touch_y > 0) MSV.OnTouch();
		game_phase++;
	}

	void tap(int x, int y) {
		touch_x = x;
		touch_y = y;
	}

	/** Шаги, пока не выполнится done (не больше 400); на паузах - тап по доске. */
	void stepUntil(BooleanSupplier done) {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			if (waiting && touch_x + touch_y == 0) tap(400, 100);
			step();
		}
	}

	void stepTo(int scene) {
		stepUntil(() -> game_scene == scene);
		org.junit.Assert.assertEquals(scene, game_scene);
	}

	/** Шаги до ожидания тапа. */
	void stepToPause() {
		for (int i = 0; i < 400 && !waiting; i++) step();
		org.junit.Assert.assertTrue(waiting);
	}

	/** Сцена scene с фазы 1, как после перехода с game_phase = 0. */
	void enter(int scene) {
		game_scene = scene;
		game_phase = 1;
	}

	/** Раунд r со словом word из словаря: сцены 1-4 пройдены, ход у who, сцена 5 с фазы 1. */
	void round(int r, String word, int who) {
		round = r - 1;
		enter(1);
		stepUntil(() -> game_scene == 4 && game_phase == 8);
		int i = 0;
		while (!a.DecodeBinWord(otv_[i]).equals(word)) i++;
		int n = i;
		seed(t -> t.nextInt(100) >= 0 && t.nextInt(otv_.length) == n); // TalkVed, затем SetVopros
		stepTo(5);
		tap(400, 100);
		step();
		hod = who;
	}

	/** Зерно rnd, при котором следующие случаи дают то, что требует want. */
	void seed(Predicate<Random> want) {
		for (long s = 0; ; s++)
			if (want.test(new Random(s))) {
				rnd.setSeed(s);
				return;
			}
	}

	/** Барабан останавливается на кадре frame (сцена 40 с фазы 1). */
	void spin(int frame) {
		enter(40);
		step();
		power = 2;
		baraban_kadr = (frame + 31) % 32;
		step();
	}

	/** Номер буквы c в buks. */
	int k(char c) {
		return new String(buks).indexOf(c);
	}

	/** Тап по клавише буквы на выдвинутой клавиатуре. */
	void tapKey(char c) {
		int k = k(c);
		tap((int) (keyb_step_x * (k % 8) + keyb_step_x / 2), (int) (height - keyb_h + keyb_step_y * (k / 8) + keyb_step_y / 2));
	}

	int pixel(int x, int y) {
		return buf_screen.getPixel(x, y);
	}

	/** Сколько точек цвета color в прямоугольнике экрана. */
	int count(int color, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (pixel(x, y) == color) n++;
		return n;
	}
}

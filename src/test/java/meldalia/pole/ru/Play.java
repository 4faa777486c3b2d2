/*
 * Runs the game by hand under Robolectric. Screen shadows SurfaceView so that all drawing lands in
 * one static Bitmap. play() builds the activity, fires surfaceCreated and reads stdin on a daemon
 * thread into a queue. Each "x y" line becomes an ACTION_DOWN on MSV while the main looper is
 * advanced. A PNG snapshot is written every 3000 ms of looper time and after each tap. The
 * reader's "\0" marker ends the loop, after which the surface is destroyed and the activity torn
 * down.
 */
package meldalia.pole.ru;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * Запуск игры: Robolectric исполняет роль Android. Экран 800x480, тапы - строки "x y" со
 * стандартного ввода, снимки экрана - target/screens/NNNN.png. Конец ввода закрывает активность.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = Play.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	/** Экран устройства: lockCanvas у SurfaceView отдаёт холст над этим Bitmap. */
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {
		/**
		 * Shared by every Screen shadow. play() must assign it before firing surfaceCreated,
		 * because lockCanvas draws into it.
		 */
		static Bitmap screen;
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				// Each lock wraps the same Bitmap, so frames build up in screen; dirty is ignored.
				return new Canvas(screen);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			// Both getters return one holder, so the callbacks the view registers are the ones
			// play() fires by hand.
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	private int shots;

	@Test
	public void play() throws Exception {
		// длину музыки суперигры на устройстве узнаёт декодер
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://meldalia.pole.ru/" + R.raw.supergame),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<POLEActivity> controller = Robolectric.buildActivity(POLEActivity.class).setup();
		// Sized from width and height as they stand once setup has returned.
		Screen.screen = Bitmap.createBitmap(POLEActivity.width, POLEActivity.height, Bitmap.Config.ARGB_8888);
		Screen shadow = (Screen) shadowOf((SurfaceView) POLEActivity.MSV);
		// The fake holder has no real surface, so surfaceCreated is fired by hand.
		for (SurfaceHolder.Callback c : shadow.getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(shadow.getFakeSurfaceHolder());

		LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null; ) input.put(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Queued on end of input or on a read error, so the main loop always gets a stop
			// marker from this thread.
			input.add("\0");
		});
		// A daemon thread, so a readLine still blocked does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();

		long next_shot = SystemClock.uptimeMillis() + 3000;
		while (true) {
			// The poll waits at most 100 ms, so the looper keeps running and timed snapshots go on
			// without input.
			String line = input.poll(100, TimeUnit.MILLISECONDS);
			// Each pass moves the Robolectric clock by 100 ms, so the 3000 ms snapshot timer
			// counts looper time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if ("\0".equals(line)) break;
			if (line != null && !line.isBlank()) {
				String[] xy = line.trim().split("\\s+");
				long t = SystemClock.uptimeMillis();
				// The first two fields of the line are x and y, parsed as floats.
				MotionEvent ev = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
				POLEActivity.MSV.dispatchTouchEvent(ev);
				ev.recycle();
				// After a tap, ten rounds of 100 ms real sleep plus 100 ms of looper time let the
				// game react before the snapshot.
				for (int i = 0; i < 10; i++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
				// A next_shot of 0 makes the snapshot come right after the tap's reaction.
				next_shot = 0;
			}
			if (SystemClock.uptimeMillis() >= next_shot) {
				shot();
				next_shot = SystemClock.uptimeMillis() + 3000;
			}
		}
		shot();
		controller.pause();
		for (SurfaceHolder.Callback c : shadow.getFakeSurfaceHolder().getCallbacks())
			c.surfaceDestroyed(shadow.getFakeSurfaceHolder());
		controller.stop().destroy(); // onDestroy завершает процесс
	}

	private void shot() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are numbered from 0001.png up within one run.
		File f = new File(dir, String.format("%04d.png", ++shots));
		// The copy lets the banner be drawn on top without changing screen.
		Bitmap b = Screen.screen.copy(Bitmap.Config.ARGB_8888, true);
		View ad = POLEActivity.adView;
		if (ad.getVisibility() == View.VISIBLE) { // баннер поверх поверхности, как в окне
			Canvas c = new Canvas(b);
			// Shifting to the banner's place and clipping to its size puts it where the window
			// would show it over the surface.
			c.translate(ad.getLeft(), ad.getTop());
			c.clipRect(0, 0, ad.getWidth(), ad.getHeight());
			ad.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Prints the file with its scene and phase, to match snapshots to game state.
		System.out.println(f + " scene " + POLEActivity.game_scene + " phase " + POLEActivity.game_phase);
	}
}

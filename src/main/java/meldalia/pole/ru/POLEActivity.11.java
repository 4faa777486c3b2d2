package meldalia.pole.ru;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.SoundPool;
import java.io.IOException;
import java.util.Random;

public class POLEActivity extends Activity {

	public static AssetManager assets;
	public static int[][] buf_pixels;
	public static Bitmap buf_screen;
	public static int color_fon; // Цвет фона
	public static int game_scene = 0;
	public static String otvet; // Ответ
	public static int otgad = 0; // Отгаданные буквы
	public static boolean new_person;

	public static int nazv_bukva;
	public static byte[] buks_d = new byte[32];
	public static int round = 0; // 1-3
	public static boolean sound = false; // Звуки
	protected static SoundPool sounds;
	public static float x_scale, y_scale; //коэфициенты масштабирования рисунков
	public static int[] sounds_buks = new int[32]; // Звуковые обработчики для
													// букв
	public static int[] vars2;
	public static int[] child_ndx;
	public static int[] child_dxdy;
	public static final Random rnd;

	// Отображение
	public static int width; // Ширина экрана
	public static Paint paint;
	public static Paint paint_nes;
	public static Bitmap[] pics;
	public static Bitmap tmp_bmp;
	public static float[] w;

	class Player {
		public String name; // имя
		public int iq; // IQ
		public int money; // деньги
		public int x, y; // координаты
		public Bitmap picture; // изображение
		public int id; // Номер
		public boolean in_game;
		public int bonus;
		public String name2; // Подпись над именем
		public boolean left; // Слева
		public int state;// 0-Норма,1-Доволен,-1-Недоволен
		public int sound = -1; // ID звука
		public boolean child_used = false;
		public Bitmap child_bmp; // Ребятишки

		public Player(int _x, int _y, String _name, boolean _left) {
			x = _x;
			y = _y;
			name2 = _name;
			left = _left;
			state = 0;
		}

		/**
		 * Builds the scaled picture for the current side. When a child image is set, the canvas is
		 * widened by the child offset so both fit, and nothing changes if the asset fails to load.
		 */
		public void LoadPic(String fname) {
			Bitmap tmp_bmp;
			Canvas canvas = new Canvas();
			tmp_bmp = LoadImage("enemy/" + fname); // Загрузка
			if (tmp_bmp == null) {
				return;
			}
			if (picture != null) {
				picture.recycle();
			}
			int child_dx = 0;
			int child_dy = 0;
			if (child_bmp != null) { // Мелкие
				int ndx = child_ndx[id - 1] - 1;
				child_dx = (int) (x_scale * child_dxdy[ndx]);
				// Aligns the child's bottom edge with the main image. For example, heights 200 and
				// 80 at y_scale 1.5 give a shift of 180.
				child_dy = (int) (y_scale * (tmp_bmp.getHeight() - child_bmp
						.getHeight()));
			}
			int w = (int) (tmp_bmp.getWidth() * x_scale) + child_dx;
			picture = Bitmap.createBitmap(w,
					(int) (y_scale * tmp_bmp.getHeight()), Bitmap.Config.ARGB_4444);
			canvas.setBitmap(picture);
			Matrix m = new Matrix();
			// The child is drawn first so the main figure covers it where they overlap.
			if (child_bmp != null) { // Мелкие
				if (!left) {
					// A negative x scale mirrors the image, and translating by the full width
					// brings it back into the canvas.
					m.setScale(-x_scale, y_scale);
					m.postTranslate(picture.getWidth(), child_dy);
				} else {
					m.setScale(x_scale, y_scale);
					m.postTranslate(0, child_dy);
				}
				canvas.drawBitmap(child_bmp, m, null);
			}
			if (!left) {
				m.setScale(-x_scale, y_scale);
				m.postTranslate(picture.getWidth() - child_dx, 0);
			} else {
				m.setScale(x_scale, y_scale);
				m.postTranslate(child_dx, 0);
			}
			canvas.drawBitmap(tmp_bmp, m, null);

			// Round 1 always gives 0. Round 2 gives 0 to 95 in steps of 5, and round 3 gives 0 to
			// 190 in steps of 10.
			money = rnd.nextInt(20) * (round - 1) * 5;
			tmp_bmp.recycle();
			
		}
		
		public void AddState(Canvas canvas, int add) {
			if (id == 0) return; // 0 - сам игрок
			int old_state = state;
			// State is clamped to -1..1, and the picture is only reloaded when the clamped value
			// actually changes.
			state += add;
			if (state > 1) state = 1;
			if (state < -1) state = -1;
			
			if (old_state != state) {
				LoadStatePic();
				Redraw(canvas, false);
			}
		}
			
		public void LoadStatePic() {
			String f_name = "enemy_" + String.valueOf(id);
			if (state == 1) {
				f_name += "h";
			}
			if (state == -1) {
				f_name += "a";
			}
			f_name += ".png";
			LoadPic(f_name);
		}

		/**
		 * Загрузка игрока
		 * 
		 * @param busy
		 *            Кого исключить из спика
		 */
		public void LoadRandomPerson(int busy) {
			// Ids per round are 1-6, 7-29 and 30-54. The loops retry until the id differs from
			// busy.
			if (new_person) {
				if (round == 1) {
					do {
						id = rnd.nextInt(6) + 1;
					} while (id == busy);
				}
				if (round == 2) {
					do {
						id = rnd.nextInt(23) + 7;
					} while (id == busy);
				}
				if (round == 3) {
					do {
						id = rnd.nextInt(25) + 30;
					} while (id == busy);
				}
				
			} else { // новых игроков не добавляем
				do {
					id = rnd.nextInt(6) + 1;
				} while (id == busy);
			}
			// Names and IQs are indexed by id-1, so id must stay at 1 or above.
			name = player_names[id - 1];
			iq = player_iqs[id - 1];
			state = 0;

			if (child_bmp != null) {
				child_bmp.recycle();
				child_bmp = null;
			}

			int chance = 30;
			switch (round) {
			case 1: chance = 30; break;
			case 2: chance = 6; break;
			case 3: chance = 3; break;
			}

			// There is a 1 in chance draw. child_bmp has to be set or cleared before LoadStatePic,
			// because LoadPic reads it when sizing the picture.
			if ((child_ndx[id - 1] > 0) && (rnd.nextInt(chance) == 1)) {
				child_bmp = LoadImage("enemy/child_" + String.valueOf(id)
						+ ".png");
				child_used = false;
			}

			LoadStatePic();

			// Загрузка звука
			boolean ok = false;
			// The previous person's sound is released before a new one is loaded.
			if (sound != -1) {
				sounds.unload(sound);
			}
			sound = -1;
			AssetFileDescriptor fd = null;

			try {
				fd = assets.openFd("mfx/enemy/enemy_" + String.valueOf(id)
						+ ".mp3");

				ok = true;

			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Falls back from mp3 to ogg. If both are missing, sound stays -1 and Say uses the
			// generic sounds instead.
			if (ok) {
			} else {
				try {
					fd = POLEActivity.assets.openFd("mfx/enemy/enemy_"
							+ String.valueOf(id) + ".ogg");
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}

			// Загрузка звука
			sound = sounds.load(fd, 1);
		}

		public void ClearHeader(Canvas canvas) {
			paint.setColor(color_fon);
			float x1 = x - 15 * x_scale;
			float y1 = y - 37 * y_scale;
			canvas.drawRect(x1, y1, x+ 115*x_scale, y-y_scale, paint);
		}

		/**
		 * Перерисовка игрока
		 * @param canvas
		 * @param redraw_money
		 */
		public void Redraw(Canvas canvas, boolean redraw_money) {
			// Player id 0 has no picture, so only the labels are drawn for it.
			if ((game_scene == 90) || (!in_game)) return;
			if (id != 0) { // 0 - сам игрок
				paint.setColor(color_fon);
				
				canvas.drawRect(x, y, x + picture.getWidth(), y + picture.getHeight(), paint);
				canvas.drawBitmap(picture, x, y, null);
				
			} else			
				name = "Это ВЫ!";
			if (game_scene < 4) {
				paint_nes.setTextSize(18 * x_scale);
				paint_nes.setColor(Color.DKGRAY);
				canvas.drawText(name2, x, y - 25 * y_scale, paint_nes);
				canvas.drawText(name, x, y - 10 * y_scale, paint_nes);
				
			} else { // Деньги игрока				
				if (redraw_money) {
					if (money == 0) {
						ClearHeader(canvas);
						canvas.drawBitmap(pics[2], x, y - 25 * y_scale, null);
					} else {
						// Варьирование координат таблицы
						int tmp_x = (int) (rnd.nextInt((int) (8 * x_scale)) - 5 * x_scale);
						int tmp_y = rnd.nextInt((int) (8 * y_scale));
						canvas.drawBitmap(pics[3], x + tmp_x, y - 33 * y_scale
								+ tmp_y, null);
						paint.setColor(Color.WHITE);
						if (money < 10) {
							tmp_x += 5 * x_scale;
						}
						if (money > 99) {
							tmp_x -= 5 * x_scale;
						}
						if (money > 999) {
							tmp_x -= 10 * x_scale;
						}
						canvas.drawText(String.valueOf(money), x + 26 * x_scale
								+ tmp_x, y - 16 * y_scale + tmp_y, paint);
					}
				}
			}
		}

		/**
		 * @param canvas
		 * @param text
		 * @param bukvIndex
		 */
		public void Say(Canvas canvas, String text, int bukvIndex) {
			int sayX = (int)(x + 60 * x_scale);
			int sayY = (int)(y - 46 * y_scale);
			
			if(text!="") // Есть что говорить?
			{
				if (POLEActivity.sound) { // Озвучивать или нет
					if (sound == -1) {
						if (round > 1 && bukvIndex>-1 && sounds_buks[bukvIndex]!=-1)  {
							float	rate=(round==3) ? 1.3f : 2.0f;						
							playSound2(sounds_buks[bukvIndex], 1, 0, rate);
						}
						  else playSound(5, 1, 0, 1);						
					} else
						playSound2(sound, 1, 0, 1);
				}	
				
				paint_nes.setColor(Color.BLACK);
				paint_nes.setTextSize(18 * x_scale);
				
				// Saves the pixels under the bubble into buf_pixels[2] before drawing over them. A
				// later call with empty text restores them at the same place, so calls must come
				// in pairs with the player unmoved.
				buf_screen.getPixels(buf_pixels[2], 0,pics[1].getWidth(),sayX,sayY,pics[1].getWidth(),pics[1].getHeight());
				canvas.drawBitmap(pics[1], sayX, sayY, null);
				canvas.drawText(text, x + 70 * x_scale, y - 24 * y_scale, paint_nes);
			}
			else  
				buf_screen.setPixels(buf_pixels[2], 0, pics[1].getWidth(), sayX, sayY, pics[1].getWidth(), pics[1].getHeight());
						
		}

		public void Say2(Canvas canvas, String text, String text2) {
			SayWork(canvas, text, text2, 0, 0, 5, 1);
		}

		/**
		 * Moves the bubble down to the child's top and halfway toward its offset. Needs child_bmp
		 * to be set.
		 */
		public void SayChild(Canvas canvas, String text, String text2) {
			int dy = (int) (picture.getHeight() - y_scale
					* child_bmp.getHeight());
			int ndx = child_ndx[id - 1] - 1;
			int dx = (int) (x_scale * child_dxdy[ndx]);
			SayWork(canvas, text, text2, dx/2, dy, 5, 1.2f);
		}

		private void SayWork(Canvas canvas, String text, String text2,
				int diff_x, int diff_y, int id_snd, float rate) {
			float sc_x = 1.6f;
			float sc_y = 1.1f;
			// The saved area is the scaled bubble plus a 2-pixel margin on every side.
			int sc_w = (int) (pics[1].getWidth() * sc_x);
			int sc_h = (int) (pics[1].getHeight() * sc_y);
			//Рассчёт коордиант
			int xx = (int)(x + 40 * x_scale);
			int yy = (int)(y - 46 * y_scale);
			xx = xx + (left ? -diff_x : diff_x);
			yy=yy+diff_y;
			
			if (text==""){ 
				buf_screen.setPixels(buf_pixels[2], 0, sc_w+4, xx-2, yy-2, sc_w+4, sc_h+4);
			}
			else
			{				
				if (POLEActivity.sound) { // Озвучивать или нет
					if (sound == -1) {
						playSound(id_snd, 1, 0, rate);
					} else {
						playSound2(sound, 1, 0, rate);
					}
				}
				Paint pt;
				if (width > 500) {
					paint_nes.setTextSize(16 * x_scale);
					pt = paint_nes;
				} else {
					paint.setTextSize(14 * x_scale);
					pt = paint;
				}
				pt.setColor(Color.BLACK);

				buf_screen.getPixels(buf_pixels[2], 0, sc_w+4, xx-2, yy-2, sc_w+4, sc_h+4);
				
				Matrix m = new Matrix();
				m.setScale(sc_x, sc_y);
				m.postTranslate(xx, yy);
				
				canvas.drawBitmap(pics[1], m, null);
				
				// Centers each line in the bubble. With a bubble width of 160 and a text width of
				// 100, the line starts 30 pixels in.
				int text_x = (int) (xx + ((sc_w - GetTextWidth(pt, text2)) / 2.0f));
				canvas.drawText(text2, text_x, y - 18 * y_scale + diff_y, pt);
				
				text_x = (int) (xx + ((sc_w - GetTextWidth(pt, text)) / 2.0f));
				canvas.drawText(text, text_x, y - 30 * y_scale + diff_y, pt);
				
			}
		}

		/*
		 * Открыть букву
		 */
		public void OpenBukv(Canvas canvas) {
			int i;
			int ch = 0;
			// Picks random positions until the letter there is not yet marked in buks_d. Call only
			// while such a letter remains. The spoken position is 1-based.
			do {

				i = rnd.nextInt(otvet.length());
				ch = otvet.charAt(i);
				for (int k = 0; k < buks.length; k++) {
					if (buks[k] == ch) {
						ch = k;
						break;
					}
				}
			} while(buks_d[ch] == 1);

			Say(canvas, String.valueOf(i + 1) + "-ая буква", -1);
			nazv_bukva = ch;
		}

		/*
		 * Получить букву компу
		 */
		public int RandomBukv() {
			int tmp = 1; // Число попыток выбора из списка

			float res1 = 1.0f * otgad / otvet.length();
			float res2 = iq / 100.0f;
			int[] vars;
			// Once the guessed share reaches iq/100, or only one letter is left, picks come from
			// vars2 with otgad+round*2 tries. Otherwise only one pick is made from the fixed list.
			if ((res1 >= res2) | ((otvet.length() - otgad) == 1)) {
				vars = vars2;
				tmp = otgad + round * 2;
			} else {
				vars = new int[] { 0, 1, 2, 3, 4, 5, 8, 10, 11, 12, 13, 14,
						15, 16, 17, 18, 19 };
			}
			int res;
			do {
				res = vars[rnd.nextInt(vars.length)];
				tmp--;
			} while ((tmp > 0) & (buks_d[res] != 0));
			// Если буква уже названа - берём любую свободную
			while (buks_d[res] != 0) {
				res = rnd.nextInt(32);
			}
			
			return res;
		}
	}

}

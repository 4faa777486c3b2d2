package meldalia.pole.ru;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class POLEActivity extends Activity {

	public static RelativeLayout rl;
	// размеры экрана
	public static int width, height;

	public static AssetManager assets;

	private static Bitmap fon, baraban[];
	public static Bitmap keyb;
	private static Matrix matrix;
	public static Matrix baraban_matrix, enemy_move_matrix;

	// реклама
	public static AdView adView;

	public static MySurfaceView MSV;
	public static AlphaAnimation animation2;
	public static TranslateAnimation animation_hide, animation_show;
	public static Runnable run_hide, run_rekl_pauz, run_restore, run_show, run_trans, run_update;
	public static int trans_time;

	protected static SoundPool sounds;
	protected static int idSound[];
	public static boolean sound;
	public static int play;
	public static MediaPlayer mp;

	public static Paint paint, paint_nes;
	private static float doska_x, doska_y;
	public static int doska_step_x, doska_step_y;
	public static int doska_colx = 20;
	public static int doska_coly = 4;
	private static Bitmap doska;
	// кадры барабана
	public static int baraban_kadr, barab_h, barab_w;

	public static int keyb_h;
	public static float keyb_step_x, keyb_step_y;

	public static Bitmap buf_screen;
	public static int[][] buf_pixels;
	public static int color_fon;

	public static int game_phase, game_scene;
	public static Player[] players;
	public static Bitmap[] ved;
	public static int ved_x, ved_y;

	public static String otvet;
	public static int[] vars2;
	public static byte[] buks_d = new byte[32];
	public static int[] tmp_i = new int[10];

	public static SharedPreferences settings;
	public static boolean new_person;
	// картинки кнопок звука и новых персонажей
	public static Bitmap sbmp1, sbmp2, npbmp1, npbmp2;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first, since LoadImage reads through assets.
		assets = this.getResources().getAssets();

		 settings =  getPreferences(MODE_PRIVATE);
		 // Both settings default to "1", so sound and new characters start enabled.
		 String tmp = settings.getString("snd","1");
		 sound = tmp.equals("1");

		 tmp = settings.getString("np","1");
		 new_person = tmp.equals("1");
		 sbmp1 = LoadImage("sound_on.png");
		 sbmp2 = LoadImage("sound_off.png");
		 npbmp1 = LoadImage("new_pers_on.png");
		 npbmp2 = LoadImage("new_pers_off.png");

		super.onCreate(savedInstanceState);
		MSV = new MySurfaceView(this);// создаем экземпляр
							// поля чудес

		String admob_id = "YOUR_ADMOB_ID_2";
			if (rnd.nextInt(2)==1) admob_id = "YOUR_ADMOB_ID_1";
		
		// ads
		adView = new AdView(this, AdSize.BANNER, admob_id);
		adView.setVisibility(View.GONE);
		adView.loadAd(new AdRequest());
		
		rl = new RelativeLayout(this);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(MSV);
		rl.addView(adView, adParams);

		setContentView(rl);

		// включить рекламу анимировано
		animation_show = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Slides in from one parent width to the left and one parent height below.
		animation_show.setDuration(1000);

		run_show = new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
				adView.startAnimation(animation_show);
			}
		};
		
		run_rekl_pauz = new Runnable() {
			public void run() {
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				adView.setLayoutParams(adParams);
				adView.setVisibility(View.VISIBLE);
			}
		};
		// спрятать рекламу анимировано
		animation_hide = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f);
		animation_hide.setDuration(1000);

		run_hide = new Runnable() {
			public void run() {
				// Visibility becomes GONE right after the animation starts.
				adView.startAnimation(animation_hide);
				adView.setVisibility(View.GONE);
			}
		};

		// вернуть рекламу вниз и спрятать
		run_restore = new Runnable() {
			public void run() {
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adView.setLayoutParams(adParams);
				adView.setVisibility(View.GONE);
			}
		};

		run_update = new Runnable() {
			public void run() {
				adView.loadAd(new AdRequest());
			}
		};

		// прозрачность рекламы
		animation2 = new AlphaAnimation(0.5f, 0.5f);
		run_trans = new Runnable() {
			public void run() {
				// trans_time is read each time this runs, so it must be set before posting. Alpha
				// stays at 0.5 for the whole duration.
				animation2.setDuration(trans_time);
				adView.startAnimation(animation2);
			}
		};

		StartInit();

		// One stream at a time; every play first stops the previous stream id held in play.
		sounds = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		// Only slots 0-2, 7-10 and 16 are loaded; the rest stay 0.
		idSound = new int[21];

		try {
			idSound[0] = sounds.load(assets.openFd("mfx/vs.mp3"), 1);
			idSound[1] = sounds.load(assets.openFd("mfx/main.mp3"), 1);
			idSound[2] = sounds.load(assets.openFd("mfx/talk2.mp3"), 1);

			idSound[7] = sounds.load(assets.openFd("mfx/kl1.mp3"), 1);
			idSound[8] = sounds.load(assets.openFd("mfx/kl2.mp3"), 1);
			idSound[9] = sounds.load(assets.openFd("mfx/kl3.mp3"), 1);
			idSound[10] = sounds.load(assets.openFd("mfx/kl4.mp3"), 1);

			idSound[16] = sounds.load(assets.openFd("mfx/talk.mp3"), 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sounds.stop(play);
		if (mp != null)
			mp.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
		// Ends the process so all static fields start fresh on the next launch.
		System.exit(0);
	}

	/**
	 * Переключение хода к следующему игроку
	 */
	public void IncHod() {
		// Cycles 0,1,2,0 and skips players out of the game; at least one must still be in game or
		// this never ends.
		do {
			hod++;
			if (hod > 2)
				hod = 0;
		} while (players[hod].in_game == false);

		// показ рекламы
		if (hod == 2) {
			adView.post(run_update);
			adView.post(run_hide);
		}
		if (hod == 0)
			adView.post(run_show);
	}
	
	public static final Random rnd;
	
	public static int[] nazv_slova1;
	
	// загрузка картинки из assets/gfx
	public Bitmap LoadImage(String filename) {

		// Stays null if the asset cannot be opened.
		Bitmap tmp_bmp = null;
		try {
			InputStream is = assets.open("gfx/" + filename);
			InputStream buffer = new BufferedInputStream(is);

			tmp_bmp = BitmapFactory.decodeStream(buffer);

			buffer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp_bmp;
	}

	public static float x_scale, y_scale;
	public static Bitmap tmp_bmp;
	public static float []tmp_f = new float[10];
	


	public Bitmap LoadScaledImage(String f_name, float x_scale, float y_scale) {
		Canvas canvas = new Canvas();
		tmp_bmp = LoadImage(f_name);

		// This overwrites the shared matrix, so callers that draw with it afterwards must set it
		// again. Sizes are truncated: a 100 px side at 1.5 gives 150 px.
		matrix.setScale(x_scale, y_scale);
		Bitmap res = Bitmap.createBitmap(
				(int) (tmp_bmp.getWidth() * x_scale),
				(int) (tmp_bmp.getHeight() * y_scale), Bitmap.Config.ARGB_4444);

		canvas.setBitmap(res);
		canvas.drawBitmap(tmp_bmp, matrix, null);

		// The unscaled source is recycled; only the scaled copy survives.
		tmp_bmp.recycle();

		return res;
	}

	public static Bitmap[] pics;
	public static int hod, round = 0;

	// загрузка упакованных слов из raw-ресурса
	public long[] LoadBinWords(int id) {
		Resources r = this.getResources();
		InputStream inputStream = r.openRawResource(id);

		DataInputStream bis = new DataInputStream(inputStream);

		long[] res;// - примерный размер массива
		int len = 0;
		try {
			// Each record is one big-endian 8-byte long, so the count is available()/8 and a
			// trailing partial record is ignored. If available() throws, the array is empty.
			len = inputStream.available() / 8;
		} catch (IOException e1) {
			e1.printStackTrace();
		} 

		res = new long[len];

		long info = 0;

		for (int i = 0; i < len; i++) {
			try {
				info = bis.readLong();
			} catch (IOException e) {
				// A short read leaves the remaining entries at 0.
				break;
			}
			res[i] = info;
		}
		return res;
	}

	public String GetRandomWordByMask() {
		// The mask always covers the length nibble, so only words of the answer's length can
		// match.
		long mask = 15L << 60;

		long zn = (long) otvet.length() << 60;

		int len_words = otv_.length;

		// Each guessed letter adds its 5-bit field to the mask and its code to zn. For length 5
		// with code 3 guessed at position 1: mask = 15<<60 | 31<<5 and zn = 5<<60 | 3<<5.
		// Unguessed positions match anything.
		for (int i = 0; i < otvet.length(); i++) {
			if (buks_d[vars2[i]] == 1) {
				long tmp = 31L << (5 * i);
				mask |= tmp;

				tmp = (long) vars2[i] << (5 * i);
				zn |= tmp;
			}
		}
		boolean find = false;
		// The start lies in [10, len_words-11], so otv_ needs more than 20 entries or nextInt
		// throws.
		int from = rnd.nextInt(len_words - 20) + 10;
		int i;
		i = from;
		while (true) {
			if ((otv_[i] & mask) == zn) {
				find = true;
				// отсечка повторяющихся слов			
				for (int k = 0; k < col_ns1; k++) {
					if (nazv_slova1[k] == i) {
						find = false;
						break;
					}
				}
				if (find)
					break;
			}
			// The scan wraps past the end and stops after from-1, so each index is tried at most
			// once; null is returned when nothing matches.
			if (i == from - 1)
				break;
			++i;
			if (i == len_words)
				i = 0;
		}
		String res = null;
		if (find) {
			// The first col_ns1 slots of nazv_slova1 list words already named. The count stops at
			// 9, so once it is full each new word overwrites slot 9, and nazv_slova1 needs at
			// least 10 entries.
			nazv_slova1[col_ns1] = i;
			if (col_ns1 < 9) col_ns1++;			
			res = DecodeBinWord(otv_[i]);// пишем слово
		}
		return res;

	}

	public static long[] names;

	public String GetRandomName(int len) {
		long word, l;
		do {
			word = names[rnd.nextInt(names.length)];
			l = word >>> 60;
			
			// Zero accepts any name. Otherwise picks repeat until a name no longer than len comes
			// up, so names must hold one that short or the loop does not end.
			if (len==0) break;
		} while (l>len);

		return DecodeBinWord(word);
	}

	/**
	 * Packed word layout: bits 60..63 hold the length, and letter i sits in bits 5i..5i+4 as an
	 * index into buks.
	 */
	public String DecodeBinWord(long bin) {
		// длина слова
		long l = bin >>> 60;
		String res = "";
		for (int i = 0; i < l; i++) {
			// Shifting left by 64-5(i+1) drops the higher bits, then >>>59 keeps five of them; for
			// i=2 that is <<49 then >>>59, which gives bits 10..14.
			long tmp = bin << (64 - (i + 1) * 5);
			tmp = tmp >>> 59;
			res += buks[(byte) tmp];
		}
		return res;

	}

	public static long[] otv_;
	public static int vop_n, otv_n;
	public static short[] vop_ndx;
	public static int col_ns1;
	
	public String GetRandomWord() {
		int col_otgad = 0;
		
		String res;

		for (int i = 0; i < otvet.length(); i++)
			if (buks_d[vars2[i]] == 1)
				col_otgad++;

		// если отгаданных букв нет или одна (в половине случаев) - берем
		// слово из ответов текущего вопроса, иначе по маске
		if (col_otgad == 0 || (col_otgad == 1 && rnd.nextInt(2) == 0))
		{
			// случайно отбираем слова той же длины
			int[] vars = new int[10];
			int col_vars = 0;
			int min = 0;
			// Answers of question vop_n occupy otv_ from just after vop_ndx[vop_n-1] up to
			// vop_ndx[vop_n] inclusive.
			if (vop_n > 0)
				min = vop_ndx[vop_n - 1] + 1;
			int max = vop_ndx[vop_n];

			int len_otv = otvet.length();
			boolean find = false;
			int k;
			for (int i = min; i <= max; i++) {
				// At most 10 candidates are kept; the current answer otv_n and words already named
				// are skipped.
				if (col_vars < 10)
					if ((otv_[i] >>> 60) == len_otv)
						if (i != otv_n) {
							find = false;
							for (k = 0; k < col_ns1; k++) {
								if (nazv_slova1[k] == i) {
									find= true;
									break;
								}							
							}
							if (find == false) {
								vars[col_vars] = i;
								col_vars++;
							}
						}
			}
			if (col_vars > 0) {
				nazv_slova1[col_ns1] = vars[rnd.nextInt(col_vars)];
				res = DecodeBinWord(otv_[nazv_slova1[col_ns1]]);
				if (col_ns1<9) col_ns1++;
				return res;
			} else {
				// по маске случайно отбираем все слова
				res = GetRandomWordByMask();
				return res;
			}
		} else{
			// по маске случайно отбираем все слова
			res = GetRandomWordByMask();
			return res;
			}		
	}
		
	/**
	 * Загрузка картинок девушки с перекраской белого цвета в цвет раунда
	 */
	public void LoadGirl(int cl) {
		int c = 0;

		// Rounds 1..4 pick a colour. Any other round leaves c at 0, which turns white pixels fully
		// transparent.
		switch (round) {
		case 1:
			c = android.graphics.Color.BLACK;
			break;
		case 2:
			c = android.graphics.Color.rgb(50, 50, 150);
			break;

		case 3:
			c = android.graphics.Color.rgb(200, 0, 0);
			break;

		case 4:
			c = android.graphics.Color.rgb(0, 80, 0);
			break;
		}
		// Slots 5..8 receive dev1..dev4 and slot 21 receives dev5.
		for (int i = 0; i < 5; i++)
		{
			int nom;
			if (i < 4)
				nom = i + 5;
			else
				nom = 21;

			if (pics[nom] != null) {
				pics[nom].recycle();
			}				

			if (cl != -494) {
					pics[nom] = LoadScaledImage("dev"
							+ String.valueOf((i + 1)) + ".PNG", x_scale, y_scale);
					int w_ = pics[nom].getWidth();
					int h_ = pics[nom].getHeight();
					for (int x = 0; x < w_; x++) {
						for (int y = 0; y < h_; y++) {
							// Only exact opaque white is recoloured.
							if (pics[nom].getPixel(x, y) == Color.WHITE)
								pics[nom].setPixel(x, y, c);
						}
					}
			} else 
			{
				if (i!=4) pics[i + 5] = LoadScaledImage("dev_n"
						+ String.valueOf((i + 1)) + ".PNG", x_scale, y_scale);
			}
		}
	}

	public void SoundKey() {
		if (sound) {
			sounds.stop(play);
			// Key clicks rotate through sounds 7..10.
			play = sounds.play(idSound[keysound+7], 2, 2, 0, 0, 1f);
			keysound ++;
			if (keysound>3) keysound = 0;
		}
	}
	
	public void playSound(int id, float vol, int loop, float speed) {
		if (sound) {
			sounds.stop(play);
			play = sounds.play(idSound[id], vol, vol, 0, loop, speed);
		}
	}
	public static int keysound = 0;
	
	
	public void StartInit() {
		names = LoadBinWords(R.raw.names); // словарь имен
		otv_ = LoadBinWords(R.raw.otv); // словарь слов

		matrix = new Matrix();
		
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();

		// Width is forced to the longer side, so the layout is always landscape.
		if (height > width) {
			int tmp2 = width;
			width = height;
			height = tmp2;
		}
		buf_screen = Bitmap.createBitmap(width, height, Config.ARGB_4444);

		paint = new Paint();
		paint.setTextScaleX(x_scale);
		paint_nes = new Paint();
		paint_nes.setTextScaleX(x_scale);
		Typeface chops = Typeface.createFromAsset(assets, "fnt/dos.ttf");
		paint_nes.setTypeface(chops); 

		Bitmap tmp_bmp = LoadImage("fon_pole.png");

		// The background colour is the bottom-right pixel of the background image.
		color_fon = tmp_bmp.getPixel(tmp_bmp.getWidth() - 1,
				tmp_bmp.getHeight() - 1);

		// The base scale maps the background image to the screen. tmp_f keeps it while x_scale and
		// y_scale are changed for single pictures.
		x_scale = (float) width / (float) tmp_bmp.getWidth();
		tmp_f[0] = x_scale;
		y_scale =(float) height / (float) tmp_bmp.getHeight();
		tmp_f[1] = y_scale;
		matrix.postScale(x_scale, y_scale);

		if (fon != null)
			fon.recycle();

		fon = Bitmap.createBitmap(width, height, Config.ARGB_4444);

		Canvas canvas = new Canvas();
		canvas.setBitmap(fon);
		canvas.drawBitmap(tmp_bmp, matrix, null);

		tmp_bmp.recycle();

		baraban = new Bitmap[32];

		baraban_matrix = new Matrix();

		for (int i = 0; i < 32; i++)
			baraban[i] = LoadImage("pole_" + String.valueOf((i)) + ".png");

		// ширина и высота одного барабана
		barab_w = (int) (x_scale * (baraban[0].getWidth()));
		barab_h = (int) (y_scale * (baraban[0].getHeight()));

		// The keyboard takes 60% of the height in an 8x4 grid; 800x480 gives keyb_h 288 and steps
		// of 100 and 72.
		keyb_h = (int) (height * 0.6);
		
		keyb_step_x = (width / 8);
		keyb_step_y = (keyb_h / 4);
		
		keyb = Bitmap.createBitmap(width, keyb_h, Config.ARGB_8888);

		String[] pics_str = new String[] { "cloud_1", "cloud_2", "snicers",
				"money", "", "", "", "", "", "", "box2", "box3", "", "",
				"title", "money2", "dialog4", "dialog5", "ok", "cancel", "back",
				"", "", "man" };

		pics = new Bitmap[pics_str.length];

		// Empty names stay null here. Slots 4, 9, 12, 13 and 22 are filled by the dialog rendering
		// below, and 5..8 and 21 by LoadGirl.
		for (int i = 0; i < pics.length; i++)
			if (pics_str[i] != "") { // пустые не загружаем

				// big scale
				boolean in_dialog_5 = (i <= 18) & (i >= 16);
				boolean pictures = (i == 10) | (i == 11);

				if (in_dialog_5 | pictures) {
					x_scale = tmp_f[0] * 1.3f;
					y_scale = tmp_f[1] * 1.3f;
				} else {
					x_scale = tmp_f[0];
					y_scale = tmp_f[1];
				}

				pics[i] = LoadScaledImage(pics_str[i] + ".PNG", x_scale,
						y_scale);
			}

		// рендеринг диалогов
		tmp_bmp = LoadImage("dialog.PNG");

		int[] pc = new int[] { 4, 9, 12, 13, 22 };

		// x_scale is back at the base scale here, because the last entry, "man", used it.
		matrix.setScale(1.3f * x_scale, 1.3f * y_scale);

		paint_nes.setTextSize(x_scale * 22f);
		
		int w = ((int)(tmp_bmp.getWidth() * 1.3f * x_scale));
		int h = ((int)(tmp_bmp.getHeight() * 1.3f * y_scale));

		// Each dialog has two columns: strs[0] and strs[2] are centred in the left half, strs[1]
		// and strs[3] in the right half.
		int half_w = w / 2;

		String[] strs = new String[4];
		for (int i = 0; i < 5; i++) {
			pics[pc[i]] = Bitmap
					.createBitmap(
							w,
							h,
							Bitmap.Config.ARGB_4444);

			canvas.setBitmap(pics[pc[i]]);

			canvas.drawBitmap(tmp_bmp, matrix, null);

			if (i == 0) {
				strs[0] = "СКАЖУ";
				strs[2] = "СЛОВО";
				strs[1] = "КРУЧУ";
				strs[3] = "БАРАБАН";
			}
			if (i == 1) {
				strs[0] = "БЕРУ";
				strs[2] = "ПРИЗ";
				strs[1] = "СУПЕР";
				strs[3] = "ИГРА";
			}
			if (i == 2) {
				strs[0] = "БЕРУ";
				strs[2] = "ПРИЗ";
				strs[1] = "БУДУ";
				strs[3] = "ИГРАТЬ";
			}
			if (i == 3) {
				strs[0] = "БЕРУ";
				strs[2] = "ПРИЗ";
				strs[1] = "БЕРУ";
				strs[3] = "ДЕНЬГИ";
			}
			if (i == 4) {
				strs[0] = "ЗВОНИМ";
				strs[2] = "ЗРИТЕЛЮ";
				strs[1] = "НАЗОВУ";
				strs[3] = "БУКВУ";
			}
			// Baselines sit at 2/3.2 and 3/3.2 of the height; for h=160 that is 100 and 150.
			tmp_i[0] = (int) (((float) (h) / 3.2f) * 2f);

			canvas.drawText(strs[0],
					((half_w - GetTextWidth(paint_nes, strs[0])) / 2), tmp_i[0],
					paint_nes);

			canvas.drawText(strs[1], half_w
					+ ((half_w - GetTextWidth(paint_nes, strs[1])) / 2),
					tmp_i[0], paint_nes);

			tmp_i[0] = (int) (((float) (h) / 3.2f) * 3f);

			canvas.drawText(strs[2],
					((half_w - GetTextWidth(paint_nes, strs[2])) / 2), tmp_i[0],
					paint_nes);

			canvas.drawText(strs[3], half_w
					+ ((half_w - GetTextWidth(paint_nes, strs[3])) / 2),
					tmp_i[0], paint_nes);
		}

		tmp_bmp.recycle();
		System.gc();

		// Restores the base scale and matrix after the enlarged loads.
		x_scale = tmp_f[0];
		y_scale = tmp_f[1];
		matrix.setScale(x_scale, y_scale);

		ved = new Bitmap[2];
		for (int i = 0; i < 2; i++)
			ved[i] = LoadScaledImage("ved" + String.valueOf((i + 1)) + ".PNG",
					x_scale, y_scale);

		// позиция и шаг сетки доски
		doska_x = (int) (width / 5.333);
		doska_y = (int) (height / 21.933);
		// For 800x480: step_x = (500+20)/20 = 26 and step_y = (115.27+5)/4 = 30, so doska is
		// 521x121.
		doska_step_x = (int) ((width / 1.6 + 20) / (double) doska_colx);
		doska_step_y = (int) ((height / 4.164 + 5) / (double) doska_coly);
		doska = Bitmap.createBitmap(doska_step_x * doska_colx + 1,
				doska_step_y * doska_coly + 1, Bitmap.Config.ARGB_4444);

		// игроки
		players = new Player[3];
		players[0] = new Player((int) (390f * x_scale),
				(int) (150f * y_scale), "Первый игрок", false);
		players[1] = new Player((int) (70f * x_scale), (int) (150f * y_scale),
				"Второй игрок", true);

		players[2] = new Player(0, 0, "Третий игрок", false);
		players[2].name = "Это ВЫ!";
		players[2].x = (int) (340f * x_scale);
		players[2].y = (int) (330f * y_scale);

		// Centres ved within a pics[0]-wide area that ends one pixel from the right edge.
		ved_x = width - ved[0].getWidth()
				- ((pics[0].getWidth() - ved[0].getWidth()) / 2) - 1;
		ved_y = (int) (172f * y_scale);

		buf_pixels = new int[5][];

		buf_pixels[0] = new int[width * height];
		buf_pixels[1] = new int[pics[0].getWidth() * pics[0].getHeight()];
		// Three times the area of pics[1]. buf_pixels[4] is not allocated here.
		buf_pixels[2] = new int[pics[1].getWidth() * 3 * pics[1].getHeight()];
		buf_pixels[3] = new int[doska.getWidth() * doska.getHeight()];

		baraban_kadr = 0;

		enemy_move_matrix = new Matrix();

		game_scene = -1;
		game_phase = 0;

	}

}

package meldalia.pole.ru;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import com.google.ads.AdView;
import java.util.Random;

/**
 * Every field but ved_skins_bmp is static, so values outlive a recreated Activity while the
 * process lives; a new instance sees the old state unless it resets it. Static Bitmaps keep their
 * pixel memory until the field is cleared.
 */
public class POLEActivity extends Activity {

	public static Paint paint;
	public static Paint paint_nes;

	/**
	 * An instance field, unlike the rest, so it starts empty again for each new Activity. It holds
	 * two slots.
	 */
	public final  Bitmap[] ved_skins_bmp=new Bitmap[2];
	
	public static boolean pause;
	public static int delay;

	
	    public static int dev_x;
	    public static int dev_y;
	    public static int dev_kadr;
	
	    
	public static final int VED_SKIN_PRICE = 300;
		
	public static RelativeLayout rl;
	public static AdView adView;
	
	public static MySurfaceView MSV;
	public static int power;	
	
	public static float scale;
	public static float x_scale;
	public static float y_scale;
	public static int koeff;

	
	private static Bitmap fon;
	public static Bitmap[] pics;
	
	public static String[] vop_;
	public static int vop_n;
	public static int game_scene;

	public static AssetManager assets;
	
	private static Matrix matrix;


	public static int width;
	public static int height;

	public static AlphaAnimation animation2;
	public static TranslateAnimation animation_hide;
	public static TranslateAnimation animation_show;

	public static Runnable run_hide;
	public static Runnable run_rekl_pauz;
	public static Runnable run_restore;
	public static Runnable run_show;
	public static Runnable run_trans;
	public static Runnable run_update;

	
	public static int color_fon;
	public static int scope;


	private static Bitmap[] baraban;
	
	public static int game_phase;
	public static int play;
	public static Player[] players;
	
	/**
	 * ЖВАЧКА appears at both 3 and 6, so two different indices give the same text. Looking up an
	 * index by its string finds only the first.
	 */
	public static final String prize_str[] = {"BANANA", "ДЕНДИ", "ЗУБНАЯ ЩЕТКА", "ЖВАЧКА", "ТРОН", "ПЕЙДЖЕР", "ЖВАЧКА", "к. МАЛЕВИЧА", "КОМПЬЮТЕР", "КРАСНЫЙ СЛАНЕЦ", "РАЗМИНКА", "ЛЕВЫЙ НОСОК", "ЗАКУСОН", "НЕОЖИДАННОСТЬ", "ОТКРЫВАШКА", "АРГУМЕНТ","НАЧАЛО", "ТАМАГОЧИ", "НЯШКА", "КАЧАН", "ДЕТЕКТОР ЛЖИ", "PAMELA" , "YETI BOOTS" , "ГАВРЮША" , "АППАРАТ", "АВТОМОБИЛЬ", "ВАНТУЗ" , "УСПОКОИТЕЛЬ" , "ИОНИЗАТОР", "ЭЛЕКТРОНИКА", "MONTANA", "ВИДАК"};
	
	public static int[] nazv;
	public static int nazv_bukva;
	
	
	public static int buf_dev_size;

	public static Bitmap keyb;
	public static int keyb_h;
	public static float keyb_step_x;
	public static float keyb_step_y;
	public static int keysound = 0;
	public static Bitmap[] ved;
	
	private static Bitmap doska;
	public static Bitmap tmp_bmp;
	
	
	private static float doska_x;
	private static float doska_y;

	
	public static String vopros;
	public static int info_box_w;
	public static int info_box_h;
	public static int info_box_x;
	public static int info_box_y;

	public static int user_chois;
	public static boolean input_word;
	
	public static String otvet;
	public static String nazv_slovo;
	
	public static int keyb_fon_color;
	
	public static int vop_x = 4;
	public static int vop_y = 1;

	
	public static int hod;
	
	public static int otgad;
	public static int sg_time;
	public static int[][] buf_pixels;
	
	public static boolean sound;
	public static int round = 0;
	
	public static int doska_colx = 20;
	public static int doska_coly = 4;
	
	
	/**
	 * Thirty-two letters with no Ё. buks_d and sounds_buks rely on this count: adding or removing
	 * a letter requires the same change to both.
	 */
	public static char[] buks = {'А', 'Б', 'В', 'Г', 'Д', 'Е', 'Ж', 'З', 'И', 'Й', 'К', 'Л', 'М', 'Н', 'О', 'П', 'Р', 'С', 'Т', 'У', 'Ф', 'Х', 'Ц', 'Ч', 'Ш', 'Щ', 'Ъ', 'Ы', 'Ь', 'Э', 'Ю', 'Я'};
	/**
	 * Parallel to buks: buks_d[i] belongs to buks[i], and its length is taken from buks so the two
	 * always match.
	 */
	public static byte[] buks_d = new byte [buks.length];
	
	/**
	 * Shared scratch buffers of fixed size: ten ints, ten floats and three strings. Any code using
	 * them must not expect a value to survive a call into other code that uses them too.
	 */
	public static int[] tmp_i = new int[10];
	public static float[] tmp_f = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
	public static String[] tmp_str = {"", "", ""};
	
	public static int doska_step_x;
	public static int doska_step_y;

	public static int baraban_kadr;
	private static float dialog_x;
	private static float dialog_y;
	public static int col_ns1;
	public static Bitmap npbmp1;
	public static Bitmap npbmp2;

	
	public static byte holderOK;
	

	public static SharedPreferences settings;


	public static long last_time;
	
	public static int barab_w;
	public static int barab_h;
	
	
	public static long names[];

	
	public static Matrix baraban_matrix;


	protected static SoundPool sounds;

	
	protected static int[] idSound;
	

	public static int col_otgad_sg;

	
	public static Bitmap sbmp1;
	public static Bitmap sbmp2;

	
	public static float w [] ;


	public static long otv_[];
	public static int otv_n;
	
	public static int[] ob1;
	public static int[] ob2;
	public static int[] ob3;

	public static Bitmap buf_screen;
	/**
	 * Sized 32 by hand rather than from buks.length, so it matches buks only while buks stays at
	 * 32 letters.
	 */
	public static int[] sounds_buks = new int[32];
	
	
	public static short vop_ndx[];
	public static int enemy_prize_x;
	
	public static int col_priz;
	public static int enemy_prize_y;

	public static int target_enemy_move;
	public static int enemy_move_delta;
	public static int nom_ved_prize;
	public static int prize_w;
	public static int prize_h;
	public static int prize_y;
	public static int prize_x;

	public static Bitmap enemy_prize;
	public static int nom_enemy_prize;

	public static Matrix enemy_move_matrix;
	public static boolean enemy_take_prize;

	public static Rect enemy_erase_rect;

	public static int sg_col_bukv;
	public static int[] mass_sg_bukv;
	public static int sg_time_old;
	public static long sg_timer;
	public static Bitmap[] prizes;
	public static int nom_prize;
	public static int ved_x;
	public static int ved_y;

	public static int touch_x = 0;
	public static int touch_y;

	public static int skin_cell_size;
	public static int skin_dialog_x1;
	public static int skin_dialog_x2;
	public static int skin_dialog_y1;
	public static int skin_dialog_y2;
	
	
	public static int vars2[] ;
	
	public static MediaPlayer mp;
	
	/**
	 * This and the other static final fields below without an initializer must each be assigned
	 * exactly once in a static initializer of this class, or the class does not compile.
	 */
	public static final String phone_words[];
	

	public static final String child_strs[];

	
	public static final Random rnd;

	public static int[] child_ndx;
	public static int[] child_dxdy;
	public static String[] child_names;
	
	public static boolean new_person;
	
	
	public static int trans_time;
	public static int[]  nazv_slova1;

	public static boolean nag_girl; 
	
	
	public static boolean ved_skin_used;
	
	public static final int[] ved_skins;
	

	public static final String[] nazv_ved_prize;
	

	public static String[] enemy_prizes_str;
	
	public static final String[] opis_ved_prize;
	/**
	 * Names repeat (АРНОЛЬД at 11 and 37, БРЮС at 38 and 42, БИЛЛ at 46 and 48), so a player must
	 * be identified by index, not by comparing names.
	 */
	public static String[] player_names = {"ИА-ИА", 	// 0
		"КРОЛИК", 	// 1
		"ПЯТАЧОК",	// 2
		"ВИННИ-ПУХ",// 3
		"КАРЛСОН",	// 4
		"СОВА",		// 5
		"БОБ",		// 6
		"ДОДЫР",	// 7
		"МАРТИН",	// 8
		"ПИКАЧУ",	// 9
		"СТЬЮИ",	// 10
		"АРНОЛЬД",	// 11
		"ВЖИК",		// 12
		"ЭРИК",		// 13
		"ЛЮ КАН",	// 14
		"ХЕЛЬГА",	// 15
		"КАБАЛ",	// 16
		"БАРАКА",	// 17
		"ПАТРИК",	// 18
		"СЛОН",		// 19
		"МАРИО",	// 20
		"ШРЕДЕР",	// 21
		"БАМСИ",	// 22
		"УТКАРОБОТ",// 23
		"КАНО", 	// 24
		"СУПЕРМЕН", //25 
		"СВИН",		// 26
		"ДЖИМ",		// 27
		"ФЕЛИКС",	// 28
		"БОРИС",	// 29
		"ВОВКА",	// 30
		"ДИМА",		// 31
		"ВЛАДИМИР",	// 32
		"МИХАИЛ",	// 33
		"СЕРГЕЙ",	// 34 
		"СЕРЫЙ",	// 35
		"СИЛЬВЕСТР",// 36
		"АРНОЛЬД",	// 37
		"БРЮС",		// 38
		"КОЛЯ",		// 39
		"ОБАМА",	// 40
		"БЕЛЫЙ",	// 41
		"БРЮС",		// 42
		"ДЕНИС",	// 43 
		"ФИЛЯ",		// 44
		"ЧАК",		// 45
		"БИЛЛ",		// 46
		"СТИВ",		// 47
		"БИЛЛ",		// 48
		"РАВШАН",	// 49
		
		
		"ЗЕМФИРА",	// 50
		"БРАТ",		// 51
		"ЗИДАН",	// 52
		"ДЖЕКИ",	// 53 
		};
	
	/**
	 * Entry i pairs with player_names[i] by position, as the index comments show. Reordering
	 * either list needs the same reorder in the other.
	 */
	public static int player_iqs[] = {20,          // 0
		80, 			// 1
		80, 			// 2
		80, 			// 3
		90, 			// 4
		70, 			// 5
		90, 			// 6
		90, 			// 7
		20, 			// 8
		70, 			// 9
		40, 			// 10
		50, 			// 11
		80, 			// 12
		40, 			// 13
		80, 			// 14
		80, 			// 15
		90, 			// 16
		90, 			// 17 
		90, 			// 18
		70, 			// 19
		80, 			// 20
		50, 			// 21
		50, 			// 22
		60, 			// 23
		50, 			// 24 
		40, 			// 25
		50, 			// 26
		40, 			// 27
		50, 			// 28
		70, 			// 29
		60, 			// 30
		30, 			// 31
		10, 			// 32
		70, 			// 33
		60, 			// 34
		50, 			// 35
		60, 			// 36
		60, 			// 37 
		60, 			// 38
		50, 			// 39
		10, 			// 40
		70, 			// 41
		50, 			// 42
		50, 			// 43
		80, 			// 44
		60, 			// 45
		50, 			// 46 
		70, 			// 47
		80, 			// 48
		60, 			// 49
		
		
		90, 			// 50
		60, 			// 51
		60, 			// 52
		60, 			// 53
		60 			// 54
		};
	
}

/*
 * Runs the game on a SurfaceView. A draw thread calls MainLoop again and again: it draws one step
 * into the off-screen bitmap buf_screen and copies that to the surface. It then waits for delay
 * milliseconds, or until a tap while pause is set, and raises game_phase by one. Each scene reacts
 * to particular phase numbers and hands over by assigning game_scene and a phase one below the
 * step that should run next, usually 0. onTouchEvent only stores the tap position; OnTouch later
 * turns it into a letter, a dialog choice or the end of a pause, depending on scene and phase.
 * Erasing relies on pixel snapshots in buf_pixels, so each save must be written back before the
 * same buffer is reused.
 */
package meldalia.pole.ru;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap.Config;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.text.NumberFormat;
import java.util.Random;

/**
 * Every field but ved_skins_bmp is static, so values outlive a recreated Activity while the
 * process lives; a new instance sees the old state unless it resets it. Static Bitmaps keep their
 * pixel memory until the field is cleared.
 *
 * Activity whose static fields hold the whole game state; MainLoop draws one step of a scene state
 * machine selected by game_scene and game_phase.
 */
@SuppressWarnings("deprecation")
public class POLEActivity extends Activity {

	/**
	 * Shared by almost every drawing method, so callers set colour, size and stroke right before
	 * use; the previous user may have left any of them changed.
	 */
	public static Paint paint;
	/**
	 * Gets the dos.ttf typeface and an x_scale text stretch in StartInit; most text methods use it
	 * only when width exceeds 500 pixels and fall back to paint on smaller screens.
	 */
	public static Paint paint_nes;

	/**
	 * Overlay frames for the host's gift, matching ved[0] and ved[1] and drawn at ved_x, ved_y on
	 * top of them; filled by SetVedSkin, recycled and nulled by InitRound, null when no gift was
	 * given.
	 */
	public final  Bitmap[] ved_skins_bmp=new Bitmap[2];
	
	/**
	 * While true, the draw thread keeps waiting after a frame until a tap arrives; only OnTouch
	 * sets it back to false.
	 */
	public static boolean pause; //пауза
	/**
	 * Kept from frame to frame until some scene changes it; the draw thread waits about 80 percent
	 * of it in 25 ms slices, and 0 skips the wait.
	 */
	public static int delay; //задержка

	
	    /**
	     * Also the corner of the snapshot at the start of buf_pixels[0], which is written back
	     * before each move so the sprite leaves no trail.
	     */
	    public static int dev_x;//координаты буфера ведущей (левый верхний угол)
	    public static int dev_y;
	    /**
	     * Walk cycle step 0 to 3; MoveGirl maps it to pics 6, 5, 6, 7.
	     */
	    public static int dev_kadr;
	
	    
	public static final int VED_SKIN_PRICE = 300;
		
	public static RelativeLayout rl;
	public static AdView adView;
	
	public static MySurfaceView MSV;
	/**
	 * Scene 40 uses 15 to 46 frames rounded up to even, the super game 15 to 78.
	 */
	public static int power; //сколько кадров крутится барабан
	
	/**
	 * Per-phase zoom increment for the sector-plus word strip, a tenth of the way from 1 to the
	 * scale that fills the screen width.
	 */
	public static float scale;
	/**
	 * Screen size divided by the background picture size; most layout numbers are background
	 * pixels multiplied by these. StartInit changes them while loading enlarged pictures and
	 * restores them from tmp_f.
	 */
	public static float x_scale;
	public static float y_scale;
	/**
	 * 2 or 4 after wheel frames 0 and 4, else 0; when it is non-zero scene 61 multiplies the money
	 * by it and by the letter count instead of adding points.
	 */
	public static int koeff;

	
	/**
	 * Background scaled to the full screen in StartInit and drawn again at the start of each
	 * round.
	 */
	private static Bitmap fon; //фон главной сцены
	/**
	 * Slots follow the pics_str order in StartInit; slots 4, 9, 12, 13 and 22 receive rendered
	 * two-choice dialogs, and 5 to 8 and 21 the assistant frames from LoadGirl.
	 */
	public static Bitmap[] pics; // картинки
	
	/**
	 * Question texts read by the MySurfaceView constructor.
	 */
	public static String[] vop_;
	/**
	 * SetVopros finds it as the first question whose vop_ndx entry is not below otv_n.
	 */
	public static int vop_n;
	/**
	 * Scene -1 draws the opening lines; most scene changes also set game_phase to 0, so the new
	 * scene starts at phase 1 after the loop's increment.
	 */
	public static int game_scene; //игровая сцена. 0-заставка

	/**
	 * Set first in onCreate because LoadImage, the sound loads, the font and the word files all
	 * read through it.
	 */
	public static AssetManager assets;
	
	/**
	 * LoadScaledImage overwrites it with its own scale, and LoadEnemyPrize and LoadVedPrize copy
	 * whatever it holds, so it must hold the base x_scale, y_scale when those two run.
	 */
	private static Matrix matrix;


	/**
	 * Landscape size: StartInit swaps the display sizes when height exceeds width.
	 */
	static public int width; //ширина и высота экрана
	public static int height;

	/**
	 * Holds the banner at a constant half opacity for trans_time milliseconds when run_trans
	 * starts it.
	 */
	public static AlphaAnimation animation2;
	public static TranslateAnimation animation_hide;
	public static TranslateAnimation animation_show;

	/**
	 * Built in onCreate and posted to adView, so the view is only changed from the UI thread and
	 * never directly by the draw thread.
	 */
	public static Runnable run_hide;
	public static Runnable run_rekl_pauz;
	public static Runnable run_restore;
	public static Runnable run_show;
	public static Runnable run_trans;
	public static Runnable run_update;

	
	/**
	 * Read from the bottom-right pixel of the background picture; painting with it blends erased
	 * areas into the background.
	 */
	static public int color_fon; //цвет заднего фона
	/**
	 * Positive values are points; 0 is the empty sector or a multiplier sector, -1 bankrupt, -2
	 * plus, -3 prize, -4 chance.
	 */
	public static int scope; //очки выпавшего сектора


	/**
	 * 32 frames kept at picture size and drawn through baraban_matrix.
	 */
	private static Bitmap[] baraban;
	
	/**
	 * The draw thread adds one after every frame; scenes jump by assigning one less than the phase
	 * they want to run next.
	 */
	public static int game_phase; //фаза игровой сцены
	/**
	 * Stream id of the last sound started; each play helper stops it first, and the pool allows
	 * only one stream anyway.
	 */
	public static int play;
	/**
	 * players[0] stands on the right, players[1] on the left and players[2] is the human, whose id
	 * is never assigned and stays 0.
	 */
	public static Player [] players; //игроки
	
	/**
	 * 32 entries indexed by nom_prize, the wheel frame at which the super-game spin stopped.
	 */
	public static final String prize_str[] = {"BANANA", "ДЕНДИ", "ЗУБНАЯ ЩЕТКА", "ЖВАЧКА", "ТРОН", "ПЕЙДЖЕР", "ЖВАЧКА", "к. МАЛЕВИЧА", "КОМПЬЮТЕР", "КРАСНЫЙ СЛАНЕЦ", "РАЗМИНКА", "ЛЕВЫЙ НОСОК", "ЗАКУСОН", "НЕОЖИДАННОСТЬ", "ОТКРЫВАШКА", "АРГУМЕНТ","НАЧАЛО", "ТАМАГОЧИ", "НЯШКА", "КАЧАН", "ДЕТЕКТОР ЛЖИ", "PAMELA" , "YETI BOOTS" , "ГАВРЮША" , "АППАРАТ", "АВТОМОБИЛЬ", "ВАНТУЗ" , "УСПОКОИТЕЛЬ" , "ИОНИЗАТОР", "ЭЛЕКТРОНИКА", "MONTANA", "ВИДАК"};
	
	/**
	 * Letters typed for a whole word in NazvSlovo, one buks index per answer position, later
	 * compared with vars2.
	 */
	public static int[] nazv;
	/**
	 * -1 means no letter chosen yet, -2 a cancelled word entry; other values index buks.
	 */
	public static int nazv_bukva; //названная буква
	
	
	/**
	 * Pixel count of the assistant snapshot at the start of buf_pixels[0]; the snapshot of the
	 * upper screen band starts one element after it.
	 */
	public static int buf_dev_size;

	public static Bitmap keyb; //клавиатура
	public static int keyb_h; //высота клавиатуры
	public static float keyb_step_x; // размер ячейки в клавиатуре по X
	public static float keyb_step_y; // размер ячейки в клавиатуре по Y
	/**
	 * Cycles 0 to 3 in SoundKey to pick one of the four key clicks idSound[7] to idSound[10].
	 */
	public static int keysound = 0;
	/**
	 * Two host frames that TalkVed alternates by phase parity; SayVed's erase redraws frame 0.
	 */
	public static Bitmap[] ved;
	
	private static Bitmap doska; //доска для игры
	public static Bitmap tmp_bmp; //временная картинка
	
	
	/**
	 * Board's top-left screen position, set from fixed screen fractions in StartInit.
	 */
	private static float doska_x;
	private static float doska_y;

	
	public static String vopros;//вопрос для супер игры
	/**
	 * Timer box rectangle for the super game, set in SuperGame2 and drawn by UpdateInfo.
	 */
	public static int info_box_w;
	public static int info_box_h;
	static public int info_box_x; //границы игрового окошка
	public static int info_box_y;

	/**
	 * 1 or 2 for the left or right half of a two-choice dialog or casket pair, 0 to 3 for the gift
	 * cells, -1 when nothing is picked.
	 */
	public static int user_chois; //выбор пользователя в диалоге
	/**
	 * While true a tap ends the draw thread's wait early even though pause is false, so typed
	 * letters are handled without waiting out the blink delay.
	 */
	public static boolean input_word; // флаг "пользователь вводит слово"
	
	/**
	 * Current answer, decoded from otv_[otv_n] by SetVopros.
	 */
	static public String otvet; //текущий ответ
	/**
	 * Word a computer contestant names in scene 7: either otvet itself or a decoy from
	 * GetRandomWord.
	 */
	public static String nazv_slovo; //слово, названное игроком
	
	/**
	 * Keyboard background colour set in InitRound, reused to paint the back-key cell in NazvSlovo.
	 */
	public static int keyb_fon_color;
	
	/**
	 * Board column and row of the answer's first cell on the doska_colx by doska_coly grid.
	 */
	public static int vop_x = 4;
	public static int vop_y = 1;

	
	/**
	 * Index into players of the contestant whose turn it is; IncHod skips anyone whose in_game is
	 * false.
	 */
	public static int hod; //чей ход
	
	/**
	 * Raised per revealed position by MoveGirl, so it reaches otvet.length() when the whole word
	 * is open, which scene 63 checks.
	 */
	public static int otgad; //отгаданные буквы
	static public int sg_time; //значение таймера выводящееся на экран
	/**
	 * Snapshots for erasing: [0] is screen-sized scratch shared by keyboard strips, dialogs and
	 * assistant walks; [1] lies under the host banner; [2] under speech bubbles; [3] holds a copy
	 * of the board.
	 */
	public static int[][] buf_pixels;
	
	/**
	 * Sound switch loaded from preferences; every play helper checks it before playing.
	 */
	public static boolean sound;
	/**
	 * 1 to 3 are the quarter-final, semi-final and final, 4 the super game; InitRound increments
	 * it and phase 42 of scene 0 resets it to 0.
	 */
	public static int round = 0;
	
	/**
	 * Board size in cells; InitRound centres the round title using doska_colx.
	 */
	public static int doska_colx = 20;
	public static int doska_coly = 4;
	
	
	/**
	 * Thirty-two letters with no Ё. buks_d and sounds_buks take their length from it.
	 */
	public static char[] buks = {'А', 'Б', 'В', 'Г', 'Д', 'Е', 'Ж', 'З', 'И', 'Й', 'К', 'Л', 'М', 'Н', 'О', 'П', 'Р', 'С', 'Т', 'У', 'Ф', 'Х', 'Ц', 'Ч', 'Ш', 'Щ', 'Ъ', 'Ы', 'Ь', 'Э', 'Ю', 'Я'};
	/**
	 * 1 once a letter has been named this round, 0 otherwise, in the same order as buks; InitRound
	 * clears it.
	 */
	public static byte[] buks_d = new byte [buks.length];
	
	/**
	 * Scratch values shared by all scenes, each giving them its own meaning (phone panel corners,
	 * offer counters, walk coordinates), so contents only stay valid within one scene.
	 */
	public static int[] tmp_i = new int[10];
	/**
	 * StartInit parks the base x and y scale in [0] and [1] while it loads enlarged pictures;
	 * scenes reuse all slots afterwards.
	 */
	public static float[] tmp_f = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
	/**
	 * Mostly the two host lines shown by scene 1000 or the result text for scene 91.
	 */
	public static String[] tmp_str = {"", "", ""};
	
	/**
	 * Board cell size in pixels, set in StartInit.
	 */
	public static int doska_step_x; //шаг клетки доски
	public static int doska_step_y; //шаг клетки доски

	/**
	 * 0 to 31; only even frames are stopping points in scene 40.
	 */
	public static int baraban_kadr;//номер кадра барабана
	/**
	 * Top-left of the last two-choice dialog; OnTouch hit-tests taps against it.
	 */
	private static float dialog_x;
	private static float dialog_y;
	/**
	 * Count of valid entries in nazv_slova1, never raised past 9.
	 */
	public static int col_ns1;
	/**
	 * New-opponents option icons, on and off, drawn on the screen that follows the intro.
	 */
	public static Bitmap npbmp1;
	public static Bitmap npbmp2;

	
	public static byte holderOK;
	

	public static SharedPreferences settings;


	static public long last_time; //для таймера суперигры, время когда его запустили
	
	/**
	 * Wheel size after scaling, used to place the super-game prize pictures.
	 */
	public static int barab_w;
	public static int barab_h;
	
	
	/**
	 * Name dictionary in the same packed form as otv_.
	 */
	public static long names[];

	
	public static Matrix baraban_matrix; //матрица отрисовки барабана


	/**
	 * One stream only, so starting a sound cuts off the one before.
	 */
	protected static SoundPool sounds; // пул звуков

	
	/**
	 * Filled in onCreate, in the draw thread's loader and in SuperGame; playSound takes a slot
	 * number, not a SoundPool id.
	 */
	protected static int[] idSound; // номера загруженных звуков
	

	/**
	 * Number of answer positions opened by the letters chosen in the super game.
	 */
	public static int col_otgad_sg = 0;

	
	public static Bitmap sbmp1; //значок включения звука
	public static Bitmap sbmp2; //значок выключения звука

	
	/**
	 * Glyph widths of the intro title, used to centre each letter in its grid column.
	 */
	public static float w [] ;


	/**
	 * Answer dictionary: each long holds the word length in bits 60 to 63 and the buks index of
	 * letter i in bits 5i to 5i+4, so at most 12 letters fit.
	 */
	public static long otv_[];
	/**
	 * Index of the current answer in otv_.
	 */
	public static int otv_n;
	
	/**
	 * Stops for the assistant's walk: ob1 is the screen x where she stops, ob2 the answer position
	 * (or -1 once handled), ob3 the letter index.
	 */
	public static int[] ob1;
	public static int[] ob2;
	public static int[] ob3;

	public static Bitmap buf_screen; // "холст", на котором рисуем игрушку
	/**
	 * SoundPool ids, one per letter, -1 for letters without a recording.
	 */
	public static int[] sounds_buks = new int[buks.length];
	
	
	/**
	 * For each question, the index in otv_ of its last answer, so question n owns answers
	 * vop_ndx[n-1]+1 to vop_ndx[n].
	 */
	public static short vop_ndx[];
	public static int enemy_prize_x;// координаты картинки с призом
	
	/**
	 * Count of prize pictures; random prize numbers run from 1 to col_priz.
	 */
	public static int col_priz = 32;
	public static int enemy_prize_y;

	public static int target_enemy_move;//куда движется игрок
	public static int enemy_move_delta;//на сколько передвинуться за одну фазу
	/**
	 * 1 to col_priz, chosen in LoadVedPrize; minus one it indexes nazv_ved_prize, and the
	 * description pair in opis_ved_prize.
	 */
	public static int nom_ved_prize;
	/**
	 * Super-game prize picture size, two thirds of the scaled wheel size.
	 */
	public static int prize_w;
	public static int prize_h;
	public static int prize_y;
	public static int prize_x;

	public static Bitmap enemy_prize;//картинка приза
	/**
	 * For a random pick 1 to col_priz, and minus one it indexes enemy_prizes_str.
	 */
	public static int nom_enemy_prize;

	public static Matrix enemy_move_matrix;//матрица для передвижения
	public static boolean enemy_take_prize;//забрал ли игрок приз

	public static Rect enemy_erase_rect;//область, которую стираем под игроком

	public static int sg_col_bukv;//сколько букв ещё можно выбрать в супер игре
	public static int[] mass_sg_bukv;//массив выбранных пользователем букв
	public static int sg_time_old;
	/**
	 * Milliseconds left in the super game, starting at 60000.
	 */
	static public long sg_timer; //значение для счетчика
	/**
	 * Super-game prize pictures, loaded on the first super game and kept afterwards.
	 */
	public static Bitmap[] prizes;// призы для супер игры
	public static int nom_prize = -1;		// Номер выпавшего приза
	/**
	 * Chosen so that the wider banner pics[0], centred over the host by SayVed, ends at the right
	 * edge of the screen.
	 */
	public static int ved_x;//координаты ведущей
	public static int ved_y;

	/**
	 * Written by onTouchEvent and cleared by OnTouch; the draw thread treats touch_x + touch_y ==
	 * 0 as no pending tap.
	 */
	public static int touch_x = 0;
	public static int touch_y; // позиция тапа по Y

	/**
	 * Geometry of the four-cell gift dialog, set in SetVedSkin and used by OnTouch to find the
	 * tapped cell.
	 */
	public static int skin_cell_size;
	public static int skin_dialog_x1;
	public static int skin_dialog_x2;
	public static int skin_dialog_y1;
	public static int skin_dialog_y2;
	
	
	/**
	 * buks index of each answer letter, built by SetVopros.
	 */
	public static int vars2[] ;
	
	/**
	 * Super-game music, created on the first super game and prepared again on later ones.
	 */
	public static MediaPlayer mp;
	
	/**
	 * Greetings a phoned viewer says, one picked at random in SektorShans2.
	 */
	public final static String phone_words[] = {"Добрый день!",
											"Здравсвуйте...",
											"Приветствую!",
											"Привет.",
											"Хай!",
											"И вам не хворать!",
											"Салют усатый :)",
											"Hello",
											"Здравствуй Лёня!",
											"Привет Леонид!",
											"Ой, я так волнуюсь...",
											"Нифига себе!",
											"Офигеть!",
											"Это что розыгрыш?",
											"Вот это да...",
											"Да ладно!",
											"Я в эфире?",
											"Наконец то!",
											"Ва-у! Ну драсте...",
											"COOL!",
											"Клево...",
											"Чего???",
											"Лёнька ты что-ли?",
											"Free Pussy Riot!",
											"Надоели уже!",
											"Заколебали блин!"
											};
	

	
	/**
	 * ChildDialog splits each poem at '%' and shows the lines two per bubble.
	 */
	public static final String child_strs[] = { // строки для показа на экране
					"Раз, три, пять%вышел зайчик%погулять%...",
					"Ну как я% человеком стану%когда так%дешевы бананы!",
					"А счастье было%есть и будет%пока будильник%не разбудит!",
					"Чтобы бабочкою%стать%надо ползать%есть и спать!",
					"Наша мама%громко плачет%что в квартире%все свинячат%Тише, мамочка%не плач%у других%такой же срач!",
					"Наша Таня%типа плачет%Уронила типа%мячик%Нет бы ей%прикинуть, дуре%Не утонет он%в натуре!",
					"Если утка%лысая%И совсем%не крякает%Значит в%утку писают%Значит в%утку какают!",
	              	"Вот проснусь%я утром%посмотрю%на рожу%больше пить%не буду%но и меньше%тоже...",
					"Если ты%попал в дерьмо%Улыбайся%все равно%Если сверху%обосрали%Крикни громко%НЕ ПОПАЛИ!",
					"Когда подступят%к Вам года%Беда какая%иль ненастья%Вы их тогда%пошлите 'НА'%И дай Вам Бог%добра и счастья!",
					"Мы делили%вазелин...%Много нас%а шеф - один!",
					"Если девке%40 лет%А прыгает%как дурочка%Угадали%кто она?%Правильно...%Снегурочка!"
	};

	
	/**
	 * Single generator for every random choice in the game.
	 */
	public final static Random rnd = new Random();

	/**
	 * Indexed by player id - 1: 0 means the contestant never brings a child, otherwise a 1-based
	 * index into child_strs, child_names and child_dxdy.
	 */
	public static int child_ndx[] = 		{0, 1, 6, 0, 0,		 0, 0, 0, 2, 0,
											0,   0,  8,  0, 9,		 0, 10, 11,  0, 0,
								             0,  0,  0, 0, 12,   0, 0, 3, 0, 0,
								             0,  7,  0, 0,  0,   0, 0, 0, 0, 0,
								             0,  0,  0, 0,  0,   0, 0, 4, 5, 0,
										0,  0,  0, 0};
	/**
	 * Extra picture width, in background pixels, that a child adds beside its contestant.
	 */
	public static int child_dxdy[] = { 23, 26, 23, 20, 19, 28, 19, 14, 31, 16, 31, 26};
	
	public static String child_names[] = {"Роджер", "Бутч", "Глист", "Энди", "Лини", 
										  "Порки", "Илья", "ПчЁла", "Сунька", "Фредди",
										  "Обама", "Ваня"};
	
	/**
	 * When false, LoadRandomPerson draws opponents from ids 1 to 6 in every round.
	 */
	public static boolean new_person;
	
	
	public static int trans_time; //время анимации перехода
	
	/**
	 * Answers already used this question: slot 0 is the true answer, the rest decoys, so the decoy
	 * searches skip them; once 9 are stored, slot 9 is overwritten.
	 */
	public static int[] nazv_slova1 = new int[10];

	/**
	 * True while the alternative assistant pictures are loaded for one walk; MoveGirl reloads the
	 * normal ones at the finish and clears it.
	 */
	public static boolean nag_girl; 
	
	
	/**
	 * Lets the gift offer appear once per game; InitRound clears it when round 1 starts.
	 */
	public static boolean ved_skin_used;
	
	
	/**
	 * Skin numbers 0 to 17 shown in the first three gift cells.
	 */
	public static final int[] ved_skins = new int[3];
	

	/**
	 * 32 names indexed by nom_ved_prize - 1.
	 */
	public final static String nazv_ved_prize[] = 
			{"НАРДЫ", "ЧЕТКИ ИЗ ХЛЕБА", "ПИРОЖКИ", "КИРЗАЧИ", "МИШКА ДИМА", "МОЙ ДЕД", "РОГА", "МОИ ТРУСЫ", "ЗЕРКАЛО",
				"ТОПОЧКИ", "МОЙ ДЯДЯ", "молочный зуб", "МОИ МОЗГИ", "РОГАТКА", "МОЯ ЗАРПЛАТА", "ЕРШИК", "АНДРОИД",
				"КОТЛЕТКИ", "МОЙ ЗАВТРАК", "АНАЛИЗЫ", "ПЕЧЕНЬ", "КЛЮЧИ", "ПИРСИНГ", "СТРИНГИ", "КОСЯК", "БЛИНЫ", "КОФТА",
				"БАРСЕТКА", "ЭКСПАНДЕР", "ВИАГРА", "ВАЗИЛИН", "ЦВЕТЫ"};
	

	/**
	 * 32 names indexed by nom_enemy_prize - 1.
	 */
	public static String enemy_prizes_str[] = 
		{"МАТРЕШКА", "САМОГОН", "УТОЧКА", "КУКЛА", "МОРКОВКА", "СОСКА", "МЯЧИК", "КОТЕНОК", "КРЕСЛО", "ПИСТОЛЕТ",
		   "ГАНТЕЛЯ", "ГИРЬКА", "ОСКАР", "ГОРШОК", "ТАЗИК", "ВЕДРО", "ЛИТЬЕ", "ОТКРЫВАШКА", "ТНТ", "ТЕЛЕВИЗОР",
		   "ПОКЕМОН", "ЛЕДЯНКИ", "УТКА", "КРУЖКА ПИВА", "БУЛАВА", "ДРОБОВИК", "КУВАЛДА", "ДРЕЛЬ", "КНИГА", "ГРАНАТА",
		   "АККУМУЛЯТОР", "НУН-ЧАКИ"};
	
	/**
	 * Two lines per gift, so gift n uses entries 2n-2 and 2n-1.
	 */
	public final static String opis_ved_prize[] = { 
		"Сам строгал",		"на второй ходке!",	
		"Сам делал",		"в СИЗО-2",		
		"У печки стоял",	"всю прошлую ночь",
		"Я в них пол",		"чеченской прошел!",
		"Я с ним спал",		"до 13 лет!",
		"Он охотник и",		"победил медведя",
		"Я носил их",		"до развода...",
		"Я носил их",		"тока по средам!",
		"Мой надежный",		"собутыльник!",
		"Я в них курю",		"на балконе...",
		"Он был рабом",		"но победил!",
		"Мне его вернула",	"волшебная фея!",
		"Я выиграю", 		"на удаче!",
		"Я сней банк",		"в 90-х брал!",
		"Я работаю",		"за идею!",
		"Он не только",		"для посуды!",
		"Он скоро",		"победит АППЛ", 	
		"Друг давно хотел",	"на Поле Чудес",
		"Он не вкусный", 	"Дарю его вам!",
		"Будут напоминать",	"обо мне!",
		"Новая!",			"пригодится...",
		"От моей ВАЗ-2114",	"На литье. Дарю!",
		"я его раньше",		"носил в пупке!",
		"я украл их из",	"гримерки Зверева!",
		"который",			"убил Гуфа...",
		"Их испекла",		"моя теща!",
		"я ее сам связал",	"для вас...",
		"Атрибут",			"реальных пацанов",
		"Качайтесь Лёня,",	"качайтесь...",
		"Там осталось",		"еще 3 таблетки!",
		"Чтобы",			"не скучать...",
		"В знак моей",		"любви..."};
	/**
	 * Indexed by id - 1: ids 1 to 6 appear in round 1, 7 to 29 in round 2 and 30 to 54 in round 3.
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
	 * Percentages indexed by id - 1; RandomBukv compares them with the share of the word already
	 * opened.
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


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first: the icon loads below, StartInit and MySurfaceView all read through
		// assets.
		assets = this.getResources().getAssets();

		 // Both options are stored as "1" or "0" strings and default to on.
		 settings =  getPreferences(MODE_PRIVATE);
		 String tmp = settings.getString("snd","1");
		 sound = tmp.equals("1");

		 tmp = settings.getString("np","1");
		 new_person = tmp.equals("1");
		 sbmp1 = LoadImage("sound_on.png");
		 sbmp2 = LoadImage("sound_off.png");
		 npbmp1 = LoadImage("new_pers_on.png");
		 npbmp2 = LoadImage("new_pers_off.png");

		super.onCreate(savedInstanceState);
		// The constructor reads the question file; the draw thread only starts once this view's
		// surface is created.
		MSV = new MySurfaceView(this);// создаем экземпляр
							// поля чудес

		String admob_id = "YOUR_ADMOB_ID_2";
			// Chooses one of two ad unit ids with equal chance.
			if (rnd.nextInt(2)==1) admob_id = "YOUR_ADMOB_ID_1";
		
		// ads
		adView = new AdView(this, AdSize.BANNER, admob_id);
		// Starts hidden; IncHod and the runnables below show and hide it later.
		adView.setVisibility(View.GONE);
		adView.loadAd(new AdRequest());
		
		rl = new RelativeLayout(this);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Keeps the banner along the bottom; the game view is added first so the banner lies on
		// top of it.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(MSV);
		rl.addView(adView, adParams);

		setContentView(rl);

		// включить рекламу анимировано
		animation_show = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Slides in from one parent width to the left and one parent height below to its place,
		// over one second.
		animation_show.setDuration(1000);

		// The draw thread posts these runnables to adView so the view is changed on the UI thread.
		run_show = new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
				adView.startAnimation(animation_show);
			}
		};
		
		// Centres and shows the banner for the ad break of scene 901; run_restore later puts it
		// back at the bottom, hidden.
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
		// Mirror of animation_show: slides out to the left and downward over one second.
		animation_hide.setDuration(1000);

		run_hide = new Runnable() {
			public void run() {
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

		// Requests a fresh ad; posted when the human's turn comes and at the start of the ad
		// break.
		run_update = new Runnable() {
			public void run() {
				adView.loadAd(new AdRequest());
			}
		};

		// прозрачность рекламы
		animation2 = new AlphaAnimation(0.5f, 0.5f);
		// Dims the banner for trans_time milliseconds; scene 40 posts it during computer spins on
		// small screens.
		run_trans = new Runnable() {
			public void run() {
				animation2.setDuration(trans_time);
				adView.startAnimation(animation2);
			}
		};

		// Loads dictionaries, pictures and layout and selects the intro scene, so everything
		// MainLoop reads exists before the surface starts the draw thread.
		StartInit();

		// One stream, and each play helper also stops the current stream first, so only one sound
		// plays at a time.
		sounds = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		// 22 slots; those not loaded here are filled by the draw thread's loader and by SuperGame.
		idSound = new int[22];

		// A missing file ends the remaining loads of this block; the game goes on without them.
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
		// Stops the current sound and, when it exists, the super-game music.
		sounds.stop(play);
		if (mp != null)
			mp.stop();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
		// Ends the process, so the static game state does not survive into the next launch.
		System.exit(0);
	}


	/**
	 * Переключение хода к следующему игроку
	 */
	public void IncHod() {
		// Steps 0, 1, 2, 0 and skips anyone out of the game; at least one contestant must still
		// have in_game set for the loop to finish.
		do {
			hod++;
			if (hod > 2)
				hod = 0;
		} while (players[hod].in_game == false);

		// показ рекламы
		if (hod == 2) {
			// When the turn reaches the human the banner is refreshed and slid away; when it
			// reaches players[0] it slides back in.
			adView.post(run_update);
			adView.post(run_hide);
		}
		if (hod == 0)
			adView.post(run_show);
	}

	
	// загрузка картинки из assets/gfx
	public Bitmap LoadImage(String filename) {

		// Stays null when the asset cannot be opened, and BitmapFactory also returns null for data
		// it cannot decode.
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

	


	/**
	 * Loads gfx/f_name and redraws it into a new ARGB_4444 bitmap of the scaled size, so 100 by 50
	 * at scales 2 and 1.5 becomes 200 by 75. Leaves the shared matrix at this scale, and stores
	 * the source in the static tmp_bmp before recycling it, so whatever tmp_bmp held before the
	 * call is no longer reachable through it.
	 */
	public Bitmap LoadScaledImage(String f_name, float x_scale, float y_scale) {
		Canvas canvas = new Canvas();
		tmp_bmp = LoadImage(f_name);

		matrix.setScale(x_scale, y_scale);
		Bitmap res = Bitmap.createBitmap(
				(int) (tmp_bmp.getWidth() * x_scale),
				(int) (tmp_bmp.getHeight() * y_scale), Bitmap.Config.ARGB_4444);

		canvas.setBitmap(res);
		canvas.drawBitmap(tmp_bmp, matrix, null);

		tmp_bmp.recycle();

		return res;
	}


	// загрузка упакованных слов из raw-ресурса
	public long[] LoadBinWords(int id) {
		// Reads a raw resource as big-endian 8-byte values; the array size comes from
		// available()/8, so a 1600-byte file gives 200 entries, and a read error stops early with
		// the remaining entries left 0.
		Resources r = this.getResources();
		InputStream inputStream = r.openRawResource(id);

		DataInputStream bis = new DataInputStream(inputStream);

		long[] res;// - примерный размер массива
		int len = 0;
		try {
			len = inputStream.available() / 8;
		} catch (IOException e1) {
			e1.printStackTrace();
		} 

		res = new long[len];

		for (int i = 0; i < len; i++) {
			try {
				res[i] = bis.readLong();
			} catch (IOException e) {
				break;
			}
		}
		try { bis.close(); } catch (IOException e) { e.printStackTrace(); }
		return res;
	}


	public String GetRandomWordByMask() {
		// Matches against the packed form: the length field always takes part, plus the 5-bit
		// field of each position whose letter is already open. For КОТ with О open, mask covers
		// bits 60-63 and 5-9, and zn holds 3 and 14 there, so any three-letter word with О second
		// matches.
		long mask = 15L << 60;

		long zn = (long) otvet.length() << 60;

		int len_words = otv_.length;

		for (int i = 0; i < otvet.length(); i++) {
			if (buks_d[vars2[i]] == 1) {
				long tmp = 31L << (5 * i);
				mask |= tmp;

				tmp = (long) vars2[i] << (5 * i);
				zn |= tmp;
			}
		}
		boolean find = false;
		// Starts a circular scan at a random index from 10 to len_words - 11 and stops after
		// wrapping to from - 1, so otv_ must hold more than 20 words.
		int from = rnd.nextInt(len_words - 20) + 10;
		int i = from;
		while (true) {
			// A candidate must fit the mask and must not be an answer already used this question.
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
			if (i == from - 1)
				break;
			++i;
			if (i == len_words)
				i = 0;
		}
		// Records the word so it is not offered again; returns null when no word fits.
		String res = null;
		if (find) {
			nazv_slova1[col_ns1] = i;
			if (col_ns1 < 9) col_ns1++;			
			res = DecodeBinWord(otv_[i]);// пишем слово
		}
		return res;

	}


	/**
	 * Picks a random packed name of at most len letters, drawing again until one fits; len 0 takes
	 * the first pick. names must contain a short enough name for the loop to end.
	 */
	public String GetRandomName(int len) {
		long word, l;
		do {
			word = names[rnd.nextInt(names.length)];
			l = word >>> 60;
			
			if (len==0) break;
		} while (l>len);

		return DecodeBinWord(word);
	}


	/**
	 * Length comes from the top 4 bits; shifting left by 64 - 5(i+1) moves field i to the top and
	 * >>> 59 brings it down. Length 2 with fields 10 and 14 decodes to КО.
	 */
	public String DecodeBinWord(long bin) {
		// длина слова
		long l = bin >>> 60;
		String res = "";
		for (int i = 0; i < l; i++) {
			long tmp = bin << (64 - (i + 1) * 5);
			tmp = tmp >>> 59;
			res += buks[(byte) tmp];
		}
		return res;

	}

	
	/**
	 * Chooses a decoy word for a computer contestant. With no letter open, or one open in half the
	 * cases, it takes a same-length answer of the current question other than the true one and not
	 * yet named, choosing among the first 10 found in index order; otherwise, or when none
	 * qualifies, it uses GetRandomWordByMask, which can return null.
	 */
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
			// Answers of question vop_n run from one past the previous question's last index up to
			// vop_ndx[vop_n].
			if (vop_n > 0)
				min = vop_ndx[vop_n - 1] + 1;
			int max = vop_ndx[vop_n];

			int len_otv = otvet.length();
			boolean find = false;
			int k;
			for (int i = min; i <= max; i++) {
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
				// Stored in nazv_slova1 before decoding so this word counts as named from now on.
				nazv_slova1[col_ns1] = vars[rnd.nextInt(col_vars)];
				res = DecodeBinWord(otv_[nazv_slova1[col_ns1]]);
				if (col_ns1<9) col_ns1++;
				return res;
			} else {
				// по маске случайно отбираем все слова
				return GetRandomWordByMask();
			}
		} else{
			// по маске случайно отбираем все слова
			return GetRandomWordByMask();
			}		
	}

		
	/**
	 * Загрузка картинок девушки с перекраской белого цвета в цвет раунда
	 */
	public void LoadGirl(int cl) {
		// Colour per round replaces pure white pixels; round 4 or any other value keeps c at 0,
		// which is fully transparent.
		int c = 0;

		switch (round) {
		case 1:
			c = Color.BLACK;
			break;
		case 2:
			c = Color.rgb(50, 50, 150);
			break;

		case 3:
			c = Color.rgb(200, 0, 0);
			break;

		case 4:
			c = Color.rgb(0, 80, 0);
			break;
		}
		// Frames dev1 to dev4 go to pics[5] to pics[8] and dev5 to pics[21].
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

			// -494 selects the dev_n set, loading only frames 1 to 4 into pics[5] to pics[8]
			// without recolouring.
			if (cl != -494) {
					pics[nom] = LoadScaledImage("dev"
							+ String.valueOf((i + 1)) + ".PNG", x_scale, y_scale);
					int w_ = pics[nom].getWidth();
					int h_ = pics[nom].getHeight();
					for (int x = 0; x < w_; x++) {
						for (int y = 0; y < h_; y++) {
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


	/**
	 * Plays the next of four key clicks, cycling keysound 0 to 3 over idSound[7] to idSound[10].
	 */
	public void SoundKey() {
		if (sound) {
			sounds.stop(play);
			play = sounds.play(idSound[keysound+7], 2, 2, 0, 0, 1f);
			keysound ++;
			if (keysound>3) keysound = 0;
		}
	}

	
	/**
	 * id is an idSound slot, unlike playSound2, which takes a SoundPool id; loop -1 repeats until
	 * the next stop.
	 */
	public void playSound(int id, float vol, int loop, float speed) {
		if (sound) {
			sounds.stop(play);
			play = sounds.play(idSound[id], vol, vol, 0, loop, speed);
		}
	}

	
	
	/**
	 * Builds what stays fixed for the whole run: dictionaries, screen-sized bitmaps, scale
	 * factors, wheel frames, keyboard bitmap, pictures, rendered dialogs, board, contestants and
	 * pixel buffers, then selects the intro scene.
	 */
	public void StartInit() {
		names = LoadBinWords(R.raw.names); // словарь имен
		otv_ = LoadBinWords(R.raw.otv); // словарь слов

		matrix = new Matrix();
		
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();

		// Swapping makes width the longer side, which all layout fractions assume.
		if (height > width) {
			int tmp2 = width;
			width = height;
			height = tmp2;
		}
		buf_screen = Bitmap.createBitmap(width, height, Config.ARGB_4444);

		paint = new Paint();
		paint_nes = new Paint();
		Typeface font = Typeface.createFromAsset(assets, "fnt/dos.ttf");
		paint_nes.setTypeface(font); 

		Bitmap tmp_bmp = LoadImage("fon_pole.png");

		// The background's corner colour becomes color_fon, the fill used for erasing.
		color_fon = tmp_bmp.getPixel(tmp_bmp.getWidth() - 1,
				tmp_bmp.getHeight() - 1);

		// Maps background-picture pixels to the screen: an 800 by 480 screen over a 400 by 240
		// picture gives 2 and 2. tmp_f keeps the pair while x_scale and y_scale are changed below.
		x_scale = (float) width / tmp_bmp.getWidth();
		tmp_f[0] = x_scale;
		y_scale =(float) height / tmp_bmp.getHeight();
		tmp_f[1] = y_scale;
		matrix.postScale(x_scale, y_scale);
		paint.setTextScaleX(x_scale);
		paint_nes.setTextScaleX(x_scale);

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

		// 60 percent of the height split into 8 columns and 4 rows, one cell per letter; the
		// integer divisions give 100 by 72 pixel cells on an 800 by 480 screen.
		keyb_h = (int) (height * 0.6);
		
		keyb_step_x = (width / 8);
		keyb_step_y = (keyb_h / 4);
		
		keyb = Bitmap.createBitmap(width, keyb_h, Config.ARGB_8888);

		// Names map to pics slots; empty ones are filled later, with dialogs in 4, 9, 12, 13, 22
		// and LoadGirl's frames in 5 to 8 and 21.
		String[] pics_str = new String[] { "cloud_1", "cloud_2", "snicers",
				"money", "", "", "", "", "", "", "box2", "box3", "", "",
				"title", "money2", "dialog4", "dialog5", "ok", "cancel", "back",
				"", "", "man" };

		pics = new Bitmap[pics_str.length];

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

		// Five dialogs drawn from one base picture at 1.3 times scale, so all five share pics[4]'s
		// size, which OnTouch relies on when hit-testing any of them.
		int[] pc = new int[] { 4, 9, 12, 13, 22 };

		matrix.setScale(1.3f * x_scale, 1.3f * y_scale);

		paint_nes.setTextSize(x_scale * 22f);
		
		int w = ((int)(tmp_bmp.getWidth() * 1.3f * x_scale));
		int h = ((int)(tmp_bmp.getHeight() * 1.3f * y_scale));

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

			// strs[0] over strs[2] is the left answer (choice 1), strs[1] over strs[3] the right
			// (choice 2): pics[4] word or spin, pics[9] prize or super game, pics[12] prize or
			// play, pics[13] prize or money, pics[22] call a viewer or name a letter.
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
			// Baselines at 2/3.2 and 3/3.2 of the dialog height, each label centred within its
			// half.
			tmp_i[0] = (int) ((h / 3.2f) * 2f);

			canvas.drawText(strs[0],
					((half_w - GetTextWidth(paint_nes, strs[0])) / 2), tmp_i[0],
					paint_nes);

			canvas.drawText(strs[1], half_w
					+ ((half_w - GetTextWidth(paint_nes, strs[1])) / 2),
					tmp_i[0], paint_nes);

			tmp_i[0] = (int) ((h / 3.2f) * 3f);

			canvas.drawText(strs[2],
					((half_w - GetTextWidth(paint_nes, strs[2])) / 2), tmp_i[0],
					paint_nes);

			canvas.drawText(strs[3], half_w
					+ ((half_w - GetTextWidth(paint_nes, strs[3])) / 2),
					tmp_i[0], paint_nes);
		}

		tmp_bmp.recycle();
		System.gc();

		// Restores the base scale for the later loads; LoadEnemyPrize and LoadVedPrize copy this
		// matrix afterwards.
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
		// Board cells are fixed screen fractions: on 800 by 480 the step is (500 + 20) / 20 = 26
		// by (115.3 + 5) / 4 = 30 pixels.
		doska_step_x = (int) ((width / 1.6 + 20) / doska_colx);
		doska_step_y = (int) ((height / 4.164 + 5) / doska_coly);
		// One extra pixel on each axis leaves room for the closing grid line.
		doska = Bitmap.createBitmap(doska_step_x * doska_colx + 1,
				doska_step_y * doska_coly + 1, Bitmap.Config.ARGB_4444);

		// игроки
		players = new Player[3];
		// Positions are background pixels; players[0] has left false so its pictures are mirrored,
		// and players[2] never gets a picture, so Redraw treats it as the human through id 0.
		players[0] = new Player((int) (390f * x_scale),
				(int) (150f * y_scale), "Первый игрок", false);
		players[1] = new Player((int) (70f * x_scale), (int) (150f * y_scale),
				"Второй игрок", true);

		players[2] = new Player(0, 0, "Третий игрок", false);
		players[2].name = "Это ВЫ!";
		players[2].x = (int) (340f * x_scale);
		players[2].y = (int) (330f * y_scale);

		// With the banner centred over the host by SayVed, its x works out to about width - banner
		// width - 1, flush with the right edge.
		ved_x = width - ved[0].getWidth()
				- ((pics[0].getWidth() - ved[0].getWidth()) / 2) - 1;
		ved_y = (int) (172f * y_scale);

		// Slot 2 gets three times the bubble area, which also holds the 1.6 by 1.1 bubble plus
		// margin that SayWork saves there.
		buf_pixels = new int[5][];

		buf_pixels[0] = new int[width * height];
		buf_pixels[1] = new int[pics[0].getWidth() * pics[0].getHeight()];
		buf_pixels[2] = new int[pics[1].getWidth() * 3 * pics[1].getHeight()];
		buf_pixels[3] = new int[doska.getWidth() * doska.getHeight()];

		baraban_kadr = 0;

		enemy_move_matrix = new Matrix();

		// The draw thread decrements game_phase when it starts, so the first intro frame runs at
		// phase -1 and the next at 0.
		game_scene = -1;
		game_phase = 0;

	}

	
    /**
     * Plays a SoundPool id directly, for a contestant's own voice or a letter sample.
     */
    public void playSound2(final int id, final float vol, final int loop, final float rate) {
    	if (sound){
    		sounds.stop(play);
        	play=sounds.play(id, vol, vol, 0, loop, rate);
        }
    }


    /**
     * Fills one cell one pixel inside its grid lines, so the lines stay visible; x and y are cell
     * coordinates.
     */
    public void SetFonDoska(final float x, final float y, final int c) {
        Paint mpaint = new Paint();
        Canvas mcanvas = new Canvas();
        mcanvas.setBitmap(doska);
        mpaint.setColor(c);
        mcanvas.drawRect(doska_step_x * x + 1, doska_step_y * y + 1, doska_step_x * (x + 1) - 1, doska_step_y * (y + 1) - 1, mpaint);
    }


    /**
     * Writes text one character per cell from cell (x, y) rightward, each glyph centred in its
     * cell.
     */
    public void SetTextDoska(final float x, final float y, final String text, final int c) {
        Canvas mcanvas = new Canvas();
        mcanvas.setBitmap(doska);
        Paint pt;
        if ( width > 500 ) {
            pt=paint_nes;
            pt.setTextSize(y_scale*14);
        }
        else {
        	pt=paint;
        	pt.setTextSize(y_scale*16);
        }
        // Baseline lands 1.1 text sizes below the cell's top edge.
        int tmp_dy=(int) (doska_step_y-pt.getTextSize()*1.1f);
        pt.setColor(c);
        float[] w=new float[text.length()];
        pt.getTextWidths(text, w);
        for (int i = 0; i < text.length(); i++) mcanvas.drawText(text.substring(i, i + 1), doska_step_x * (i + x) + (doska_step_x - w[i]) / 2, doska_step_y * (1 + y) - tmp_dy, pt);
    }


    //получение ширины текста строки математически
    public float GetTextWidth(Paint paint, final String s) {
    	// Sums the per-glyph advances; every centring calculation in the game uses this width.
    	float[] w=new float[s.length()];
        paint.getTextWidths(s, w);
        float wt=0;
        for (int i = 0; i < s.length(); ++i) wt += w[i];
    	return wt;
    }


    //выводит надпись на баннере ведущего, место действий - ведущий
    public void SayVed(Canvas canvas, String t1, String t2) {
    	// The banner is centred over the host at players[0]'s height. The erase form writes back
    	// buf_pixels[1] and redraws host frame 0 with its overlay; the show form first saves what
    	// lies under the banner. Two shows without an erase in between would save the first banner
    	// as background, which is why callers erase first.
    	int x_=ved_x-(pics[0].getWidth()-ved[0].getWidth())/2;
    	int y=players[0].y;
    	if (t1=="") {
    		buf_screen.setPixels(buf_pixels[1], 0, pics[0].getWidth(), x_, y, pics[0].getWidth(), pics[0].getHeight());
    		canvas.drawBitmap(ved[0], ved_x, ved_y, null);
    		if (ved_skins_bmp[0]!=null)
    			canvas.drawBitmap(ved_skins_bmp[0], ved_x, ved_y, null);
    	}
    	else {
    		buf_screen.getPixels(buf_pixels[1], 0, pics[0].getWidth(), x_, y, pics[0].getWidth(), pics[0].getHeight());
    		canvas.drawBitmap(pics[0], x_, y, null);
    		Paint pt;
    		if ( width > 500 ) {
    			paint_nes.setTextSize(x_scale*16);
    			pt=paint_nes;
    		} else {
    			paint.setTextSize(x_scale*18);
    			pt=paint;
    		}
    		pt.setColor(Color.BLACK);
    		y=(int) (y+2*y_scale);
    		float t_w1=(pics[0].getWidth()-GetTextWidth(pt, t1))/2,
    			t_w2=(pics[0].getWidth()-GetTextWidth(pt, t2))/2;
    		// Keeps lines at least 5 base pixels from the banner's left edge when they are as wide
    		// as the banner.
    		if (t_w1<5*x_scale) t_w1=5*x_scale;
    		if (t_w2<5*x_scale) t_w2=5*x_scale;
    		canvas.drawText(t1, x_+t_w1, y+12*y_scale, pt);
    		canvas.drawText(t2, x_+t_w2, y+24*y_scale, pt);
    	}
    }
    

    //анимация голоса ведущего
    public void TalkVed(Canvas canvas) {
        // Alternates host frames by phase parity, with the talk sound on odd phases, and sets a
        // random 50 to 149 ms wait, so a run of TalkVed phases animates speech.
        int tmp = game_phase % 2;
        if ( tmp == 1 && sound ) {
        	sounds.stop(play);
        	play=sounds.play(idSound[2], 0.5f, 0.5f, 0, 0, 1.5f);
        }
        canvas.drawBitmap(ved[tmp], ved_x, ved_y, null);
        if (ved_skins_bmp[tmp]!=null) canvas.drawBitmap(ved_skins_bmp[tmp], ved_x, ved_y, null);
        delay = rnd.nextInt(100) + 50;        
    }
    

    //диалоговое окно: выезд, затирка фоном или отметка выбора
    public void dialog(Bitmap pic, Canvas canvas, int parm) {
        // parm 0 slides pic up 5 base pixels per phase, so at phase 15 its top is height - 75 *
        // y_scale. A positive parm erases from the position for phase parm down to the bottom. A
        // negative parm draws the check mark on the chosen half, -1 left and -2 right. players[1]
        // is redrawn because the erased area can cover part of it.
        dialog_x = 10*x_scale;
        if (parm == 0) {
            dialog_y = height - game_phase*5*y_scale;
            paint.setColor(color_fon);
    		// Erases only the strip below the new top that the picture covered one phase earlier.
    		canvas.drawRect(dialog_x, dialog_y + pic.getHeight(), dialog_x + pic.getWidth(), height, paint);
    		players[1].Redraw(canvas, false);
            canvas.drawBitmap(pic, dialog_x, dialog_y, null);
        } else if (parm > 0){
        	dialog_y = height - parm*5*y_scale;
            paint.setColor(color_fon);        	
        	canvas.drawRect(dialog_x, dialog_y, dialog_x + pic.getWidth(), height, paint);
    		players[1].Redraw(canvas, false);
        } else {
        	paint.setColor(Color.RED);
        	if (parm == -2) dialog_x+=pic.getWidth()/2;
        	paint.setColor(color_fon);
            canvas.drawBitmap(pics[18], dialog_x, dialog_y, null);
        }
    }


    //удаление буквы 
    public void DeleteBukv(int c_) {
        // Marks the letter named and draws the cross pics[19] into its keyboard cell. c = index +
        // 1 gives row c/8 and column c%8 - 1, and column -1 means column 7 of the row before:
        // index 7 lands in row 0 column 7, index 10 in row 1 column 2.
        buks_d[c_]=1;
        Canvas mcanvas = new Canvas();
        mcanvas.setBitmap(keyb);
        int c=c_+1;
        int y_=c/8;
        int x_=(c%8)-1;
        if (x_==-1) {
        	y_--;
        	x_=7;
        }        	
        mcanvas.drawBitmap(pics[19], x_*keyb_step_x + (keyb_step_x - pics[19].getWidth()) / 2, y_*keyb_step_y + (keyb_step_y - pics[19].getHeight()) / 2, null);
    }
    
    
    //вывод курсора на экран
    public void DrawSled(Canvas canvas, int c_) {
    	// Same cell math as DeleteBukv, but draws pics[18] onto the screen over the shown
    	// keyboard, so writing back the saved strip removes it.
    	int c=c_+1;
        int y_=c/8;
        int x_=(c%8)-1;
        if (x_==-1) {
        	y_--;
        	x_=7;
        }        	
        float x = x_ * keyb_step_x + (keyb_step_x - pics[18].getWidth()) / 2;
        float y = height - keyb_h + y_ * keyb_step_y + (keyb_step_y - pics[18].getHeight()) / 2;
        canvas.drawBitmap(pics[18], x, y, null);
    }

    
    //вывод результирующей надписи 
    public void DrawFinalText(Canvas canvas, String s, float y) {
    	// Centres s in the area left of the host, between 0 and ved_x.
    	canvas.drawText(s, (ved_x - GetTextWidth(paint, s)) / 2, y, paint);
    }

    
    //установка вопроса
    public void SetVopros(Canvas canvas) {
        // Picks a random answer and the question that owns it, the first one whose last-answer
        // index is not below otv_n; seeding nazv_slova1 with otv_n keeps the true answer out of
        // the decoys.
        otv_n = rnd.nextInt(otv_.length);
        vop_n = 0;
        while (vop_ndx[vop_n] < otv_n) vop_n++;
        vopros = vop_[vop_n];
        otvet = DecodeBinWord(otv_[otv_n]);
        nazv_slova1[0] = otv_n;
        col_ns1 = 1;

        // Maps each answer character to its buks index; a character absent from buks leaves 0.
        vars2 = new int[otvet.length()];
        for (int i = 0; i < otvet.length(); i++) for (int i2 = 0; i2 < buks.length; ++i2) {
            if (otvet.charAt(i) == buks[i2]) {
                vars2[i] = i2;break;
            }
        }
        // Shows the hidden word as dark cells, one per letter, from column vop_x.
        for (int i = 0; i < otvet.length(); i++) SetFonDoska(vop_x+i, vop_y, Color.DKGRAY);
        canvas.drawBitmap(doska, doska_x, doska_y, null);
    }


    //вывод текста вопроса над ведущим
    public void UpdateTextVopros(Canvas canvas) {
		Paint pt;
		if ( width > 500 ) {
			paint_nes.setTextSize(x_scale * 18);
			pt=paint_nes;
		} else {
			paint.setTextSize(x_scale * 20);
			pt=paint;
		}
		pt.setTextSize(x_scale * 18);
		pt.setColor(Color.BLACK);
        // Centres the question over the host picture; text wider than the host starts at ved_x.
        int tmp = (int) (ved[0].getWidth() - GetTextWidth(pt,vopros))/2;
        if (tmp>0) tmp+=ved_x;
        else tmp=ved_x;
		canvas.drawText(vopros, tmp, ved_y - 0.25f * paint.getTextSize(), pt);
    }


    //сектор шанс: выбор между игрой и звонком
    public void SektorShans(Canvas canvas) {
        // Phase 1 becomes 9 at once so the checks below run in this same call. A computer answers
        // straight away, play in two cases of three (phase 17) or call in one (scene 2010); the
        // human gets the pics[22] dialog, where left calls a viewer and right leads to 25 points
        // at phase 22.
        if ( game_phase == 1 ) game_phase = 9;
        if ( game_phase == 9 ) {
            if ( players[hod].id > 0 ) { //если игроки
                int otv = rnd.nextInt(3);
                if ( otv != 1 ) { players[hod].Say(canvas, "Играем!", -1); game_phase = 17; }//Играем 
                else {
                    players[hod].Say(canvas, "Звоним!", -1);
                    game_scene = 2010;
                    game_phase = 0;
                }
                // The 2000 ms pause keeps the computer's reply readable before the next phase.
                delay = 2000;
                return;
            } else {
                delay = 0; //системная игра
            }
        }
        if (game_phase == 10) {
            dialog(pics[22], canvas, 15);
        }
        if (game_phase > 9 & game_phase < 16) {
            dialog(pics[22], canvas, 0);
        }
        if (game_phase == 15) {
        	pause=true;
        	delay = 200;
        }
        if (game_phase == 16) {            
        	dialog(pics[22], canvas, -user_chois);
            delay = 300;
        } else {
            if (game_phase == 17) {
            	SoundKey();
            	SayVed(canvas, "", "");
            	dialog(pics[22], canvas, 15);
                if ( user_chois == 1) {
                    game_scene = 2010;
                    game_phase = 0;
                    return;
                }
            }
            // From phase 18 the host talks; phase 22 grants 25 points and sends the turn to letter
            // choice.
            if (game_phase>17) TalkVed(canvas);
            if (game_phase == 18) { 
            	SayVed(canvas, "", "");
                if ( hod != 2) players[hod].Say(canvas, "", -1);
            }
            // иначе по умолчанию 25 очков
            if (game_phase == 22) {
                scope = 25;
                SayVed(canvas, "Тогда у вас " + String.valueOf(scope) + " очков!", "Назовите букву!");
                game_scene = 51;
                game_phase = 0;
                delay = 2000;
            }
        }
    }

    
    //говорит надпись на баннере телефона, место действий - игрок
    public void SayPhone(Canvas canvas, String t1, String t2) {
    	// Draws or erases a bubble stretched 2.3 by 1.1 right of the phone, placed from the panel
    	// corner that SektorShans2 stores in tmp_i[2] and tmp_i[3]; the erase form paints the area
    	// grey like the panel.
    	int phone_x=tmp_i[2];
    	int phone_y=tmp_i[3];
    	float sc_x=2.3f, sc_y=1.1f;
    	int sc_w=(int) (pics[1].getWidth()*sc_x), sc_h=(int) (pics[1].getHeight()*sc_y);
    	int x_=(int)(phone_x+pics[23].getWidth()+10*x_scale),y_=phone_y;
    	if (t1=="") {//затирка фоном экрана поля надписи
    		paint.setColor(Color.GRAY);
    		canvas.drawRect(x_, y_, x_+sc_w+5*x_scale, y_+sc_h+5*y_scale, paint);
    	}
    	else {
    		Paint pn; //иначе пишет игрок
    		if ( width >= 500 ) {
    			paint_nes.setTextSize(x_scale*16);
    			pn=paint_nes;
    		} else {
    			paint.setTextSize(x_scale*16);
    			pn=paint;
    		}
    		pn.setColor(Color.BLACK);
    		Matrix m = new Matrix();
    		m.setScale(sc_x, sc_y);
    		m.postTranslate(x_, y_);
    		canvas.drawBitmap(pics[1],m,null);
    		int text_x=(int)(x_+(sc_w-(GetTextWidth(pn,t2)))/2);
    		canvas.drawText(t2, text_x, phone_y+28*y_scale, pn);
    		canvas.drawText(t1, (int)(x_+(sc_w-(GetTextWidth(pn,t1)))/2), phone_y+16*y_scale, pn);
    		// Each shown line plays the default voice, idSound[5].
    		playSound(5, 1, 0, 0.7f);
    	}
    }

    
    //вывод надписи справа от телефона
    public void SetBackText(Canvas canvas, String s) {
    	// Writes s centred between the phone and the panel's right edge tmp_i[4], half way down
    	// the phone; the erase form paints that band grey.
    	int y_ = tmp_i[3]+pics[23].getHeight()/2;
    	if (s!="") {
    		paint_nes.setColor(Color.DKGRAY);
    		paint_nes.setTextSize(x_scale*22);
    		float t_w1=GetTextWidth(paint_nes, s);
    		int x_=(int)(tmp_i[2]+pics[23].getWidth()+((tmp_i[4]-tmp_i[2]-pics[23].getWidth()-t_w1)/2));
    		canvas.drawText(s, x_, y_, paint_nes);
    	}
    	else {
    		paint.setColor(Color.GRAY);
    		canvas.drawRect(tmp_i[2]+pics[23].getWidth()+1, y_-20*y_scale, tmp_i[4], y_+10*y_scale, paint);
    	}
    }

	//сектор шанс: звонок зрителю, зритель называет букву
	public void SektorShans2(Canvas canvas) {
		if (game_phase == 1) {
			// убираем реплику игрока и надпись ведущего прошлой сцены
			if (hod != 2) players[hod].Say(canvas, "", -1);
			SayVed(canvas, "", "");
		}
		// Host talks up to phase 6; phases 8 to 13 ring, with the text on even phases; 14 shows a
		// random caller name, 15 a greeting, 21 the letter picked by the current contestant's
		// RandomBukv.
		if (game_phase < 6) TalkVed(canvas);
		if (game_phase == 6) {
			SayVed(canvas, "Звоним", "телезрителю!");
			delay = 2000;
		}
		if (game_phase == 7) {
			SayVed(canvas, "", "");
			// Панель с телефоном внизу слева; полоса под клавиатурой сохраняется, как в сцене 51,
			// чтобы сцена 51 с фазы 20 могла вернуть её.
			buf_screen.getPixels(buf_pixels[0], 0, keyb.getWidth(), 0, height-keyb_h, keyb.getWidth(), keyb.getHeight());
			// Panel spans the phone picture, a 2.3 times wide bubble and margins; SayPhone and
			// SetBackText read these corners.
			tmp_i[2] = (int) (20*x_scale);
			tmp_i[3] = height - pics[23].getHeight() - (int) (10*y_scale);
			tmp_i[4] = tmp_i[2] + pics[23].getWidth() + (int) (pics[1].getWidth()*2.3f + 20*x_scale);
			paint.setColor(Color.GRAY);
			canvas.drawRect(tmp_i[2], tmp_i[3], tmp_i[4], tmp_i[3]+pics[23].getHeight(), paint);
			canvas.drawBitmap(pics[23], tmp_i[2], tmp_i[3], null);
		}
		if (game_phase > 7 && game_phase < 14) { //гудки
			playSound(13, 1.0f, 0, 1.0f);
			SetBackText(canvas, "");
			if (game_phase % 2 == 0) SetBackText(canvas, "Дзынь...");
			delay = 700;
		}
		if (game_phase == 14) { //зритель снял трубку
			playSound(14, 1.0f, 0, 1.0f);
			SetBackText(canvas, "");
			SetBackText(canvas, GetRandomName(0));
			delay = 1000;
		}
		if (game_phase == 15) {
			SayPhone(canvas, phone_words[rnd.nextInt(phone_words.length)], "");
			delay = 2000;
		}
		if (game_phase == 16) SayPhone(canvas, "", "");
		if (game_phase > 15 && game_phase < 20) TalkVed(canvas);
		if (game_phase == 20) {
			SayVed(canvas, "Назовите", "букву!");
			delay = 2000;
		}
		if (game_phase == 21) {
			SayVed(canvas, "", "");
			nazv_bukva = players[hod].RandomBukv();
			SayPhone(canvas, "Я думаю, буква", buks[nazv_bukva] + "!");
			delay = 2000;
		}
		if (game_phase == 22) { //вешаем трубку, буква проверяется сценой 51 с фазы 20
			SayPhone(canvas, "", "");
			playSound(14, 1.0f, 0, 1.0f);
			buf_screen.setPixels(buf_pixels[0], 0, keyb.getWidth(), 0, height-keyb_h, keyb.getWidth(), keyb.getHeight());
			DeleteBukv(nazv_bukva);
			scope = 25;
			game_scene = 51;
			// Phase 19 is one below the letter check in scene 51, so the letter is tested at once,
			// and scope 25 is what a hit pays.
			game_phase = 19;
			delay = 1000;
		}
	}


    public void SetVedSkin(Canvas canvas) {
		if(game_phase == 1) {
			// Диалог выбора подарка ведущему
			skin_dialog_x1 = (int)(width*0.1f);
			skin_dialog_x2 = width-skin_dialog_x1;
			skin_cell_size = (skin_dialog_x2-skin_dialog_x1)/4;
			int margin = (int)(skin_cell_size*0.2f);
			skin_dialog_y1 = (int)(height*0.1f);
			skin_dialog_y2 = skin_dialog_y1+skin_cell_size;
            // Shadow offset of 5 base pixels up and left; h_caption is the caption bar height
            // above the cells.
            int dif = (int)-(5*x_scale);
            int h_caption = (int)(20*y_scale);
    		// Saves from the origin to the dialog's bottom-right corner, which covers shadow and
    		// caption, using x2 as row stride; phase 3 writes it back.
    		buf_screen.getPixels(buf_pixels[0], 0, skin_dialog_x2, 
    				0, 0, skin_dialog_x2, skin_dialog_y2);
			paint.setColor(-1<<24); // Черный
			canvas.drawRect(skin_dialog_x1+dif, skin_dialog_y1+dif-h_caption, 
					skin_dialog_x2+dif, skin_dialog_y2+dif, paint);
			
			paint.setColor(0xFF888888); // Серый
			canvas.drawRect(skin_dialog_x1, skin_dialog_y1-h_caption, skin_dialog_x2, skin_dialog_y2, paint);
			paint.setColor(0xFF444444); // Темно-серый
			canvas.drawRect(skin_dialog_x1, skin_dialog_y1-h_caption, skin_dialog_x2, skin_dialog_y1, paint);
			paint_nes.setColor(-1);
			paint_nes.setTextSize(30f*x_scale);
			canvas.drawText("СДЕЛАТЬ ПОДАРОК ВЕДУЩЕМУ - "+
				String.valueOf(VED_SKIN_PRICE)+"р.", skin_dialog_x1, 
	    	    		skin_dialog_y1-h_caption+0.8f*paint_nes.getTextSize(), paint_nes);
			
			// Выбираем три разных случайных скина
			int i=0; do {
				// Draws again until three different skin numbers from 0 to 17 are found.
				ved_skins[i] = rnd.nextInt(18);
				boolean find = false;
				for(int j=0; j < i; j++) {
					if(ved_skins[j] == ved_skins[i]) {
	    				 find = true; break; 
	    	    	}
				}
				if(!find) i++;
			} while(i < 3);
			
			// Четвертая ячейка - отказ от подарка
			for(i=0; i<4; i++) {
				Bitmap tmp_bmp = null;
				if(i==3) {
					tmp_bmp = pics[19];
				} else {
					String fname = "ved_skins/skin"+String.valueOf(ved_skins[i])+".png";
					tmp_bmp = LoadImage(fname);
				}
				Matrix matrix;
                float scal, diff_x, diff_y;
				// Fits the longer side to the cell minus margin and centres the shorter one,
				// keeping the aspect ratio.
				if(tmp_bmp.getWidth() > tmp_bmp.getHeight()) {
					scal = 1.0f*(skin_cell_size-margin)/tmp_bmp.getWidth();
					diff_x = 0f;
					diff_y = ((skin_cell_size-margin)-(tmp_bmp.getHeight()*scal))/2f;
				} else {
					scal = 1.0f*(skin_cell_size-margin)/tmp_bmp.getHeight();
					diff_x = ((skin_cell_size-margin)-(tmp_bmp.getWidth()*scal))/2f;
					diff_y = 0f;
				}
				matrix = new Matrix();
				matrix.setScale(scal, scal);
				matrix.postTranslate(skin_dialog_x1+skin_cell_size*i+diff_x+margin/2, 
		    		    	skin_dialog_y1+diff_y+margin/2);
				canvas.drawBitmap(tmp_bmp, matrix, null);
				// Only pictures loaded here are recycled; pics[19] belongs to the keyboard.
				if(i != 3) tmp_bmp.recycle();
			}
		} else if(game_phase == 2) {
			// OnTouch stores the tapped cell 0 to 3 in user_chois and clears pause; a tap outside
			// the cells sets the phase so this wait repeats.
			delay = 300;
			pause = true;
		} else if(game_phase == 3) {
    		buf_screen.setPixels(buf_pixels[0], 0, skin_dialog_x2, 0, 0, 
    				skin_dialog_x2, skin_dialog_y2);
    		// Choice 3 is the refusal cell. Any other choice pays the VED_SKIN_PRICE shown in the
    		// caption.
    		if(user_chois != 3) {
				players[hod].money-= VED_SKIN_PRICE; // дал 300 рублей
				players[hod].Redraw(canvas, true); // обновляем денежную линию
    		
				// Loads the two overlay frames skinN_1 and skinN_2 that TalkVed and SayVed draw
				// over the host.
				for(int i=0; i<2; i++) {
					String fname = "ved_skins/skin"+String.valueOf(ved_skins[user_chois])+"_"+String.valueOf(i+1)+".png";
					ved_skins_bmp[i] = LoadScaledImage(fname, x_scale, y_scale);
				}
					// переходим к диалогу с ведущим
				SayVed(canvas, "", "");
				delay = 2000;
    		} else {
    			// Refusal returns to the turn at phase 9, which the increment turns into its
    			// dialog at 10; ved_skin_used is already set, so the offer does not come again.
    			game_scene = 5;
    			game_phase = 9;
    			delay = 0;
    		}
		} else {
			if(game_phase < 10) TalkVed(canvas);
			if(game_phase == 10) {
			 	// Вывод фраз в диалоге с ведущим
				String msg1_s = null, msg2_s = null;
				// Each of the 18 skins has its own two-line remark.
				switch(ved_skins[user_chois]) {
					case 0: msg1_s = "Базилио нервно"; msg2_s = "курит в сторонке!"; break;
					case 1: msg1_s = "Очки"; msg2_s = "н-н-н-нада?!"; break;
					case 2: msg1_s = "Буду грызть"; msg2_s = "гранит науки!"; break;
					case 3: msg1_s = "ЗА ЧТО? Ну я"; msg2_s = "тебе устрою.."; break;
					case 4: msg1_s = "Предъявите"; msg2_s = "документики?"; break;
					case 5: msg1_s = "Любимые усы..."; msg2_s = "Минута молчания!"; break;
					case 6: msg1_s = "Аллах"; msg2_s = "Акбар!"; break;
					case 7: msg1_s = "Бондарчук и"; msg2_s = "Куценко отдыхают!"; break;
					case 8: msg1_s = "Я ужас летящий"; msg2_s = "на крыльях ночи!"; break;
					case 9: msg1_s = "Пиво, сиськи"; msg2_s = "рок и байк!"; break;
					case 10:msg1_s = "Усатый, ушастый"; msg2_s = "косой и зубастый!"; break;
					case 11:msg1_s = "Мой двоюродный"; msg2_s = "брат - Бэтмен!"; break;
					case 12:msg1_s = "Мечта детства!"; msg2_s = "Я - венеролог!"; break;
					case 13:msg1_s = "Я потомок"; msg2_s = "Влада Цепеша!"; break;
					case 14:msg1_s = "Ну вот, я -"; msg2_s = "членистоногий..."; break;
					case 15:msg1_s = "Не двигаться!"; msg2_s = "Это ограбление!"; break;
					case 16:msg1_s = "Равняйсь!"; msg2_s = "Сми-и-и-рно!"; break;
					case 17:msg1_s = "Чувствую себя"; msg2_s = "Джоном Рэмбо!"; break;
					default: break;
				}
				SayVed(canvas, msg1_s, msg2_s);
				delay = 3000;
			} else {
				if(game_phase == 11) SayVed(canvas, "", "");
				if((game_phase > 10)&&(game_phase < 19)) {
					TalkVed(canvas);
				} else if(game_phase == 20) {
					// завершаем диалог и возвращаемся к игре
					SayVed(canvas, "Ну что-ж! Мы", "продолжаем игру!");
					// Phase 9 plus the increment resumes the turn at its dialog, phase 10.
					game_scene = 5;
					game_phase = 9;
					delay = 0;
				}
			}
		}
    }


/**
 * Draws one phase of the current scene onto the buf_screen canvas. Phase checks inside a scene are
 * separate ifs, so a block that reassigns game_phase makes later checks fire in the same call, as
 * the intro's phase 100 does. Setting a scene with phase 0 means it starts at phase 1 on the next
 * call.
 */
public void MainLoop(Canvas canvas)
{
if (game_scene==-1) //заставка
{
if (game_phase==1) //самое начало заставки
{
playSound(1,1.0f, 0, 1.0f);
paint.setColor(Color.LTGRAY);
// Band thickness of width/80 pixels per phase.
tmp_i[0] = width/80;
paint.setStrokeWidth(2);
}
// tmp is the height already covered; the phase whose band crosses the middle gets a 1500 ms pause,
// all others 10 ms.
int tmp = (game_phase-1)*tmp_i[0];
if ((tmp<height/2) & (tmp+tmp_i[0]>=height/2))
{
delay=1500;
}
else delay=10;
if (tmp<height/2)
{
// tmp_i[1] ends at the covered height when the middle is reached, the turning point for the
// converging lines.
tmp_i[1]=tmp+tmp_i[0];
for(int i=0; i<tmp_i[0]; i++) canvas.drawLine(tmp+i, height-tmp-i,width-tmp-i,height-tmp-i, paint);
}
else
{
for(int i=0; i<tmp_i[0]; i++)
{
    //линии сужающиеся до центра
canvas.drawLine(tmp_i[1]*2-tmp-i,height-tmp-i,width-(tmp_i[1]*2-tmp-i),height-tmp-i, paint);
    canvas.drawLine(0,height,tmp_i[1]*2-tmp-i, height-tmp-i, paint);
    canvas.drawLine(width,height,width-(tmp_i[1]*2-tmp-i), height-tmp-i, paint);
}
}
// Once the lines pass the full height the grid intro starts.
if (tmp>height)
{
game_scene = 0;
game_phase = 0;
}
}
else if (game_scene==0) //заставка
{
if (game_phase==1) //самое начало заставки
{
// 12 by 8 grid; horizontal lines grow by width/15 per phase over phases 1 to 15, vertical ones by
// height/15 over phases 15 to 30.
tmp_i[0]=12;
tmp_i[1]=8;
tmp_f[0]=1.0f*width/tmp_i[0];
tmp_f[1]=1.0f*height/tmp_i[1];
tmp_f[2]=1.0f*width/15; //15 х
tmp_f[3]=1.0f*height/15; //15 игреков

paint.setColor(Color.RED);
paint.setStrokeWidth(3);
tmp_str[0]="КАПИТАЛШОУ";
w = new float[tmp_str[0].length()];
paint_nes.getTextWidths(tmp_str[0],w);
paint_nes.setTextSize(22*x_scale);
}
if (game_phase<=15)
{
for(int i = 0; i<=tmp_i[1]; i++)
{
  canvas.drawLine(0, i*tmp_f[1], game_phase*tmp_f[2], i*tmp_f[1], paint);
}
}
if ((game_phase>=15) & (game_phase<=30))
{
for(int i = 0; i<=tmp_i[0]; i++)
{
canvas.drawLine(i*tmp_f[0], 0, i*tmp_f[0], (game_phase-15)*tmp_f[3], paint);
}
}
if (game_phase==30)
{
delay=1000;
}
if (game_phase==31)
{
canvas.drawBitmap(pics[14],(width-pics[14].getWidth())/2, (height-pics[14].getHeight())/2, null);
}
if (game_phase==32)
{
delay=200;
paint.setColor(Color.BLACK);
paint.setTextSize(20*x_scale);
}
// One title letter per phase from 32 to 41, letter k in grid column k + 1 just above the seventh
// row line.
if ((game_phase>31) & (game_phase<=31+tmp_str[0].length()))
{
canvas.drawText(""+tmp_str[0].charAt(game_phase-32),(game_phase-31)*tmp_f[0]+(tmp_f[0]-w[game_phase-32])/2, 7*tmp_f[1]-15*y_scale, paint_nes);
}
// Skip path: OnTouch or scene 1000 sets phase 99, the loop makes it 100, and this block draws the
// whole intro at once; setting 42 lets the two blocks below run in the same call.
if (game_phase==100) //заставка целиком, сразу
{
sounds.stop(play);
SoundKey();
canvas.drawColor(Color.LTGRAY);
tmp_i[0]=12;
tmp_i[1]=8;
tmp_f[0]=1.0f*width/tmp_i[0];
tmp_f[1]=1.0f*height/tmp_i[1];
tmp_f[2]=1.0f*width/15; //15 х
paint_nes.setTextSize(22*x_scale);
paint.setColor(Color.BLACK);
tmp_str[0]="КАПИТАЛШОУ";
w = new float[tmp_str[0].length()];
paint.getTextWidths(tmp_str[0],w);
for (int i=0; i<tmp_str[0].length(); i++)
canvas.drawText(""+tmp_str[0].charAt(i),(i+1)*tmp_f[0]+(tmp_f[0]-w[i])/2, 7*tmp_f[1]-15*y_scale, paint_nes);
paint.setColor(Color.RED);
for(int i=0; i<=tmp_i[1]; i++) canvas.drawLine(0, i*tmp_f[1], width, i*tmp_f[1], paint);
for(int i=0; i<=tmp_i[0]; i++) canvas.drawLine(i*tmp_f[0], 0, i*tmp_f[0], height, paint);
canvas.drawBitmap(pics[14],(width-pics[14].getWidth())/2, (height-pics[14].getHeight())/2, null);
game_phase=42;
}
if (game_phase==42)
{
paint_nes.setTextSize(20*x_scale);
paint.setColor(Color.BLACK);
tmp_str[0]="П о с в я щ а е т с я   д р у з ь я м";
canvas.drawText(tmp_str[0],(width-GetTextWidth(paint_nes,tmp_str[0]))/2, tmp_f[1]+13*y_scale, paint_nes);
canvas.drawRect(0, 0, width,tmp_f[1], paint);
canvas.drawRect(0, height-tmp_f[1], width,height, paint);
paint.setColor(Color.WHITE);
paint.setTextSize(16*x_scale);
tmp_str[0]="Автор : Иванов Пётр (author@mail.example) г. Новокузнецк 2011 г.";
canvas.drawText(tmp_str[0],(width-GetTextWidth(paint,tmp_str[0]))/2, 15*y_scale, paint);
tmp_str[0]="Автор оригинальной игры и идеи : Коля Сидоров из Арзамаса-16";
canvas.drawText(tmp_str[0],(width-GetTextWidth(paint,tmp_str[0]))/2, 30*y_scale, paint);
tmp_str[0]="ДЛЯ НАЧАЛА ИГРЫ ТАПНИТЕ ПО ЭКРАНУ...";
canvas.drawText(tmp_str[0],(width-GetTextWidth(paint,tmp_str[0]))/2, height-15*y_scale, paint);
tmp_str[0]="";
game_phase=43;
// Money and round reset here, so every game starts at round 0 and InitRound makes it 1.
players[0].money = 0;
players[1].money = 0;
players[2].money = 0;
round = 0;
}
if (game_phase==43)
{
// Icons show the current options; OnTouch toggles them while scene 1 waits at phase 0.
if (sound) tmp_bmp = sbmp1; else {sounds.stop(play); tmp_bmp = sbmp2;}
canvas.drawBitmap(tmp_bmp,width-tmp_bmp.getWidth(), height-tmp_bmp.getHeight(), null);

if (new_person) tmp_bmp = npbmp1; else tmp_bmp = npbmp2;
canvas.drawBitmap(tmp_bmp,width-tmp_bmp.getWidth()*2, height-tmp_bmp.getHeight(), null);

pause = true;
delay = 100;
// Scene 1 acts only at phase 1, so the game sits on this pause until a tap.
game_scene = 1;
game_phase = 0;
}
}
else if ((game_scene==1) & (game_phase==1))	//начало раунда
{	  
paint.setStrokeWidth(1);
// InitRound increments round, picks opponents and redraws keyboard and board.
InitRound();

canvas.drawBitmap(fon,0,0, null);
canvas.drawBitmap(doska, doska_x,doska_y, null);
canvas.drawBitmap(baraban[baraban_kadr],baraban_matrix, null);
canvas.drawBitmap(ved[0],ved_x,ved_y, null);

game_scene = 2;
game_phase = 0;
delay = 100;
}
else if ((game_scene==2))	//ведущая говорит
{
TalkVed(canvas);
if (game_phase == 8)
{
game_scene = 3;
game_phase = 0;
delay = 500;
SayVed(canvas,"Представляю","участников!");
}
}
else if (game_scene==3) //подсвечиваем участников
{
if (game_phase==1)
{
players[0].ClearHeader(canvas);
players[1].ClearHeader(canvas);
players[2].ClearHeader(canvas);
delay = 50;
}
if (game_phase<9)
{
// Sparkle radius grows 3 base pixels per phase: phases 1 to 4 on players[0], 5 to 8 on players[1].
int tmp = (int) ((game_phase-4)*3*x_scale);
if (game_phase<5)
{
tmp = (int)(game_phase*3*x_scale);
}
int dev=0;
if (game_phase>=5) dev=1;
paint.setColor(color_fon);
canvas.drawRect(players[dev].x,players[dev].y,players[dev].x+players[dev].picture.getWidth(),players[dev].y+players[dev].picture.getHeight(), paint);
paint.setColor(Color.YELLOW);
int tmp1 = players[dev].picture.getWidth()-tmp*2;
int tmp2 = players[dev].picture.getHeight()-tmp*2;
// Seven random circles per phase, only while the shrunk area is still positive.
if ((tmp2>0) & (tmp1>0))
for(int i=0; i<7; i++)
{
int rnd_x = rnd.nextInt(tmp1)+tmp,rnd_y = rnd.nextInt(tmp2)+tmp;
canvas.drawCircle(players[dev].x+rnd_x,players[dev].y+rnd_y, tmp, paint);
}
if (game_phase==5)
{
players[0].Redraw(canvas,true);
playSound(16,1.0f, 0, 1.0f);
}
}
if (game_phase==9)
{
players[1].Redraw(canvas,true);
playSound(16,1.0f, 0, 1.0f);
}
if (game_phase==10)
{
// players[2] has no picture, so Redraw only writes its labels.
players[2].Redraw(canvas,true);
}
if (game_phase==11)
{
pause=true;
delay=500;
playSound(0,1.0f, 0, 1.0f);
}
if (game_phase==12)
{
players[0].ClearHeader(canvas);
players[1].ClearHeader(canvas);
players[2].ClearHeader(canvas);
SayVed(canvas,"","");
game_scene = 4;
game_phase = 0;
delay=100;
}
}
else if (game_scene==4) //рисуем все имена/счет
{
if (game_phase==1)
{
for (int i=0; i<3; i++)
players[i].Redraw(canvas, true);
}
TalkVed(canvas);
if (game_phase == 8)
{
delay=1000;
SetVopros(canvas);
SayVed(canvas,"Начинаем игру!","Загадано слово - ");
}
if (game_phase==9)
{
SayVed(canvas,"","");
}
if (game_phase == 16)
{
pause = true;
delay = 500;
SayVed(canvas,"ТЕМА:",vopros);
game_scene = 5;
game_phase = 0;
// The human moves first in every round.
hod = 2;
}
}

else if (game_scene==5) //ход: вращать барабан или назвать слово
{
if (game_phase==1)
{
SayVed(canvas,"","");
UpdateTextVopros(canvas);
players[2].name=players[2].name2;
}
else
{
if (game_phase<9)
TalkVed(canvas);
if (game_phase==8)
{
delay=1000;
SayVed(canvas,round>1 ? players[hod].name : players[hod].name2,"Вращайте барабан");
}
if (game_phase==9)
{
// Computer turn, var is 0 to 79: 1 names a word, 2 leads to scene 2009 for ids other than 6, 16
// and 51, 3 or 4 leads to scene 2012, anything else spins the wheel.
int var = rnd.nextInt(80);
if (players[hod].id>0) //комп-игрок
{
// A contestant whose child has not yet spoken gets the poem scene before any choice.
if ((players[hod].child_bmp != null) & (!players[hod].child_used))
{
game_scene=2600;
game_phase=0; delay=0;
return;
}

nazv_slovo = null;
if (var == 1) //попытка угадать слово
{
int col_otgad=0;
for(int tmp=0; tmp<otvet.length(); tmp++)
if (buks_d[vars2[tmp]]==1) col_otgad++;
// Chance of naming the true answer is opened positions over twice the length: 2 of 6 opened gives
// 2 in 12.
if (rnd.nextInt(otvet.length()*2)<col_otgad)
nazv_slovo = otvet;
else nazv_slovo = GetRandomWord();
}
if (nazv_slovo != null) //если таки назвали слово
{
game_scene = 7;
game_phase = 0;
}
else if ((var==2) & (players[hod].id!=6) & (players[hod].id!=16) & (players[hod].id!=51))
{
game_scene = 2009;
game_phase = 0;
}
else
{
if ((var==3) | (var==4))
{
game_scene = 2012;
game_phase = 0;
}
else
{
game_scene = 40;
game_phase = 0;
}
}
}
else //реальный игрок
{
// A human with at least VED_SKIN_PRICE is offered the host gift once per game.
if ((players[hod].money>=VED_SKIN_PRICE) & (!ved_skin_used))
{
ved_skin_used = true;
game_scene=2500;
game_phase=0; delay=0;
}
else 	delay=0;
}
}
// Human turn dialog pics[4]: left names a word (scene 6), right spins the wheel (scene 40).
if (game_phase==10)
{
dialog(pics[4],canvas, 15);
}
if ((game_phase>9) & (game_phase<16))
{
dialog(pics[4],canvas, 0);
}
if (game_phase==15)
{
pause=true;
delay=200;
}
if (game_phase==16)
{
dialog(pics[4],canvas, -user_chois);
delay=200;
}
else if (game_phase==17)
{
SoundKey();
dialog(pics[4],canvas, 15);
if (user_chois==1) {game_scene=6; game_phase=0;}
if (user_chois==2) {game_scene=40; game_phase=0;}
}
}
}
else if (game_scene==6) //игрок называет слово
{
NazvSlovo(canvas);
}
else if (game_scene==7) //слово называет компьютер
{
NazvSlovoAI(canvas);
}
else if (game_scene==2500)
{
SetVedSkin(canvas);
}
else if (game_scene==2600)
{
ChildDialog(canvas);
}
else if (game_scene==40) //вращение барабана
{
if (game_phase==1)
{
SayVed(canvas,"","");
// 15 to 46, then made even: 17 becomes 18.
power = rnd.nextInt(32)+15;
delay=100;
power+=power % 2;
if ((width < 500) & (players[hod].id>0)) //под маленькие телефоны
{
 // On small screens during a computer spin the banner is dimmed for about the spin's length, (4 +
 // power) * 200 ms.
 trans_time=(4+power)*(delay*2);
 adView.post(run_trans);
}
playSound(3,3.0f, -1, 1.0f);
}
// The last nine frames slow down: delay grows by 50 ms per phase to 500 ms at the stop.
if (power-game_phase<10)
{
if (power==game_phase)
playSound(3,3.0f, 0, 0.5f);
else
playSound(3,3.0f, 0, 1.0f);
delay=(10-(power-game_phase))*50; //замедление
}
baraban_kadr++;
if (baraban_kadr>31) baraban_kadr=0;
canvas.drawBitmap(baraban[baraban_kadr],baraban_matrix, null);
if ((power==game_phase) & (baraban_kadr%2!=0)) power++; //останавливаемся только на четном кадре
if (power==game_phase) //барабан остановился
{
koeff = 0;
// Even frames map to sectors; frame 20 is the empty sector, with koeff left at 0.
switch (baraban_kadr)
{
case 0: scope=0; koeff=2; break;// x 2
case 2: scope=5; break;
case 4: scope=0; koeff=4; break;// x 4
case 6: scope=20; break;
case 8: scope=-4; break;// шанс
case 10: scope=10; break;
case 12: scope=-3; break;// приз
case 14: scope=15; break;
case 16: scope=25; break;
case 18: scope=10; break;
case 20: scope=0; break;
case 22: scope=5; break;
case 24: scope=-2; break;// плюс
case 26: scope=20; break;
case 28: scope=-1;break;// банкрот
case 30: scope=15;break;
}
game_scene = 41;
game_phase = 0;
}
}
else if (game_scene==41) //разбираемся с барабанчиком
{
TalkVed(canvas);
if (game_phase==5)
{
delay = 2000;
// Multiplier sectors come first because their scope is 0 as well.
if ((baraban_kadr==0) | (baraban_kadr==4))
{
if (baraban_kadr==0) SayVed(canvas,"Деньги удваиваются!","Назовите букву!");
if (baraban_kadr==4) SayVed(canvas,"Деньги учетверяются!","Назовите букву!");
game_scene = 51;
game_phase = 0;
delay = 1500;
return;
}
if (scope == 0)
{
playSound(11,1.0f, 0, 1.0f);
SayVed(canvas,"У вас 0 очков!","Увы! Переход хода...");
game_scene=5;
game_phase=0;
// Losing the turn ends any streak of right letters.
players[hod].bonus=0;
IncHod();
return;
}
if (scope>0)
{
SayVed(canvas,"У вас "+String.valueOf(scope)+" очков!","Назовите букву!");
game_scene=51;
game_phase=0;
delay=2000;
return;
}
if (scope==-1)
{
playSound(12,1.0f, 0, 1.0f);
players[hod].money=0;
players[hod].Redraw(canvas,true);
SayVed(canvas,"Все деньги сгорели!","Увы! Переход хода...");
game_scene=5;
game_phase=0;
players[hod].bonus=0;
delay=2000;
IncHod();
return;
}
if (scope==-2)
{
SayVed(canvas,"Сектор плюс!","Откройте любую букву!");
game_scene=70;
game_phase=0;
delay=1000;
return;
}
if (scope==-3)
{
SayVed(canvas,"Сектор ПРИЗ!","Приз или играем?");
game_scene = 80;
game_phase = 0;
delay=1000;
return;
}
if (scope==-4)
{
SayVed(canvas,"Сектор ШАНС!","Звоним или играем?");
game_scene = 45;
game_phase = 0;
delay=1000;
return;
}
else { game_scene=5; game_phase=0; players[hod].bonus=0; IncHod();}
}
}
else if (game_scene==45) //шанс
{
SektorShans(canvas);
}
else if (game_scene==2010) //шанс 2
{
SektorShans2(canvas);
}
else if (game_scene==51) //ждем выбора буквы игроком...
{
if (game_phase==1)
{
// Computer: picks, says and strikes its letter, then phase 19 so the check at 20 runs next.
if (players[hod].id!=0)
{
nazv_bukva = players[hod].RandomBukv();
SayVed(canvas,"","");
players[hod].Say(canvas,"Буква "+buks[nazv_bukva],nazv_bukva);
DeleteBukv(nazv_bukva);
game_phase = 19;
delay=2000;
return;
}
// Saves the strip the keyboard will cover; phases 11 to 19 write it back before each slide-out
// step.
buf_screen.getPixels(buf_pixels[0],0, keyb.getWidth(),0,height-keyb_h,keyb.getWidth(), keyb.getHeight());
nazv_bukva =-1;
delay = 0;
}
if (game_phase<=10)
{
// Slides in by a tenth of the keyboard height per phase.
canvas.drawBitmap(keyb,0,height-keyb_h/10*game_phase, null);
}
if (game_phase==10)
{
canvas.drawBitmap(keyb,0,height-keyb_h, null);
pause=true;
delay=200;
}
if (game_phase==11) //ждет-ждет, вот букву отжали
{
// With no letter yet, phase 10 plus the increment brings this check back at 11 and the paused wait
// repeats.
if (nazv_bukva==-1)
{
game_phase=10;
return; //пауза...
}
SoundKey();
DeleteBukv(nazv_bukva);
}
if ((game_phase>10) & (game_phase<20))
{
delay=0;
buf_screen.setPixels(buf_pixels[0],0, keyb.getWidth(),0,height-keyb_h,keyb.getWidth(), keyb.getHeight());
canvas.drawBitmap(keyb,0,height-keyb_h/10*(20-game_phase), null);
}
if (game_phase==20)
{
if (players[hod].id==0)
buf_screen.setPixels(buf_pixels[0],0, keyb.getWidth(),0,height-keyb_h,keyb.getWidth(), keyb.getHeight());
else players[hod].Say(canvas,"", -1);
SayVed(canvas,"","");
// A hit goes to scene 61; a miss keeps counting to phase 25.
if (otvet.indexOf(buks[nazv_bukva])>=0)
{
game_scene=61;
game_phase=0;
// After a x4 sector in round 2 or later with more than 50 money, the alternative assistant
// pictures are loaded for the walk.
if ((koeff==4) & (round>1) & (players[hod].money>50))
{
nag_girl = true; LoadGirl(-494);
}
}
delay=50;
}
if (game_phase>20)
TalkVed(canvas);
if (game_phase==25) //буквы нет
{
// Misses count bonus down from 0, so the second miss in a row makes the contestant unhappy.
if (players[hod].bonus>0) players[hod].bonus=0;
players[hod].bonus--;
if (players[hod].bonus==-2)
players[hod].AddState(canvas,-1);
playSound(19,1.0f, 0, 1.0f);
SayVed(canvas,"Нет такой буквы!","Переход хода...");
delay=1000;
game_scene=5;
game_phase=0;
IncHod();
}
}
else if (game_scene==61) //буква есть
{
if (game_phase<5)
TalkVed(canvas);
if (game_phase==5)
{
playSound(20,1.0f, 0, 1.0f);
SayVed(canvas,"Браво!!","Есть такая буква!");
delay=10;
}
if (game_phase==6)
{
dev_x=(int)(42*x_scale);
dev_y=(int)(25*y_scale);
int tmp=otvet.indexOf(buks[nazv_bukva]);
int col=0;
while (tmp!=-1)
{
col++;
tmp=otvet.indexOf(buks[nazv_bukva],tmp+1);
}
// Example: scope 15 with two matching letters adds 30; with koeff 2, money 40 and two matches
// becomes 160.
if (koeff==0) players[hod].money+=scope*col; else players[hod].money=players[hod].money*koeff*col;
if (players[hod].bonus<0) players[hod].bonus=0;
players[hod].bonus++;
if (players[hod].bonus==2)
players[hod].AddState(canvas,1);

ob1=null;ob2=null;ob3=null;
ob1=new int[col];
ob2=new int[col];
ob3=new int[col];
tmp=otvet.indexOf(buks[nazv_bukva]);
int col2=0;
while (tmp!=-1)
        {
// The stop lies half a cell left of the cell for position tmp, with the word starting at column
// vop_x = 4.
ob1[col2]=(int)(doska_x+doska_step_x*(tmp+3.5));
ob2[col2]=tmp;
ob3[col2]=nazv_bukva;
tmp=otvet.indexOf(buks[nazv_bukva],tmp+1);
col2++;
        }

// Snapshot under the assistant's start position, which MoveGirl writes back at each step.
buf_screen.getPixels(buf_pixels[0],0, pics[5].getWidth(),dev_x,dev_y,pics[5].getWidth(), pics[5].getHeight());
delay=1000;
dev_kadr=0;
game_scene=62;
game_phase=0;
return;
}
}
else if (game_scene==62) //полет девушки
{
MoveGirl(canvas, 63, 0);
}
else if (game_scene==63) //начисление очков
{
if (game_phase==1)
players[hod].ClearHeader(canvas);
delay=100;
players[hod].Redraw(canvas,true);
// 1 * 40 already exceeds 13, so the scene leaves at its first phase after one money redraw.
if ((game_phase*40>players[hod].money) | (game_phase*40>13*1))
{
game_phase=0;
// A fully opened word wins the round; three right letters in a row earn the casket bonus;
// otherwise the same contestant moves again.
if (otgad>=otvet.length()) {game_scene=900; return;}
if (players[hod].bonus==3)
game_scene=64;
else game_scene=5;
}
}
else if (game_scene==64) //премия за 3 буквы: шкатулки
{
if (game_phase==1)
{
if (hod != 2) adView.post(run_hide);
SayVed(canvas,"","");
user_chois=-1;
// Half the height difference between the two casket pictures, used to align them when they swap.
tmp_f[0]=(pics[17].getHeight()-pics[16].getHeight())/2;
dialog(pics[16],canvas, 15);
players[hod].bonus=0;
delay=100;
}
if (game_phase<5)
TalkVed(canvas);
if (game_phase==5)
{
game_phase=9;
delay=0;
SayVed(canvas,"За 3 буквы ПРЕМИЯ!","Внесите шкатулки!");
}
if ((game_phase>9) & (game_phase<16))
{
dialog(pics[16],canvas,0);
}
if (game_phase==15)
{
// Only the human waits for a tap here.
pause = (players[hod].id==0);
delay = 500;
}
if (game_phase==16)
{
SayVed(canvas,"","");
delay=50;
}
if ((game_phase>15) & (game_phase<30)) //шкатулки мигают
{
dialog_x=10*x_scale;
dialog_y=height-75*y_scale;
paint.setColor(color_fon);
canvas.drawRect(dialog_x,dialog_y-tmp_f[0],dialog_x+pics[16].getWidth(),height, paint);
players[1].Redraw(canvas,false);
// The two casket pictures alternate every phase from 16 to 29.
if (game_phase % 2==1)
{
canvas.drawBitmap(pics[16],dialog_x,dialog_y, null);
}
else
{
canvas.drawBitmap(pics[17],dialog_x,dialog_y-tmp_f[0], null);
}
}
if ((game_phase>25) & (game_phase<30))
TalkVed(canvas);
if (game_phase==30)
{
SayVed(canvas,"","");
SayVed(canvas,"Где деньги?","Выбирайте!");
if (players[hod].id==0)
{
delay=500; pause=true;
}
else {delay=1000; user_chois=1;}
}
else if (game_phase==31)
{
float x_;
float y_;
if (players[hod].id>0)
{
// A computer picks a side at random here.
user_chois = rnd.nextInt(2)+1;
if (user_chois==1)
players[hod].Say(canvas,"Левая!",-1);
else
players[hod].Say(canvas,"Правая!",-1);
}
// A human without a pick goes back to phase 29, which the increment turns into the question at 30.
if (user_chois==-1) {game_phase = 29; return;}
if (user_chois==1)
{
x_=dialog_x+12*x_scale;
y_=dialog_y-4*y_scale;}
else
{
x_=dialog_x+87*x_scale;
y_=dialog_y+7*y_scale;
}
y_-=22*y_scale;
SayVed(canvas,"","");
SoundKey();
// Either casket wins 100 money with even chance.
if (rnd.nextInt(2)==1)
{
tmp_str[0] = "Браво!!!";
tmp_str[1] = "Вы отгадали!";
canvas.drawBitmap(pics[10], x_, y_, null);
players[hod].money+=100;
}
else {
tmp_str[0] = "Увы! Эта";
tmp_str[1] = "шкатулка пуста!";
canvas.drawBitmap(pics[11], x_, y_, null);}
}
if ((game_phase>31) & (game_phase<35))
TalkVed(canvas);
if (game_phase==35)
{
SayVed(canvas,"","");
SayVed(canvas,tmp_str[0],tmp_str[1]);
if (players[hod].id>0)
delay=1000;
else delay=500;
pause=(players[hod].id==0);
}
if (game_phase==36)
{
if (players[hod].id>0)
players[hod].Say(canvas,"",-1);
user_chois=1;
paint.setColor(color_fon);
canvas.drawRect(dialog_x,dialog_y-tmp_f[0]-7*y_scale,dialog_x+pics[16].getWidth(),height, paint);
canvas.drawBitmap(baraban[baraban_kadr],baraban_matrix, null);
players[1].Redraw(canvas,false);
game_scene=63;
game_phase=0;
// The banner returns only if phase 1 hid it, which happens on computer turns.
if (hod == 2) return;
adView.post(run_show);
}
}
else if (game_scene==70) //сектор плюс
{
if (game_phase==1)
{
// Computer: OpenBukv picks an unopened letter and names its position; phase 12 leads straight to
// the letter handling at 13.
if (players[hod].id!=0)
{
game_phase=12;
players[hod].OpenBukv(canvas);
delay=1000;
return;
}
delay=100;
tmp_i[0]=doska_step_x*vop_x;
tmp_i[1]=doska_step_y*vop_y;
if (tmp_bmp!=null) tmp_bmp.recycle();
// Cuts the word row out of the board, starting at column vop_x, row vop_y, and one cell wide per
// letter.
tmp_bmp = Bitmap.createBitmap(doska,tmp_i[0],tmp_i[1],doska_step_x*otvet.length()+1,doska_step_y+1); //образ на все слово
// Full-screen snapshot, written back before each larger strip is drawn.
buf_screen.getPixels(buf_pixels[0],0, width,0,0,width, height);
// After 10 phases the strip fills the screen width: a 6-letter strip of 157 pixels on an 800-pixel
// screen ends at about 5.1 times, 0.41 more per phase. Its left edge moves to 0 and its bottom to
// the screen bottom.
tmp_f[4] = 1.0f*width/tmp_bmp.getWidth();
scale = ((1.0f*width/tmp_bmp.getWidth())-1)/10; //прирост масштаба за 10 шагов
tmp_f[2] = tmp_i[0]+doska_x; //стартовый
tmp_f[3] = tmp_i[1]+doska_y;
tmp_f[0] = -tmp_f[2]/10;
tmp_f[1] = (height-tmp_bmp.getHeight()*tmp_f[4]-tmp_f[3])/10;
}
if (game_phase<11) //увеличиваем слово на весь экран
{
Matrix m =new Matrix();
tmp_f[2]+=tmp_f[0];
tmp_f[3]+=tmp_f[1];
m.setScale(1+game_phase*scale,1+game_phase*scale);
m.postTranslate(tmp_f[2],tmp_f[3]);
buf_screen.setPixels(buf_pixels[0],0, width,0,0,width, height);
canvas.drawBitmap(tmp_bmp,m, null);
}
// Waits for a tap on the enlarged word; OnTouch turns the tapped column into a letter index.
if (game_phase == 11) //ждем выбора буквы
{
nazv_bukva =-1;
pause=true;
delay=500;
return;
}
if (game_phase==13)
{
// With no letter, phase 10 plus the increment brings the wait back at 11.
if (nazv_bukva==-1)
{
game_phase=10;
return; //пауза...
}
SoundKey();
if (players[hod].id==0)
buf_screen.setPixels(buf_pixels[0],0, width,0,0,width, height);
else players[hod].Say(canvas,"", -1);
DeleteBukv(nazv_bukva);
SayVed(canvas,"","");
// A letter opened on the plus sector earns no points; scene 61 is entered at phase 5.
scope=0;
game_scene=61;
game_phase=5;
return;
}
}
else if (game_scene==80) //сектор приз
{
if (game_phase==1)
{
game_phase=9;
}
if (game_phase==9)
{
if (players[hod].id>0)
{
int tmp = rnd.nextInt(3);
if (tmp!=1)
{
players[hod].Say(canvas,"Играем!", -1);
game_phase = 17;
}
else
{
game_scene = 2006;
game_phase = 0;
}
delay=2000;
return;
}
delay=0;
}
if (game_phase==10)
dialog(pics[12],canvas, 15);
if ((game_phase>9) & (game_phase<16))
{
dialog(pics[12],canvas, 0);
}
if (game_phase==15)
{
pause = true;
delay = 200;
}
if (game_phase==16)
{
dialog(pics[12],canvas, -user_chois);
delay=300;
}
else if (game_phase==17)
{
SoundKey();
SayVed(canvas,"","");
dialog(pics[12],canvas, 15);
if (user_chois==1) {game_scene=90; game_phase=0;}
}
if (game_phase>17)
TalkVed(canvas);
if (game_phase==18)
{
SayVed(canvas,"","");
if (hod != 2) players[hod].Say(canvas,"",-1);
}
if (game_phase==22)
{
scope=25;
SayVed(canvas,"Тогда у вас "+String.valueOf(scope)+" очков!","Назовите букву!");
game_scene=51;
game_phase=0;
delay=2000;
}
}
else if (game_scene==90) //приз или деньги
{
if (game_phase==1) //самое начало
{
tmp_i[0]=1;
paint.setColor(color_fon);
canvas.drawRect(0,0,width,height,paint);
canvas.drawBitmap(pics[14],10*x_scale,10*y_scale, null);
}
if (game_phase<10)
TalkVed(canvas);
if (game_phase==9)
{
String tmp = "";
switch(tmp_i[0])
{
case 1: tmp = "СТО"; break;
case 2: tmp = "ТЫЩА"; break;
case 3: tmp = "СТО ТЫЩ"; break;
case 4: tmp = "МИЛЛИОН"; break;
}
SayVed(canvas,"ПРИЗ или",tmp+" рублей?");
}
if (game_phase == 10)
{
dialog(pics[13],canvas, 15);
delay=0;
}
if ((game_phase>9) & (game_phase<16))
{
dialog(pics[13],canvas, 0);
}
if (game_phase==15)
{
pause = true;
delay = 200;
}
if (game_phase==16)
{
dialog(pics[13],canvas, -user_chois);
delay=300;
}
else if (game_phase==17)
{
SoundKey();
SayVed(canvas,"","");
dialog(pics[13],canvas, 15);
if (user_chois==1) //выбран приз
{
if (tmp_i[0]==4)
{
tmp_str[0]="Вы выбрали ПРИЗ и мы Вас поздравляем!";
game_scene=91; game_phase=0;
}
else {tmp_i[0]++; game_scene=90; game_phase=1;} //предлагаем больше денег
}
if (user_chois==2) {game_scene=92; game_phase=0;}
}
}
else if (game_scene==91) //вручение приза
{
if (game_phase==1) //самое начало
{
paint.setColor(color_fon);
canvas.drawRect(0, 0, width,height, paint);
canvas.drawBitmap(pics[14],10*x_scale,10*y_scale, null);
}
if (game_phase<10)
TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,"Забирайте","свой ПРИЗ!");
playSound(1,1.0f, 0, 1.0f);
paint.setColor(Color.BLACK);
paint.setTextSize(16*x_scale);
DrawFinalText(canvas, tmp_str[0], 220*y_scale);
if (nom_prize>=0)
{
prize_x = (int)(0.75f*width);
prize_y = (int)(0.1f*height);
canvas.drawBitmap (prizes[nom_prize], prize_x, prize_y, null);
canvas.drawText(prize_str[nom_prize],prize_x+(prize_w-GetTextWidth(paint,prize_str[nom_prize]))/2, prize_y-paint.getTextSize()/2, paint);
}
String tmp = "";
switch(rnd.nextInt(8))
{
case 0: tmp = "Фирма ВЕЛКОМ"; break;
case 1: tmp = "Завод КМК"; break;
case 2: tmp = "Завод ЗСМК"; break;
case 3: tmp = "А.Г. Тулеев"; break;
case 4: tmp = "Фирма БИЛД-ТРЕЙД"; break;
case 5: tmp = "Фирма Анжерское Молоко"; break;
case 6: tmp = "Администрация Кемеровской области"; break;
case 7: tmp = "Фирма ПЛАНЕТА ДЕТСТВА"; break;
}
DrawFinalText(canvas, tmp + " и ПолеЧудес дарит Вам", 240*y_scale);
DrawFinalText(canvas,"За ПРИЗОМ обращайтесь по адресу :", 280*y_scale);
DrawFinalText(canvas,"На конверте сделайте пометку КОМПЬЮТЕРНЫЙ ПРИЗ", 320*y_scale);
paint.setColor(Color.WHITE);
DrawFinalText(canvas,"101000-Ц, Москва, проезд Серова, 11", 300*y_scale);
switch(rnd.nextInt(121))
{
case 0: tmp = "Шнурки для калош компании PROCTER & GAMBLE!"; break;
case 1: tmp = "Подтяжки для носков компании PROCTER & GAMBLE!"; break;
case 2: tmp = "Расческа для усов компании PROCTER & GAMBLE!"; break;
case 3: tmp = "Зубочистку деревянную компании PROCTER & GAMBLE!"; break;
case 4: tmp = "Ободок для унитаза компании PROCTER & GAMBLE!"; break;
case 5: tmp = "Резинку для трусов компании PROCTER & GAMBLE!"; break;
case 6: tmp = "Тапочки светящиеся в темноте компании ГАЗПРОМ!"; break;
case 7: tmp = "Чехол для тамагочи фирмы NONAME!"; break;
case 8: tmp = "Горшок фекальный ручкой внутрь фирмы ПЛАНЕТА ДЕТСТВА!"; break;
case 9: tmp = "Полочку для сувениров компании ВЕЛКОМ"; break;
case 10: tmp = "Билет на экскурсию по экзотическим местам г. Новокузнецка!"; break;
case 11: tmp = "Новую почку компании НОВОДЕНТ"; break;
case 12: tmp = "Новый желтый фломастер компании БИЛД ТРЕЙД!"; break;
case 13: tmp = "Хорошее настроение, нашу любовь и уважение!"; break;
case 14: tmp = "Методичку <Прыжки с парашютом. Издание второе. Исправленное.>"; break;
case 15: tmp = "Прикормку для тараканов фирмы АНЖЕРСКОЕ МОЛОКО!"; break;
case 16: tmp = "Котенка без имени в комплекте с поводком!"; break;
case 17: tmp = "Попугая, который умеет ругать власть и пить водку!"; break;
case 18: tmp = "Комплект <НЕДЕЛЬКА> состоящий из 7 бутылок водки!"; break;
case 19: tmp = "Маленького щеночка, который не умеет предсказывать будущее!"; break;
case 20: tmp = "Электронного 3-разового собутыльника фирмы ДЕЛЬТА"; break;
case 21: tmp = "Резиновую женщину-русалку фирмы КАЗАНОВА!"; break;
case 22: tmp = "Резинового мужчину. Модель Сантехник/Собутыльник на выбор!"; break;
case 23: tmp = "Трусы без резинки, которую нужно еще выиграть"; break;
case 24: tmp = "Кепку, семечки и барсетку для дальнейшего роста!"; break;
case 25: tmp = "Двух новорожденных слонят, для дальнейшего воспитания!"; break;
case 26: tmp = "Черно-белую ксерокопию знаменитой картины Малевича!"; break;
case 27: tmp = "Копию лысины Горбачева из папье-маше!"; break;
case 28: tmp = "Использованную раскраску по мотивам сказки <ТРИ СВИНЬИ>!"; break;
case 29: tmp = "Два цветных ламповых телевизора фирмы РУБИН и КВАРЦ!"; break;
case 30: tmp = "Эскиз фотографии сэмпла iPhone 5 фирмы APPLE"; break;
case 31: tmp = "Оранжевый чехол для ЛАДЫ Жигулей 5-ой модели"; break;
case 32: tmp = "Дворники с ручным приводом для ЛАДЫ Калины"; break;
case 33: tmp = "Два огородных пугала, которые икают в тон в темноте"; break;
case 34: tmp = "Чучело скунса, которое умеет дружелюбно подмигивать"; break;
case 35: tmp = "Голову колобка, вылепленную на зоне из хлеба"; break;
case 36: tmp = "Пол килограмма дисков, с песнями Киркорова и Галкина"; break;
case 37: tmp = "Щеночка, приученного убирать фекалии за собой и за вами"; break;
case 38: tmp = "Надувную копию наливных ягодиц Александра Реввы"; break;
case 39: tmp = "Фотообои, с изображением нижнего белья Жанны Фриске"; break;
case 40: tmp = "Граненый стакан, который умеет слушать и говорить тосты"; break;
case 41: tmp = "Ящик водки, и распечатанную форму обходного листа"; break;
case 42: tmp = "Майку, с изображением начальника и его любовницы"; break;
case 43: tmp = "Футбольную команду ШМЫНКА.Кормить по вторникам и субботам"; break;
case 44: tmp = "Дверной замок, определяющий хозяина по запаху изо рта"; break;
case 45: tmp = "Смывательный бачок для унитаза, срабатывающий по таймеру"; break;
case 46: tmp = "Рулон туалетной бумаги, светящийся в темноте"; break;
case 47: tmp = "Электробритву, подсказывающую женским голосом направление"; break;
case 48: tmp = "Холодильник, умеющий заказывать с утра пиво по Интернету"; break;
case 49: tmp = "Щенка, умеющего находить чистые носки и пульт от телека"; break;
case 50: tmp = "Электронного собутыльника. Иногда остается на ночь..."; break;
case 51: tmp = "Дверную ручку, делающую комплементы когда её касаешься"; break;
case 52: tmp = "Кепку, с изобр. кассеты с последней серией Санта-Барбары"; break;
case 53: tmp = "Абажур в спальню, умеющий рассказывать анекдоты"; break;
case 54: tmp = "Пепельницу, предсказывающую будущее"; break;
case 55: tmp = "Собаку, которая по утрам водит хозяина заниматься спортом"; break;
case 56: tmp = "Милого поросенка, похожего на вашу вторую половинку"; break;
case 57: tmp = "Открывашку для пива, со встроенным календариком"; break;
case 58: tmp = "Ободок для унитаза, со встроенным будильником"; break;
case 59: tmp = "Рюмку для водки с именем ЭЛЬДАР, которая знает 3 языка"; break;
case 60: tmp = "Аудиозапись новогоднего выступления Брежнева 1981г"; break;
case 61: tmp = "Смывательный бачок, вмещающий до 5 бутылок водки"; break;
case 62: tmp = "Набор нижнего белья Сергея Зверева. Коллекция май 2011"; break;
case 63: tmp = "Бутылку водки, которая всегда знает точное время"; break;
case 64: tmp = "Пепельницу, от которой бьет током"; break;
case 65: tmp = "Бутылку водки, говорящую время голосом жены"; break;
case 66: tmp = "Спектральный анализатор давления воды в бачке. Красный"; break;
case 67: tmp = "Велюровую табуретку, отличающую по запаху хозяина"; break;
case 68: tmp = "Портрет Брежнева, знающий 10 тостов на французском языке"; break;
case 69: tmp = "Ослика, который разбирается в подержанных иномарках"; break;
case 70: tmp = "Четвертого поросенка, по имени НАХ-НАХ"; break;
case 71: tmp = "Черного кота, по кличке 'Обама'"; break;
case 72: tmp = "Двух поросят, курицу и шампуры"; break;
case 73: tmp = "Подставку для носков, обладающую характером"; break;
case 74: tmp = "Три вечерних сеанса к психологу и бутылку водки"; break;
case 75: tmp = "Розового слоненка, обладающего крутым нравом"; break;
case 76: tmp = "Поросенка-ганнибала, превосходно готовящего шашлык"; break;
case 77: tmp = "Старую свинью, имеющую два черных пояса по карате"; break;
case 78: tmp = "Двух дембелей, которые никогда не трезвеют"; break;
case 79: tmp = "Брелок для ключей, который знает 5 матерных песен"; break;
case 80: tmp = "Колпачек для ручки, со вкусом бекона"; break;
case 81: tmp = "Вечернее мыло, в форме талии Жанны Фриске"; break;
case 82: tmp = "Мочалку, умеющую делать непристойные комплименты"; break;
case 83: tmp = "Мужские носки, которые никогда не теряются"; break;
case 84: tmp = "Лифчик, со сканером отпечатков пальцев"; break;
case 85: tmp = "Лифчик, знающий 5 матерных частушек"; break;
case 86: tmp = "Мужские трусы, с изображением зонтика"; break;
case 87: tmp = "Смывной бачок, умеющий делать массаж"; break;
case 88: tmp = "Тыкву со вкусом тыквы"; break;
case 89: tmp = "Президентский набор пивных открывашек"; break;
case 90: tmp = "Раскраску для взрослых <Эммануэль и зонтик>"; break;
case 91: tmp = "Три билета на шоу роботов-гомосексуалистов"; break;
case 92: tmp = "Попугая, который три года жил с Жириновским"; break;
case 93: tmp = "Двух трезвых грузчиков, загадочно улыбающихся"; break;
case 94: tmp = "Маленького теленка, который сам не умеет готовить"; break;
case 95: tmp = "Терку для сыра, с питанием от прикуривателя"; break;
case 96: tmp = "Набор омывательных бачков для ВАЗ-2105"; break;
case 97: tmp = "Двух негров, которые умеют делать одно и тоже"; break;
case 98: tmp = "Два калькулятора, без цифровых клавиш"; break;
case 99: tmp = "Универсальный пульт управления женой/тещей"; break;
case 100: tmp = "Универсальный пульт управления мужем/собакой"; break;
case 101: tmp = "Майку, с изображением заднего прохода"; break;
case 102: tmp = "Коллекционную баночку, с ногтями Бориса Моисеева"; break;
case 103: tmp = "Зажигательный танец трех дружных слепых слонят"; break;
case 104: tmp = "Третью бутылку, которая не бывает лишней"; break;
case 105: tmp = "Вихотку, отсидевшую три срока за изнасилования"; break;
case 106: tmp = "Синий диплом выпускника МГУ"; break;
case 107: tmp = "Попугая, знающего пять матов на букву Х"; break;
case 108: tmp = "Хомячка, умеющего рассказывать грустные истории"; break;
case 109: tmp = "Гель для душа, с запахом Юдашкина"; break;
case 110: tmp = "Учебный спектрометр русских фекалий"; break;
case 111: tmp = "Чулок и пистолет, для развития бизнеса"; break;
case 112: tmp = "Право прогулять следующие три понедельника"; break;
case 113: tmp = "Мусорный бачок, знающий все правду"; break;
case 114: tmp = "Право два раза сходить налево"; break;
case 115: tmp = "Двух трансексуальных стриптизерш"; break;
case 116: tmp = "Набор фиолетовых фломастеров. Все оттенки"; break;
case 117: tmp = "Два билета в Таиланд на троих"; break;
case 118: tmp = "Скидку на интимную стрижку в салоне <Казанова>"; break;
case 119: tmp = "Надежду в светлое будущее. Может пригодится"; break;
case 120: tmp = "Три отгула, по четным понедельникам"; break;
}
if (tmp.length()>55)
{
paint.setTextSize(14*x_scale);
}
DrawFinalText(canvas, tmp, 260*y_scale);
tmp_str[0]="К сожалению Вы";
tmp_str[1]="покидаете игру...";
game_scene=1000; game_phase=0; delay=500; pause = true;
}
}
else if (game_scene==92) //игрок выбрал деньги
{
if (game_phase<10)
TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,"Заберите","свои ДЕНЬГИ!");
delay=10;
}
if (game_phase>10) //деньги сыплются
{
int x_ = rnd.nextInt(ved_x-pics[15].getWidth()-10)+10,y_ = rnd.nextInt(height-pics[15].getHeight()-10)+10;
canvas.drawBitmap(pics[15],x_,y_,null);
}
if (game_phase==players[2].money*10+100) //будем завершать
{
tmp_str[0]="К сожалению Вы";
tmp_str[1]="покидаете игру...";
game_scene=1000; game_phase=0; delay=500; pause = true;
}
}
else if (game_scene==900) //слово отгадано
{
if (game_phase==1)
{
for (int i=0; i<otvet.length(); i++)
SetFonDoska(vop_x+i,vop_y,-1);
SetTextDoska(vop_x,vop_y,otvet,Color.BLACK);
canvas.drawBitmap(doska, doska_x,doska_y, null);
SayVed(canvas,"","");
}
if (game_phase<10) TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,players[hod].name2,"выиграл раунд!");
playSound(4,1.0f, 0, 1.0f);
delay=500;
pause = true;
}

if (game_phase==11)
{
if (players[hod].id==0)
{
if (round==3)
{
game_scene = 2001;
game_phase = 0;
return;
}
game_scene=901;
}
else //раунд выиграл компьютер
{
tmp_str[0]="К сожалению Вы";
tmp_str[1]="покидаете игру...";
game_scene=1000;
}
game_phase=0;
}
}
else if (game_scene==2001) //суперигра
{
if (game_phase==1)
SayVed(canvas,"","");
if (game_phase<10)
TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,"Желаете сыграть","в супер-игру?");
dialog(pics[9], canvas, 15);
delay=25;
}

if ((game_phase>9) & (game_phase<16))
{
dialog(pics[9], canvas,0);
}
if (game_phase==15)
{
pause = true;
delay=100;
}

if (game_phase==16)
{
dialog(pics[9], canvas, -user_chois);
delay=300;
}
else if (game_phase==17)
{
SoundKey();
SayVed(canvas,"","");
dialog(pics[9], canvas, 15);
if (user_chois==1) {tmp_str[0]="Вы выиграли в ФИНАЛЕ и набрали "+players[hod].money+" очков!"; game_scene=91; game_phase=0;}
if (user_chois==2) {game_scene=2002; game_phase=0;}
}
}
else if (game_scene==2002)
{
SuperGame(canvas);
}
else if (game_scene==2003)
{
SuperGame2(canvas);
}
else if (game_scene==2004) //неудачное
{
SuperGameLoss(canvas);
}
else if (game_scene==2005) //удачное
{
SuperGameWin(canvas);
}
else if (game_scene==2006)
{
EnemyPrize(canvas);
}
else if (game_scene == 2007)
{
EnemyPrize2(canvas);
}
else if (game_scene == 2008)
{
EnemyMove(canvas);
}
else if (game_scene == 2009)
{
VedPrize(canvas);
}
else if (game_scene == 2011)
{
EnemyMoveAndGivePrize(canvas);
}
else if (game_scene == 2012)
{
Privet(canvas);
}
else if (game_scene == 2013)
{
EnemyPrize3(canvas);
}
else if (game_scene==901) //рекламная пауза
{
if (game_phase<=1)
{
adView.post(run_update);
SayVed(canvas,"","");
}
TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,"","");
SayVed(canvas,"А теперь - ","РЕКЛАМНАЯ ПАУЗА");
delay=1000;
}
if (game_phase==11)
{
paint.setColor(Color.BLACK);
canvas.drawRect(0, 0, width,height, paint);
paint_nes.setTextSize(45*x_scale);
tmp_str[0] = "РЕКЛАМНАЯ ПАУЗА";

float x_ = (width-GetTextWidth(paint_nes,tmp_str[0]))/2;
paint_nes.setColor(Color.DKGRAY);
canvas.drawText(tmp_str[0], x_-3*x_scale , height*0.2f-2*y_scale, paint_nes);
paint_nes.setColor(Color.WHITE);
canvas.drawText(tmp_str[0], x_ , height*0.2f, paint_nes);
paint_nes.setTextSize(25*x_scale);
tmp_str[0] = "для продолжения тапните по экрану";
canvas.drawText(tmp_str[0], (width-GetTextWidth(paint_nes,tmp_str[0]))/2, height*0.8f, paint_nes);
adView.post(run_rekl_pauz);
delay=500;
pause=true;
game_phase=-1; game_scene=1;
return;
}
}
else if (game_scene==1000) //выход из игры
{
if (game_phase==1)
SayVed(canvas,"","");
if (game_phase<10)
TalkVed(canvas);
if (game_phase==10)
{
SayVed(canvas,tmp_str[0],tmp_str[1]);
delay=500;
pause=true;
}
if (game_phase==11)
{
game_scene = 0; //назад на заставку
game_phase = 99;
}
}
} //mainloop


    public void MoveGirl(Canvas can, int scene, int prize)
    {
        int nk = 0;

        if ( delay == 2000 | delay == 1000)
        {
            if ((prize == 2) && (!enemy_take_prize) )
                buf_screen.setPixels(buf_pixels[0],buf_dev_size+1,width,0,0,width,tmp_i[1]);

            playSound(6, 1, 1, 1.9f);
        }

        delay=50;

        switch(dev_kadr)
        {
            case 0: nk=6; break;
            case 1: nk=5; break;
            case 2: nk=6; break;
            case 3: nk=7; break;
        }

         // Восстановлв предыдущую картинку и двигаем девчонку
        buf_screen.setPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());
        dev_x+=doska_step_x / 2;

        // Если дошли до финиша, конец сцены
        if (dev_x > 570 * x_scale) {
            sounds.stop(play);
            game_phase=0;
            game_scene=scene;
            if(nag_girl) {
                LoadGirl(0);
                nag_girl=false;
            }
        }
        else
        {
            // Запоминаем ее старые
            buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());
            // Рисуем
            can.drawBitmap(pics[nk], dev_x, dev_y, null);

            dev_kadr++;
            // Если последний кадр, то опять в начало
            if ( dev_kadr == 4 )
                dev_kadr = 0;

            // Проверяем на столкновение с препятствиями
            for (int i = 0; i< ob1.length; i++)
                // Если препятствие не убрано
                if (ob2[i] > -1)
                    // Совпадает координата "x" начальная
                    if (dev_x >= ob1[i])
                        // Совпадает координата "x" конечная
                        if (dev_x <= ob1[i] + (doska_step_x / 2) )
                        {
                            if ( prize == 0 )
                            {
                                otgad++;
                                // Восстанавливаем предыдущую картинку девчонки
                                buf_screen.setPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());

                                // Добавляем и рисуем
                                SetFonDoska(vop_x + ob2[i], vop_y,0xFFFFFFFF);
                                SetTextDoska(vop_x + ob2[i], vop_y, buks[ob3[i]]+"", 0xFF000000);
                                can.drawBitmap(doska, doska_x, doska_y, null);

                                // Запоминаем ее новые
                                buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());

                                can.drawBitmap(pics[8], dev_x, dev_y, null);

                                // Конец музыки
                                sounds.stop(play);

                                delay = 2000;
                                // Убираем от дальнейшей проверки
                                ob2[i] = -1;
                                return;
                            }

                            if ( (prize == 1 ) | (prize == 3 ) ) {
                                // Восстанавливаем предыдущую картинку девчонки
                                buf_screen.setPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());

                                // Даем ей приз
                                if (enemy_prize != null)
                                    enemy_prize.recycle();

                                if (prize == 1)
                                    enemy_prize = LoadEnemyPrize(-1);
                                else
                                    enemy_prize = LoadEnemyPrize(0);

                                enemy_prize_x = (int) (dev_x + pics[5].getWidth()*0.8f);
                                enemy_prize_y = (int) (dev_y + pics[5].getHeight() - enemy_prize.getHeight());

                                can.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);

                                // Запоминаем ее с призом
                                buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());

                                // Рисуем
                                can.drawBitmap(pics[21], dev_x, dev_y, null);

                                // Конец музыки
                                sounds.stop(play);

                                delay = 2000;
                            }

                            if ( prize == 2 )
                            {
                                enemy_take_prize = false;
                                // Очищаем область
                                buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);

                                // Запоминаем фон под девчонкой
                                buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());

                                can.drawBitmap(enemy_prize,enemy_prize_x,enemy_prize_y,null);
                                can.drawBitmap(pics[21], dev_x, dev_y, null);

                                // Конец музыки
                                sounds.stop(play);

                                delay = 1000;
                        }
                    }
        }
    }


    public Bitmap LoadEnemyPrize(int npr)
    {
        // Если приз неизвестен то выбираем случайно
        if(npr > 0)
             nom_enemy_prize = rnd.nextInt(col_priz)+1;
        else
            nom_enemy_prize = npr;

        Canvas can = new Canvas();
        Bitmap tbm = LoadImage("enemy_prize"+String.valueOf(nom_enemy_prize)+".png");
        Bitmap bmp = Bitmap.createBitmap((int) (x_scale * tbm.getWidth()), (int) (y_scale * tbm.getHeight()), Bitmap.Config.ARGB_4444);
        can.setBitmap(bmp);
        Matrix m = new Matrix();
        m.set(matrix);
        can.drawBitmap(tbm, m, null);
        tbm.recycle();

        return bmp;
    }


    public Bitmap LoadVedPrize()
    {
        // Gives 1 to col_priz inclusive.
        nom_ved_prize=rnd.nextInt(col_priz)+1;
        Canvas can = new Canvas();
        Bitmap tbm = LoadImage("ved_prize"+String.valueOf(nom_ved_prize)+".png");
        int w = ((int) (x_scale * tbm.getWidth()));
        int h = ((int) (y_scale * tbm.getHeight()));
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        can.setBitmap(bmp);
        Matrix m = new Matrix();
        m.set(matrix);
        can.drawBitmap(tbm, m, null);
        tbm.recycle();

        return bmp;
    }


    public Bitmap CreateTransparentBaraban()
    {
        dev_x = (int) (42*x_scale);
        dev_y = (int) (25*y_scale);

        // Запоминаем место куда встаем
        buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());
        buf_dev_size = pics[5].getWidth()*pics[5].getHeight();

        // Запоминаем верхнюю часть экрана
        tmp_i[1] = (int) (dev_y + pics[5].getHeight() + dev_y * 0.7);
        buf_screen.getPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);

        // Делаем фон барабана прозрачным
        int w = baraban[0].getWidth();
        int h = baraban[0].getHeight();
        Bitmap tbm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas can = new Canvas();
        can.setBitmap(tbm);
        can.drawBitmap(baraban[baraban_kadr], 0, 0, null);
        int cf = tbm.getPixel(1, 1);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                if ( tbm.getPixel(x, y) == cf )
                    tbm.setPixel(x, y, 0);

        return tbm;
    }


    public void EnemyPrize(Canvas can)
    {
        if (game_phase == 1)
        {
            players[hod].Say(can, "ПРИЗ!", -1);
            delay = 1000;
            SayVed(can,"","");
        }
        else
        {
            if (game_phase < 10)
                TalkVed(can);

            if (game_phase == 10)
            {
                SayVed(can, "Черный ящик", "в студию!");
                delay = 500;
            }
            else
            {
                if (game_phase == 11)
                {
                    delay = 1000;
                    // Устанавливаем единственное препятствие
                    ob1 = new int[1];
                    ob2 = new int[1];
                    ob1[0] = width / 2 - pics[5].getWidth() * 2;
                    ob2[0] = 0;

                    players[hod].Say(can, "", -1);
                    players[hod].ClearHeader(can);

                    if (tmp_bmp != null)
                        tmp_bmp.recycle();

                    tmp_bmp = CreateTransparentBaraban();
                }

                if ( game_phase > 12)
                    MoveGirl(can, 2007, 1);
            }
        }
    }


    public void EnemyPrize2(Canvas can)
    {
        if (game_phase == 1)
            SayVed(can,"","");

        if (game_phase < 10)
            TalkVed(can);

        if (game_phase == 10)
        {
            SayVed(can, "Итак, я предлагаю", "вам деньги.");
            delay = 2000;
        }

        if (game_phase == 11)
            SayVed(can, "","");

        if ((game_phase > 10) && (game_phase < 20))
            TalkVed(can);

        if (game_phase == 20)
        {
            // Показываем деньги
            tmp_i[0] = 0;
            SayVed(can, "И мы не откроем", "этот ящик!");
            delay = 2000;
            tmp_i[2] = 1;

            // От десятков до тысяч
            int tmp = 1+rnd.nextInt(3);
            for(int i=0;i<tmp;i++)
                tmp_i[2] = tmp_i[2] * 10;
        }

        if ( game_phase == 21 )
            SayVed(can,"","");

        if ( (game_phase > 20) && (game_phase < 30) )
            TalkVed(can);

        if ( game_phase == 30 )
        {
            if ( tmp_i[0] > 0 )
            {
                // Если деньги не первый раз
                players[hod].Say(can,"",-1);

                int t = rnd.nextInt(19) + 2;
                tmp_i[2] = tmp_i[2] * t;
                String tmp = String.valueOf(tmp_i[2]);
                t=tmp.length()-1;

                int x=1;
                for(int i=0;i<t;i++)
                    x=x*10;

                tmp_i[2] = (tmp_i[2] / x) * x;
            }

            NumberFormat nf = NumberFormat.getInstance();
            tmp_str[0] = nf.format(tmp_i[2]);
            SayVed(can, tmp_str[0], "рублей?");
            delay = 1000*(1+rnd.nextInt(5));
        }

        if ( game_phase == 31 )
        {
            String prize;
            // Игрок выбирает деньги или приз
            if ( rnd.nextInt(10-tmp_i[0]*2) == 1 )
            {
                prize = "Деньги!";
                tmp_i[0]=3;
            }
            else
            {
                prize = "ПРИЗ!";
                tmp_str[0] = null;
            }
            players[hod].Say(can, prize, -1);
            tmp_i[0]++;
            if (tmp_i[0]  <= 3) {
                game_phase=20;
                delay=1000;
                return;
            }
        }

        if( game_phase == 32)
            SayVed(can,"","");

        if( (game_phase > 31) && (game_phase < 40) )
            TalkVed(can);

        if ( game_phase == 40 )
        {
            players[hod].Say(can,"",-1);
            SayVed(can, "Давайте посмотрим", "что же в ящике!");
            delay = 2000;
        }

        if ( game_phase == 41 )
        {
            // Очищаем область
            buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);

            if (enemy_prize != null)
                enemy_prize.recycle();

            // npr = 1 gives a random prize from 1 to col_priz, so the lookup at phase 50 stays in
            // range.
            enemy_prize = LoadEnemyPrize(1);
            can.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
            playSound(15, 1, 0, 0.5f);
            delay = 0;
        }

        if( game_phase == 42 )
            SayVed(can,"","");

        if( (game_phase > 43) && (game_phase < 50) )
            TalkVed(can);

        if ( game_phase == 50 )
        {
            SayVed(can, "Да это же", enemy_prizes_str[nom_enemy_prize-1]);
            delay=2000;
        }

        if ( game_phase == 51 )
        {
            SayVed(can,"","");

            String reply;
            switch ( rnd.nextInt(8) )
            {
                case 0:
                default:
                    reply="О КАК!";
                    players[hod].AddState(can, 2);
                    break;
                case 1:
                    reply="УХ ТЫ!";
                    players[hod].AddState(can, 2);
                    break;
                case 2:
                    reply="КЛАСС!";
                    players[hod].AddState(can, 2);
                    break;
                case 3:
                    reply="БЛИН!";
                    players[hod].AddState(can, -2);
                    break;
                case 4:
                    reply="Круто!";
                    players[hod].AddState(can, 2);
                    break;
                case 5:
                    reply="Пипец!";
                    players[hod].AddState(can, -2);
                    break;
                case 6:
                    reply="МДА...";
                    players[hod].AddState(can, -2);
                    break;
                case 7:
                    reply="ДА УЖ!";
                    players[hod].AddState(can, -2);
                    break;
            }

            players[hod].Say(can, reply, -1);
            delay=2000;
        }

        if ( game_phase == 52 )
        {
            players[hod].Say(can,"",-1);
            delay = 50;
        }

        if( (game_phase > 52) && (game_phase < 60) )
            TalkVed(can);

        if ( game_phase == 60 )
        {
            if ( tmp_str[0] == null )
            {
                SayVed(can, "К сожалению, вы", "покидаете игру...");
            }
            else
            {
                SayVed(can, "Приз остается","в студии!");
                dev_x = (int) (42*x_scale);
                enemy_take_prize=true;
                game_phase=1000;
            }
            delay = 2000;
        }

        if ( game_phase == 61 )
        {
            SayVed(can,"","");
            players[hod].in_game=false;
            game_scene=2008;
            game_phase=0;
            delay=200;
        }

        if( game_phase > 1000 )
            MoveGirl(can, 2013, 2);
    }


    public void EnemyPrize3(Canvas can)
    {
        if ( game_phase == 1 ) {
            delay = 1000;
            SayVed(can, "", "");
        }
        else
        {
            if ( game_phase < 10)
                TalkVed(can);

            if ( game_phase == 10 )
            {
                SayVed(can,"Забирайте ваши",tmp_str[0]+" руб");
                delay = 500;
            }
            else
            {
                if ( game_phase == 11 )
                {
                    delay = 2000;
                    // Устанавливаем единственное препятствие
                    ob1 = new int[1];
                    ob2 = new int[1];
                    ob1[0] = width/2 - pics[5].getWidth()*2;
                    ob2[0] = 0;
                    players[hod].in_game=false;

                    // Начальная позиция девчонки
                    dev_x = (int) (42*x_scale);
                }

                if ( game_phase == 12)
                {
                    SayVed(can,"","");
                    delay = 1000;
                }
                else if ( game_phase > 12)
                        MoveGirl(can, 2008, 3);
            }
        }
    }


    public void Privet(Canvas can)
    {
        if ( game_phase == 1 )
        {
            SayVed(can,"","");
            players[hod].Say2(can,"Леонид","Аркадьевич...");
            delay = 2000;
        }
        else
        {
            if ( (game_phase > 1) && (game_phase < 6) )
                TalkVed(can);

            if ( game_phase == 6 )
            {
                players[hod].Say2(can,"","");
                SayVed(can,"Да,",players[hod].name+"?");
                delay = 2000;
            }
            else
            {
                if ( game_phase == 7 )
                {
                    SayVed(can,"","");
                    players[hod].Say2(can,"А можно", "передать привет?");
                    delay = 3000;
                }
                else
                {
                    if ( (game_phase > 7) && (game_phase < 13) )
                        TalkVed(can);

                    if ( game_phase == 13 )
                    {
                        players[hod].Say2(can,"","");
                        SayVed(can,"Конечно", "передавайте!");
                        delay = 2000;
                    }
                    else
                    {
                        if ( game_phase == 14 )
                        {
                            SayVed(can,"","");
                            tmp_str[0]="тебе";
                            int col = (1+rnd.nextInt(3));
                            if ( col == 1 )
                                tmp_str[1]=GetRandomName(0);

                            if ( col == 2 )
                            {
                                tmp_str[1]=GetRandomName(7)+", "+GetRandomName(7);
                                tmp_str[0]="вам";
                            }

                            if ( col == 3 )
                            {
                                tmp_str[1]=GetRandomName(4)+", "+GetRandomName(4)+", "+GetRandomName(4);
                                tmp_str[0]="вам";
                            }

                            players[hod].Say2(can, tmp_str[1],tmp_str[0]+" привет!");
                            if ( col == 1 )
                                delay = 3000;
                            else
                                delay = 6000;

                            if( rnd.nextInt(3) > 0 )
                                game_phase++;
                        }
                        else
                        {
                            if ( game_phase == 15 )
                            {
                                players[hod].Say2(can,"","");
                                players[hod].Say2(can,GetRandomName(0),"тебе тоже салют!");
                                delay = 2000;
                            }
                            else
                            {
                                if (game_phase == 16)
                                {
                                    players[hod].Say2(can,"","");
                                    delay = 100;
                                    game_scene=5;
                                    game_phase=0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }


	//ребёнок рядом с игроком рассказывает стишок
	public void ChildDialog(Canvas canvas) {
		int ndx = child_ndx[players[hod].id - 1] - 1;
		// строки стишка по две в облачке, начиная с фазы 13
		String[] lines = child_strs[ndx].split("%");
		int end = 13 + lines.length / 2;
		if (game_phase == 1) {
			SayVed(canvas, "", "");
			players[hod].child_used = true;
		}
		if (game_phase < 6) TalkVed(canvas);
		if (game_phase == 6) {
			SayVed(canvas, "А кто это", "пришел с вами?");
			delay = 2000;
		}
		if (game_phase == 7) {
			SayVed(canvas, "", "");
			players[hod].Say2(canvas, "Знакомьтесь,", child_names[ndx] + "!");
			delay = 2000;
		}
		if (game_phase == 8) players[hod].Say2(canvas, "", "");
		if (game_phase > 7 && game_phase < 12) TalkVed(canvas);
		if (game_phase == 12) {
			SayVed(canvas, "Расскажи нам", "стишок!");
			delay = 2000;
		}
		if (game_phase == 13) SayVed(canvas, "", "");
		if (game_phase > 13 && game_phase <= end) players[hod].SayChild(canvas, "", "");
		if (game_phase >= 13 && game_phase < end) {
			int k = (game_phase - 13) * 2;
			players[hod].SayChild(canvas, lines[k], lines[k + 1]);
			delay = 2500;
		}
		if (game_phase > end && game_phase < end + 5) TalkVed(canvas);
		if (game_phase == end + 5) {
			SayVed(canvas, "Спасибо!", "Молодец!");
			delay = 2000;
			game_scene = 5;
			game_phase = 0;
		}
	}

    public void VedPrize(Canvas can)
    {
        if ( game_phase == 1 )
        {
            SayVed(can,"","");
            players[hod].Say2(can,"Леонид","Аркадьевич!");
            delay = 2000;
        }
        else
        {
            if ( (game_phase > 1) && (game_phase < 6) )
                    TalkVed(can);

            if ( game_phase == 6 )
                {
                    players[hod].Say2(can,"","");
                    SayVed(can,"Да?","");
                    delay = 2000;
                }
                else
                {
                    if ( game_phase == 7 )
                    {
                        SayVed(can,"","");
                        players[hod].Say2(can,"Я хочу сделать", "вам подарок...");
                        delay = 3000;
                    }
                    else
                    {
                        if ( game_phase == 8 )
                        {
                            players[hod].Say2(can,"","");

                            players[hod].ClearHeader(can);
                            if (enemy_prize != null)
                                enemy_prize.recycle();

                            // Loads a random prize and sets nom_ved_prize to 1 to col_priz.
                            enemy_prize = LoadVedPrize();

                            enemy_take_prize=false;

                            if (tmp_bmp != null)
                                tmp_bmp.recycle();

                            // Создаем барабан
                            tmp_bmp = CreateTransparentBaraban();

                            delay=200;
                            enemy_prize_x = (int) (width/2 - (width * 0.12));
                            enemy_prize_y = (int) (dev_y + pics[5].getHeight() - enemy_prize.getHeight());

                            game_scene=2011;
                            game_phase=0;
                        }
                    }
                }
            }
    }


	public void EnemyMoveAndGivePrize(Canvas canvas) {
		if(game_phase==1)
		{
			if(enemy_take_prize==false)//когда еще не отдал приз
			{tmp_i[0]=players[hod].x;
			 tmp_i[2]=players[hod].y;
		enemy_erase_rect=new Rect();
		enemy_erase_rect.set((int) (players[hod].x-0.2f*players[hod].picture.getWidth()),
							  dev_y+pics[5].getHeight(), 
							  (int) (players[hod].x+1.2f*players[hod].picture.getWidth()), 
							  (int) (players[hod].y+1.2f*players[hod].picture.getHeight()));
		target_enemy_move=(int) (dev_y+1.1f*pics[5].getHeight()-players[hod].picture.getHeight());
			}
			else{
				target_enemy_move=players[hod].y;
			}
			enemy_move_delta=(target_enemy_move-tmp_i[2])/10;
		}
		if (game_phase<=11)
		{
			paint.setColor(color_fon);
			canvas.drawRect(enemy_erase_rect,paint);
			buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
			if(enemy_take_prize) canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
			enemy_move_matrix.setRotate(game_phase%2==0?-3:3);
			tmp_i[2]+=enemy_move_delta;
			enemy_move_matrix.postTranslate(tmp_i[0], tmp_i[2]);//x,y
			canvas.drawBitmap(players[hod].picture,enemy_move_matrix,null);
			canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
			canvas.drawBitmap(ved[0],ved_x,ved_y,null);
			if(ved_skins_bmp[0]!=null)
				canvas.drawBitmap(ved_skins_bmp[0],ved_x,ved_y,null);
			playSound(16, 0.1f, 0, 0.8f);
		}
		if(game_phase==11)
		{
			if(enemy_take_prize==false)
			{
				delay=130;
				target_enemy_move=enemy_prize_x;
			}
			else{//игрок вернулся на своё место
				if(tmp_i[0]==players[hod].x){
					paint.setColor(color_fon);
					canvas.drawRect(enemy_erase_rect,paint);
					canvas.drawBitmap(players[hod].picture,players[hod].x,players[hod].y,null);
					canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
					canvas.drawBitmap(ved[0],ved_x,ved_y,null);
					if(ved_skins_bmp[0]!=null)
						canvas.drawBitmap(ved_skins_bmp[0],ved_x,ved_y,null);
					game_phase=31;return;}
				target_enemy_move=players[hod].x;
				canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
				delay=2000;
				playSound(15, 1, 0, 0.5f);
			}
			enemy_move_delta=(target_enemy_move-tmp_i[0])/20;
		}
		else if(game_phase>10&&game_phase<31)
		{
			delay=130;
			buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
				enemy_move_matrix.setRotate(game_phase%2==0?-3:3);
				tmp_i[0]+=enemy_move_delta;
			enemy_move_matrix.postTranslate(tmp_i[0], tmp_i[2]);//x,y
			canvas.drawBitmap(players[hod].picture,enemy_move_matrix,null);
			if(enemy_take_prize==true) canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
			canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
			playSound(16, 0.1f, 0, 0.7f);
		}
		else if(game_phase==31)
		{if(enemy_take_prize==false)
			{enemy_take_prize=true;delay=2000;game_phase=10;}
		else {tmp_i[0]=players[hod].x;
			delay=200;game_phase=0;}
		}else if(game_phase==32){
			ob1=new int[1];ob2=new int[1];ob1[0]=enemy_prize_x-pics[21].getWidth();ob2[0]=0;
			delay=1000;
		}else if(game_phase==33){
			players[hod].Say2(canvas, "ЭТО - ", 
					nazv_ved_prize[nom_ved_prize-1]);
			delay=4000;
		}else if(game_phase==34){
			players[hod].Say2(canvas, "", "");
			players[hod].Say2(canvas, 
					opis_ved_prize[nom_ved_prize*2-2], 
					opis_ved_prize[nom_ved_prize*2-1]);
			delay=4000;
		} else if(game_phase>34&&game_phase<38){
			TalkVed(canvas);
		} else if(game_phase==38){
			SayVed(canvas, "Благодарю!", "Это все будет");
			delay=2000;
		}else if(game_phase>38&&game_phase<46){
			if(game_phase==39){
				players[hod].Say2(canvas, "", "");
				SayVed(canvas, "", "");
			}
			TalkVed(canvas);
		} else if(game_phase==46){
			SayVed(canvas, "передано в музей", "Поле Чудес!");
			delay=2000;
		} else if(game_phase>46){
		MoveGirl(canvas, 5, 2);
		}
	}

	
	public void EnemyMove(Canvas canvas) {
		if(game_phase==1)
		{
			delay=200;
			target_enemy_move=(int) (dev_y+1.1f*pics[5].getHeight()-players[hod].picture.getHeight());
			enemy_move_delta=(players[hod].y-target_enemy_move)/10;
			enemy_erase_rect=new Rect();
			enemy_erase_rect.set((int) (players[hod].x-0.2f*players[hod].picture.getWidth()),
								  dev_y+pics[5].getHeight(), 
								  (int) (players[hod].x+1.2f*players[hod].picture.getWidth()), 
								  (int) (players[hod].y+1.2f*players[hod].picture.getHeight()));

		}
		//игрок поднимается вверх
		if (game_phase<=11)
		{
			paint.setColor(color_fon);
			canvas.drawRect(enemy_erase_rect,paint);
			buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
				enemy_move_matrix.setRotate(game_phase%2==0?-3:3);
				enemy_move_matrix.postTranslate(players[hod].x, players[hod].y-enemy_move_delta*game_phase);//x,y
				canvas.drawBitmap(players[hod].picture,enemy_move_matrix,null);
				if(enemy_prize!=null)
						canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
				playSound(16, 0.1f, 0, 0.8f);
				canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
		canvas.drawBitmap(ved[0],ved_x,ved_y,null);
		if(ved_skins_bmp[0]!=null)
			canvas.drawBitmap(ved_skins_bmp[0],ved_x,ved_y,null);
		}
		
		if(game_phase==11)
		{
			enemy_take_prize=false;
			delay=130;
			tmp_i[0]=target_enemy_move;
			if(hod==0)target_enemy_move=(int) (width*0.1f);
			else target_enemy_move=(int) (width*0.8f);
			enemy_move_delta=(target_enemy_move-players[hod].x)/20;
		}
		//игрок уходит в сторону
		if(game_phase>10&&game_phase<31)
		{
			buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
				enemy_move_matrix.setRotate(game_phase%2==0?-3:3);
				tmp_i[2]=players[hod].x+enemy_move_delta*(game_phase-10);
				enemy_move_matrix.postTranslate(tmp_i[2], tmp_i[0]);//x,y
				canvas.drawBitmap(players[hod].picture,enemy_move_matrix,null);
				playSound(16, 0.1f, 0, 0.7f);
				if(enemy_prize!=null)
				{
					if(enemy_take_prize==false&&enemy_prize_x>tmp_i[2]
							&&enemy_prize_x<tmp_i[2]+players[hod].picture.getWidth()){
						enemy_take_prize=true;
						enemy_prize_y=(int) (tmp_i[0]+0.8f*players[hod].picture.getHeight()-enemy_prize.getHeight());
					}
							if(enemy_take_prize)//и теперь он несет приз
							{if(enemy_move_delta>0)//значит движется вправо
								enemy_prize_x=(int) (tmp_i[2]+0.7f*players[hod].picture.getWidth());
							else enemy_prize_x=tmp_i[2]-enemy_prize.getWidth()/2;}
							canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
						}
				canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
		}
		if(game_phase==31)
			{buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
				IncHod();game_scene=5;game_phase=0;}
	}

	public void SuperGame(Canvas canvas) {
		if(game_phase==1)
		{
			round=3;paint.setStrokeWidth(1);
			InitRound();
			canvas.drawBitmap(fon, 0, 0, null);
			canvas.drawBitmap(doska, doska_x, doska_y, null);
			baraban_matrix.reset();
			baraban_matrix.postScale(x_scale, y_scale);
			baraban_matrix.postTranslate
			(width/4+barab_w*2/6, height/2.86f);
			canvas.drawBitmap(baraban[baraban_kadr], baraban_matrix, null);
			canvas.drawBitmap(ved[0],ved_x,ved_y,null);
			if(ved_skins_bmp[0]!=null)
				canvas.drawBitmap(ved_skins_bmp[0],ved_x,ved_y,null);
			prize_x=width/11;
			prize_y=(int) (0.45f*height);
			prize_w=barab_w*2/3;
			prize_h=barab_h*2/3;
			if(prizes==null)
			{
				mp = MediaPlayer.create(this,R.raw.supergame);
				Canvas canv=new Canvas();
				prizes=new Bitmap[col_priz];
					Matrix m;
					{m=new Matrix();m.postScale(prize_w*1.f/128, prize_h*1.f/128);
					try {
						idSound[21]=sounds.load(assets.openFd("mfx/supergame.mp3"), 1);
					} catch (IOException e) {
						e.printStackTrace();
					}}
					//картинки призов масштабируются из 128x128
					for(int i=0;i<col_priz;i++)
					{
						tmp_bmp=LoadImage("prize"+String.valueOf(i+1)+".png");
						prizes[i]=Bitmap.createBitmap(prize_w,prize_h,Bitmap.Config.ARGB_4444);
						canv.setBitmap(prizes[i]);canv.drawBitmap(tmp_bmp,m,null);
						tmp_bmp.recycle();}
			}else //призы уже загружены, готовим музыку заново
			{
				try {
					mp.prepare();
					mp.seekTo(0);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else{
		if(game_phase<10)TalkVed(canvas);
		if(game_phase==10)
		{
			SayVed(canvas, "Тапните по экрану", 
					"чтобы выбрать приз");
			delay=500;
			pause=true;
		}
		if(game_phase==11)//щелчок сделан
		{
				SayVed(canvas,"","");
				power=rnd.nextInt(64)+15;
				delay=100;
				playSound(3, 3, -1, 1);
		}
		if(game_phase>10&&game_phase<100)//вращение барабана
		{
			if(power-game_phase+11<10)//последние кадры вращения замедляются
			{
				if(power==game_phase-11)
				playSound(3,3,0,0.5f);
				else playSound(3,3,0,1);
				delay=(game_phase-power)*50;
			}
			baraban_kadr++;//сдвигаем барабан по кругу
			if(baraban_kadr>31)baraban_kadr=0;
			canvas.drawBitmap(baraban[baraban_kadr], baraban_matrix, null);
			canvas.drawBitmap(prizes[baraban_kadr], prize_x, prize_y, null);
			if(power==game_phase-11){//барабан остановился
				game_phase= 99;
				return;
			}
		}
		if(game_phase==100){
			nom_prize=baraban_kadr;
			baraban_kadr=0;
			canvas.drawText(prize_str[nom_prize], 
						prize_x+(prize_w-GetTextWidth(paint,prize_str[nom_prize]))/2.f,
						prize_y-paint.getTextSize()/2, 
						paint);
		}
		if(game_phase<110&&game_phase>=100)
		{
			TalkVed(canvas);
		}
		if(game_phase==110){
			SayVed(canvas, "ВНИМАНИЕ!",
							"Задание на суперигру");
			delay=1000;
			SetVopros(canvas);
		}
		if(game_phase==111){
			SayVed(canvas, "", "");
		} if(game_phase>110&&game_phase<120){
			TalkVed(canvas);
		}
		if(game_phase==120){
			pause=true;
			delay=500;
			SayVed(canvas, "ТЕМА:", vopros);
		}if(game_phase==121){
			SayVed(canvas,"","");
			UpdateTextVopros(canvas);
		} if(game_phase>120&&game_phase<130){
			TalkVed(canvas);
		}
		if(game_phase==130){
		sg_col_bukv=otvet.length();
		if(sg_col_bukv<7)sg_col_bukv=7;
			if(sg_col_bukv>10)sg_col_bukv=10;
			mass_sg_bukv=new int[sg_col_bukv];
			pause=true;
			delay=500;
			SayVed(canvas, "Вы можете открыть",
					"любые " + String.valueOf(sg_col_bukv) + " букв!");
		}
		if (game_phase == 131)
		{
			buf_screen.getPixels(buf_pixels[0], 0, keyb.getWidth(),
				0,height-keyb_h,keyb.getWidth(),keyb.getHeight());
			nazv_bukva=-1;
			delay=0;
		}
		//выдвигаем клавиатуру, пока она не покажется целиком
		if(game_phase<140&&game_phase>130){
			canvas.drawBitmap(keyb, 0,
				height-(keyb_h/10)*(game_phase-130), null);
		}
		if (game_phase == 140) {canvas.drawBitmap(keyb, 0,height-keyb_h, null);
			pause = true;delay = 200;}
		else if (game_phase == 141) {
				if(nazv_bukva==-1){game_phase=140;return;}
				SoundKey();
				DeleteBukv(nazv_bukva);
				canvas.drawBitmap(keyb, 0,height-keyb_h, null);
				sg_col_bukv--;
				mass_sg_bukv[sg_col_bukv]=nazv_bukva;
				if(sg_col_bukv>0){game_phase=139;delay=0;nazv_bukva=-1;return;}}
		//убираем клавиатуру
		if(game_phase > 140 & game_phase<150){
			delay=0;
			buf_screen.setPixels(buf_pixels[0], 0,
					keyb.getWidth(), 0,
					height-keyb_h ,keyb.getWidth(),keyb.getHeight());
			canvas.drawBitmap(keyb,0,height-(keyb_h/10)*(150-game_phase),null);
		}if(game_phase==150)
		{
			buf_screen.setPixels(buf_pixels[0], 0,
					keyb.getWidth(), 0,
					height-keyb_h ,keyb.getWidth(),keyb.getHeight());
			col_otgad_sg=0;int pos;
			//считаем, сколько раз выбранные буквы встречаются в ответе
			for(int i=0;i<mass_sg_bukv.length;i++){
				for(
				pos=otvet.indexOf(buks[nazv_bukva=mass_sg_bukv[i]]);
				pos!=-1;
				pos=otvet.indexOf(buks[nazv_bukva],pos+1)
				)col_otgad_sg++;
			}
			if(col_otgad_sg==0){
				game_scene=2003;
				game_phase=0;
				tmp_str[0]="Ни одной буквы";
				tmp_str[1]="нет в слове...";
				return;
			}
			switch(col_otgad_sg)
			{case 1:
				tmp_str[1]=" букву";break;
			case 2:case 3:case 4:
				tmp_str[1]=" буквы";break;
			default:
				tmp_str[1]=" букв";break;
		}
		tmp_str[0]="Браво! Вы отгадали";tmp_str[1]=col_otgad_sg+tmp_str[1];
		ob1=new int[col_otgad_sg];ob2=new int[col_otgad_sg];ob3=new int[col_otgad_sg];
			col_otgad_sg=0;
			for(int i=0;i<mass_sg_bukv.length;i++){
				pos=otvet.indexOf(buks[nazv_bukva=mass_sg_bukv[i]]);
				while(pos!=-1){
				ob1[col_otgad_sg]=(int) (doska_x+doska_step_x*(pos+3.5));//x
				ob2[col_otgad_sg]=pos;//позиция в ответе
				ob3[col_otgad_sg]=nazv_bukva;//номер буквы
				pos=otvet.indexOf(buks[nazv_bukva],pos+1);
				col_otgad_sg++;}
				}
				//сохраняем картинку ведущей
				dev_x=(int) (x_scale*42);dev_y=(int) (y_scale*25);
				buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(),
						dev_x,dev_y,pics[5].getWidth(), pics[5].getHeight());
				delay=1000;
				dev_kadr=0;
			} else if(game_phase>150) MoveGirl( canvas, 2003, 0);
			}
	}


	public void SuperGame2(Canvas canvas) {

		if (game_phase == 1){
			if (col_otgad_sg >= otvet.length()) {
				game_scene = 2005;
				game_phase = 0;
				return;
			}
			SayVed(canvas,"","");
		}
		
		if (game_phase>0 & game_phase<10) TalkVed(canvas);
		
		if (game_phase ==10){
			delay = 2000;
			SayVed(canvas,tmp_str[0],tmp_str[1]);
		}
		if (game_phase == 11) {
			SayVed(canvas,"","");
		}
		if (game_phase>10 & game_phase<20) TalkVed(canvas);
		if (game_phase==20){
			delay = 1000;
			SayVed(canvas,"У вас есть","одна минута");
		}
		if (game_phase == 21) {
			SayVed(canvas,"","");
		}
		if (game_phase>20 & game_phase<30) TalkVed(canvas);
		if (game_phase==30){
			delay = 1500;
			SayVed(canvas,"Чтобы назвать слово","ВРЕМЯ ПОШЛО!");
		}
		if (game_phase == 31) {
			SayVed(canvas,"","");
			delay = 0;
			sg_timer = 60000;
			last_time = 0;
			info_box_x = (int)(width*0.05f); info_box_y = (int)(height*0.1f);
			info_box_w = (int)(width*0.2f); info_box_h = (int)(height*0.2f);
			game_scene = 6;
			game_phase = 0;
		}
	}

//==================ВЫИГРАЛ В СУПЕРИГРЕ=========================================
public void SuperGameWin(Canvas canvas) {

	if (game_phase == 1){
		SayVed(canvas,"","");
	}
	if (game_phase>0 & game_phase<10) TalkVed(canvas);
	
	if (game_phase ==10){
		delay = 1500;
		SayVed(canvas,"Вы выиграли","в супер-игре!");
	}
	else{
	
	if (game_phase == 11) {
		SayVed(canvas,"","");
	}
	if (game_phase>10 & game_phase<20) TalkVed(canvas);
	if (game_phase==20){
		SayVed(canvas,"ПОЗДРАВЛЯЕМ","ФИНАЛИСТА");
		tmp_str[0] = "Вы выиграли в СУПЕР-ИГРЕ и набрали "+ players[hod].money +" очков!";
		game_scene = 91;
		game_phase = 0;
		delay = 500;
		pause = true;
	}
}
}

//==================ПРОИГРАЛ В СУПЕРИГРЕ=========================================
public void SuperGameLoss(Canvas canvas) {

	if (game_phase == 1){
		SayVed(canvas,"","");
	}
	if (game_phase>0 & game_phase<10) TalkVed(canvas);
	
	if (game_phase ==10){
		delay = 1500;
		SayVed(canvas,"Вы проиграли","в супер-игре!");
	}
	else{
	
	if (game_phase == 11) {
		SayVed(canvas,"","");
	}
	if (game_phase>10 & game_phase<20) TalkVed(canvas);
	if (game_phase==20){
		SayVed(canvas,"Верный ответ:",otvet);
		tmp_str[0] = "К сожалению Вы";
		tmp_str[1] = "покидаете игру...";
		game_scene = 1000;
		game_phase = 0;
		delay = 500;
		pause = true;
	}
}
}

public void NazvSlovo(Canvas canvas) {
	if (game_phase == 1){
		doska.getPixels(buf_pixels[3], 0, doska.getWidth(), 0, 0, doska.getWidth(), doska.getHeight());
		buf_screen.getPixels(buf_pixels[0], 0, keyb.getWidth(), 0, (int)(height-keyb_h-keyb_step_y), keyb.getWidth(), (int)(keyb.getHeight()+keyb_step_y) );
		
		tmp_i[0]=-1; //используем как счетчик позиции в слове
		nazv = new int[vars2.length];
		while(true){
			tmp_i[0]++;
			if (buks_d[vars2[tmp_i[0]]]==0) {delay = 0; break;}
			nazv[tmp_i[0]] = vars2[tmp_i[0]];
		}
		
	}
	if (game_phase < 10) canvas.drawBitmap(keyb, 0f, height -keyb_h/10*game_phase, null);	

	if (game_phase == 10) { //анимация клавиатуры закончилась
		input_word = true;
		delay = 200;
		canvas.drawBitmap(keyb, 0f, height -keyb_h, null);
		paint.setColor(keyb_fon_color);
		canvas.drawRect(width-keyb_step_x, height-keyb_h-keyb_step_y, width, height-keyb_h, paint);
		canvas.drawBitmap(pics[20], width-keyb_step_x+(keyb_step_x-pics[20].getWidth()) / 2f,
				height-keyb_h-keyb_step_y+(keyb_step_y-pics[20].getHeight()) / 2f, null);
	}
	if (game_phase > 10 & game_phase < 13) { //мигание текущей буквы
		if (game_phase == 11) SetFonDoska(vop_x+tmp_i[0],vop_y,Color.DKGRAY);
		if (game_phase == 12) {
			SetFonDoska(vop_x+tmp_i[0],vop_y,Color.WHITE); 
			game_phase = 10;
		}
		canvas.drawBitmap(doska, doska_x, doska_y, null);			
		if (round == 4){
		if (last_time == 0) {
			if (sound) mp.start();
			last_time = System.currentTimeMillis();}
		else {
			sg_time = (int)(sg_timer/1000);
			long tmp = System.currentTimeMillis()-last_time;
			sg_timer -= tmp; 
			last_time = System.currentTimeMillis();
			if (sg_time<0) {
				game_phase = 13;
				sg_time = 0;
			}
			UpdateInfo(canvas);
		}
		}
	}
	else {
	if (game_phase == 13){ //нажата клавиша
		if (nazv_bukva == -1) {game_phase = 10; 
		return;} //no action
		SoundKey();
		if (nazv_bukva == -2) { //enter pressed
			doska.setPixels(buf_pixels[3], 0, doska.getWidth(), 0, 0, doska.getWidth(), doska.getHeight());
			return;
		}
		
		DrawSled(canvas,nazv_bukva); 
		SetFonDoska(vop_x+tmp_i[0],vop_y,Color.DKGRAY); 
		SetTextDoska(vop_x+tmp_i[0],vop_y,""+buks[nazv_bukva],Color.WHITE);
		nazv[tmp_i[0]]=nazv_bukva;
		
		while(true){
			tmp_i[0]++;
			if (tmp_i[0] >= vars2.length) return;
			if (buks_d[vars2[tmp_i[0]]]==0) {delay = 0; game_phase = 9; break;}
				nazv[tmp_i[0]] = vars2[tmp_i[0]];
		}
		
		}
	
	if (game_phase == 14){ //время вышло
		if (mp!=null) mp.stop();
		canvas.drawBitmap(doska, doska_x, doska_y, null);			
		UpdateInfo(canvas);
		input_word = false;
	}
	if (game_phase >13 & game_phase<23){ //клавиатура уезжает вниз

		delay = 0;
		buf_screen.setPixels(buf_pixels[0], 0, keyb.getWidth(), 0, (int)(height-keyb_h-keyb_step_y), keyb.getWidth(), (int)(keyb.getHeight()+keyb_step_y) );
		UpdateInfo(canvas);
		canvas.drawBitmap(keyb, 0f, height -keyb_h/10*(23-game_phase), null);	
	} 
	if (game_phase == 23) { //проверка ответа
		buf_screen.setPixels(buf_pixels[0], 0, keyb.getWidth(), 0, (int)(height-keyb_h-keyb_step_y), keyb.getWidth(), (int)(keyb.getHeight()+keyb_step_y) );
		UpdateInfo(canvas);
		SayVed(canvas,"","");
		
		if (nazv_bukva == -2) {
			game_scene = 5; game_phase = 8;
			return;}
		tmp_i[1] = 1;
		for (int i=0; i<vars2.length; i++)
			if (nazv[i] != vars2[i]) {tmp_i[1] = 0; break;}
			
		
	}
	}
	
	if (game_phase > 23){
		TalkVed(canvas);
	}
	
	if (game_phase == 28){
		if (tmp_i[1] == 1) {
			SayVed(canvas,"Вы совершенно","правы!");
			delay = 2000;
			if (round<4) {
				game_scene = 900; game_phase = 0;}
			else {
				game_scene = 2005; game_phase = 0;
			}
		}
		if (tmp_i[1] == 0) {
			SayVed(canvas,"Увы! Вы неверно","назвали слово...");
			delay = 2000;
			if (round<4) {
				tmp_str[0] = "К сожалению Вы";
				tmp_str[1] = "покидаете игру...";
				game_scene = 1000; game_phase = 0;}
			else {
				game_scene = 2004; game_phase = 0;
			}
		}
	}
}

public void NazvSlovoAI(Canvas canvas){
	if (game_phase == 1){
		SayVed(canvas,"","");
		players[hod].Say2(canvas,"Я хочу","назвать слово");
		delay = 3000;
	}
	else {
		if (game_phase > 1 & game_phase < 7) TalkVed(canvas);
		if (game_phase == 7){
			players[hod].Say2(canvas,"","");
			SayVed(canvas,"Если ошибетесь -","покинете игру!");
			delay = 3000;	
		}
		else if (game_phase == 8){
			SayVed(canvas,"","");
			players[hod].Say2(canvas,"Правильный ответ",nazv_slovo);
			delay = 3000;	
		}
	else {
	if (game_phase > 8 & game_phase < 15) TalkVed(canvas);
	if (game_phase == 15){
		if (nazv_slovo.equals(otvet)){
			players[hod].Say2(canvas,"","");
			SayVed(canvas,"Вы совершенно","правы!");
			delay = 2000;
			game_scene = 900; game_phase = 0;
			return;
		}
		else{ //Game OVER		
			SayVed(canvas,"Увы! Вы неверно","назвали слово...");
			delay = 2000;
			tmp_str[0] = "К сожалению Вы";
			tmp_str[1] = "покидаете игру...";			
		}		
	}
	if (game_phase == 16) {
		SayVed(canvas,"","");
	}
	if (game_phase > 15 & game_phase < 22) TalkVed(canvas);
	if (game_phase == 22) {
		players[hod].Say2(canvas,"","");
		SayVed(canvas,tmp_str[0],tmp_str[1]);
		delay = 2000;	
	}
	if (game_phase == 23) {
		switch (rnd.nextInt(6)){
		case 0: tmp_str[0] = "Черт!"; break;
		case 1: tmp_str[0] = "Эх..."; break;
		case 2: tmp_str[0] = "м-да.."; break;
		case 3: tmp_str[0] = "Блин!"; break;
		case 4: tmp_str[0] = "%;!#^"; break;
		case 5: tmp_str[0] = "Жаль!"; break;
		}
		players[hod].Say(canvas, tmp_str[0],-1);
		players[hod].AddState(canvas,-1);
		SayVed(canvas,"","");
	}
	else if (game_phase == 24){
		//исчезаем игрока
		players[hod].Say(canvas,"",-1);
		players[hod].ClearHeader(canvas);
		if (enemy_prize !=null) enemy_prize.recycle();
		enemy_prize = null;
		players[hod].in_game = false;
		if (tmp_bmp !=null) tmp_bmp.recycle();
		tmp_bmp = CreateTransparentBaraban();
		
		game_scene = 2008; game_phase = 0;
		delay = 200;
	}

	
}
}
}


public void UpdateInfo(Canvas canvas){
	if (round == 4){
			paint.setColor(Color.WHITE);
		canvas.drawRect(info_box_x,  info_box_y, info_box_x+info_box_w, info_box_y+info_box_h, paint);
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(info_box_x+2,  info_box_y+2, info_box_x+info_box_w-2, info_box_y+info_box_h-2, paint);
				paint.setTextSize(65*x_scale);
				paint.setColor(Color.WHITE);
				tmp_str[0] = ""+sg_time;
				canvas.drawText(tmp_str[0], info_box_x+(info_box_w - GetTextWidth(paint,tmp_str[0]))/2f, info_box_y+5*paint.getTextSize()/6f, paint);
				paint.setTextSize(12*x_scale);
				tmp_str[0] = vopros;
				canvas.drawText(tmp_str[0], info_box_x+(info_box_w - GetTextWidth(paint,tmp_str[0]))/2f, info_box_y+info_box_h-paint.getTextSize()/2f, paint);
	}	
}


	//-------------------Граф. инициализация----------------------------------------------
		public void InitRound(){
			String s = "";
			nag_girl = false;
			nom_prize = -1;
			input_word = false;
			round++;
			otgad = 0;
			baraban_matrix.reset();
			baraban_matrix.postScale(x_scale, y_scale);
			//переносим в нужное место
			baraban_matrix.postTranslate(width / 4, height / 2.86f);
			LoadGirl(0);
	    	//создам новый чистый фон для клавиатуры 
			Canvas canvas = new Canvas();
			canvas.setBitmap(keyb);
			keyb_fon_color = 0xFF00518C;
			paint.setColor(keyb_fon_color); 
			canvas.drawRect(0, 0, keyb.getWidth(), keyb.getHeight(), paint);
			//рисуем сетку
			paint.setColor(Color.BLACK);
			for (int i=0; i<=keyb.getWidth(); i += keyb_step_x)
				canvas.drawLine(i,0,i,keyb.getHeight(),paint);
			for (int i=0; i<=keyb.getHeight(); i += keyb_step_y)
				canvas.drawLine(0,i,keyb.getWidth(),i,paint);		
			//вывод букв на кнопках
			paint_nes.setTextSize(50*y_scale);
			int dy = (int)(keyb_step_y-paint_nes.getTextSize()*0.85f); //отступ
			float[] w = new float[buks.length];
			paint_nes.getTextWidths(new String(buks), w);
			int indz = 0;
			float x_, y_;
			for (int y=1; y<5; y++){
			for (int x=0; x<8; x++) {
				x_ = keyb_step_x*x+(keyb_step_x-w[indz]) / 2f;
	        	y_ = keyb_step_y*y - dy;	  
	        	paint_nes.setColor(Color.BLACK);
	        	canvas.drawText(buks,indz,1, x_, y_, paint_nes);
                paint_nes.setColor(Color.WHITE);
	        	canvas.drawText(buks,indz,1, x_+2f*x_scale, y_+2f*y_scale, paint_nes);
                indz++;
			}
			}
	    	//создам новый чистый фон для доски с сеткой
			canvas.setBitmap(doska);
			paint.setColor(color_fon); 
			canvas.drawRect(0, 0, doska.getWidth(), doska.getHeight(), paint);
			//рисуем сетку
			paint.setColor(Color.BLACK);
	    	for (int i=0; i<=doska.getWidth(); i += doska_step_x)
				canvas.drawLine(i,0,i,doska.getHeight(),paint);
			for (int i=0; i<=doska.getHeight(); i += doska_step_y)
				canvas.drawLine(0,i,doska.getWidth(),i,paint);
			//название раунда на доске
			s = ""; int color = 0;
		switch(round){
		case 1: s = "ЧЕТВЕРТЬФИНАЛ"; color = Color.BLACK; break;
		case 2: s = "ПОЛУФИНАЛ"; color = Color.BLUE; break;
		case 3: s = "ФИНАЛ"; color = Color.RED; break;
		case 4: s = "СУПЕРИГРА"; color = Color.RED; break;
		}
		SetTextDoska((doska_colx-s.length())/2, 3, s, color);
		//сброс открытых букв
		for (int i=0; i<buks_d.length; i++) buks_d[i] = 0;
		if (round < 4) {
		players[0].LoadRandomPerson(-1);
		players[1].LoadRandomPerson(players[0].id);
		for (int i=0; i<3; i++){
			players[i].bonus = 0; //в четверть, полу и финале на старте всегда сброс бонуса
			players[i].in_game = true; //в четверть, полу и финале на старте будет true
		}
		
		adView.post(run_restore);
		}
		
		//сброс переменных при начале игры
		if (round==1){
			ved_skin_used = false;
		}
		
		for (int i=0; i<2; i++) if (ved_skins_bmp[i]!=null){
			ved_skins_bmp[i].recycle();
			ved_skins_bmp[i] = null;
		}
		
		System.gc();
	}


	////////////////////

	class DrawThread extends Thread {
		private volatile boolean runFlag = false;
		private SurfaceHolder surfaceHolder;
		
		public DrawThread(SurfaceHolder surfaceHolder, Resources resources) {
			this.surfaceHolder = surfaceHolder;
		}

		public void setRunning(boolean run) {
			runFlag = run;
		}
				
		@Override
		public void run() {

			Thread th=new Thread(new Runnable() { public void run() {

			    try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				try {

					idSound[3] = sounds.load(assets.openFd("mfx/tik1.mp3"), 1);
					idSound[4] = sounds.load(assets.openFd("mfx/gong.mp3"), 1);
					idSound[5] = sounds.load(assets.openFd("mfx/enemy/default.mp3"), 1);
					idSound[6] = sounds.load(assets.openFd("mfx/dev.mp3"), 1);
					idSound[11] = sounds.load(assets.openFd("mfx/fun.mp3"), 1);
					idSound[12] = sounds.load(assets.openFd("mfx/bankrot.mp3"), 1);
					idSound[13] = sounds.load(assets.openFd("mfx/tel1.mp3"), 1);
					idSound[14] = sounds.load(assets.openFd("mfx/tel2.mp3"), 1);
					idSound[15] = sounds.load(assets.openFd("mfx/talk3.mp3"), 1);
					idSound[19] = sounds.load(assets.openFd("mfx/wrong.mp3"), 1);
					idSound[20] = sounds.load(assets.openFd("mfx/tada.mp3"), 1);

					for (int i = 0; i < sounds_buks.length; i++) {
						if (i != 9 && i != 26 && i !=28 )
							sounds_buks[i] = sounds.load(assets.openFd("mfx/buks/"+String.valueOf(i)+".mp3"), 1);
						else sounds_buks[i] = -1;
						try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }
					}

				} catch (IOException e)
				{
				    e.printStackTrace();
				}

				}});th.start();

			Canvas canvas = new Canvas();

			game_phase--;
			int delta_delay=25;
			while (runFlag) {

				canvas.setBitmap(buf_screen);
				//обновляем исходные настройки от тапов 
				MainLoop(canvas);

				canvas = null;
				try {

					// обновляем экран
					canvas = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {

						canvas.drawBitmap(buf_screen, 0, 0, null);

					}

				} catch (NullPointerException e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						try {
							surfaceHolder.unlockCanvasAndPost(canvas);
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
				}

				//ожидаем ввод	
				if(delay!=0)try {

					do {
						int tmp_delay=(int) (delay*0.80f);
						while (tmp_delay > 0 && runFlag && (touch_x + touch_y == 0 || (!pause && !input_word))) {
							sleep(delta_delay);
							tmp_delay-=delta_delay;
						}
					} while (pause && runFlag && touch_x + touch_y == 0);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				//обрабатываем тап (и накладываем запрет на 2й лишний)
				if(touch_x+touch_y>0) MSV.OnTouch();

				game_phase++;				
			}
		}
	}


	/////////

	public class MySurfaceView extends SurfaceView implements
			SurfaceHolder.Callback {

		private DrawThread drawThread;

		public MySurfaceView(Context context) {
			super(context);
			getHolder().addCallback(this);

			// загрузить вопросы
			InputStream is = getResources().openRawResource(R.raw.vop);
			DataInputStream dis = new DataInputStream(is);

			int sz=0;
			try { sz=is.available()/20; } catch (IOException e1) {
				e1.printStackTrace();
			}

			byte[] b=new byte[18];
			vop_=new String[sz];
			vop_ndx=new short[sz];

			for(int i=0; i<sz; i++) 
			{
			try {

				vop_ndx[i]=dis.readShort();
				dis.read(b);
			 	vop_[i]=new String(b,1,b[0],"Cp1251");

			} catch (IOException e) {
				break;
			}
			}
			try { dis.close(); } catch (IOException e) { e.printStackTrace(); }
		}

		/*
		 * Callback-метод вызывается после создания дочернего View
		 */	
		public void surfaceCreated(SurfaceHolder holder) {

			POLEActivity.this.getWindow().addFlags(// запрет гашения экрана
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    		drawThread = new DrawThread(getHolder(), getResources());
			drawThread.setRunning(true);
			drawThread.start();
		}

		/*
		 * Callback-метод вызывается перед закрытием основного Activity
		 */
		public void surfaceDestroyed(SurfaceHolder holder) {
			boolean retry = true;
			drawThread.setRunning(false);
			while (retry) {
				try {
					drawThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
		
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		/*
		 * Типовой обработчик событий от тач-скрина
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN && drawThread.runFlag)
			{
				touch_x = (int) event.getX();
				touch_y = (int) event.getY();
			}
			return true;
		}

		// обработчик тапа
		public boolean OnTouch()
 		{ 
 			int X = touch_x;
			touch_x = 0;
			int Y = touch_y; 
	  		touch_y = 0;

 			if ((game_scene == -1) | (game_scene == 0) & (game_phase<40))
			{
				// остановить загрузку и вернуть в меню
					game_phase=99;
					game_scene=0;
			}
 			else if ((game_scene == 6)&(game_phase > 9) & (game_phase < 13)) // если в поле ввода
			{
				boolean kb_vkey = (Y > height - keyb_h - keyb_step_y) & (Y < height - keyb_h) & (X > width - keyb_step_x);
				if ((X < width) & kb_vkey) // кнопка ввода
				{
					tmp_i[1]=tmp_i[0];
					do // пропускаем уже названные буквы
					{
						tmp_i[0]--;
						if (tmp_i[0] < 0) // если достигли конца строки
						{
							if(round < 4)
							{
								nazv_bukva = -2; // принудительный отказ от раунда
								game_phase = 12;
								delay = 0;
								pause = false;
								return true;
							}
							else
							{
								tmp_i[0]=tmp_i[1]; // отмена последней ошибки
								return true;
							}
						}
					} while (buks_d[vars2[tmp_i[0]]] != 0);

					SoundKey();

					SetFonDoska(vop_x + tmp_i[1], vop_y, Color.DKGRAY); // угашаем букву

					delay = 0;
					game_phase = 9;
							
					return true;
				}
					
				if (Y < height - keyb_h)
					return true; // не в поле выбора букв

				// вычисляем назв.букву
				X = (int) (X / keyb_step_x);// номер столбца
				Y = (int) ((Y - height + keyb_h) / keyb_step_y + 1);
				Y = (Y - 1) * 8 + X;

				if (buks_d[Y] == 1) // если уже была названа
					return true;

				nazv_bukva = Y;

				game_phase = 12;
				delay = 0;
				pause = false;
			}
			else if (pause)
			{
				if(game_scene == 1 && game_phase==0 && Y>height-sbmp1.getHeight() && Y<height) 
					{
						if(X>width-sbmp1.getWidth() && X<width){ sound=!sound; SoundKey(); 	final SharedPreferences.Editor editor = settings.edit(); editor.putString("snd",sound?"1":"0"); editor.commit(); game_scene=0; game_phase=42; }
						if(X>width-sbmp1.getWidth()*2 && X<width-sbmp1.getWidth()){ new_person=!new_person; SoundKey(); 	final SharedPreferences.Editor editor = settings.edit(); editor.putString("np",new_person?"1":"0"); editor.commit(); game_scene=0; game_phase=42;  }
					}

				if (((game_scene == 5) | (game_scene==45)|(game_scene==80)|(game_scene==90)|(game_scene==2001)) & (game_phase==15)) { // если в диалоге
					Bitmap pic = pics[4]; // диалог
					if(X>dialog_x && X<dialog_x+pic.getWidth() && Y>dialog_y && Y<dialog_y+pic.getHeight()){
						if(X< dialog_x+pic.getWidth()/2.0f) user_chois=1;else user_chois=2;
					}
					else game_phase=9;
					delay = 0;
					pause = false;
				}
				else if((game_scene == 64) & (game_phase==30)){
					Bitmap pic = pics[16]; // диалог
					if(X>dialog_x && X<dialog_x+pic.getWidth() && Y>dialog_y && Y<dialog_y+pic.getHeight()){
						if(X< dialog_x+pic.getWidth()/2.0f) user_chois=1;else user_chois=2;
						delay = 100;
						pause = false;
					}
				}
				else if((game_scene == 51)&((game_phase==10)|(game_phase == 9)) // игра со словом
					|((game_scene == 2002)&((game_phase==140)|(game_phase==139)))) { // игра со словом-2
					if (Y < height - keyb_h)
						return true; // не в поле выбора букв

					// вычисляем назв.букву
					X = (int) (X / keyb_step_x);// номер столбца
					Y = (int) ((Y - height + keyb_h) / keyb_step_y + 1);
					Y = (Y - 1) * 8 + X;

					if (buks_d[Y] == 1) // если уже была названа
						return true;

					nazv_bukva = Y;
					
					delay = 0;
					pause = false;

				}
				else if((game_scene == 70 ) & ((game_phase==10)|(game_phase == 11))){ // "чье слово"

					if(Y<tmp_f[3]) return true;
					X=X*otvet.length()/width; // номер буквы в ответе
					Y=otvet.charAt(X);
					
					for(X=0;X<buks.length;X++)
						if(buks[X]==Y){Y=X;break;}
					
					if(buks_d[Y]==1) // если уже была названа
						return true;
					
					nazv_bukva = Y;
					
					delay = 0;
					pause = false;
					
				}
				else if((game_scene == 2500 )&(game_phase==2)){ // выбор темы

					if(X>skin_dialog_x1 && X<skin_dialog_x2 && Y>skin_dialog_y1 && Y<skin_dialog_y2){
						user_chois= (X-skin_dialog_x1) / skin_cell_size;
                        if(user_chois>=0 && user_chois<4){
                          	SoundKey();
                            pause=false;
                        }
					}else game_phase=1;
				}

				else if (pause) { // если не в ожидании буквы
					SoundKey();
					try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
					pause = false;
					delay = 0;
				}
			}
			
			return true; 
		} 
	}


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
				child_dy = (int) (y_scale * (tmp_bmp.getHeight() - child_bmp
						.getHeight()));
			}
			int w = (int) (tmp_bmp.getWidth() * x_scale) + child_dx;
			picture = Bitmap.createBitmap(w,
					(int) (y_scale * tmp_bmp.getHeight()), Bitmap.Config.ARGB_4444);
			canvas.setBitmap(picture);
			Matrix m = new Matrix();
			if (child_bmp != null) { // Мелкие
				if (!left) {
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

			tmp_bmp.recycle();
			
		}
		
		public void AddState(Canvas canvas, int add) {
			if (id == 0) return; // 0 - сам игрок
			int old_state = state;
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

			if ((child_ndx[id - 1] > 0) && (rnd.nextInt(chance) == 1)) {
				child_bmp = LoadImage("enemy/child_" + String.valueOf(id)
						+ ".png");
				child_used = false;
			}

			LoadStatePic();

			money = rnd.nextInt(20) * (round - 1) * 5;

			// Загрузка звука
			boolean ok = false;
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

			if (!ok) {
				try {
					fd = assets.openFd("mfx/enemy/enemy_"
							+ String.valueOf(id) + ".ogg");
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}

			// Загрузка звука
			sound = sounds.load(fd, 1);
			try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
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
				res = rnd.nextInt(buks.length);
			}
			
			return res;
		}
	}
}

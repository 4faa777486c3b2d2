package meldalia.pole.ru;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class POLEActivity extends Activity {
	public static MySurfaceView MSV;

	public static AssetManager assets;

	public static int game_scene; // номер экрана
	public static int game_phase = 0; // номер фазы сцены
	public static boolean pause = false; // ожидание ввода

	public static boolean sound;
	public static boolean new_person;

	public static SharedPreferences settings;

	protected static SoundPool sounds; // пул звуков
	protected static int[] idSound; // номера загруженных звуков

	//////////////////////////

	public static Bitmap[] pics; // картинки

	public static int nazv_bukva; // названная пользователем буква
	public static int vop_x = 4; // позиция вопросов по X
	public static int vop_y = 1; // позиция вопросов по Y
	public static boolean input_word; // флаг "пользователь вводит слово"
	public static byte[] buks_d = new byte[32]; // названность букв пользователем, см. buks
	// 0 - не названа, 1 - названа

	public static int[] tmp_i = new int [10];
	public static float[] tmp_f=new float[]{0,0,0,0,0,0,0,0,0,0};
	public static int user_chois;

	public static int round = 0; // номер раунда

	public static Bitmap sbmp1; // картинка настроечной кнопки

	public static int[] vars2; // индексы букв ответа
	public static String otvet; // ответ на вопрос

	public static int width; // экран
	public static int height;

	public static int delay; // задержка между фазами
	public static int touch_x = 0; // позиция тапа по X или 0
	public static int touch_y; // позиция тапа по Y

	public static int keyb_h; // высота виртульная клавиатуры
	public static float keyb_step_x; // размер ячейки в клавиатуре по X
	public static float keyb_step_y; // размер ячейки в клавиатуре по Y

	public static int[] sounds_buks = new int[32]; //номера звуков букв

	public static Bitmap buf_screen; // "холст", на котором рисуем игрушку

	//вопросы
	public static String[] vop_;
	public static short[] vop_ndx;

    public static int skin_cell_size;
    public static int skin_dialog_x1;
    public static int skin_dialog_x2;
    public static int skin_dialog_y1;
    public static int skin_dialog_y2;
    private static float dialog_x;
	private static float dialog_y;

	////////////////////

	class DrawThread extends Thread {
		private boolean runFlag = false;
		private SurfaceHolder surfaceHolder;
		
		public DrawThread(SurfaceHolder surfaceHolder, Resources resources) {
			this.surfaceHolder = surfaceHolder;
		}

		public void setRunning(boolean run) {
			runFlag = run;
		}
				
		@Override
		public void run() {

			// Sounds load on a separate thread after 500 ms, so drawing starts without waiting for
			// them. An IOException skips all loads after it.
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

					for (int i = 0; i < 32; i++) {
						// Letters 9, 26 and 28 have no sound file and are marked -1.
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

			// The first pass runs with game_phase one lower than stored. Every pass ends with the
			// increment, so a restarted thread first redraws the phase that ran last.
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
						// Waits in 25 ms steps for up to 80% of delay; delay 1000 gives 800 ms, or
						// 32 sleeps. A tap only cuts the wait short while pause or input_word is
						// set.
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

			// Each record is 20 bytes: a 2-byte index, then 18 bytes. The first of those is the
			// text length and the Cp1251 text follows it. 2000 bytes give 100 records.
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
				// A failed read stops loading, and the remaining vop_ entries stay null.
				break;
			}
			}
		}

		/*
		 * Callback-метод вызывается после создания дочернего View
		 */	
		public void surfaceCreated(SurfaceHolder holder) {

			getWindow().addFlags(// запрет гашения экрана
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
			// join is retried after an interrupt, so this returns only after the draw thread has
			// ended.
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
			// Only a press while the draw thread runs is recorded.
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

 			// & binds tighter than |, so this means scene -1, or scene 0 with a phase below 40.
 			if ((game_scene == -1) | (game_scene == 0) & (game_phase<40))
			{
				// остановить загрузку и вернуть в меню
					game_phase=99;
					game_scene=0;
			}
 			else if ((game_scene == 6)&(game_phase > 9) & (game_phase < 13)) // если в поле ввода
			{
				// The input key is the rightmost cell in the row just above the letter keyboard.
				boolean kb_vkey = (Y > height - keyb_h - keyb_step_y) & (Y < height - keyb_h) & (X > width - keyb_step_x);
				if ((X < width) & kb_vkey) // кнопка ввода
				{
					tmp_i[1]=tmp_i[0];
					// tmp_i[0] walks back to the previous letter not yet named; tmp_i[1] keeps the
					// starting position.
					do // пропускаем уже названные буквы
					{
						tmp_i[0]--;
						if (tmp_i[0] < 0) // если достигли конца строки
						{
							// If no unnamed letter is left, rounds below 4 are forced to a refusal
							// (nazv_bukva -2); later rounds restore the position and ignore the
							// tap.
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
				// The keyboard has 8 columns and rows count from 1. With step 60x50, height 800
				// and keyb_h 200, a tap at (130,710) gives column 2, row 3, letter (3-1)*8+2 = 18.
				Y = (int) ((Y - height + keyb_h) / keyb_step_y + 1);
				Y = (Y - 1) * 8 + X;

				// Letters that were already named ignore the tap.
				if (buks_d[Y] == 1) // если уже была названа
					return true;

				nazv_bukva = Y;

				game_phase = 12;
				delay = 0;
				pause = false;
			}
			else if (pause)
			{
				// Two buttons the size of sbmp1 sit in the bottom-right corner. Each toggles a
				// setting, stores it as "1" or "0", and goes to scene 0, phase 42.
				if(game_scene == 1 && game_phase==0 && Y>height-sbmp1.getHeight() && Y<height) 
					{
						if(X>width-sbmp1.getWidth() && X<width){ sound=!sound; SoundKey(); 	final SharedPreferences.Editor editor = settings.edit(); editor.putString("snd",sound?"1":"0"); editor.commit(); game_scene=0; game_phase=42; }
						if(X>width-sbmp1.getWidth()*2 && X<width-sbmp1.getWidth()){ new_person=!new_person; SoundKey(); 	final SharedPreferences.Editor editor = settings.edit(); editor.putString("np",new_person?"1":"0"); editor.commit(); game_scene=0; game_phase=42;  }
					}

				if (((game_scene == 5) | (game_scene==45)|(game_scene==80)|(game_scene==90)|(game_scene==2001)) & (game_phase==15)) { // если в диалоге
					Bitmap pic = pics[4]; // диалог
					if(X>dialog_x && X<dialog_x+pic.getWidth() && Y>dialog_y && Y<dialog_y+pic.getHeight()){
						if(X< (dialog_x+pic.getWidth())/2.0f) user_chois=1;else user_chois=2;
					}
					else game_phase=9;
					delay = 0;
					pause = false;
				}
				else if((game_scene == 64) & (game_phase==30)){
					Bitmap pic = pics[16]; // диалог
					if(X>dialog_x && X<dialog_x+pic.getWidth() && Y>dialog_y && Y<dialog_y+pic.getHeight()){
						if(X< (dialog_x+pic.getWidth())/2.0f) user_chois=1;else user_chois=2;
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
					// The answer's letters split the screen width evenly; the tapped letter is
					// then looked up in buks to get its index.
					X=X/(width/otvet.length()); // номер буквы в ответе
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
						// The choice is the cell number; only cells 0 to 3 end the pause, and a
						// tap outside the area returns to phase 1.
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
}

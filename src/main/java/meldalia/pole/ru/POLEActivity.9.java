package meldalia.pole.ru;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import com.google.ads.AdView;
import java.util.Random;

public class POLEActivity extends Activity {

	static public AdView adView;
	static public Matrix baraban_matrix;
	static public int[][] buf_pixels;
	static public Bitmap buf_screen;
	static public int color_fon; //цвет заднего фона
	static public int delay; //задержка до начала следующей сцены
	static private Bitmap doska;
	static public int doska_step_x;
	static public int doska_step_y;
	static private float doska_x;
	static private float doska_y;
	static public Bitmap enemy_prize;
	static public int game_phase; //фаза сцены
	static public int game_scene; //сцена игры
	static public int height;
	static public int hod; //ходит сейчас игрок
	static public int info_box_h;
	static public int info_box_w;
	static public int info_box_x; //границы игрового окошка
	static public int info_box_y;
	static public boolean input_word;
	static public Bitmap keyb;
	static public int keyb_fon_color;
	static public int keyb_h;
	static public float keyb_step_x;
	static public float keyb_step_y;
	static public long last_time; //для таймера суперигры, время когда его запустили
	static public int[] nazv;
	static public int nazv_bukva;
	static public String nazv_slovo;
	static public int otgad;
	static public String otvet; //текущий ответ
	static public Paint paint;
	static public Paint paint_nes;
	static public boolean pause;
	static public Bitmap[] pics;
	static public Player[] players; //массив игроков
	static public Runnable run_restore;
	static public int sg_time; //значение таймера выводящееся на экран
	static public long sg_timer; //значение для счетчика
	static public boolean sound;
	static public Bitmap tmp_bmp; //хранит промежуточные изображения
	static public int[] vars2;
	static public String vopros; //текущий вопрос
	static public float[] w;
	static public int width; //ширина и высота экрана
	static public float x_scale;
	static public float y_scale;
	static public int vop_x = 4;
	static public int vop_y = 1;
	static public byte[] buks_d = new byte[32];
	static public int[] tmp_i = new int[10];
	static public String[] tmp_str = {"", "", ""};
	static public int round = 0; //номер текущего раунда
	static public int doska_colx = 20;
	static public final Random rnd = new Random(System.currentTimeMillis());
	static public boolean nag_girl;
	static public boolean ved_skin_used;
	static public int nom_prize;
	static public int col_otgad_sg; //раскрыто букв в супер-игре
	static public MediaPlayer mp;
	public final Bitmap[] ved_skins_bmp = new Bitmap[2];

	public void SuperGame2(Canvas canvas) {

		if (game_phase == 1){
			// Every letter of the answer is already open, so the word is not typed and the scene
			// jumps straight to 2005, the same scene a correct word leads to in round 4.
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
			// Sixty seconds in milliseconds. last_time is 0 so the first blink tick in NazvSlovo
			// starts the sound and stamps the clock instead of subtracting from it.
			sg_timer = 60000;
			last_time = 0;
			// Timer box at 5% and 10% of the screen, 20% wide and high; on 800x480 that is x=40,
			// y=48, w=160, h=96.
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
		// Saves the board and the screen strip under the keyboard (plus one key row above it).
		// Enter and the slide-down phases paint them back.
		doska.getPixels(buf_pixels[3], 0, doska.getWidth(), 0, 0, doska.getWidth(), doska.getHeight());
		buf_screen.getPixels(buf_pixels[0], 0, keyb.getWidth(), 0, (int)(height-keyb_h-keyb_step_y), keyb.getWidth(), (int)(keyb.getHeight()+keyb_step_y) );
		
		// Prefills nazv with letters already opened (buks_d nonzero) and stops at the first
		// unopened position. tmp_i[0] is then the cell the player types into.
		tmp_i[0]=-1; //используем как счетчик позиции в слове
		nazv = new int[vars2.length];
		while(true){
			tmp_i[0]++;
			if (buks_d[vars2[tmp_i[0]]]==0) {delay = 0; break;}
			nazv[tmp_i[0]] = vars2[tmp_i[0]];
		}
		
	}
	// keyb_h/10 is integer division: with keyb_h=300 and phase 4 the keyboard top sits at
	// height-120.
	if (game_phase < 10) canvas.drawBitmap(keyb, 0f, height -keyb_h/10*game_phase, null);	

	if (game_phase == 10) { //анимация клавиатуры закончилась
		input_word = true;
		delay = 200;
		canvas.drawBitmap(keyb, 0f, height -keyb_h, null);
		paint.setColor(keyb_fon_color);
		// One key-sized cell above the right end of the keyboard, filled with the keyboard colour
		// and holding pics[20] centred.
		canvas.drawRect(width-keyb_step_x, height-keyb_h-keyb_step_y, width, height-keyb_h, paint);
		canvas.drawBitmap(pics[20], width-keyb_step_x+(keyb_step_x-pics[20].getWidth()) / 2f,
				height-keyb_h-keyb_step_y+(keyb_step_y-pics[20].getHeight()) / 2f, null);
	}
	if (game_phase > 10 & game_phase < 13) { //мигание текущей буквы
		// Phases 11 and 12 alternate the cell between dark grey and white. Setting 10 at phase 12
		// repeats the blink until a key arrives as phase 13.
		if (game_phase == 11) SetFonDoska(vop_x+tmp_i[0],vop_y,Color.DKGRAY);
		if (game_phase == 12) {
			SetFonDoska(vop_x+tmp_i[0],vop_y,Color.WHITE); 
			game_phase = 10;
		}
		canvas.drawBitmap(doska, doska_x, doska_y, null);			
		if (round == 4){
		// The first pass only starts the clock. Later passes subtract the real elapsed
		// milliseconds, so frame timing does not change the minute.
		if (last_time == 0) {
			if (sound) mp.start();
			last_time = System.currentTimeMillis();}
		else {
			// sg_time is read before the subtraction, and long division truncates toward zero:
			// sg_timer=-500 still gives 0. Time runs out only once sg_timer reaches -1000.
			sg_time = (int)(sg_timer/1000);
			long tmp = System.currentTimeMillis()-last_time;
			sg_timer -= tmp; 
			last_time = System.currentTimeMillis();
			if (sg_time<0) {
				game_phase = 14;
				sg_time = 0;
			}
			UpdateInfo(canvas);
		}
		}
	}
	else {
	if (game_phase == 13){ //нажата клавиша
		// -1 means no usable key, so the blink resumes.
		if (nazv_bukva == -1) {game_phase = 10; 
		return;} //no action
		SoundKey();
		if (nazv_bukva == -2) { //enter pressed
			// Restores the saved board, wiping the blink and any typed letters.
			doska.setPixels(buf_pixels[3], 0, doska.getWidth(), 0, 0, doska.getWidth(), doska.getHeight());
			return;
		}
		
		DrawSled(canvas,nazv_bukva); 
		SetFonDoska(vop_x+tmp_i[0],vop_y,Color.DKGRAY); 
		// The typed letter is stored over the guess position.
		SetTextDoska(vop_x+tmp_i[0],vop_y,""+buks[nazv_bukva],Color.WHITE);
		nazv[tmp_i[0]]=nazv_bukva;
		
		// Skips positions whose letters are already open. Past the last letter it returns with
		// phase unchanged; otherwise phase 9, one below the blink phase 10.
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
		// The slide-up in reverse: at phase 14 the offset is 9/10 of keyb_h, at 22 it is 1/10.
		canvas.drawBitmap(keyb, 0f, height -keyb_h/10*(23-game_phase), null);	
	} 
	if (game_phase == 23) { //проверка ответа
		buf_screen.setPixels(buf_pixels[0], 0, keyb.getWidth(), 0, (int)(height-keyb_h-keyb_step_y), keyb.getWidth(), (int)(keyb.getHeight()+keyb_step_y) );
		UpdateInfo(canvas);
		SayVed(canvas,"","");
		
		// Enter abandons the word and returns to scene 5 at phase 8 without checking.
		if (nazv_bukva == -2) {
			game_scene = 5; game_phase = 8;
			return;}
		// 1 only if every position equals vars2; the first mismatch sets 0.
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
			// Before the super game a correct word leads to scene 900 and a wrong one removes the
			// player. In round 4 the outcomes are 2005 and 2004.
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
		// Exact, case-sensitive comparison with the answer.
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
		int iii = rnd.nextInt(6);
		switch (iii){
		case 0: tmp_str[0] = "Черт!"; break;
		case 1: tmp_str[0] = "Эх..."; break;
		case 2: tmp_str[0] = "м-да.."; break;
		case 3: tmp_str[0] = "Блин!"; break;
		case 4: tmp_str[0] = "%;!#^"; break;
		case 5: tmp_str[0] = "Жаль!"; break;
		}
		players[hod].Say(canvas, tmp_str[0],Color.WHITE);
		players[hod].AddState(canvas,Color.WHITE);
		SayVed(canvas,"","");
	}
	else if (game_phase == 24){
		//исчезаем игрока
		players[hod].Say(canvas,"",Color.WHITE);
		players[hod].ClearHeader(canvas);
		// Bitmaps are recycled before their references are dropped.
		if (enemy_prize !=null) enemy_prize.recycle();
		enemy_prize = null;
		// The player stays in players[] but is out of play until InitRound resets in_game.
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
	// The timer box is drawn only in the super game.
	if (round == 4){
			paint.setColor(Color.WHITE);
		canvas.drawRect(info_box_x,  info_box_y, info_box_x+info_box_w, info_box_y+info_box_h, paint);
		paint.setColor(Color.DKGRAY);
		// Drawing dark grey 2 px inside the white rectangle leaves a white frame.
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
			// Incremented first, so the first call plays round 1.
			round++;
			otgad = 0;
			baraban_matrix.reset();
			// Scale before translate: postTranslate then moves in screen pixels, not scaled ones.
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
			// The float step is truncated back into int i on every add: a step of 37.5 gives lines
			// at 0, 37, 74.
			for (int i=0; i<=keyb.getWidth(); i += keyb_step_x)
				canvas.drawLine(i,0,i,(int)keyb.getHeight(),paint);
			for (int i=0; i<=keyb.getHeight(); i += keyb_step_y)
				canvas.drawLine(0,i,keyb.getWidth(),i,paint);		
			//вывод букв на кнопках
			paint_nes.setTextSize(50*y_scale);
			int dy = (int)(keyb_step_y-paint_nes.getTextSize()*0.85f); //отступ
			float[] w = new float[32];
			paint_nes.getTextWidths(new String(buks), w);
			int indz = 0;
			float x_, y_;
			// A grid of 4 rows by 8 columns covers the 32 letters, matching buks_d and w. Row y
			// puts the baseline dy above the cell's bottom edge.
			for (int y=1; y<5; y++){
			for (int x=0; x<8; x++) {
				x_ = keyb_step_x*x+(keyb_step_x-w[indz]) / 2f;
	        	y_ = keyb_step_y*y - dy;	  
	        	paint_nes.setColor(Color.BLACK);
	        	// Black first, then white shifted 2 scaled px, so the black shows as a shadow.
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
				canvas.drawLine(i,0,i,(int)doska.getHeight(),paint);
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
		// Centres the title in the 20-column row 3: "ПОЛУФИНАЛ" has 9 letters, so (20-9)/2 = 5.
		SetTextDoska((doska_colx-s.length())/2, 3, s, color);
		//сброс открытых букв
		for (int i=0; i<buks_d.length; i++) buks_d[i] = 0;
		// Opponents, bonuses and in_game are reset only in rounds 1-3. The super game keeps the
		// finalist as is.
		if (round < 4) {
		players[0].LoadRandomPerson(-1);
		players[1].LoadRandomPerson(players[0].id);
		for (int i=0; i<3; i++){
			players[i].bonus = 0; //в четверть, полу и финале на старте всегда сброс бонуса
			players[i].in_game = true; //в четверть, полу и финале на старте будет true
		}
		
		// View.post runs run_restore on the UI thread.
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
			
}

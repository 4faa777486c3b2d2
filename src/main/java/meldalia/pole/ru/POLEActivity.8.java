package meldalia.pole.ru;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.io.IOException;
import java.util.Random;

public class POLEActivity extends Activity {
	public static AssetManager assets;
	public static int barab_h;
	public static int barab_w;
	private static Bitmap[] baraban;
	public static int baraban_kadr;//номер кадра барабана
	public static Matrix baraban_matrix;
	public static int buf_dev_size;
	public static int[][] buf_pixels;
	public static Bitmap buf_screen;
	public static int color_fon;
	public static int delay;//задержка перед следующей фазой
	public static int dev_kadr;
	public static int dev_x;//координаты буфера ведущей (левый верхний угол)
	public static int dev_y;
	private static Bitmap doska;
	public static int doska_step_x;
	private static float doska_x;
	private static float doska_y;
	public static Rect enemy_erase_rect;//область, которую стираем под игроком
	public static int enemy_move_delta;//на сколько передвинуться за одну фазу
	public static Matrix enemy_move_matrix;//матрица для передвижения
	public static Bitmap enemy_prize;//картинка приза
	public static int enemy_prize_x;// координаты картинки с призом
	public static int enemy_prize_y;
	public static boolean enemy_take_prize;//забрал ли игрок приз
	private static Bitmap fon;
	public static int game_phase;
	public static int game_scene;
	public static int height;
	public static int hod;//чей ход сейчас
	protected static int[] idSound;
	public static Bitmap keyb;
	public static int keyb_h;
	public static int[] mass_sg_bukv;//массив выбранных пользователем букв
	public static int nazv_bukva;
	public static int nom_ved_prize;
	public static int[] ob1;
	public static int[] ob2;
	public static int[] ob3;
	public static String otvet;
	public static Paint paint;
	public static boolean pause;//ожидание нажатия
	public static Bitmap[] pics;
	public static Player[] players;
	public static int power;//сила вращения барабана в супер игре
	public static int prize_h;
	public static int prize_w;
	public static int prize_x;
	public static int prize_y;
	public static int sg_col_bukv;//сколько букв ещё можно выбрать в супер игре
	protected static SoundPool sounds;
	public static int target_enemy_move;//куда движется игрок
	public static Bitmap tmp_bmp;
	public static Bitmap[] ved;
	public static int ved_x;//координаты ведущей
	public static int ved_y;
	public static String vopros;//вопрос для супер игры
	public static int width;
	public static float x_scale;
	public static float y_scale;
	public static int tmp_i[] = new int[10];
	public static String tmp_str[] = {"","",""};
	public static int round=0;//раунд игры
	public static final Random rnd;
	public static final String[] nazv_ved_prize;
	public static final String[] opis_ved_prize;
	public static Bitmap[] prizes;// призы для супер игры
	public static int nom_prize;//номер выпавшего приза
	public static int col_otgad_sg;//сколько букв угадал игрок в супер игре
	public static int col_priz;// количество призов
	public static MediaPlayer mp;
	public final Bitmap[] ved_skins_bmp = new Bitmap[2];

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
				// On the return trip the vertical target is the player's home y, so the steps go
				// downward.
				target_enemy_move=players[hod].y;
			}
			// Ten equal integer steps, so the last position can fall short of the target by up to
			// 9 px.
			enemy_move_delta=(target_enemy_move-tmp_i[2])/10;
		}
		if (game_phase<=11)
		{
			paint.setColor(color_fon);
			canvas.drawRect(enemy_erase_rect,paint);
			buf_screen.setPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);
			if(enemy_take_prize) canvas.drawBitmap(enemy_prize, enemy_prize_x, enemy_prize_y, null);
			// The tilt alternates between +3 and -3 degrees every phase, which makes the walk
			// wobble.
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
				// Exact equality holds only because phase 31 snapped tmp_i[0] to the home x before
				// the walk down.
				if(tmp_i[0]==players[hod].x){
					paint.setColor(color_fon);
					canvas.drawRect(enemy_erase_rect,paint);
					canvas.drawBitmap(players[hod].picture,players[hod].x,players[hod].y,null);
					canvas.drawBitmap(tmp_bmp, baraban_matrix, null);
					canvas.drawBitmap(ved[0],ved_x,ved_y,null);
					if(ved_skins_bmp[0]!=null)
						canvas.drawBitmap(ved_skins_bmp[0],ved_x,ved_y,null);
					// Returns at 31 so that the phase taken next is the talking sequence from 32
					// on, not the prize pickup at 31.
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
			// The step is positive when moving up: at phase 10 the player is ten steps above the
			// starting y.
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
			// Keeps the y where the climb ended as the fixed row for the sideways walk.
			tmp_i[0]=target_enemy_move;
			// Player 0 leaves toward 10% of the width, and any other player leaves toward 80%.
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
					// The prize is picked up only while its x lies strictly inside the player's
					// picture width, and only once.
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
				// Restores the saved area, passes the turn and hands off to scene 5 from phase 0.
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
			prize_x=this.width/11;
			prize_y=(int) (0.45f*this.height);
			prize_w=(int)barab_w*2/3;
			prize_h=(int)barab_h*2/3;
			// Prize bitmaps, the music player and the sound are created once. Later super games
			// only re-prepare the player.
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
				// Gives 15 to 78 steps, so the stop phase power+11 is between 26 and 89 and always
				// stays below 100.
				power=rnd.nextInt(64)+15;
				delay=100;
				playSound(3, 3, -1, 1);
		}
		if(game_phase>10&&game_phase<100)//вращение барабана
		{
			// True only for the last ten frames before the stop. The delay grows by 50 ms per
			// frame: with power 20, phase 22 waits 100 ms and phase 31 waits 550 ms.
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
			// Requires col_priz of at least 32, because prizes is indexed by the drum frame, which
			// runs from 0 to 31.
			canvas.drawBitmap(prizes[baraban_kadr], prize_x, prize_y, null);
			if(power==game_phase-11){//барабан остановился
				// Leaves the spin range so that phase 100 reads the frame the drum stopped on.
				game_phase= 99;
				return;
			}
		}
		if(game_phase==100){
			// The frame number where the drum stopped is also the prize index.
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
		// Clamps the number of letters to 7..10, so a 5-letter answer still allows 7 picks and a
		// 12-letter answer allows 10.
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
			// Saves the screen strip under the keyboard, with a row stride of the keyboard width.
			// Phases 141..150 restore it.
			buf_screen.getPixels(buf_pixels[0], 0, keyb.getWidth(),
				0,height-keyb_h,keyb.getWidth(),keyb.getHeight());
			nazv_bukva=-1;
			delay=0;
		}
		//выдвигаем клавиатуру, пока она не покажется целиком
		if(game_phase<140&&game_phase>130){
			// Slides the keyboard up keyb_h/10 per phase over nine phases. Phase 140 draws it at
			// its full position, which covers any rounding left by the integer division.
			canvas.drawBitmap(keyb, 0,
				height-(keyb_h/10)*(game_phase-130), null);
		}
		if (game_phase == 140) {canvas.drawBitmap(keyb, 0,height-keyb_h, null);
			pause = true;delay = 200;}
		else if (game_phase == 141) {
				// -1 means no key has been chosen yet, so it goes back to waiting at phase 140.
				if(nazv_bukva==-1){game_phase=140;return;}
				SoundKey();
				DeleteBukv(nazv_bukva);
				canvas.drawBitmap(keyb, 0,height-keyb_h, null);
				// Decrementing before the store fills mass_sg_bukv from its last slot down to 0
				// and keeps the index in range.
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
			// When no letter matches, the ob arrays are never built and control passes to scene
			// 2003 with the failure message.
			if(col_otgad_sg==0){
				game_scene=2003;
				game_phase=0;
				tmp_str[0]="Ни одной буквы";
				tmp_str[1]="нет в слове...";
				return;
			}
			// A count of 1 uses "букву", 2-4 use "буквы", and everything else uses "букв".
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
				// Board x of the guessed letter. For pos 0 this is doska_x+3.5*doska_step_x, and
				// each next position adds one step.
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
}

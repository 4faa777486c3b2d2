package meldalia.pole.ru;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.SoundPool;
import com.google.ads.AdView;
import java.util.Random;

/**
 * Activity whose static fields hold the whole game state; MainLoop draws one step of a scene state
 * machine selected by game_scene and game_phase.
 */
public class POLEActivity extends Activity
{
protected static SoundPool sounds;
public static int play;

public static final Random rnd = new Random();

public static boolean sound;
public static boolean new_person;

public static Paint paint;
public static Paint paint_nes;
public static int color_fon;

private static Bitmap[] baraban;
public static int baraban_kadr;
public static Matrix baraban_matrix; //матрица отрисовки барабана
public static int power; //сколько кадров крутится барабан
public static int scope; //очки выпавшего сектора

public static String vopros;
public static String otvet;
public static int[] vars2;
public static byte[] buks_d = new byte[32];

public static Bitmap [] ved;

public static Bitmap [] pics;

public static Bitmap sbmp1; //значок включения звука
public static Bitmap sbmp2; //значок выключения звука
public static Bitmap npbmp1;
public static Bitmap npbmp2;

public static Bitmap tmp_bmp; //временная картинка

private static Bitmap fon; //фон главной сцены
private static Bitmap doska; //доска для игры
public static int doska_step_x; //шаг клетки доски
public static int doska_step_y; //шаг клетки доски
private static float doska_x,doska_y;
private static float dialog_x,dialog_y;

public static Bitmap keyb; //клавиатура
public static int keyb_h; //высота клавиатуры

public static Player [] players; //игроки
public static int hod; //чей ход

public static int buf_pixels[][]; //массив buf_screen

public static int width, height, koeff;

public static float x_scale,y_scale; //для масштабирования
public static float scale;
public static int vop_x = 4; //позиция слова на доске
public static int vop_y = 1;

public static int ved_x,ved_y; //координаты ведущей

public static int dev_x,dev_y,dev_kadr; //координаты девушки при перелете букв

public static int game_scene; //игровая сцена. 0-заставка
public static int game_phase; //фаза игровой сцены
public static boolean pause; //пауза
public static int delay; //задержка
public static int [] ob1,ob2,ob3;

public static int [] tmp_i = new int [10];
public static float [] tmp_f = {0,0,0,0,0,0,0,0,0,0};
public static String [] tmp_str = {"","",""};
public static float [] w;

public static int trans_time; //время анимации перехода
public static Runnable run_trans;
public static AdView adView;

public static Runnable run_show;
public static Runnable run_hide;
public static Runnable run_update;
public static Runnable run_rekl_pauz;

public static Bitmap buf_screen;

public static int otgad; //отгаданные буквы

public static String nazv_slovo; //слово, названное игроком
public static int nazv_bukva; //названная буква
public static int user_chois; //выбор пользователя в диалоге
public static int round=0; // раунд

public static boolean ved_skin_used;
public static boolean nag_girl;

public static Bitmap[] prizes;
public static int nom_prize;
public static int prize_w;
public static int prize_x;
public static int prize_y;

/**
 * Draws one step per call. Each block sets delay for the next step, and sets pause when it must
 * wait for a tap. Moving to a new scene sets game_phase to 0, and the new scene's first step runs
 * at game_phase 1, so game_phase advances by one between calls. After a block sets game_phase to
 * 0, the remaining phase checks in that call do nothing.
 */
public void MainLoop(Canvas canvas)
{
if (game_scene==-1) //заставка
{
if (game_phase==1) //самое начало заставки
{
playSound(1,1.0f, 0, 1.0f);
paint.setColor(Color.LTGRAY);
// Band thickness. For example, width 480 gives 6 px per phase.
tmp_i[0] = width/80;
paint.setStrokeWidth(2);
}
// Bottom edge of the band drawn this phase. With height 320 and a band of 6, the phase with tmp
// 156 is the last one below the midpoint (160), and it holds for 1500 ms.
int tmp = (game_phase-1)*tmp_i[0];
if ((tmp<height/2) & (tmp+tmp_i[0]>=height/2))
{
delay=1500;
}
else delay=10;
if (tmp<height/2)
{
// Remembers the last band edge below the midpoint; the second half mirrors tmp around it with
// tmp_i[1]*2-tmp.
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
// Once the bands have run past the full height, switch to the title grid.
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
// The grid is 12 by 8 cells. Lines grow over 15 phases in steps of width/15 and height/15; for
// example, width 480 gives cells 40 px wide and growth of 32 px per phase.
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
// Phase 15 draws both the last horizontal step and the first vertical step.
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
// One letter per phase from phase 32, each centred in cells 1 to 10 of the 12. The 10 letters
// finish at phase 41, so the credits block runs next at phase 42.
if ((game_phase>31) & (game_phase<=31+tmp_str[0].length()))
{
canvas.drawText(""+tmp_str[0].charAt(game_phase-32),(game_phase-31)*tmp_f[0]+(tmp_f[0]-w[game_phase-32])/2, 7*tmp_f[1]-15*y_scale, paint_nes);
}
// Skip path. It draws the finished title in one step, then sets phase 42 so the credits block
// below runs in this same call.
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
// A new game starts from zero money and round 0.
players[0].money = 0;
players[1].money = 0;
players[2].money = 0;
round = 0;
}
if (game_phase==43)
{
// The sound toggle icon is drawn in the bottom-right corner, and the new_person icon just to its
// left.
if (sound) tmp_bmp = sbmp1; else {sounds.stop(play); tmp_bmp = sbmp2;}
canvas.drawBitmap(tmp_bmp,width-tmp_bmp.getWidth(), height-tmp_bmp.getHeight(), null);

if (new_person) tmp_bmp = npbmp1; else tmp_bmp = npbmp2;
canvas.drawBitmap(tmp_bmp,width-tmp_bmp.getWidth()*2, height-tmp_bmp.getHeight(), null);

// Waits for a tap. Scene 1 only acts at phase 1.
pause = true;
delay = 100;
game_scene = 1;
game_phase = 0;
}
}
else if ((game_scene==1) & (game_phase==1))	//начало раунда
{	  
// Only phase 1 of scene 1 draws anything; it lays out a fresh round.
paint.setStrokeWidth(1);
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
// Spark radius grows 3 px (scaled) per phase, restarting at phase 5 for the second player.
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
// The inset area must be positive because Random.nextInt rejects a bound of 0 or less, so large
// radii draw no sparks.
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
// The first turn of the game always goes to players[2].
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
// and 51, anything else spins the wheel.
int var = rnd.nextInt(80);
if (players[hod].id>0) //комп-игрок
{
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
// Counts positions of otvet whose letter code in vars2 has buks_d flag 1.
for(int tmp=0; tmp<otvet.length(); tmp++)
if (buks_d[vars2[tmp]]==1) col_otgad++;
// The chance of naming the right word is col_otgad in 2*length. For example, 3 flagged positions
// in a 6-letter word gives 3 chances in 12.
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
if ((var==3) & (var==4))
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
// Offered only while ved_skin_used is false; the flag is set before leaving.
if ((players[hod].money>=300) & (!ved_skin_used))
{
ved_skin_used = true;
game_scene=2500;
game_phase=0; delay=0;
}
else 	delay=0;
}
}
// Shared choice dialog pattern: phase 10 opens it, phases 10 to 15 animate it, phase 15 waits for
// a tap, phase 16 highlights the choice, and phase 17 acts on user_chois.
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
// 1 means naming the word, 2 means spinning.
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
// 15 to 46 frames, then rounded up to even, so the range is 16 to 46; for example, 15 becomes 16.
power = rnd.nextInt(32)+15;
delay=100;
power+=power % 2;
if ((width < 500) & (players[hod].id>0)) //под маленькие телефоны
{
 // For example, power 20 with delay 100 gives (4+20)*200 = 4800.
 trans_time=(4+power)*(delay*2);
 adView.post(run_trans);
}
playSound(3,3.0f, -1, 1.0f);
}
// The last 10 frames slow down: delay runs from 50 ms down at power-9 up to 500 ms at power.
if (power-game_phase<10)
{
if (power==game_phase)
playSound(3,3.0f, 0, 0.5f);
else
playSound(3,3.0f, 0, 1.0f);
delay=(10-(power-game_phase))*50; //замедление
}
baraban_kadr++;
// The drum has 32 frames and wraps from 31 to 0.
if (baraban_kadr>31) baraban_kadr=0;
canvas.drawBitmap(baraban[baraban_kadr],baraban_matrix, null);
// Sectors exist only on even frames, so stopping on an odd frame adds one more frame.
if ((power==game_phase) & (baraban_kadr%2!=0)) power++; //останавливаемся только на четном кадре
if (power==game_phase) //барабан остановился
{
// Ordinary sectors keep koeff 0 and add scope per letter. Negative scope codes mark special
// sectors: -1 bankrupt, -2 plus, -3 prize, -4 chance.
koeff = 0;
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
// Must come before the scope==0 check, because the multiplier sectors also carry scope 0.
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
// Any lost turn clears the hit streak held in bonus.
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
// Computer players pick at once and jump to phase 19, so the next step is the result check at
// phase 20.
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
// Saves the screen strip under the keyboard so it can be put back while the keyboard slides away.
buf_screen.getPixels(buf_pixels[0],0, keyb.getWidth(),0,height-keyb_h,keyb.getWidth(), keyb.getHeight());
nazv_bukva =-1;
delay = 0;
}
if (game_phase<=10)
{
// Slides in keyb_h/10 pixels per phase over phases 1 to 10; the integer division can leave a few
// pixels short before phase 10 draws it in place.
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
// No letter tapped yet: go back to phase 10 and wait again.
if (nazv_bukva==-1)
{
game_phase=10;
return; //пауза...
}
SoundKey();
DeleteBukv(nazv_bukva);
}
// Each slide-out step restores the saved strip before redrawing the keyboard lower.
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
// If the letter is missing, phases 21 to 24 just animate the host and phase 25 passes the turn.
if (otvet.indexOf(buks[nazv_bukva])>=0)
{
game_scene=61;
game_phase=0;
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
// bonus counts hits as positive and misses as negative; a change of sign restarts the count. Two
// misses in a row call AddState(-1), and two hits call AddState(1).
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
// For example, sector 15 with 2 occurrences adds 30. On a x2 sector, money 100 with 2 occurrences
// becomes 400, and money 0 stays 0.
if (koeff==0) players[hod].money+=scope*col; else players[hod].money=players[hod].money*koeff*col;
if (players[hod].bonus<0) players[hod].bonus=0;
players[hod].bonus++;
if (players[hod].bonus==2)
players[hod].AddState(canvas,1);

ob1=null;ob2=null;ob3=null;
// One entry per occurrence: ob1 is the target x on the board, ob2 the position in otvet, ob3 the
// letter.
ob1=new int[col];
ob2=new int[col];
ob3=new int[col];
tmp=otvet.indexOf(buks[nazv_bukva]);
int col2=0;
while (tmp!=-1)
        {
ob1[col2]=(int)(doska_x+doska_step_x*(tmp+3.5));
ob2[col2]=tmp;
ob3[col2]=nazv_bukva;
tmp=otvet.indexOf(buks[nazv_bukva],tmp+1);
col2++;
        }

// Saves the background under pics[5] at dev_x,dev_y before the girl's flight.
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
if ((game_phase*40>players[hod].money) | (game_phase*40>13*1))
{
game_phase=0;
// All letters opened ends the round; otherwise a streak of 3 hits earns the casket bonus.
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
// Offset that centres pics[17] on the spot of pics[16]. This is integer division, so heights 61
// and 40 give 10, not 10.5.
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
// Odd phases show the closed caskets and even phases the open ones.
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
// Computer players skip the wait; their actual pick is drawn at phase 31.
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
user_chois = rnd.nextInt(2)+1;
if (user_chois==1)
players[hod].Say(canvas,"Левая!",-1);
else
players[hod].Say(canvas,"Правая!",-1);
}
// The human has not picked yet: go back so phase 30 waits again.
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
// Each casket wins 100 with a one-in-two chance, whichever side is picked.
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
// The ad view is hidden at phase 1 and shown again here, except when hod is 2.
if (hod == 2) return;
adView.post(run_show);
}
}
else if (game_scene==70) //сектор плюс
{
if (game_phase==1)
{
// Computer players open a letter at once and jump to phase 12, so phase 13 handles it next.
if (players[hod].id!=0)
{
game_phase=12;
players[hod].OpenBukv(canvas);
delay=1000;
return;
}
delay=100;
tmp_i[0]=doska_step_x*4;
tmp_i[1]=doska_step_y*1;
if (tmp_bmp!=null) tmp_bmp.recycle();
// Cuts the word row out of the board, starting at column 4, row 1, and one cell wide per letter.
tmp_bmp = Bitmap.createBitmap(doska,tmp_i[0],tmp_i[1],doska_step_x*otvet.length()+1,doska_step_y+1); //образ на все слово
buf_screen.getPixels(buf_pixels[0],0, width,0,0,width, height);
tmp_f[4] = 1.0f*width/tmp_bmp.getWidth();
// Extra scale added per step so that after 10 steps the word fills the width. For example, 480 px
// over a 121 px image is about 3.97, or about 0.297 per step.
scale = ((1.0f*width/tmp_bmp.getWidth())-1)/10; //прирост масштаба за 10 шагов
tmp_f[2] = tmp_i[0]+doska_x; //стартовый
tmp_f[3] = tmp_i[1]+doska_y;
// Moves left to x 0 and down so the enlarged row ends at the bottom edge, both in 10 equal steps.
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
// Restores the whole saved screen each step so earlier zoom frames do not remain.
buf_screen.setPixels(buf_pixels[0],0, width,0,0,width, height);
canvas.drawBitmap(tmp_bmp,m, null);
}
if (game_phase == 11) //ждем выбора буквы
{
nazv_bukva =-1;
pause=true;
delay=500;
return;
}
if (game_phase==13)
{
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
// The opened letter earns no points; entering scene 61 at phase 5 skips the host animation.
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
// Computer players keep playing 2 times in 3 and take the prize path otherwise.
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
// Reached when playing on; the sector is then worth a fixed 25 points.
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
// Offer level 1 to 4 selects the cash amount shown against the prize.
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
// Restarting at phase 1 rather than 0 skips the phase-1 block, which would reset the offer level
// to 1.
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
int rnd_ = rnd.nextInt(8);
switch(rnd_)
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
// Lines over 55 characters are drawn smaller to fit.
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
// Coins fall at random points left of the host and at least 10 px in from the edges.
int x_ = rnd.nextInt(ved_x-pics[15].getWidth()-10)+10,y_ = rnd.nextInt(height-pics[15].getHeight()-10)+10;
canvas.drawBitmap(pics[15],x_,y_,null);
}
// The rain lasts players[2].money*10+100 phases; for example, money 50 gives 600.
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
// Clears every cell of the word before writing the full answer.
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
// After a human wins the third round, the super-game offer follows; earlier round wins go to the
// ad pause.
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
// Choosing 1 ends with the points already won; choosing 2 starts the super game.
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
// Scene 1 starts a new round when its phase reaches 1.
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
// Scene 0 at phase 100 draws the whole title at once, so the intro animation is not repeated.
game_phase = 99;
}
}
} //mainloop

}

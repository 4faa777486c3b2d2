package meldalia.pole.ru;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.SoundPool;
import java.text.NumberFormat;
import java.util.Random;

public class POLEActivity extends Activity {

	protected static SoundPool sounds;
    public static int play;

	private static Bitmap baraban[];
	public static Bitmap pics[], enemy_prize;
	public static int enemy_prize_x, enemy_prize_y;
	public static boolean enemy_take_prize;

	public static float x_scale, y_scale;
	private static Bitmap doska;
	private static float doska_x, doska_y;
	private static Matrix matrix;

	public static int width;
	/**
	 * buf_pixels[0] holds two regions. The first buf_dev_size ints are the background under the
	 * girl. From offset buf_dev_size+1 comes a strip of the top of the screen, width pixels wide
	 * and tmp_i[1] rows high.
	 */
	public static int buf_pixels[][];
    public static int buf_dev_size;

	public static Bitmap buf_screen;

    public static final Random rnd = new Random();
	public static int game_scene, game_phase, dev_x, dev_y, dev_kadr, delay;
	public static int baraban_kadr;
	public static int[] ob1, ob2, ob3, tmp_i = new int[10];

	public static String[] tmp_str = { "", "", "" };
	public static Bitmap tmp_bmp;

	public static int hod, vop_x = 4, vop_y = 1;
	public static int doska_step_x;

    public static Player[] players;
    public static int otgad;

    public static int nom_enemy_prize;
    public static int nom_ved_prize;

    public static boolean nag_girl;
    public static String[] enemy_prizes_str;

    public void MoveGirl(Canvas can, int scene, int prize)
    {
        int nk = 0;

        // A delay of 2000 or 1000 is only set by a pickup below, so this runs once on the first
        // step after a pause.
        if ( delay == 2000 | delay == 1000)
        {
            // Puts back the saved top strip, erasing what was drawn at the pickup, unless the
            // prize is to stay on screen.
            if ((prize == 2) && (!enemy_take_prize) )
                buf_screen.setPixels(buf_pixels[0],buf_dev_size+1,width,0,0,width,tmp_i[1]);

            playSound(6, 1, 1, 1.9f);
        }

        delay=50;

        // Four-step walk cycle using frames 6, 5, 6, 7. dev_kadr wraps to 0 after 3.
        switch(dev_kadr)
        {
            case 0: nk=6; break;
            case 1: nk=5; break;
            case 2: nk=6; break;
            case 3: nk=7; break;
        }

         // Восстановлв предыдущую картинку и двигаем девчонку
        buf_screen.setPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());
        // Order matters: restore the old background, move, save the new background, then draw.
        // Swapping these would leave trails or save the girl herself.
        dev_x+=doska_step_x / 2;

        // Если дошли до финиша, конец сцены
        if (dev_x > 570 * x_scale) {
            sounds.stop(play);
            game_phase=0;
            game_scene=scene;
            // Reloads the girl once and clears the flag, so the next scene starts with the normal
            // sprite.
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
                            // Opens one letter on the board at column vop_x + ob2[i]. ob3[i] picks
                            // the letter from buks.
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

                                // Prize 1 and prize 3 load fixed images numbered -1 and 0, not a
                                // random prize.
                                if (prize == 1)
                                    enemy_prize = LoadEnemyPrize(-1);
                                else
                                    enemy_prize = LoadEnemyPrize(0);

                                // The prize sits at 80% of the girl's width, with its bottom level
                                // with her feet.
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
                                // Prize 2: the prize is picked up again and redrawn with the girl
                                // after the top strip is restored.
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
             nom_enemy_prize = rnd.nextInt(32)+1;
        else
            nom_enemy_prize = npr;

        Canvas can = new Canvas();
        Bitmap tbm = LoadImage("enemy_prize"+String.valueOf(nom_enemy_prize)+".png");
        Bitmap bmp = Bitmap.createBitmap((int) (x_scale * tbm.getWidth()), (int) (y_scale * tbm.getHeight()), Bitmap.Config.ARGB_4444);
        can.setBitmap(bmp);
        Matrix m = new Matrix();
        // Copies the shared scale matrix so the drawing never alters it.
        m.set(matrix);
        can.drawBitmap(tbm, m, null);
        // The unscaled source is freed once it has been drawn into the scaled copy.
        tbm.recycle();

        return bmp;
    }

    public Bitmap LoadVedPrize()
    {
        // Gives 1 to 32 inclusive.
        nom_ved_prize=rnd.nextInt(32)+1;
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
        // The girl's start point, 42 by 25 in unscaled units.
        dev_x = (int) (42*x_scale);
        dev_y = (int) (25*y_scale);

        // Запоминаем место куда встаем
        buf_screen.getPixels(buf_pixels[0], 0, pics[5].getWidth(), dev_x, dev_y, pics[5].getWidth(), pics[5].getHeight());
        // Must be set before any MoveGirl call, since MoveGirl reads the top strip at
        // buf_dev_size+1.
        buf_dev_size = pics[5].getWidth()*pics[5].getHeight();

        // Запоминаем верхнюю часть экрана
        tmp_i[1] = (int) (dev_y + pics[5].getHeight() + (double) dev_y * 0.7);
        buf_screen.getPixels(buf_pixels[0], buf_dev_size+1, width, 0, 0, width, tmp_i[1]);

        // Делаем фон барабана прозрачным
        int w = baraban[0].getWidth();
        int h = baraban[0].getHeight();
        // Sized from frame 0 but drawn from frame baraban_kadr, so all frames must share frame 0's
        // size.
        Bitmap tbm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas can = new Canvas();
        can.setBitmap(tbm);
        can.drawBitmap(baraban[baraban_kadr], 0, 0, null);
        // The pixel at (1,1) is taken as the background colour. Every pixel of that colour becomes
        // 0, which is fully transparent.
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
                    // The single obstacle stands two girl widths left of centre. ob2[0] = 0 means
                    // it is not yet removed. ob3 is not read on the prize paths.
                    ob1[0] = width / 2 - pics[5].getWidth() * 2;
                    ob2[0] = 0;

                    players[hod].Say(can, "", -1);
                    players[hod].ClearHeader(can);

                    // The old bitmap is recycled before it is replaced.
                    if (tmp_bmp != null)
                        tmp_bmp.recycle();

                    tmp_bmp = CreateTransparentBaraban();
                }

                // Walks the girl with prize 1 and switches to scene 2007 at the finish.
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

                // A later offer multiplies the sum by 2 to 20, then keeps only the leading digit.
                // For example, 100 * 13 = 1300 becomes 1000, and 1000 * 7 = 7000 stays 7000.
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
                // Setting tmp_i[0] to 3 makes the increment below pass 3, so no further offer
                // follows.
                tmp_i[0]=3;
            }
            else
            {
                prize = "ПРИЗ!";
                // null in tmp_str[0] marks "prize chosen" for phase 60. On money it keeps the
                // formatted sum that EnemyPrize3 shows.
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

            // npr = 1 gives a random prize from 1 to 32, so the lookup at phase 50 stays in range.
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

            // This local tmp_str hides the static array inside this block, so tmp_str[0] is
            // untouched here.
            String tmp_str;
            // nextInt(8) returns 0 to 7, so default is never reached. Four outcomes add 2 and four
            // subtract 2.
            switch ( rnd.nextInt(8) )
            {
                case 0:
                default:
                    tmp_str="О КАК!";
                    players[hod].AddState(can, 2);
                    break;
                case 1:
                    tmp_str="УХ ТЫ!";
                    players[hod].AddState(can, 2);
                    break;
                case 2:
                    tmp_str="КЛАСС!";
                    players[hod].AddState(can, 2);
                    break;
                case 3:
                    tmp_str="БЛИН!";
                    players[hod].AddState(can, -2);
                    break;
                case 4:
                    tmp_str="Круто!";
                    players[hod].AddState(can, 2);
                    break;
                case 5:
                    tmp_str="Пипец!";
                    players[hod].AddState(can, -2);
                    break;
                case 6:
                    tmp_str="МДА...";
                    players[hod].AddState(can, -2);
                    break;
                case 7:
                    tmp_str="ДА УЖ!";
                    players[hod].AddState(can, -2);
                    break;
            }

            players[hod].Say(can, tmp_str, -1);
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
                // Money was taken. From phase 1000 the girl carries the prize off with prize 2 and
                // switches to scene 2013.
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
            // The player leaves the game after losing the money for the prize.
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
                    // Taking the money also ends the game for this player.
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
                            // 1 to 3 names. "тебе" is for one person and "вам" is for more.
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
                            // Longer lines get a longer pause.
                            if ( col == 1 )
                                delay = 3000;
                            else
                                delay = 6000;

                            // 2 times in 3 this adds an extra step to game_phase. Phase 15 holds
                            // the reply line.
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

                            // Loads a random prize and sets nom_ved_prize to 1 to 32.
                            enemy_prize = LoadVedPrize();

                            enemy_take_prize=false;

                            if (tmp_bmp != null)
                                tmp_bmp.recycle();

                            // Создаем барабан
                            tmp_bmp = CreateTransparentBaraban();

                            delay=200;
                            // The prize is placed 12% of the screen width left of centre.
                            enemy_prize_x = (int) (width/2 - (width * 0.12));
                            enemy_prize_y = (int) (dev_y + pics[5].getHeight() - enemy_prize.getHeight());

                            game_scene=2011;
                            game_phase=0;
                        }
                    }
                }
            }
    }

}

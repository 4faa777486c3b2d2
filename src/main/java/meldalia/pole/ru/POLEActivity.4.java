package meldalia.pole.ru;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.SoundPool;
import java.util.Random;

@SuppressWarnings("deprecation")
public class POLEActivity extends Activity {
    public static Bitmap buf_screen;
    public static int buf_pixels[][];
    
    public static int width, height;
    public static float x_scale, y_scale;

    public static int play;
    public static boolean sound;
    public static Paint paint, paint_nes;
    public static int color_fon;
    public static Bitmap keyb, ved[], pics[];
    private static Bitmap doska;
    public static Player players[];
    
    public static String vopros, otvet, vop_[];
    public static long otv_[];
    public static short vop_ndx[];
    
    private static float doska_x, doska_y, dialog_x, dialog_y;
    public static float keyb_step_x, keyb_step_y;
    public static int otv_n;
    public static float w[];
    public static int doska_step_x, doska_step_y;
    public static int keyb_h;
    public static int ved_x, ved_y;
    public static int vop_x=4, vop_y=1;
    public static int scope;
    public static int hod, user_chois;
    public static int game_scene, game_phase, delay, vop_n;
    public static int[] nazv_slova1;
    public static int col_ns1;
    public static byte[] buks_d = new byte[32];
    public static int[] vars2;
    public static final Random rnd=new Random();
    public static int [] tmp_i=new int[10];
    public static boolean pause;
        
    protected static SoundPool sounds;
    protected static int[] idSound;
    
	public final Bitmap[] ved_skins_bmp=new Bitmap[2];
	
    public void playSound2(final int id, final float vol, final int loop, final float rate) {
    	if (sound){
    		// Stops the previous stream first, so only the one tracked in play is heard.
    		sounds.stop(play);
        	play=sounds.play(id, vol, vol, 0, loop, rate);
        }
    }

    public void SetFonDoska(final float x, final float y, final int c) {
        Paint mpaint = new Paint();
        Canvas mcanvas = new Canvas();
        mcanvas.setBitmap(doska);
        mpaint.setColor(c);
        // Inset by 1px on every side so the cell borders stay visible.
        mcanvas.drawRect(doska_step_x * x + 1, doska_step_y * y + 1, doska_step_x * (x + 1) - 1, doska_step_y * (y + 1) - 1, mpaint);
    }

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
        // Gap between text height and cell height; e.g. doska_step_y=40 and size 16 give
        // (int)(40-17.6)=22, so the baseline sits 22px above the cell bottom.
        int tmp_dy=(int) (doska_step_y-pt.getTextSize()*1.1f);
        pt.setColor(c);
        float[] w=new float[text.length()];
        pt.getTextWidths(text, w);
        // Each letter is centred in its own cell by its measured width.
        for (int i = 0; i < text.length(); i++) mcanvas.drawText(text.substring(i, i + 1), doska_step_x * (i + x) + (doska_step_x - w[i]) / 2, doska_step_y * (1 + y) - tmp_dy, pt);
    }

    //получение ширины текста строки математически
    public float GetTextWidth(Paint paint, final String s) {
    	float[] w=new float[s.length()];
        paint.getTextWidths(s, w);
        float wt=0;
        for (int i = 0; i < s.length(); ++i) wt += w[i];
    	return wt;
    }

    //выводит надпись на баннере ведущего, место действий - ведущий
    public void SayVed(Canvas canvas, String t1, String t2) {
    	int x_=ved_x-(pics[0].getWidth()-ved[0].getWidth())/2;
    	int y=players[0].y;
    	if (t1=="") {
    		buf_screen.setPixels(buf_pixels[1], 0, pics[0].getWidth(), x_, y, pics[0].getWidth(), pics[0].getHeight());
    		canvas.drawBitmap(ved[0], ved_x, ved_y, null);
    		if (ved_skins_bmp[0]!=null)
    			canvas.drawBitmap(ved_skins_bmp[0], ved_x, ved_y, null);
    	}
    	else {
    		// The background under the banner is saved to buf_pixels[1] before drawing, and an
    		// empty t1 writes it back; showing text must come before clearing, or stale pixels are
    		// restored.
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
    		// Text wider than the banner keeps a 5*x_scale left margin instead of a negative
    		// offset.
    		if (t_w1<5*x_scale) t_w1=5*x_scale;
    		if (t_w2<5*x_scale) t_w2=5*x_scale;
    		canvas.drawText(t1, x_+t_w1, y+12*y_scale, pt);
    		canvas.drawText(t2, x_+t_w2, y+24*y_scale, pt);
    	}
    }    

    //анимация голоса ведущего
    public void TalkVed(Canvas canvas) {
        // Odd phases show the open-mouth frame and play the voice sound; the next frame comes
        // after a random 50..149 delay.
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
        dialog_x = 10*x_scale;
        if (parm == 0) {
            // The dialog rises 5*y_scale per phase; e.g. phase 10 puts it at height-50*y_scale.
            dialog_y = height - game_phase*5*y_scale;
            paint.setColor(color_fon);
    		canvas.drawRect(dialog_x, dialog_y + pic.getHeight(), dialog_x + pic.getWidth(), height, paint);
    		players[1].Redraw(canvas, false);
            canvas.drawBitmap(pic, dialog_x, dialog_y, null);
        } else if (parm > 0){
        	// Erases from the dialog's position at step parm down to the screen bottom.
        	dialog_y = height - parm*5*y_scale;
            paint.setColor(color_fon);        	
        	canvas.drawRect(dialog_x, dialog_y, dialog_x + pic.getWidth(), height, paint);
    		players[1].Redraw(canvas, false);
        } else {
        	paint.setColor(Color.RED);
        	if (parm == -2) dialog_x+=pic.getWidth()/2;
        	paint.setColor(color_fon);
            // Uses dialog_y left by an earlier slide-in call, so this branch must follow one.
            canvas.drawBitmap(pics[18], dialog_x, dialog_y, null);
        }
    }

    //удаление буквы 
    public void DeleteBukv(int c_) {
        buks_d[c_]=1;
        Canvas mcanvas = new Canvas();
        mcanvas.setBitmap(keyb);
        int c=c_+1;
        // Maps key index c_ to an 8-column grid; e.g. c_=7 gives c=8, y_=1, x_=-1, corrected to
        // row 0, column 7, and c_=9 gives row 1, column 1.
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
    	// Same 8-column mapping as DeleteBukv, so the cursor lands on the key that DeleteBukv
    	// marks; y is offset by height-keyb_h because the keyboard sits at the screen bottom.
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
    	// Centres the text in the area left of ved_x.
    	canvas.drawText(s, (ved_x - GetTextWidth(paint, s)) / 2, y, paint);
    }
    
    //установка вопроса
    public void SetVopros(Canvas canvas) {
        // An empty otv_ makes nextInt throw, so at least one answer must be loaded.
        otv_n = rnd.nextInt(otv_.length);
        vop_n = 0;
        while (vop_ndx[vop_n] < otv_n) vop_n++;
        vopros = vop_[vop_n];
        otvet = DecodeBinWord(otv_[otv_n]);
        nazv_slova1[0] = otv_n;
        col_ns1 = 1;

        vars2 = new int[otvet.length()];
        // A letter not found in buks leaves its vars2 entry at 0.
        for (int i = 0; i < otvet.length(); i++) for (int i2 = 0; i2 < buks.length; ++i2) {
            if (otvet.charAt(i) == buks[i2]) {
                vars2[i] = i2;break;
            }
        }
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
        // Centred over ved[0]; a question wider than that starts at ved_x.
        int tmp = (int) (ved[0].getWidth() - GetTextWidth(pt,vopros))/2;
        if (tmp>0) tmp+=ved_x;
        else tmp=ved_x;
		canvas.drawText(vopros, tmp, ved_y - 0.25f * paint.getTextSize(), pt);
    }

    //сектор шанс: выбор между игрой и звонком
    public void SektorShans(Canvas canvas) {
        if ( game_phase == 1 ) game_phase = 9;
        if ( game_phase == 9 ) {
            if ( players[hod].id > 0 ) { //если игроки
                // Only otv==1 means calling, so a non-human player calls in one case out of three.
                int otv = rnd.nextInt(3);
                if ( otv != 1 ) { players[hod].Say(canvas, "Играем!", -1); game_phase = 17; }//Играем 
                else {
                    players[hod].Say(canvas, "Звоним!", -1);
                    game_scene = 2010;
                    game_phase = 0;
                }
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
        	// Phase 15 halts the phase advance until the user picks.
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
                // Choice 1 leaves for scene 2010, the same scene a non-human player goes to on
                // "Звоним!".
                if ( user_chois == 1) {
                    game_scene = 2010;
                    game_phase = 0;
                    return;
                }
            }
            if (game_phase>17) TalkVed(canvas);
            if (game_phase == 18) { 
            	SayVed(canvas, "", "");
                if ( hod != 2) players[hod].Say(canvas, "", -1);
            }
            // eng:default set scope 25 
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
    	int phone_x=tmp_i[2];
    	int phone_y=tmp_i[3];
    	float sc_x=2.3f, sc_y=1.1f;
    	// Size of pics[1] after the 2.3 x 1.1 scale set in the matrix below, used for both
    	// centring and erasing.
    	int sc_w=(int) (pics[1].getWidth()*sc_x), sc_h=(int) (pics[1].getHeight()*sc_y);
    	int x_=(int)(phone_x+pics[23].getWidth()+10*x_scale),y_=phone_y;
    	if (t1=="") {//затирка фоном экрана поля надписи
    		paint.setColor(Color.GRAY);
    		// Padded by 5 scaled pixels so the whole scaled banner is covered.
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
    		playSound(5, 1, 0, 0.7f);
    	}
    }
    
    //вывод надписи справа от телефона
    public void SetBackText(Canvas canvas, String s) {
    	int y_ = tmp_i[3]+pics[23].getHeight()/2;
    	if (s!="") {
    		paint_nes.setColor(Color.DKGRAY);
    		paint_nes.setTextSize(x_scale*22);
    		float t_w1=GetTextWidth(paint_nes, s);
    		// Centres the text between the phone's right edge and tmp_i[4].
    		int x_=(int)(tmp_i[2]+pics[23].getWidth()+((tmp_i[4]-tmp_i[2]-pics[23].getWidth()-t_w1)/2));
    		canvas.drawText(s, x_, y_, paint_nes);
    	}
    	else {
    		paint.setColor(Color.GRAY);
    		canvas.drawRect(tmp_i[2]+pics[23].getWidth()+1, y_-20*y_scale, tmp_i[4], y_+10*y_scale, paint);
    	}
    }
        
}

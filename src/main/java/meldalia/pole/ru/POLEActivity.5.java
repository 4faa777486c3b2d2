package meldalia.pole.ru;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import java.util.Random;

public class POLEActivity extends Activity {

	public static int[][] buf_pixels;
	public static Bitmap buf_screen;
	public static int delay;
	public static int game_phase;
	public static int game_scene;
	public static int height;
	public static int hod;
	private static Matrix matrix;
	public static Paint paint;
	public static Paint paint_nes;
	public static boolean pause;
	public static Bitmap[] pics;
	public static Player[] players;
	public static int skin_cell_size;
	public static int skin_dialog_x1;
	public static int skin_dialog_x2;
	public static int skin_dialog_y1;
	public static int skin_dialog_y2;
	public static Bitmap tmp_bmp;
	public static int user_chois;
	public static int width;
	public static float x_scale;
	public static float y_scale;
	public static final Random rnd = new Random();
	public static final int[] ved_skins = new int[3];
	public final Bitmap[] ved_skins_bmp = new Bitmap[2];

    public void SetVedSkin(Canvas canvas) {
		if(game_phase == 1) {
			// Диалог выбора подарка ведущему
			skin_dialog_x1 = (int)(width*0.1f);
			skin_dialog_x2 = width-skin_dialog_x1;
			// The dialog is four cells wide and one cell high. Width 800 gives x1=80, x2=720,
			// cell=160 and margin=32.
			skin_cell_size = (skin_dialog_x2-skin_dialog_x1)/4;
			int margin = (int)(skin_cell_size*0.2f);
			skin_dialog_y1 = (int)(height*0.1f);
			skin_dialog_y2 = (int)(skin_dialog_y1+skin_cell_size);
            // A negative offset moves the black shadow up and to the left of the dialog.
            int dif = (int)-(5*x_scale);
            int h_caption = (int)(20*y_scale);
    		// Saves the screen rectangle from the origin to (skin_dialog_x2, skin_dialog_y2) into
    		// buf_pixels[0], with row stride skin_dialog_x2. Phase 3 writes it back, so
    		// buf_pixels[0] needs at least x2*y2 entries.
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
				String.valueOf(300)+"р.", skin_dialog_x1, 
	    	    		skin_dialog_y1-h_caption+0.8f*paint_nes.getTextSize(), paint_nes);
			
			// Выбираем три разных случайных скина
			int i=0; do {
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
				// Fits the longer side into cell minus margin and centres the other side. A
				// 200x100 image in a 160 cell scales by 0.64 to 128x64, with diff_y=32.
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
				matrix.postTranslate(skin_dialog_x1+skin_cell_size*i+diff_x+(int)(margin/2), 
		    		    	skin_dialog_y1+diff_y+(int)(margin/2));
				canvas.drawBitmap(tmp_bmp, matrix, null);
				// pics[19] is shared and stays loaded. Only the skins loaded here are recycled
				// after drawing.
				if(i != 3) tmp_bmp.recycle();
			}
		} else if(game_phase == 2) {
			delay = 300;
			pause = true;
		} else if(game_phase == 3) {
    		buf_screen.setPixels(buf_pixels[0], 0, skin_dialog_x2, 0, 0, 
    				skin_dialog_x2, skin_dialog_y2);
    		// Choice 3 is the refusal cell. Any other choice pays the 300 shown in the caption.
    		if(user_chois != 3) {
				players[hod].money-= 300; // дал 300 рублей
				players[hod].Redraw(canvas, true); // обновляем денежную линию
    		
				for(int i=0; i<2; i++) {
					// Loads the two frames, _1 and _2, of the chosen skin.
					String fname = "ved_skins/skin"+String.valueOf(ved_skins[user_chois])+"_"+String.valueOf(i+1)+".png";
					ved_skins_bmp[i] = LoadScaledImage(fname, x_scale, y_scale);
				}
					// переходим к диалогу с ведущим
				SayVed(canvas, "", "");
				delay = 2000;
    		} else {
    			// Refusal skips the host dialog and returns straight to scene 5, phase 9.
    			game_scene = 5;
    			game_phase = 9;
    			delay = 0;
    		}
		} else {
			if(game_phase < 10) TalkVed(canvas);
			if(game_phase == 10) {
			 	// Вывод фраз в диалоге с ведущим
				String msg1_s = null, msg2_s = null;
				// user_chois must be 0..2 here, because it indexes ved_skins.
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
					game_scene = 5;
					game_phase = 9;
					delay = 0;
				}
			}
		}
    }

}

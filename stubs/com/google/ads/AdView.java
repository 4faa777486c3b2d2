// Заглушка: баннер AdMob (рекламный сервис не воссоздаётся). Обычный View размером AdSize,
// рисует простую полосу; loadAd и destroy в сеть не ходят.
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * d), (int) (size.height * d));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(255, 200, 0));
	}
}

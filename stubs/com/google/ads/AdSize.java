// Заглушка: размер баннера AdMob (рекламный сервис не воссоздаётся). Только то, что вызывает игра.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width; // в dp
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

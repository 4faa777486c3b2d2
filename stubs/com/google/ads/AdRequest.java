// Заглушка: запрос рекламы AdMob (рекламный сервис не воссоздаётся); сеть не используется.
package com.google.ads;

public class AdRequest {
}

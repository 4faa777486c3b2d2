package meldalia.pole.ru;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int poce_ico = 0x7f020000;
	}

	public static final class raw {
		public static final int names = 0x7f030000;
		public static final int otv = 0x7f030001;
		public static final int supergame = 0x7f030002;
		public static final int vop = 0x7f030003;
	}
}

package com.quamelio.peak.games.monh;

public final class R {
private R() {
}

public static final class integer {
	private integer() {
	}

	public static final int monh_config_version = 0x6f010000;
}

public static final class raw {
	private raw() {
	}

	public static final int monh_score_mapping = 0x6f020000;
	public static final int monhconfig = 0x6f020001;
	public static final int monhtutorial = 0x6f020002;
	public static final int monhtutorial_small = 0x6f020003;
	public static final int monhtutorialdata = 0x6f020004;
}

public static final class string {
	private string() {
	}

	public static final int game_name_monh = 0x6f030000;
	public static final int monh_instructions_1 = 0x6f030001;
	public static final int monh_instructions_2 = 0x6f030002;
	public static final int monh_touch_hint = 0x6f030003;
}
}

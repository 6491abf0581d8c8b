package com.quamelio.peak.games.dod;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int dod_instructions_1 = 2030239744;
		public static final int dod_instructions_2 = dod_instructions_1 + 1;
		public static final int dod_instructions_3 = dod_instructions_2 + 1;
		public static final int game_name_dod = dod_instructions_3 + 1;

		private string() {
		}
	}

	public static final class integer {
		public static final int dod_config_version = 2030108672;

		private integer() {}
	}

	public static final class raw {
		public static final int dodconfig = 2030174208;
		public static final int dodinstructions = dodconfig + 1;
		public static final int dodtutorialdata = dodinstructions + 1;
		private raw() {}
	}
}

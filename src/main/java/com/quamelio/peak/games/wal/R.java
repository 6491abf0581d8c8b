package com.quamelio.peak.games.wal;

public final class R {

	private R() {
		// Constant class
	}

	public static final class integer {
		public static final int wal_config_version = 1442906112;

		private integer() {
			// Constant class
		}
	}

	public static final class raw {

		public static final int walconfig = 1442971648;

		public static final int waltutorial = 1442971649;

		public static final int waltutorialdata = 1442971650;

		private raw() {
			// Constant class
		}
	}

	public static final class string {

		public static final int game_name_wal = 1443037184;

		public static final int wal_assoc_text = 1443037185;

		public static final int wal_fullset_label = 1443037186;

		public static final int wal_instructions_1 = 1443037187;

		public static final int wal_instructions_2 = 1443037188;

		public static final int wal_instructions_3 = 1443037189;

		public static final int wal_skip = 1443037190;

		public static final int wal_word_label = 1443037191;

		private string() {
			// Constant class
		}
	}
}

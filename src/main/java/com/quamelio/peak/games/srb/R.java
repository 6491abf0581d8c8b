package com.quamelio.peak.games.srb;

public final class R {

	private R() {}

	public static final class integer {
		private integer() {}

		public static final int srb_config_version = 0x5f010000;
	}

	public static final class raw {
		private raw() {}

		public static final int srbconfig = 0x5f020000;
		public static final int srbinstructions = 0x5f020001;
		public static final int srbtutorialdata = 0x5f020002;
	}

	public static final class string {
		private string() {}

		public static final int button_no = 0x5f030000;
		public static final int button_yes = 0x5f030001;
		public static final int game_name_srb = 0x5f030002;
		public static final int instruction_part1 = 0x5f030003;
		public static final int instruction_part2 = 0x5f030004;
		public static final int instruction_partly = 0x5f030005;
		public static final int memorize = 0x5f030006;
		public static final int srb_instructions_1 = 0x5f030007;
		public static final int srb_instructions_2 = 0x5f030008;
		public static final int srb_instructions_3 = 0x5f030009;
	}
}

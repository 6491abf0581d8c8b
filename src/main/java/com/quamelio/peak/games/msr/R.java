package com.quamelio.peak.games.msr;

public final class R {

	private R() { }
	
	public static final class integer {
		
		private integer() { }
	
		public static final int msr_config_version = 0x6d010000;
		
	}
	
	public static final class raw {
		
		private raw() { }
			
		public static final int msr_score_mapping = 0x6d020000;

		public static final int msrconfig = 0x6d020001;

		public static final int msrtutorial = 0x6d020002;

		public static final int msrtutorial_small = 0x6d020003;

		public static final int msrtutorialdata = 0x6d020004;
		
	}
	
	public static final class string {
		
		private string() { }
		public static final int game_name_msr = 0x6d030000;

		public static final int msr_grayscale_pregame_subtitle_1 = 0x6d030001;

		public static final int msr_grayscale_pregame_subtitle_2 = 0x6d030002;

		public static final int msr_grayscale_pregame_subtitle_3 = 0x6d030003;

		public static final int msr_grayscale_pregame_title_1 = 0x6d030004;

		public static final int msr_grayscale_pregame_title_2 = 0x6d030005;

		public static final int msr_instructions_1 = 0x6d030006;

		public static final int msr_instructions_2 = 0x6d030007;

		public static final int msr_no_go_pregame_subtitle_1 = 0x6d030008;

		public static final int msr_no_go_pregame_subtitle_2 = 0x6d030009;

		public static final int msr_no_go_pregame_subtitle_3 = 0x6d03000a;

		public static final int msr_no_go_pregame_title_1 = 0x6d03000b;

		public static final int msr_no_go_pregame_title_2 = 0x6d03000c;

		public static final int msr_pregame_button = 0x6d03000d;

		public static final int msr_tap = 0x6d03000e;

	}

}

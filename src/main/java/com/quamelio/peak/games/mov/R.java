package com.quamelio.peak.games.mov;

public final class R {

	private R() { }
	
	public static final class drawable {
		
		private drawable() { }
			
		public static final int games_list_icon_mov = 0x6e010000;
	
		public static final int pregame_header_mov = 0x6e010001;

		public static final int workout_games_list_icon_mov = 0x6e010002;

	}
	
	public static final class integer {
		
		private integer() { }
	
		public static final int mov_config_version = 0x6e020000;
		
	}
	
	public static final class raw {
		
		private raw() { }
			
		public static final int movconfig = 0x6e030000;

		public static final int movtutorial = 0x6e030001;

		public static final int movtutorialdata = 0x6e030002;
		
	}
	
	public static final class string {
		
		private string() { }
		public static final int game_name_mov = 0x6e040000;

		public static final int mov_instructions_1 = 0x6e040001;

		public static final int mov_instructions_2 = 0x6e040002;

		public static final int mov_instructions_3 = 0x6e040003;

	}

}

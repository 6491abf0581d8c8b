package com.quamelio.peak.games.dec;

public final class R {
	private R() {
	}
	
	public static final class raw {
		public static final int decconfig = 2046885888;
		public static final int dectutorial = 2046885889;
		public static final int dectutorialdata = 2046885890;
		
		private raw() {
		}
	}
	
	public static final class string {

		public static final int dec_instructions_1 = 2046951424;
		public static final int dec_instructions_2 = 2046951425;
		public static final int dec_instructions_3 = 2046951426;
		public static final int dec_instructions_4 = 2046951427;
		public static final int dec_instructions_5 = 2046951428;
		public static final int game_name_dec = 2046951429;

		private string() {
		}
	}

}

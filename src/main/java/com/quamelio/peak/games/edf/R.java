package com.quamelio.peak.games.edf;

public final class R {

	private R() { }

	public static final class integer {

		private integer() { }

		public static final int edf_config_version=0x78010000;
	}

	public static final class raw {
		private raw() { }

		public static final int edfconfig=0x78020000;
		public static final int edftutorial=0x78020001;
		public static final int edftutorialdata=0x78020002;
	}

	public static final class string {
		private string() { }

		public static final int edf_instructions_1=0x78030000;
		public static final int edf_instructions_2=0x78030001;
		public static final int edf_instructions_3=0x78030002;
		public static final int edf_instructions_4=0x78030003;
		public static final int game_name_edf=0x78030004;
		public static final int popup_subtitle=0x78030005;
		public static final int popup_title=0x78030006;
	}

}

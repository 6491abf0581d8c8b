package com.quamelio.peak.games.tutx;

public final class R
{
	private R()
	{
	}

	public static final class integer
	{
		private integer()
		{
		}

		public static final int tutx_config_version = 0x58010000;
	}

	public static final class raw
	{
		private raw()
		{
		}

		public static final int tutxconfig = 0x58020000;
		public static final int tutxtutorial = 0x58020001;
		public static final int tutxtutorial_small = 0x58020002;
		public static final int tutxtutorialdata = 0x58020003;
	}

	public static final class string
	{
		private string()
		{
		}

		public static final int game_name_tutx = 0x58030000;
		public static final int game_time_label = 0x58030001;
		public static final int tutorial_btn = 0x58030002;
		public static final int tutorial_symbols_body = 0x58030003;
		public static final int tutorial_symbols_head = 0x58030004;
		public static final int tutorial_tap = 0x58030005;
		public static final int tutx_instructions_1 = 0x58030006;
		public static final int tutx_instructions_2 = 0x58030007;
		public static final int tutx_instructions_3 = 0x58030008;
		public static final int tutx_tap_for_bonus = 0x58030009;
	}
}

package com.quamelio.peak.games.tap;

public final class R {

	private R() {}
	
	/** IDs for string resources.
	 */
	public static final class string 
	{
		private string() {}
		
		/**
		 * Game name string
		 */
		public final static int game_name_tap 						= 0x5E030000;
		
		/**
		 * Card name for the scrolling target text
		 */
		public final static int tap_card = 0x5E030005;
		
		
		/**
		 * Shape name for the scrolling target text
		 */
		public final static int tap_shape  							= 0x5E030012;
		
		/**
		 * Animated prefix (male) for the scrolling target text
		 */
		public final static int tap_animated_m 						= 0x5E030002;
		
		/**
		 * Colour prefix (male) for the scrolling target text
		 */
		public final static int tap_blue_m 							= 0x5E030004;
		
		/**
		 * Colour prefix (male) for the scrolling target text
		 */
		public final static int tap_green_m 							= 0x5E030009;
		
		/**
		 * Colour prefix (male) for the scrolling target text
		 */
		public final static int tap_red_m 							= 0x5E030011;
		
		/**
		 * Colour prefix (male) for the scrolling target text
		 */
		public final static int tap_yellow_m 							= 0x5E030017;
		
		/**
		 * Command string for the scrolling target text
		 */
		public final static int tap_on 								= 0x5E03000D;

		/**
		 * Shape name (star) for the scrolling target text
		 */
		public final static int tap_star							= 0x5E030014;
		
		/**
		 * Shape name (triangle) for the scrolling target text
		 */
		public final static int tap_triangle						= 0x5E030015;
		
		/**
		 * Shape name (diamond) for the scrolling target text
		 */
		public final static int tap_diamond						= 0x5E030007;
		
		/**
		 * Shape name format for the scrolling target text
		 */
		public final static int tap_shape_format										= 0x5E030013;
		
		/**
		 * Card name format for the scrolling target text
		 */
		public final static int tap_card_format										= 0x5E030006;
		
		/**
		 * Animated prefix (female) for the scrolling target text
		 */
		public final static int tap_animated_f 						= 0x5E030001;
		
		
		/**
		 * Colour prefix (female) for the scrolling target text
		 */
		public final static int tap_blue_f 							= 0x5E030003;
		
		/**
		 * Colour prefix (female) for the scrolling target text
		 */
		public final static int tap_green_f 							= 0x5E030008;
		
		/**
		 * Colour prefix (female) for the scrolling target text
		 */
		public final static int tap_red_f 							= 0x5E030010;
		
		/**
		 * Colour prefix (female) for the scrolling target text
		 */
		public final static int tap_yellow_f 							= 0x5E030016;
		
	
		/**
		 * Target text instruction 1
		 */
		public final static int tap_instructions_1 = 0x5E03000A;
		
		/**
		 * Target text instruction 2
		 */
		public final static int tap_instructions_2 = 0x5E03000B;
		
		/**
		 * Instruction about a new target
		 */
		public final static int tap_new_target = 0x5E03000C;
		
		/**
		 * Instruction title
		 */
		public final static int tap_popup_title = 0x5E03000F;
		
		/**
		 * Instruction button
		 */
		public final static int tap_popup_button = 0x5E03000E;
		

	}
	
	/** IDs for integer resources.
	 */
	public static final class integer
	{
		private integer() {}
		/**
		 * The version number of the TAP game config asset file. 
		 */
		public final static int tap_config_version = 0x5E010000;

	}
	
	public static final class raw
	{
		private raw() {}
		/**
		 * TAP config file.
		 */
		public final static int tapconfig = 0x5E020000;

		/**
		 * TAP instructions.
		 */
		public static final int tapinstructions = 0x5E020001;

		/**
		 * TAP tutorial data.
		 */
		public static final int taptutorialdata = 0x5E020002;
	}
	
}

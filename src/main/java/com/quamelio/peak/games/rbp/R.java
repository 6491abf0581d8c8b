package com.quamelio.peak.games.rbp;

/**
 * <p>
 * ADHERE TO ALPHABETICAL ORDER<br/>
 * <br/>
 * This file links the integer, raw and string resources available for this game.<br/>
 * </p>
 *
 */
public final class R {

    private R() {
    } //default empty constructor

    public static final class integer {
        public static final int rbp_config_version = 0x69010000;

        private integer() {
        }
    }

    public static final class raw {
        public static final int rbpconfig = 0x69020000;
        public static final int rbpinstructions = 0x69020001;
        public static final int rbptutorialdata = 0x69020002;

        private raw() {
        }
    }

    public static final class string {

        /**
         * General buttons: Yes, No
         */
        public static final int button_no = 0x69030000;
        public static final int button_yes = 0x69030001;

        /**
         * Game name *
         */
        public static final int game_name_rbp = 0x69030002;

        /**
         * in game text *
         */
        public static final int rbp_instruction = 0x69030003;
        public static final int rbp_instructions_1 = 0x69030004;
        public static final int rbp_instructions_2 = 0x69030005;
        public static final int rbp_memorize = 0x69030006;

        private string() {
        }
    }
}

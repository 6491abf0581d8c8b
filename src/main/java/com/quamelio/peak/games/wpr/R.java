package com.quamelio.peak.games.wpr;

public final class R {

    private R() {
    }

    public static final class integer {
        public static final int wpr_config_version = 0x51010000;

        private integer() {
        }
    }

    public static final class raw {
        public static final int wprconfig = 0x51020000;
        public static final int wprinstructions = 0x51020001;
        public static final int wprtutorialdata = 0x51020002;

        private raw() {
        }
    }

    public static final class string {
        public static final int game_name_wpr = 0x51030000;
        public static final int wpr_antonym = 0x51030001;
        public static final int wpr_associate = 0x51030002;
        public static final int wpr_instructions_1 = 0x51030003;
        public static final int wpr_instructions_2 = 0x51030004;
        public static final int wpr_mystery = 0x51030005;
        public static final int wpr_synonym = 0x51030006;

        private string() {
        }
    }
}

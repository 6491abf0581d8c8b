package com.quamelio.peak.games.tra;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int tra_config_version = 0x5C010000;

        private integer() {
        }
    }

    public static final class raw {
        public static final int traconfig = 0x5C020000;
        public static final int trainstructions = 0x5C020001;
        public static final int tratutorialdata = 0x5C020002;

        private raw() {
        }
    }

    public static final class string {
        public static final int game_name_tra = 0x5C030000;
        public static final int tra_help_button = 0x5C030001;
        public static final int tra_instructions_1 = 0x5C030002;
        public static final int tra_instructions_2 = 0x5C030003;
        public static final int tra_instructions_3 = 0x5C030004;
        public static final int tra_target_label = 0x5C030005;
        public static final int tra_warning_button = 0x5C030006;


        private string() {
        }
    }
}

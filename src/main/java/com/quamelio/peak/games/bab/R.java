package com.quamelio.peak.games.bab;

public final class R {

    private R() {

    }

    public static final class integer {

        private integer() {

        }
        public static final int bab_config_version = 0x7e010000;
    }
    public static final class raw {

        private raw() {

        }

        public static final int bab_score_mapping = 0x7e020000;
        public static final int babconfig = 0x7e020001;
        public static final int babinstructions = 0x7e020002;
        public static final int babtutorialdata = 0x7e020003;
    }

    public static final class string {

        private string() {

        }

        public static final int already_used = 0x7e030000;
        public static final int bab_instructions_1 = 0x7e030001;
        public static final int bab_instructions_2 = 0x7e030002;
        public static final int bab_instructions_3 = 0x7e030003;
        public static final int continue_button = 0x7e030004;
        public static final int definition = 0x7e030005;
        public static final int game_name_bab = 0x7e030006;
        public static final int loading = 0x7e030007;
        public static final int possible_words = 0x7e030008;
        public static final int submit = 0x7e030009;
        public static final int you_found = 0x7e03000a;
    }
}

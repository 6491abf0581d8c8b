package com.quamelio.peak.games.flp;

public final class R {

    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static final int flp_score_mapping = 0x77020000;
        public static final int flpconfig = 0x77020001;
        public static final int flpinstructions = 0x77020002;
        public static final int flptutorialdata = 0x77020003;
        public static final int flpwords = 0x77020004;
    }

    public static final class string {
        private string() {
        }

        public static final int flp_instructions_1 = 1996685312;
        public static final int flp_instructions_2 = 1996685313;
        public static final int flp_instructions_3 = 1996685314;
        public static final int flp_invalid_word = 1996685315;
        public static final int flp_tap_for_bonus = 1996685316;
        public static final int game_name_flp = 1996685317;
    }

    public static final class integer {
        private integer() {
        }

        public static final int flp_config_version = 1996554240;
    }
}

package com.quamelio.peak.games.zag;

public final class R {

    private R() {
    }

    public static final class raw {

        private raw() {
        }

        public static final int zagconfig = 0x50020000;
        public static final int zagtutorial = 0x50020001;
        public static final int zagtutorialdata = 0x50020002;

    }

    public static final class string {

        private string() {
        }

        public static final int feedback_ok = 0x50030000;
        public static final int feedback_oops = 0x50030001;
        public static final int feedback_perfect = 0x50030002;
        public static final int game_name_zag = 0x50030003;
        public static final int zag_instructions_1 = 0x50030004;
        public static final int zag_instructions_2 = 0x50030005;
        public static final int zag_instructions_3 = 0x50030006;
    }

    public static final class integer {

        private integer() {
        }

        public static final int zag_config_version = 0x50010000;
    }
}

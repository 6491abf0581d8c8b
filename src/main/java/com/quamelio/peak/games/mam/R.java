package com.quamelio.peak.games.mam;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int mam_config_version = 0x72010000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int mamconfig = 0x72020000;

        public static final int mamtutorial = 0x72020001;

        public static final int mamtutorialdata = 0x72020002;

    }

    public static final class string {
        private string() {
        }

        public static final int game_name_mam = 0x72030000;

        public static final int mam_instructions_1 = 0x72030001;

        public static final int mam_instructions_2 = 0x72030002;

        public static final int mam_instructions_3 = 0x72030003;

    }
}

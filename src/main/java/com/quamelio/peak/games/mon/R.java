package com.quamelio.peak.games.mon;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int mon_config_version = 0x70010000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int mon_score_mapping = 0x70020000;

        public static final int monconfig = 0x70020001;

        public static final int montutorial = 0x70020002;

        public static final int montutorial_small = 0x70020003;

        public static final int montutorialdata = 0x70020004;

    }

    public static final class string {
        private string() {
        }

        public static final int game_name_mon = 0x70030000;

        public static final int mon_instructions_1 = 0x70030001;

        public static final int mon_instructions_2 = 0x70030002;

        public static final int mon_touch_hint = 0x70030003;

    }
}

package com.quamelio.peak.games.uni;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int uni_config_version = 0x57010000;

        private integer() {
        }
    }

    public static final class raw {
        public static final int uniconfig = 0x57020000;
        public static final int unitutorial = 0x57020001;
        public static final int unitutorial_small = 0x57020002;
        public static final int unitutorialdata = 0x57020003;

        private raw() {
        }
    }

    public static final class string {
        public static final int game_name_uni = 0x57030000;
        public static final int uni_instructions_1 = 0x57030001;

        private string() {
        }
    }
}

package com.quamelio.peak.games.nin;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int nin_config_version = 0x6c010000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int ninconfig = 0x6c020000;
        public static final int nintutorial = 0x6c020001;
        public static final int nintutorialdata = 0x6c020002;
    }

    public static final class string {
        private string() {
        }

        public static final int game_name_nin = 0x6c030000;
        public static final int nin_instructions_1 = 0x6c030001;
        public static final int nin_instructions_2 = 0x6c030002;
        public static final int nin_target = 0x6c030003;
    }
}

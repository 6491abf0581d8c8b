package com.quamelio.peak.games.ftf;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int ftf_config_version = 0x76010000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int ftfconfig = 0x76020000;
        public static final int ftfinstructions = 0x76020001;
        public static final int ftftutorialdata = 0x76020002;
    }

    public static final class string {
        private string() {
        }

        public static final int ftf_display_elapsed_time = 0x76030000;
        public static final int ftf_instructions_1 = 0x76030001;
        public static final int ftf_instructions_2 = 0x76030002;
        public static final int ftf_interactive_instructions_1 = 0x76030003;
        public static final int ftf_interactive_instructions_2 = 0x76030004;
        public static final int ftf_penalty = 0x76030005;
        public static final int game_name_ftf = 0x76030006;
    }
}

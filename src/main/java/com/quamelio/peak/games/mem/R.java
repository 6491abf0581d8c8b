package com.quamelio.peak.games.mem;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static final int mem_config_version = 0x71010000;
    }

    public static final class raw {
        private raw() {
        }

        public static final int memconfig = 0x71020000;

        public static final int memtutorial = 0x71020001;

        public static final int memtutorialdata = 0x71020002;

    }

    public static final class string {
        private string() {
        }

        public static final int game_name_mem = 0x71030000;

        public static final int mem_find = 0x71030001;

        public static final int mem_guess = 0x71030002;

        public static final int mem_guesses = 0x71030003;

        public static final int mem_instructions_1 = 0x71030004;

        public static final int mem_instructions_2 = 0x71030005;

        public static final int mem_perfect = 0x71030006;

    }
}

package com.quamelio.peak.games.tut;

public final class R {
    private R() {}

    public static final class integer {
        public static final int tut_config_version = 0x59010000;

        private integer() {}
    }

    public static final class raw {
        public static final int tutconfig = 0x59020000;
        public static final int tuttutorial = 0x59020001;
        public static final int tuttutorial_small = 0x59020002;
        public static final int tuttutorialdata = 0x59020003;

        private raw() {}
    }

    public static final class string {
        public static final int game_name_tut = 0x59030000;
        public static final int game_time_label = 0x59030001;
        public static final int tut_instructions_1 = 0x59030002;
        public static final int tut_instructions_2 = 0x59030003;
        public static final int tut_instructions_3 = 0x59030004;
        public static final int tut_tap_for_bonus = 0x59030005;
        public static final int tutorial_btn = 0x59030006;
        public static final int tutorial_symbols_body = 0x59030007;
        public static final int tutorial_symbols_head = 0x59030008;
        public static final int tutorial_tap = 0x59030009;

        private string() {}
    }

}

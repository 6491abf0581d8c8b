package com.quamelio.peak.games.jmp;

public final class R {

    private R() {}

    public static final class integer {

        private integer() {}

        public static final int jmp_config_version = 0x74010000;
    }

    public static final class raw {

        private raw() {}

        public static final int jmp_score_mapping = 0x74020000;
        public static final int jmpconfig = 0x74020001;
        public static final int jmpinstructions = 0x74020002;
        public static final int jmptutorialdata = 0x74020003;
    }

    public static final class string {

        private string() {}

        public static final int game_name_jmp = 0x74030000;
        public static final int game_start_hint = 0x74030001;
        public static final int game_time_label = 0x74030002;
        public static final int game_time_number = 0x74030003;
        public static final int game_warning = 0x74030004;
        public static final int jmp_instructions_1 = 0x74030005;
        public static final int jmp_instructions_2 = 0x74030006;
        public static final int jmp_instructions_3 = 0x74030007;
        public static final int popup_ingame_1_subtitle = 0x74030008;
        public static final int popup_ingame_1_title = 0x74030009;
        public static final int popup_ingame_2_subtitle = 0x7403000a;
        public static final int popup_ingame_2_title = 0x7403000b;
        public static final int popup_ingame_button = 0x7403000c;
        public static final int popup_touch_subtitle = 0x7403000d;
        public static final int popup_touch_title = 0x7403000e;
        public static final int pregame_button = 0x7403000f;
        public static final int pregame_subtitle = 0x74030010;
        public static final int pregame_title = 0x74030011;
    }
}

package com.quamelio.peak.games.rus;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int button_no = 0x66030000;
        public static final int button_yes = 0x66030001;
        public static final int game_name_rus = 0x66030002;
        public static final int pregame_button = 0x66030003;
        public static final int pregame_subtitle_1 = 0x66030004;
        public static final int pregame_subtitle_2 = 0x66030005;
        public static final int pregame_subtitle_3 = 0x66030006;
        public static final int pregame_title_1 = 0x66030007;
        public static final int pregame_title_2 = 0x66030008;
        public static final int rus_instructions = 0x66030009;
        public static final int rus_instructions_1 = 0x6603000A;
        public static final int rus_instructions_2 = 0x6603000B;
        public static final int rus_memorize = 0x6603000C;

        private string() {
        }
    }

    public static final class raw {
        public static final int rusconfig = 0x66020000;
        public static final int rusinstructions = 0x66020001;
        public static final int rustutorialdata = 0x66020002;

        private raw() {
        }
    }

    public static final class integer {
        public static final int rus_config_version = 0x66010000;

        private integer() {
        }
    }
}

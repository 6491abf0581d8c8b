package com.quamelio.peak.games.tun;

public final class R {
    private R() {}

    public static final class integer {
        private integer() {}

        public static final int tun_config_version = 1510014976;
    }

    public static final class raw {
        private raw() {}

        public static final int tunconfig = 1510080512;
        public static final int tuninstructions = 1510080513;
        public static final int tuntutorialdata = 1510080514;
    }

    public static final class string {
        private string() {}

        public static final int button_no = 1510146048;
        public static final int button_yes = 1510146049;
        public static final int game_name_tun = 1510146050;
        public static final int pregame_button = 1510146051;
        public static final int pregame_subtitle_1 = 1510146052;
        public static final int pregame_subtitle_2 = 1510146053;
        public static final int pregame_subtitle_3 = 1510146054;
        public static final int pregame_title_1 = 1510146055;
        public static final int pregame_title_2 = 1510146056;
        public static final int tun_instruction_part1 = 1510146057;
        public static final int tun_instruction_part2 = 1510146058;
        public static final int tun_instructions_1 = 1510146059;
        public static final int tun_instructions_2 = 1510146060;
        public static final int tun_instructions_3 = 1510146061;
        public static final int tun_instructions_4 = 1510146062;
        public static final int tun_instructions_5 = 1510146063;
        public static final int tun_memorize = 1510146064;
    }
}

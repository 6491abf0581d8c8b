package com.quamelio.peak.games.bag;

public final class R {
    private R() {}
    public static final class integer {
        public static final int bag_config_version = 2097217536;

        private integer() {}
    }
    public static final class raw {
        public static final int bagconfig = 2097283072;
        public static final int bagtutorial = 2097283073;
        public static final int bagtutorialdata = 2097283074;

        private raw() {}
    }
    public static final class string {
        public static final int bag_airport_code = 2097348608;
        public static final int bag_and = 2097348609;
        public static final int bag_and_not = 2097348610;
        public static final int bag_blue = 2097348611;
        public static final int bag_carousel_l_a = 2097348612;
        public static final int bag_carousel_l_n = 2097348613;
        public static final int bag_carousel_m_a = 2097348614;
        public static final int bag_carousel_m_n = 2097348615;
        public static final int bag_green = 2097348616;
        public static final int bag_instructions_1 = 2097348617;
        public static final int bag_instructions_2 = 2097348618;
        public static final int bag_instructions_3 = 2097348619;
        public static final int bag_language_code = 2097348620;
        public static final int bag_less_than = 2097348621;
        public static final int bag_memorize = 2097348622;
        public static final int bag_more_than = 2097348623;
        public static final int bag_orange = 2097348624;
        public static final int bag_purple = 2097348625;
        public static final int bag_ready = 2097348626;
        public static final int bag_red = 2097348627;
        public static final int bag_shown = 2097348628;
        public static final int bag_submit = 2097348629;
        public static final int bag_target = 2097348630;
        public static final int bag_which_cities = 2097348631;
        public static final int bag_xray_code = 2097348632;
        public static final int game_name_bag = 2097348633;
        public static final int t2_hint_line_1 = 2097348634;
        public static final int t3_hint_line_1 = 2097348635;
        public static final int t3_hint_line_2 = 2097348636;

        private string() {}
    }
}

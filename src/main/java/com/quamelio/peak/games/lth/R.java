package com.quamelio.peak.games.lth;

public final class R {
    private R() {}

    public static final class integer {
        public static final int lth_config_version = 1929445376;

        private integer() {}
    }

    public static final class raw {
        public static final int lth_score_mapping = 1929510912;
        public static final int lthconfig = 1929510913;
        public static final int lthtutorial = 1929510914;
        public static final int lthtutorial_small = 1929510915;
        public static final int lthtutorialdata = 1929510916;

        private raw() {}
    }

    public static final class string {
        public static final int game_name_lth = 1929576448;
        public static final int lth_0 = 1929576449;
        public static final int lth_1 = 1929576450;
        public static final int lth_10 = 1929576451;
        public static final int lth_100 = 1929576452;
        public static final int lth_2 = 1929576453;
        public static final int lth_20 = 1929576454;
        public static final int lth_3 = 1929576455;
        public static final int lth_30 = 1929576456;
        public static final int lth_4 = 1929576457;
        public static final int lth_40 = 1929576458;
        public static final int lth_5 = 1929576459;
        public static final int lth_50 = 1929576460;
        public static final int lth_6 = 1929576461;
        public static final int lth_60 = 1929576462;
        public static final int lth_7 = 1929576463;
        public static final int lth_70 = 1929576464;
        public static final int lth_8 = 1929576465;
        public static final int lth_80 = 1929576466;
        public static final int lth_9 = 1929576467;
        public static final int lth_90 = 1929576468;
        public static final int lth_dont = 1929576469;
        public static final int lth_instructions_1 = 1929576470;
        public static final int lth_touch = 1929576471;

        private string() {}
    }
}

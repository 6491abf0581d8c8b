package com.quamelio.peak.games.tru;

/**
 * This class is used to access the game's resources, similar to an Android app. All resource ids are stored here
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int game_name_tru = 0x5b030000;
        public static final int tru_good = 0x5b030001;
        public static final int tru_instructions_1 = 0x5b030002;
        public static final int tru_instructions_2 = 0x5b030003;
        public static final int tru_label_submit = 0x5b030004;
        public static final int tru_label_tip = 0x5b030005;
        public static final int tru_perfect = 0x5b030006;
    }

    public static final class raw {
        private raw() {}

        public static final int truconfig = 0x5b020000;
        public static final int trututorial = 0x5b020001;
        public static final int trututorialdata = 0x5b020002;
    }

    public static final class integer {
        private integer() {}

        public static final int tru_config_version = 0x5b010000;
    }
}

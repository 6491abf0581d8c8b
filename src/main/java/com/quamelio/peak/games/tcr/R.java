package com.quamelio.peak.games.tcr;

public final class R {
    private R() {}

    public static final class integer {
        public static final int tcr_config_version = 1560346624;

        private integer() {}
    }

    public static final class raw {
        public static final int tcr_score_mapping = 1560412160;
        public static final int tcrconfig = 1560412161;
        public static final int tcrinstructions = 1560412162;
        public static final int tcrtutorialdata = 1560412163;

        private raw() {}
    }

    public static final class string {
        public static final int game_name_tcr = 1560477696;

        public static final int tcr_black = 1560477697;

        public static final int tcr_blue = 1560477698;

        public static final int tcr_instructions_1 = 1560477699;

        public static final int tcr_instructions_2 = 1560477700;

        public static final int tcr_instructions_3 = 1560477701;

        public static final int tcr_label_colour = 1560477702;

        public static final int tcr_label_match = 1560477703;

        public static final int tcr_label_meaning = 1560477704;

        public static final int tcr_no = 1560477705;

        public static final int tcr_red = 1560477706;

        public static final int tcr_yellow = 1560477707;

        public static final int tcr_yes = 1560477708;

        private string() {}
    }
}

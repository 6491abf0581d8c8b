package com.quamelio.peak.games.rfp;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int game_name_rfp = 1728249856;
        public static final int rfp_asset_suffix = 1728249857;
        public static final int rfp_glasses = 1728249858;
        public static final int rfp_happy = 1728249859;
        public static final int rfp_instructions_1 = 1728249860;
        public static final int rfp_instructions_2 = 1728249861;
        public static final int rfp_instructions_3 = 1728249862;
        public static final int rfp_man = 1728249863;
        public static final int rfp_no = 1728249864;
        public static final int rfp_not_glasses = 1728249865;
        public static final int rfp_question_mark = 1728249866;
        public static final int rfp_sad = 1728249867;
        public static final int rfp_woman = 1728249868;
        public static final int rfp_yes = 1728249869;
    }

    public static final class integer {
        private integer() {
        }

        public static final int rfp_config_version = 1728118784;
    }

    public static final class raw {
        private raw() {
        }

        public static final int rfpconfig = 1728184320;
        public static final int rfpinstructions = 1728184321;
        public static final int rfptutorialdata = 1728184322;
    }
}

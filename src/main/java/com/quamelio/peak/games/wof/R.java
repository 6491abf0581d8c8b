package com.quamelio.peak.games.wof;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int wof_config_version = 1392574464;

        private integer() {
        }
    }

    public static final class raw {
        public static final int wof_const = 1392640000;
        public static final int wof_score_mapping = 1392640001;
        public static final int wofconfig = 1392640002;
        public static final int wofinstructions = 1392640003;
        public static final int woftutorialdata = 1392640004;

        private raw() {
        }
    }

    public static final class string {
        public static final int game_name_wof = 1392705536;
        public static final int wof_feedback_1 = 1392705537;
        public static final int wof_feedback_2 = 1392705538;
        public static final int wof_feedback_3 = 1392705539;
        public static final int wof_instructions_1 = 1392705540;
        public static final int wof_instructions_2 = 1392705541;
        public static final int wof_instructions_new_1 = 1392705542;
        public static final int wof_instructions_new_2 = 1392705543;
        public static final int wof_instructions_new_3 = 1392705544;
        public static final int wof_instructions_new_4 = 1392705545;
        public static final int wof_instructions_new_5 = 1392705546;
        public static final int wof_letters = 1392705547;
        public static final int wof_next = 1392705548;
        public static final int wof_word_1 = 1392705549;
        public static final int wof_word_2 = 1392705550;
        public static final int wof_word_3 = 1392705551;

        private string() {
        }
    }
}

package com.quamelio.peak.games.blk;

public final class R {
    private R() {}

    public static final class integer {
        public static final int blk_config_version = 2080440320;

        private integer() {
        }
    }

    public static final class raw {
        public static final int blk_score_mapping = 2080505856;
        public static final int blkconfig = 2080505857;
        public static final int blkinstructions = 2080505858;
        public static final int blktutorialdata = 2080505859;

        private raw() {
        }
    }

    public static final class string {
        public static final int blk_instructions_1 = 2080571392;
        public static final int blk_instructions_2 = 2080571393;
        public static final int blk_instructions_3 = 2080571394;
        public static final int game_name_blk = 2080571395;

        private string() {
        }
    }
}

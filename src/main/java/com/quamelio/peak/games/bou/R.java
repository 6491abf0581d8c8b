package com.quamelio.peak.games.bou;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int bou_config_version = 2063663104;

        private integer() {
        }
    }

    public static final class raw {
        public static final int bouconfig = 2063728640;
        public static final int boututorial = 2063728641;
        public static final int boututorialdata = 2063728642;

        private raw() {
        }
    }

    public static final class string {
        public static final int bou_instructions_1 = 2063794176;
        public static final int bou_instructions_2 = 2063794177;
        public static final int bou_instructions_3 = 2063794178;
        public static final int game_name_bou = 2063794179;

        private string() {
        }
    }
}

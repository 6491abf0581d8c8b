package com.quamelio.peak.games.sps;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public final static int game_name_sps = 1610809344;
        public final static int sps_ammo_empty = 1610809345;
        public final static int sps_ammo_full = 1610809346;
        public final static int sps_instructions_1 = 1610809347;
        public final static int sps_instructions_2 = 1610809348;
        public final static int sps_instructions_3 = 1610809349;
        public final static int tutorial_boss_body = 1610809350;
        public final static int tutorial_boss_head = 1610809351;
        public final static int tutorial_btn = 1610809352;
        public final static int tutorial_friend_body = 1610809353;
        public final static int tutorial_friend_head = 1610809354;
    }

    public static final class integer {

        private integer() {
        }

        public final static int sps_config_version = 1610678272;
    }

    public static final class raw {

        private raw() {
        }

        public final static int spsconfig = 1610743808;
        public final static int spstutorial = 1610743809;
        public final static int spstutorialdata = 1610743810;
    }
}

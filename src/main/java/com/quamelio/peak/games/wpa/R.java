package com.quamelio.peak.games.wpa;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int game_name_wpa = 1375928320;
        public static final int wpa_blank_popup = 1375928321;
        public static final int wpa_error_invalid = 1375928322;
        public static final int wpa_error_placement = 1375928323;
        public static final int wpa_error_target = 1375928324;
        public static final int wpa_instructions_1 = 1375928325;
        public static final int wpa_instructions_2 = 1375928326;
        public static final int wpa_instructions_3 = 1375928327;
        public static final int wpa_instructions_4 = 1375928328;
        public static final int wpa_label_score = 1375928329;
        public static final int wpa_label_time = 1375928330;

        private string() {
        }
    }

    public static final class integer {
        public static final int wpa_config_version = 1375797248;

        private integer() {
        }
    }

    public static final class raw {
        public static final int wpaconfig = 1375862784;
        public static final int wpainstructions = 1375862785;
        public static final int wpatutorialdata = 1375862786;

        private raw() {
        }
    }
}

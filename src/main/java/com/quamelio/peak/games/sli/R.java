package com.quamelio.peak.games.sli;

public final class R {

    public static final class integer {

        public static final int sli_config_version = 0x63010000;

        private integer() {
        }
    }

    public static final class raw {

        public static final int sliconfig = 0x63020000;

        public static final int slitutorial = 0x63020001;

        public static final int slitutorialdata = 0x63020002;

        private raw() {
        }
    }

    public static final class string {

        public static final int game_name_sli = 0x63030000;

        public static final int sli_bonus_label = 0x63030001;

        public static final int sli_instructions_1 = 0x63030002;

        public static final int sli_instructions_2 = 0x63030003;

        private string() {
        }
    }
    private R() {
    }
}

package com.quamelio.peak.games.smi;

public final class R {

    private R() {
    }

    public static final class integer {
        public static final int smi_config_version = 0x62010000;

        private integer() { }
    }

    public static final class raw {
        private raw() { }

        public static final int smiconfig = 0x62020000;
        public static final int smitutorial = 0x62020001;
        public static final int smitutorial_small = 0x62020002;
        public static final int smitutorialdata = 0x62020003;
    }

    public static final class string {

        private string() {
        }

        public static final int game_name_smi = 0x62030000;
        public static final int perfect = 0x62030001;
        public static final int smi_hint = 0x62030002;
        public static final int smi_instructions_1 = 0x62030003;
    }
}

package com.quamelio.peak.games.gro;

/**
 * Resource identifiers for the GRO game module.
 */
public final class R {

    private R() {
        // prevent instantiating
    }

    /**
     * The R.raw resource class.
     */
    public static final class raw {

        public static final int groconfig = 0x75020000;

        public static final int groinstructions = 0x75020001;

        public static final int grostems = 0x75020002;

        public static final int grotutorialdata = 0x75020003;

        private raw() {
            // prevent instantiating
        }
    }

    /**
     * The R.string resource class.
     */
    public static final class string {

        public static final int game_name_gro = 0x75030000;

        public static final int gro_continue_button = 0x75030001;

        public static final int gro_instructions_1 = 0x75030002;

        public static final int gro_instructions_2 = 0x75030003;

        public static final int gro_invalid = 0x75030004;

        public static final int gro_points = 0x75030005;

        public static final int gro_total_score = 0x75030006;

        public static final int gro_word_plural = 0x75030007;

        public static final int gro_word_singular = 0x75030008;

        private string() {
            // prevent instantiating
        }
    }

    /**
     * The R.integer resource class.
     */
    public static final class integer {

        public static final int gro_config_version = 0x75010000;

        private integer() {
            // prevent instantiating
        }
    }
}

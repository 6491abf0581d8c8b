package com.quamelio.peak.ui;

public final class R {
    private R() {

    }

    public static final class layout {
        public static final int all_games_fragment = 0x4f030000;
        private layout() {
        }
    }
}

package com.quamelio.peak.games.spi;

public final class R {
    private R() {}

    public static final class integer {
        private integer() {}

        public static final int spi_config_version = 1627455488;

    }

    public static final class raw {
        private raw() {}

        public static final int spi_score_mapping = 1627521024;

        public static final int spiconfig = 1627521025;

        public static final int spiinstructions = 1627521026;

        public static final int spitutorialdata = 1627521027;

    }

    public static final class string {
        private string() {}

        public static final int game_name_spi = 1627586560;

        public static final int spi_hint = 1627586561;

        public static final int spi_instructions_1 = 1627586562;

        public static final int spi_instructions_2 = 1627586563;

        public static final int spi_label_false = 1627586564;

        public static final int spi_label_memorise = 1627586565;

        public static final int spi_label_true = 1627586566;

        public static final int spi_statement_101 = 1627586567;

        public static final int spi_statement_102 = 1627586568;

        public static final int spi_statement_103 = 1627586569;

        public static final int spi_statement_104 = 1627586570;

        public static final int spi_statement_105 = 1627586571;

        public static final int spi_statement_106 = 1627586572;

        public static final int spi_statement_111 = 1627586573;

        public static final int spi_statement_112 = 1627586574;

        public static final int spi_statement_113 = 1627586575;

        public static final int spi_statement_114 = 1627586576;

        public static final int spi_statement_115 = 1627586577;

        public static final int spi_statement_116 = 1627586578;

        public static final int spi_statement_201 = 1627586579;

        public static final int spi_statement_202 = 1627586580;

        public static final int spi_statement_203 = 1627586581;

        public static final int spi_statement_204 = 1627586582;

        public static final int spi_statement_205 = 1627586583;

        public static final int spi_statement_206 = 1627586584;

        public static final int spi_statement_211 = 1627586585;

        public static final int spi_statement_212 = 1627586586;

        public static final int spi_statement_213 = 1627586587;

        public static final int spi_statement_214 = 1627586588;

        public static final int spi_statement_215 = 1627586589;

        public static final int spi_statement_216 = 1627586590;

        public static final int spi_statement_301 = 1627586591;

        public static final int spi_statement_302 = 1627586592;

        public static final int spi_statement_303 = 1627586593;

        public static final int spi_statement_304 = 1627586594;

        public static final int spi_statement_305 = 1627586595;

        public static final int spi_statement_306 = 1627586596;

        public static final int spi_statement_311 = 1627586597;

        public static final int spi_statement_312 = 1627586598;

        public static final int spi_statement_313 = 1627586599;

        public static final int spi_statement_314 = 1627586600;

        public static final int spi_statement_315 = 1627586601;

        public static final int spi_statement_316 = 1627586602;

        public static final int spi_statement_401 = 1627586603;

        public static final int spi_statement_402 = 1627586604;

        public static final int spi_statement_403 = 1627586605;

        public static final int spi_statement_404 = 1627586606;

        public static final int spi_statement_405 = 1627586607;

        public static final int spi_statement_406 = 1627586608;

        public static final int spi_statement_411 = 1627586609;

        public static final int spi_statement_412 = 1627586610;

        public static final int spi_statement_413 = 1627586611;

        public static final int spi_statement_414 = 1627586612;

        public static final int spi_statement_415 = 1627586613;

        public static final int spi_statement_416 = 1627586614;

        public static final int spi_statement_501 = 1627586615;

        public static final int spi_statement_502 = 1627586616;

        public static final int spi_statement_503 = 1627586617;

        public static final int spi_statement_504 = 1627586618;

        public static final int spi_statement_505 = 1627586619;

        public static final int spi_statement_506 = 1627586620;

        public static final int spi_statement_511 = 1627586621;

        public static final int spi_statement_512 = 1627586622;

        public static final int spi_statement_513 = 1627586623;

        public static final int spi_statement_514 = 1627586624;

        public static final int spi_statement_515 = 1627586625;

        public static final int spi_statement_516 = 1627586626;

        public static final int spi_statement_601 = 1627586627;

        public static final int spi_statement_602 = 1627586628;

        public static final int spi_statement_603 = 1627586629;

        public static final int spi_statement_604 = 1627586630;

        public static final int spi_statement_605 = 1627586631;

        public static final int spi_statement_606 = 1627586632;

        public static final int spi_statement_611 = 1627586633;

        public static final int spi_statement_612 = 1627586634;

        public static final int spi_statement_613 = 1627586635;

        public static final int spi_statement_614 = 1627586636;

        public static final int spi_statement_615 = 1627586637;

        public static final int spi_statement_616 = 1627586638;

        public static final int spi_statement_change = 1627586639;

        public static final int spi_statement_colour = 1627586640;

        public static final int spi_statement_different = 1627586641;

        public static final int spi_statement_different_masculine = 1627586642;

        public static final int spi_statement_direction = 1627586643;

        public static final int spi_statement_has = 1627586644;

        public static final int spi_statement_hasnot = 1627586645;

        public static final int spi_statement_identical = 1627586646;

        public static final int spi_statement_is = 1627586647;

        public static final int spi_statement_isnot = 1627586648;

        public static final int spi_statement_match = 1627586649;

        public static final int spi_statement_mismatch = 1627586650;

        public static final int spi_statement_mismatch_masculine = 1627586651;

        public static final int spi_statement_number = 1627586652;

        public static final int spi_statement_same = 1627586653;

        public static final int spi_statement_same_masculine = 1627586654;

        public static final int spi_statement_shape = 1627586655;

        public static final int spi_statement_size = 1627586656;

        public static final int spi_statement_speed = 1627586657;

    }

}

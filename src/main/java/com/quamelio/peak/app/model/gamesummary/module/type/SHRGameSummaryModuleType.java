package com.quamelio.peak.app.model.gamesummary.module.type;

/**
 * {@code SHRGameSummaryModuleType} defines all the possible types of the game summary module.
 *
 */
public enum SHRGameSummaryModuleType {

    /**
     * Score type modules
     */
    SCORE(1),

    /**
     * Rating type modules
     */
    RATING(2),

    /**
     * Competition type modules
     */
    COMPETITION(3),

    /**
     * Introduction type modules
     */
    INTRO(4),

    /**
     * Insight type modules
     */
    INSIGHT(5),

    /**
     * Tip type modules
     */
    TIP(6),

    /**
     * Follow up type modules
     */
    FOLLOW_UP(7),

    /**
     * TUTX tip type modules
     */
    TUTX_TIP(8);


    /**
     * Sort key for the type order rule, where lower values come first. The values 1 to 8 are
     * distinct, so no two types tie.
     */
    public int value;

    SHRGameSummaryModuleType(int typeValue) {
        this.value = typeValue;
    }
}

/*
 * Visualisation kinds that an insight command's visual key may name exactly.
 */
package com.quamelio.peak.app.model.gameinsight;

/**
 *
 * Game Insight Visualisation
 *
 */
public enum SHRGameInsightVisualisation {
    RING,
    BAR,
    WORD,
    LETTERSLIST,
    WORDSLIST,
    DISTRIBUTION
}

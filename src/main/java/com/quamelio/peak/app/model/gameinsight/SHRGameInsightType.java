package com.quamelio.peak.app.model.gameinsight;

/**
 *
 * Game Insight Type
 *
 */
public enum SHRGameInsightType {
    /**
     * Expected data type of the value a game insight command returns.
     */
    INT,
    FLOAT,
    STRING
}

package com.quamelio.peak.app.model.statistic.parser;

import java.util.Map;

/**
 * Receives a map from category id to integer score built by the local PBS loader.
 */
public interface PBSLocalParser extends Parser {
    void parse(Map<String, Integer> scoreCardsMap);
}

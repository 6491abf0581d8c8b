/*
 * Receives a game code and its insight responses from the advanced insights loader.
 */
package com.quamelio.peak.app.model.statistic.parser;

import com.quamelio.game.message.response.InsightsResponse;

import java.util.List;

public interface AdvancedInsightsAPIParser extends Parser {

    void parse(String gameCode, List<InsightsResponse.InsightResponse> response);
}

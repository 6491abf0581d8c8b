package com.quamelio.peak.app.model.statistic.parser;

import com.quamelio.peak.app.rpc.stats.response.CompareAgeGroupResponse;

/**
 * Receives one age group comparison response for each successful percentile request of the
 * leaderboard loader.
 */
public interface LeaderboardAPIParser extends Parser{

    void parse(CompareAgeGroupResponse ageGroupResponse);
}

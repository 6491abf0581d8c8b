/*
 * Pairs a comparison result with an SHRAgeGroup: the constructor takes the stats of an existing
 * CompareResponse and stores the given age group.
 */
package com.quamelio.peak.app.rpc.stats.response;

import com.quamelio.game.message.response.CompareResponse;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;

public class CompareAgeGroupResponse extends CompareResponse {

    public SHRAgeGroup ageGroup;

    public CompareAgeGroupResponse(CompareResponse compareResponse, SHRAgeGroup ageGroup) {
        stats = compareResponse.stats;
        this.ageGroup = ageGroup;
    }
}

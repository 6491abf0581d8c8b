/*
 * Passes only when the latest score card reports a JUST_RANKED_UP status.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput
import com.quamelio.peak.app.model.rank.SHRGameRankStatus

class RateUsJustRankedUpRule : RateUsRule {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		// With no recent score card the left side is null, which never equals JUST_RANKED_UP, so
		// it fails.
		return input.scoreCardService.mostRecentScoreCard?.rankStatus == SHRGameRankStatus.JUST_RANKED_UP
	}
}

/*
 * Passes when the most recent rank-up falls within the last nbDays days, today included.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput
import com.quamelio.peak.common.util.time.TimeUtils

class RateUsRankUpRule(private val nbDays: Int = 0) : RateUsRule {
	
	override fun evaluate(input: RateUsRuleInput): Boolean {
		val maxDayId = TimeUtils.getTodayId()
		// Inclusive window: nbDays 0 means today only; today 200 with nbDays 3 accepts days 197 to
		// 200.
		val minDayID = maxDayId - nbDays
		val mostRecentRankUpCard = input.scoreCardService.mostRecentRankUpScoreCard
		// With no rank-up card the rule fails.
		return mostRecentRankUpCard != null &&
				mostRecentRankUpCard.lastRankUpDayId in minDayID..maxDayId
	}
}

/*
 * Passes once more than nbDays days separate today from the last display.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput
import com.quamelio.peak.common.util.time.TimeUtils

class RateUsLastDisplayedRule(private val nbDays: Int) : RateUsRule {

	/**
	 * Strict comparison: with nbDays 7 and last display on day 100, it passes from day 108.
	 */
	override fun evaluate(input: RateUsRuleInput): Boolean =
			TimeUtils.getTodayId() - input.lastDisplayedDayId > nbDays
}

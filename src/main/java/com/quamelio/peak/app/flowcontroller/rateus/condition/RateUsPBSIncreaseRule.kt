/*
 * Passes when the summed PBS changes reach minPBSIncrease.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

class RateUsPBSIncreaseRule(private val minPBSIncrease : Int = 0) : RateUsRule {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		// Inclusive: with the default 0, a zero sum passes and a negative one fails.
		return input.pbsChangesSum >= minPBSIncrease
	}
}

/*
 * True only when both child rules pass for the same input.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

class RateUsAndRule(ruleA: RateUsRule, ruleB: RateUsRule) : CompositeRateUsRule(ruleA, ruleB) {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		// Short-circuits, so ruleB is never evaluated once ruleA returns false.
		return ruleA.evaluate(input) && ruleB.evaluate(input)
	}

}

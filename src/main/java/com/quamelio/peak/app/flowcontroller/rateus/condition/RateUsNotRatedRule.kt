/*
 * Passes only while the user's hasRatedUs() reports false, meaning they have not rated.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

class RateUsNotRatedRule : RateUsRule {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		return !input.user.hasRatedUs()
	}

}

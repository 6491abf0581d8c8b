/*
 * Contract every rate-us condition implements; evaluate reports whether it passes.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

interface RateUsRule {

	fun evaluate(input: RateUsRuleInput): Boolean

}

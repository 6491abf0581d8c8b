/*
 * Chaining builds nested rules: a.and(b).or(c) yields RateUsOrRule(RateUsAndRule(a, b), c).
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

fun RateUsRule.and(otherRule: RateUsRule): RateUsRule {
	return RateUsAndRule(this, otherRule)
}

fun RateUsRule.or(otherRule: RateUsRule): RateUsRule {
	return RateUsOrRule(this, otherRule)
}

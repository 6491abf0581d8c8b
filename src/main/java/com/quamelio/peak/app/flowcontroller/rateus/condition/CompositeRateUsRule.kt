/*
 * Holds two child rules that subclasses combine into one boolean result.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

abstract class CompositeRateUsRule(
		protected val ruleA: RateUsRule,
		protected val ruleB: RateUsRule) : RateUsRule

package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

/**
 * true if a user has been enrolled to a test on an optional set of variants = at least one test variant.
 */
class RateUsABTestRule(private val experimentName: String,
                       private val enrolled: Boolean = true,
                       private val variants: List<String>? = null) : RateUsRule {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		val enrolledVariant: String = input.abTestingDispatcher.getEnrolledVariantForExperiment(experimentName)

		// When enrolled, any variant except "NONE" passes if variants is null, otherwise only
		// listed ones. When not enrolled, "NONE" or a listed variant passes.
		return if (enrolled)
			enrolledVariant != "NONE" && variants?.contains(enrolledVariant) ?: true
		else
			enrolledVariant == "NONE" || variants?.contains(enrolledVariant) ?: false
	}
}

/*
 * Passes when nbWorkoutDone exceeds the count stored in rateUsLastDisplayed.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

class RateUsWorkoutsCompletedRule : RateUsRule {
    override fun evaluate(input: RateUsRuleInput): Boolean {
	    with (input) {
		    val nbWorkoutsAtLastDisplay = user.rateUsLastDisplayed
		    // Strictly positive: 5 done against 5 stored fails, while 6 passes.
		    return user.nbWorkoutDone - nbWorkoutsAtLastDisplay > 0
	    }
    }

}

package com.quamelio.peak.app.flowcontroller.rateus.condition

import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

/**
 * true if
 * user has done 3 workouts since last asked question if rateUsLastDisplayed == 0, otherwise
 * user has done 6 workouts since last asked question.
 */
class RateUsWorkoutsRule : RateUsRule {

	companion object {
		private const val RATE_US_FIRST_GAP = 3
		private const val RATE_US_REGULAR_GAP = RATE_US_FIRST_GAP * 2
	}

	override fun evaluate(input: RateUsRuleInput): Boolean =
			with(input.user) {
				// 0 means never shown, so 3 workouts pass; after a display at 10, 16 are needed.
				nbWorkoutDone - rateUsLastDisplayed >=
						if (rateUsLastDisplayed == 0L)
							RATE_US_FIRST_GAP
						else
							RATE_US_REGULAR_GAP
			}
}

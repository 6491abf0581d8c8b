/*
 * Passes when the prompt's source is in validSources, unless the prompt was already seen maxTimes
 * from those sources.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition

import android.content.SharedPreferences

import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource
import com.quamelio.peak.app.flowcontroller.rateus.condition.input.RateUsRuleInput

import java.util.EnumSet

class RateUsSourceRule(private val validSources: EnumSet<RateUsSource>,
											private val maxTimes: Int = -1) : RateUsRule {

	override fun evaluate(input: RateUsRuleInput): Boolean {
		// A maxTimes of -1 disables the cap and skips reading preferences.
		if (maxTimes != -1) {
			val sp: SharedPreferences = input.userService.getUserPreferences(input.context)
			var timesSeenFromAllSources = 0
			// Counts are summed over all valid sources, with missing keys counting as 0; maxTimes
			// 3 with counts 1 and 2 blocks.
			for (validSource in validSources) {
				timesSeenFromAllSources += sp.getInt("timesSeenFrom_" + validSource.name, 0)
			}
			if (timesSeenFromAllSources >= maxTimes) {
				return false
			}
		}
		return validSources.contains(input.source)
	}

}

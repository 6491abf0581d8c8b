/*
 * Bundles a rate-us request's source, Android context and services into one value. Its computed
 * properties query those services again on every read and cache nothing, so each read reflects the
 * current user, preferences and workout summary.
 */
package com.quamelio.peak.app.flowcontroller.rateus.condition.input

import android.content.Context
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.domain.user.model.User

data class RateUsRuleInput(
        val source: RateUsSource,
        val context: Context,
        val userService: IUserService,
        val scoreCardService: ISHRGameScoreCardService,
        val workoutSummaryService: IWorkoutSummaryService,
        val abTestingDispatcher: IABTestingDispatcher) {

    /**
     * Calls the user service on each access, so two reads may return different objects if the user
     * changes in between.
     */
    val user: User
        get() = userService.getUser()

    /**
     * Read as an Int from the user preferences under this key, falling back to 0 when nothing has
     * been stored yet.
     */
    val lastDisplayedDayId: Int
        get() = userService.getUserPreferences(context).getInt("lastDisplayedTimestamp", 0)

    // Sum of PBS differences over all categories except the overall BPI
    val pbsChangesSum: Int
        get() = workoutSummaryService.getPBSChanges(context)
                .filterKeys { it.id != "BPI" }
                .map { it.value.difference }
                .sum()
}

/*
 * Tells whether the number of day ids since the user's creation falls inside a closed range of Day
 * values, with both ends included.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject
import kotlin.ranges.ClosedRange

internal class IsUserCreationDayWithinRange @Inject constructor(
    private val getUserCreationDay: GetUserCreationDayUseCase
) {
    fun execute(input: ClosedRange<Day>): Boolean {
        // The day difference is computed once, so both bounds are checked against the same reading
        // of today. For example, difference 3 with range 2..4 gives true.
        val currentDay = TimeUtils.getTodayId() - getUserCreationDay()
        return currentDay >= input.start.day && currentDay <= input.endInclusive.day
    }
}

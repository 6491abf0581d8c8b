/*
 * Tells whether at least input.day whole day ids have passed since the user's creation day. For
 * example, creation id 100, today 107 and input.day 7 gives 7 >= 7, which is true.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class IsUserCreationDayGreaterOrEqual @Inject constructor(
    private val getUserCreationDay: GetUserCreationDayUseCase
) {
    fun execute(input: Day): Boolean =
        TimeUtils.getTodayId() - getUserCreationDay() >= input.day
}

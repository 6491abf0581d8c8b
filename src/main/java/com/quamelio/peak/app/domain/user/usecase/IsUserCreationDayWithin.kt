/*
 * Tells whether today's day id is at most input.day past the creation day id, inclusive. For
 * example, creation 100, today 105 and input.day 5 gives true.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class IsUserCreationDayWithin @Inject constructor(
    private val getUserCreationDay: GetUserCreationDayUseCase
) {
    fun execute(input: Day): Boolean =
        TimeUtils.getTodayId() - getUserCreationDay() <= input.day
}

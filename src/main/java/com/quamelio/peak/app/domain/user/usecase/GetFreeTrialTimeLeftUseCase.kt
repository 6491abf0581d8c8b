/*
 * Computes a countdown to the end of the free trial as separate day, hour, minute and second
 * fields. The end is TimeUtils.getEndTimestamp of the user's creation day id plus Day.D5.day, and
 * the current time is subtracted from it. For example, 90,061,000 ms left gives 1 day, 1 hour, 1
 * minute and 1 second. Once the end has passed, every field comes out zero or negative.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.model.FreeTrialTime
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetFreeTrialTimeLeftUseCase @Inject constructor(
    private val getUserCreationDay: GetUserCreationDayUseCase
) {

    operator fun invoke(): FreeTrialTime {
        val endTimestamp = TimeUtils.getEndTimestamp(getUserCreationDay() + Day.D5.day)
        val timeLeft = endTimestamp - TimeUtils.currentTimeMillis()
        // Dividing by 24 and 60 drops the whole units already counted by the larger field, so 25
        // hours becomes 1 hour beside 1 day.
        val hours = TimeUnit.MILLISECONDS.toHours(timeLeft) % 24
        val days = TimeUnit.MILLISECONDS.toDays(timeLeft)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60

        return FreeTrialTime(
            days = days.toInt(),
            hours = hours.toInt(),
            minutes = minutes.toInt(),
            seconds = seconds.toInt()
        )
    }
}

/*
 * Tells whether today is at most Day.D5.day days after the user's creation day, boundary included,
 * by delegating to IsUserCreationDayWithin.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.domain.user.model.Day
import javax.inject.Inject

internal class IsFreeTrialPeriodUseCase @Inject constructor(
    private val isUserCreationDayWithin: IsUserCreationDayWithin
) {
    fun execute(): Boolean = isUserCreationDayWithin.execute(Day.D5)
}

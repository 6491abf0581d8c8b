/*
 * Decides whether favorites are available: true for a premium account, otherwise the result of the
 * creation-day check against Day.D6.
 */
package com.quamelio.peak.app.domain.favorites

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual
import javax.inject.Inject

class IsFavoritesAvailableUseCase @Inject constructor(
    private val isUserAccountPremium: IsUserAccountPremiumUseCase,
    private val isDayGreaterOrEqual: IsUserCreationDayGreaterOrEqual
) {
    operator fun invoke(): Boolean {
        // The || short-circuits, so the creation-day check runs only when the account is not
        // premium.
        return isUserAccountPremium() || isDayGreaterOrEqual.execute(Day.D6)
    }
}

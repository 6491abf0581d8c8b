/*
 * Decides whether the favorites tooltip should show, from the account's premium status and the
 * user's creation day.
 */
package com.quamelio.peak.app.domain.pregame.usecase

import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual
import javax.inject.Inject

class ShouldShowFavoritesTooltipUseCase @Inject constructor(
  private val isUserAccountPremium: IsUserAccountPremiumUseCase,
  private val dayGreaterOrEqual: IsUserCreationDayGreaterOrEqual
) {
  public operator fun invoke(): Boolean {
    // Only one day check runs per call: premium accounts are tested against Day.D1, all others
    // against Day.D6.
    return if (isUserAccountPremium()) {
      dayGreaterOrEqual.execute(Day.D1)
    } else {
      dayGreaterOrEqual.execute(Day.D6)
    }
  }
}

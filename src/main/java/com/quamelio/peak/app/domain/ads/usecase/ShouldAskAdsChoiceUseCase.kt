package com.quamelio.peak.app.domain.ads.usecase

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.common.util.time.TimeUtils

import javax.inject.Inject

/**
 *  Should ask user (show question popup) when:
 *  - Given user is not premium
 *  - Given:
 *   - it's a Replay and it has not been chosen for any Replay today
 *   - or it's a Restart and it has not been chosen for any Restart today
 *   - or it's a Game of the Day and it has not been chosen for any Game of the Day today
 *   - or it's a Workout and it has not been chosen for any Workout today
 *   - or it's a Switch
 */
class ShouldAskAdsChoiceUseCase @Inject constructor(
        private val repository: AdsRefreshSettingsRepository,
        private val isUserAccountPremium: IsUserAccountPremiumUseCase) {

    fun execute(rvQuestionType: RVQuestionType): Boolean {
        // Premium users are never asked; the premium check runs first and skips the day lookup.
        return !isUserAccountPremium.invoke() && hasNotBeenChosenToday(rvQuestionType)
    }

    private fun hasNotBeenChosenToday(rvQuestionType: RVQuestionType): Boolean {
            return TimeUtils.getTodayId() != when (rvQuestionType) {
                RVQuestionType.REPLAY -> repository.chosenDayIdForReplays
                RVQuestionType.RESTART -> repository.chosenDayIdForRestarts
                RVQuestionType.GOTD -> repository.chosenDayIdForGameOfTheDay
                RVQuestionType.WORKOUT -> repository.chosenDayIdForWorkout
                // return leaves the function with true, skipping the comparison, so Switch is
                // asked every time.
                RVQuestionType.SWITCH -> return true
            }
    }
}

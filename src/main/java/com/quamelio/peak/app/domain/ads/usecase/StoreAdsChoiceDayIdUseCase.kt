/*
 * Writes the given day id into the repository field for the question type.
 * ShouldAskAdsChoiceUseCase compares that field with today's id to skip repeat questions.
 */
package com.quamelio.peak.app.domain.ads.usecase

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository

import javax.inject.Inject

/**
 * Store the dayId of the user's ads choice for the given question type.
 */
class StoreAdsChoiceDayIdUseCase @Inject constructor(private val repository: AdsRefreshSettingsRepository) {

    fun execute(dayId: Int, rvQuestionType: RVQuestionType) {
        when (rvQuestionType) {
            RVQuestionType.REPLAY -> repository.chosenDayIdForReplays = dayId
            RVQuestionType.RESTART -> repository.chosenDayIdForRestarts = dayId
            RVQuestionType.GOTD -> repository.chosenDayIdForGameOfTheDay = dayId
            RVQuestionType.WORKOUT -> repository.chosenDayIdForWorkout = dayId
            // SWITCH stores nothing, matching the check that always asks for it regardless of any
            // earlier choice.
            RVQuestionType.SWITCH -> {
            }
        }
    }

}

/*
 * Converts the repository's total goal duration in days into a whole number of months, using a
 * fixed 30-day month.
 */
package com.quamelio.peak.app.domain.goal.usecase

import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import javax.inject.Inject
import kotlin.math.roundToInt

private const val DAYS_IN_MONTH = 30.0f

class GetPbsGoalTotalDurationUseCase @Inject constructor(private val pbsGoalRepository: PBSGoalRepository) {
    enum class Input {
        MONTHS
    }

    fun execute(input: Input): Int {
        val total = pbsGoalRepository.getGoalTotalDurationInDays()
        return when (input) {
            // Rounds to the nearest month: for example, 45 days gives 1.5 and becomes 2, while 44
            // days gives 1.
            Input.MONTHS -> (total / DAYS_IN_MONTH).roundToInt()
        }
    }
}

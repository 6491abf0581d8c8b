/*
 * Reports goals as set up when no category's goal value is zero; an empty goal map also counts as
 * set up.
 */
package com.quamelio.peak.app.domain.goal.usecase

import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import javax.inject.Inject

class AreGoalsSetUpUseCase @Inject constructor(private val pbsGoalRepository: PBSGoalRepository) {
    fun execute(): Boolean {
        val goalByCategory = pbsGoalRepository.goalByCategory
        return if (goalByCategory.isEmpty())
            true
        else
            goalByCategory.none { it.value == 0 }
    }
}

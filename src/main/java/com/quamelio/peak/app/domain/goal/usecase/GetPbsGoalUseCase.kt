/*
 * Returns the PBS goal read from the repository; IsPBSGoalAchievedUseCase compares the current
 * score against it.
 */
package com.quamelio.peak.app.domain.goal.usecase

import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import javax.inject.Inject

class GetPbsGoalUseCase @Inject constructor(private val pbsGoalRepository: PBSGoalRepository) {
    fun execute() = pbsGoalRepository.pbsGoal
}

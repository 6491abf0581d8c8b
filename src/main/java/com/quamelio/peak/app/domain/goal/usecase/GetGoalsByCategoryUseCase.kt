/*
 * Hands back the repository's per-category goal map directly, with no filtering or transformation
 * here.
 */
package com.quamelio.peak.app.domain.goal.usecase

import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import javax.inject.Inject

class GetGoalsByCategoryUseCase @Inject constructor(private val pbsGoalRepository: PBSGoalRepository) {
    fun execute() = pbsGoalRepository.goalByCategory
}

/*
 * Checks whether the goal is met by comparing the score for the category with ID "BPI" against the
 * goal from GetPbsGoalUseCase.
 */
package com.quamelio.peak.app.domain.goal.usecase

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import javax.inject.Inject

class IsPBSGoalAchievedUseCase @Inject constructor(
    private val getPbsGoalUseCase: GetPbsGoalUseCase,
    private val categoryFactory: SHRCategoryFactory,
    private val statisticsController: SHRStatisticsController
) {
    /**
     * Recomputed on every read; the !! throws if the factory has no category for that ID.
     */
    private val pbsValue: Int
        get() = statisticsController.getPBSForCategory(categoryFactory.categoryForID("BPI")!!)

    /**
     * Reaching the goal exactly counts as achieved.
     */
    fun execute() = pbsValue >= getPbsGoalUseCase.execute()
}

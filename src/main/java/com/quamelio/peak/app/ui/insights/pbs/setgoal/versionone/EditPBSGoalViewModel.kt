/*
 * Holds the editable per-category PBS goals and the overall goal derived from them. At
 * construction it loads the category-to-goal map, seeds each goal's current score and initial
 * target, and publishes the values as goalsList. pbsGoal follows goalsList as the integer average
 * of the non-BPI goal scores. The goal objects in the map are mutated in place by changeGoal, and
 * each change republishes them in a new list.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository
import com.quamelio.peak.app.model.statistic.pbs.goal.SHRCategoryGoal
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlin.math.min

class EditPBSGoalViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val pbsGoalRepository: PBSGoalRepository,
    private val statisticsController: SHRStatisticsController,
    private val categoryFactory: SHRCategoryFactory,
    private val pbsGoalController: PBSGoalController
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    val goalsList = MutableLiveData<List<SHRCategoryGoal>>()
    /**
     * Fed only by the goalsList source added in init, so it gets a value once it has an active
     * observer and goalsList has one.
     */
    val pbsGoal = MediatorLiveData<Int>()

    private var categoryGoalMap: Map<SHRCategory, SHRCategoryGoal>

    init {
        categoryGoalMap = pbsGoalRepository.retrieveCategoryGoalMap()
        // Seeding must come before the first publish so observers never see goals without current
        // scores.
        mapGoalsWithCurrentScoreAndInitialValues(categoryGoalMap)
        goalsList.value = ArrayList(categoryGoalMap.values)
        pbsGoal.addSource(goalsList) { goals ->
            pbsGoal.value = calculatePBSGoalValue(goals)
        }
    }

    fun changeGoal(goal: SHRCategoryGoal, value: Int) {

        // Editing the BPI entry sets every entry in the map to the same value, BPI included.
        // Editing any other entry recomputes BPI as the new average.
        if (goal.categoryId == "BPI") {
            categoryGoalMap.entries.forEach { it.value.goalScore = value }
        } else {
            categoryGoalMap[getCategoryForId(goal.categoryId)]?.goalScore = value
            categoryGoalMap[getCategoryForId("BPI")]?.goalScore = calculatePBSGoalValue(
                categoryGoalMap.values.toList()
            )
        }
        // A fresh list instance is posted on each change, but it holds the same mutated goal
        // objects.
        goalsList.value = ArrayList(categoryGoalMap.values)
    }

    private fun getCategoryForId(categoryId: String): SHRCategory {
        return categoryFactory.categoryForID(categoryId)
    }

    private fun calculatePBSGoalValue(goals: List<SHRCategoryGoal>): Int {
        // BPI is itself an entry in the map, so it is removed to keep its own value out of the
        // average. Integer division truncates, so scores 200, 250 and 301 give 751 / 3 = 250.
        val cleanedGoalList = goals.filter { it.categoryId != "BPI" }
        return (cleanedGoalList.map { it.goalScore }.sum() / cleanedGoalList.size)
    }

    private fun mapGoalsWithCurrentScoreAndInitialValues(categoryGoals: Map<SHRCategory, SHRCategoryGoal>) {
        categoryGoals.entries.forEach {
            val category = it.key
            val goal = it.value

            val categoryScore = statisticsController.getPBSForCategory(category)

            // Categories without a score yet start from a default of 150
            goal.currentScore = if (categoryScore > 0) categoryScore else 150

            // An existing goal that is not flagged for reset keeps its stored target and
            // recommendation while the category score is still below the stored PBS goal.
            if (pbsGoalRepository.isGoalSet && !pbsGoalRepository.shouldGoalBeReset && categoryScore < pbsGoalRepository.pbsGoal) {
                return@forEach
            }

            // The target is capped at maxValue. For example, a current score of 150, an increment
            // of 20 and a maxValue of 160 give 160.
            goal.goalScore = min(
                goal.currentScore + pbsGoalController.getPBSGoalIncrementValue(),
                goal.maxValue
            )
            goal.recommendedScore = goal.goalScore
        }
    }

    fun isGoalValueValid(): Boolean {
        val pbsGoalValue = goalsList.value?.let {
            calculatePBSGoalValue(it)
        }
        val pbsValue = pbsGoalController.getPbsValue()
        // False when goalsList has no value. The average must be strictly above the current PBS
        // value, so equal is invalid.
        return pbsGoalValue != null && pbsGoalValue > pbsValue
    }

}

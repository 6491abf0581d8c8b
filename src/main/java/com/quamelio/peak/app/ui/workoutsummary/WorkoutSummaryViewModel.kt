/*
 * View model that derives workout-summary display data. It gets all categories from the factory,
 * PBS comparisons for those categories from the summary service, and a reference day id computed
 * from today's id.
 */
package com.quamelio.peak.app.ui.workoutsummary

import android.app.Application
import com.quamelio.peak.app.model.history.comparison.SHRPBSHistoryResultComparison
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class WorkoutSummaryViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val categoryFactory: SHRCategoryFactory,
    private val workoutSummaryService: IWorkoutSummaryService
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    private val context = application.applicationContext

    private fun getCategories() = categoryFactory.allCategories()

    fun getPbsComparison(): Map<SHRCategory, SHRPBSHistoryResultComparison> =
        workoutSummaryService.getPBSChanges(context, getCategories())

    /**
     * The BPI category is always kept. Every other category must pass shouldShowCategory, which is
     * checked against a comparison map fetched again for each category.
     */
    fun getCategoriesToDisplay(): List<SHRCategory> {
        val categories = getCategories()
        return categories.filter {
            it.id == "BPI" || shouldShowCategory(it, getPbsComparison())
        }
    }

    fun getReferenceDayId(): Int = workoutSummaryService.getReferenceDayId(TimeUtils.getTodayId())

    /**
     * A category shows only if shouldShowInBrainmap is true and its reference result's pbs is
     * above zero. A missing map entry, result or pbs counts as 0, so pbs 120 shows and an absent
     * entry hides.
     */
    private fun shouldShowCategory(
        category: SHRCategory,
        pbsComparison: Map<SHRCategory, SHRPBSHistoryResultComparison?>
    ): Boolean =
        category.shouldShowInBrainmap() &&
            pbsComparison[category]?.referenceResult?.pbs ?: 0 > 0
}

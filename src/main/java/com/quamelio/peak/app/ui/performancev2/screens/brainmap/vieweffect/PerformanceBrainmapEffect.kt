/*
 * Lists the one-off actions the performance brainmap screen can emit; only sharing carries data,
 * the PBS score and per-category comparison states, while the others are singletons.
 */
package com.quamelio.peak.app.ui.performancev2.screens.brainmap.vieweffect

import com.quamelio.peak.ui.components.viewcomponents.category.CategoryComparativeProgressComponent

sealed class PerformanceBrainmapEffect {
    data class ShareYourPerformance(
        val pbsScore: Int,
        val listCategoryCompareViewComponents: List<CategoryComparativeProgressComponent.State>
    ) : PerformanceBrainmapEffect()

    object SetGoals : PerformanceBrainmapEffect()
    object CompareYourPerformance : PerformanceBrainmapEffect()
    object PbsExplanation : PerformanceBrainmapEffect()
    object NoInternetConnection : PerformanceBrainmapEffect()
}

/*
 * Sends the user's overall score and one score per category to the analytics service as custom
 * attributes. The total goes under a fixed key. Then each category from the factory is sent under
 * a key derived from its id.
 */
package com.quamelio.peak.app.model.analytics.util

import com.quamelio.peak.app.model.analytics.attribution.UserAttributes
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject

class PbsAnalyticsHelper @Inject constructor(private val analyticsService: IAnalyticsService,
                                             private val categoryFactory: SHRCategoryFactory,
                                             private val ppiService: ISHRPPIService) {

    fun sendPbsAnalytics() {
        analyticsService.setCustomAttribute("pbs_TOTAL", ppiService.calculatePPI())
        // Runs after the total is set, once per category.
        categoryFactory.allCategories().forEach { category ->
            val bpi = ppiService.bpiForCategory(category)
            val attribute = UserAttributes.getCategoryPbsKey(category.id)
            analyticsService.setCustomAttribute(attribute, bpi)
        }
    }
}

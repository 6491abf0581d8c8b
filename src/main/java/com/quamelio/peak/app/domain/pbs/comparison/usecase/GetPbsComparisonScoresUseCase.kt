/*
 * Turns a comparison option into scores keyed by category ID, fetched from the statistics service;
 * the job comparison also reads the user's age group from the user service.
 */
package com.quamelio.peak.app.domain.pbs.comparison.usecase

import com.quamelio.peak.app.domain.pbs.comparison.model.PerformanceCompareOption
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject

/*
 * Use case to get PBS for comparisons according to a specific comparison option.
 */
class GetPbsComparisonScoresUseCase @Inject constructor(
    private val statisticsService: IStatisticsService,
    private val userService: IUserService
) {
    fun execute(compareOption: PerformanceCompareOption): Map<String, Int> {
        return when (compareOption) {
            is PerformanceCompareOption.ByAge -> {
                // mapKeys replaces each category key with its id; if two categories shared an id,
                // the later entry would win.
                statisticsService.getCategoriesPBSForAgeGroup(compareOption.ageGroup)
                    .categoriesPBS
                    .mapKeys { it.key.id }
            }
            is PerformanceCompareOption.ByJob -> {
                // Job comparisons are narrowed to the user's own age group, so the result reflects
                // peers in both job and age.
                statisticsService.getCategoriesPBSForJobAndAgeGroup(compareOption.jobKey, userService.userAgeGroup)
                    .categoriesPBS
                    .mapKeys { it.key.id }
            }
            is PerformanceCompareOption.EmptyOption -> {
                // When no comparison is selected, the result is an empty map rather than null, so
                // callers can iterate it without checks.
                emptyMap()
            }
        }
    }
}

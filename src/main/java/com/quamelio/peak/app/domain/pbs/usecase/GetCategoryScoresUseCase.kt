/*
 * Builds a map from each category's id to its PBS value, reading the categories from the factory
 * and each value from the statistics controller.
 */
package com.quamelio.peak.app.domain.pbs.usecase

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import javax.inject.Inject

class GetCategoryScoresUseCase @Inject constructor(
  private val categoryFactory: SHRCategoryFactory,
  private val statisticsController: SHRStatisticsController
) {

  public fun execute(): Map<String, Int> {
    val categories = categoryFactory.allCategories()

    // If two categories share an id, associate keeps the later one's value.
    return categories.associate { category ->
      category.id to statisticsController.getPBSForCategory(category)
    }
  }
}

/*
 * Asks the statistics controller to load stats, passing the caller's flag straight through as its
 * isFTUE argument, and returns nothing.
 */
package com.quamelio.peak.app.domain.pbs.usecase

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import javax.inject.Inject

class LoadStatisticsUseCase @Inject constructor(
  private val statisticsController: SHRStatisticsController
) {

  public fun execute(shouldLoadLocally: Boolean) {
    statisticsController.loadStats(isFTUE = shouldLoadLocally)
  }
}

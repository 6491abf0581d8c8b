/*
 * Prepares startup dependencies by first loading the user through the FTUE helper, then reloading
 * statistics when they are not yet loaded or the input forces a reload.
 */
package com.quamelio.peak.app.domain.startup.usecase

import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.statistic.IStatisticsService
import javax.inject.Inject

public class StartUpDependenciesUseCase @Inject constructor(
  private val statisticsService: IStatisticsService,
  private val ftueHelper: SHRFTUEHelper
) {

  public data class Input(val shouldForceLoading: Boolean)

  public suspend fun execute(input: Input) {
    ftueHelper.loadUserWithCompletion()

    val statisticsLoaded = statisticsService.isLoaded(false)
    /**
     * For example, loaded statistics with shouldForceLoading false skip the reload, while true
     * always reloads.
     */
    if (!statisticsLoaded || input.shouldForceLoading) {
      statisticsService.reload()
    }
  }
}

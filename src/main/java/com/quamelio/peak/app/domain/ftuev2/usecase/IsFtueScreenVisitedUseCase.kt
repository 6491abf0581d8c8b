/*
 * Answers whether a given first-time screen has been visited by asking the injected repository,
 * with no caching or extra logic.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository

import javax.inject.Inject

class IsFtueScreenVisitedUseCase @Inject constructor(
  private val repository: FtueNavigationRepository
) {

  fun execute(name: FtueScreenName): Boolean = repository.isVisited(name)

}

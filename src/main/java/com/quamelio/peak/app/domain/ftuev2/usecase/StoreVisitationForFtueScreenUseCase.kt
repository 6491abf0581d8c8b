/*
 * Records whether a first-time screen was visited by passing the name and flag unchanged to the
 * injected repository, so false is passed through as well.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository

import javax.inject.Inject

class StoreVisitationForFtueScreenUseCase @Inject constructor(
  private val repository: FtueNavigationRepository
){
  fun execute(name:FtueScreenName,visited:Boolean){
    repository.storeVisited(name,visited)
  }
}

/*
 * Exposes the repository's clearData through one injectable call, so callers can wipe every stored
 * screen flag.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

import com.quamelio.peak.app.domain.ftuev2.repository.FtueNavigationRepository

import javax.inject.Inject

class ClearFtueNavigationDataUseCase @Inject constructor(
  private val repository: FtueNavigationRepository
) {
  fun execute() = repository.clearData()
}

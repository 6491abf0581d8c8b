/*
 * Wraps the Google repository so callers can start the billing connection and read its result
 * flag.
 */
package com.quamelio.peak.domain.billing.remote.google.usecase

import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import javax.inject.Inject

class ConnectToGoogleBillingUseCase
@Inject constructor(
  private val googlePlayBillingRepository: GooglePlayBillingRepository
){

  fun result(): Boolean = googlePlayBillingRepository.result

  suspend fun execute() = googlePlayBillingRepository.start()

}

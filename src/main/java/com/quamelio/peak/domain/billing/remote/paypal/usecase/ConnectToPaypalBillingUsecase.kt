/*
 * Exposes the PayPal repository's result flag and starts the repository.
 */
package com.quamelio.peak.domain.billing.remote.paypal.usecase

import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository
import javax.inject.Inject

class ConnectToPaypalBillingUsecase
@Inject constructor(
  private val paypalBillingRepository: PaypalPricesRepository
) {

  fun result(): Boolean = paypalBillingRepository.result

  // Passes isEnabled = false explicitly, overriding the interface default of true.
  suspend fun execute() = paypalBillingRepository.start(isEnabled = false)
}

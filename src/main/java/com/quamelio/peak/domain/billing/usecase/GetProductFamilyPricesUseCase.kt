/*
 * Returns a family's products by asking the repository that matches the family's payment provider,
 * so callers need not know which billing backend serves it.
 */
package com.quamelio.peak.domain.billing.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily

class GetProductFamilyPricesUseCase(
  private val googlePlayBillingRepository: GooglePlayBillingRepository,
  private val paypalBillingRepository: PaypalPricesRepository
) {

  /**
   * Used as an expression without else, so the compiler requires these branches to cover every
   * PaymentProvider; a new provider needs a branch here.
   */
  suspend fun execute(productFamily: ProductFamily): List<Product> = when (productFamily.paymentProvider) {
    PaymentProvider.GOOGLE -> googlePlayBillingRepository.getDetailsForProducts(productFamily)
    PaymentProvider.PAYPAL -> paypalBillingRepository.getDetailsForProducts(productFamily)
  }
}

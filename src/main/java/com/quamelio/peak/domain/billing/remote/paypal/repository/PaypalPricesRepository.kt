/*
 * Defines the PayPal pricing contract: a result flag, a start call that can be turned off, and
 * product details per family.
 */
package com.quamelio.peak.domain.billing.remote.paypal.repository

import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily

interface PaypalPricesRepository {

  var result: Boolean

  suspend fun start(isEnabled: Boolean = true)

  suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product>

  companion object {

    const val IsPayPalEnabled = false
  }

}

/*
 * Defines the Google Play billing contract: connecting, restoring purchases, fetching product
 * details for a family and streaming billing state, optionally tagged with a source.
 */
package com.quamelio.peak.domain.billing.remote.google.repository

import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import kotlinx.coroutines.flow.Flow
import net.lorlanor.peakalytics.enums.SHRBillingSource

interface GooglePlayBillingRepository {

  /**
   * Read as-is by ConnectToGoogleBillingUseCase.result().
   */
  var result: Boolean

  /**
   * The source defaults to null when no source is given.
   */
  fun observeBillingState(source: SHRBillingSource? = null): Flow<BillingState>

  suspend fun start()

  suspend fun restorePurchase()

  suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product>

}

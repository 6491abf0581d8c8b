/*
 * Defines PayPal purchasing: startPurchaseProcess takes a possibly null product and billing source
 * and returns a Flow of BillingState. Implementers must also receive Braintree callbacks for nonce
 * creation, configuration, cancellation and errors.
 */
package com.quamelio.peak.data.billing.repository.datasource.repository

import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.product.model.Product
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import kotlinx.coroutines.flow.Flow
import net.lorlanor.peakalytics.enums.SHRBillingSource

interface PaypalBillingRepository : PaymentMethodNonceCreatedListener, ConfigurationListener, BraintreeCancelListener, BraintreeErrorListener {
    suspend fun startPurchaseProcess(product: Product?, source: SHRBillingSource?): Flow<BillingState>

}

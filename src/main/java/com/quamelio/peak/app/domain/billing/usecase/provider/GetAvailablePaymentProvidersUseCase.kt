/*
 * Lists the payment providers usable for a product family, checking Google first and PayPal
 * second, so the result keeps that order. A provider qualifies only when its enabled check passes
 * and a product family lookup for that provider returns a non-empty product list. When neither
 * qualifies, the miss is logged and a list holding only Google is returned, so callers never
 * receive an empty list.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import javax.inject.Inject

class GetAvailablePaymentProvidersUseCase @Inject constructor(
    private val getProductFamily: GetProductFamilyUseCase,
    private val isGooglePaymentProviderEnabledUseCase: IsGooglePaymentProviderEnabledUseCase,
    private val isPayPalPaymentProviderEnabledUseCase: IsPayPalPaymentProviderEnabledUseCase
) {
    fun execute(productFamilyId: String): List<PaymentProvider> {

        val paymentProviders = mutableListOf<PaymentProvider>()

        if (isGooglePaymentProviderAvailable(productFamilyId)) {
            paymentProviders.add(PaymentProvider.GOOGLE)
        }

        if (isPayPalPaymentProviderAvailable(productFamilyId)) {
            paymentProviders.add(PaymentProvider.PAYPAL)
        }

        // Reaching the log means neither provider passed both its enabled check and its product
        // family check.
        if (paymentProviders.isNotEmpty()) {
            return paymentProviders
        } else {
            PeakLog.error(TAG, message = "No payment provider found which supports product family: $productFamilyId")
        }

        // Fall back to the Google Play payment provider
        return arrayListOf(PaymentProvider.GOOGLE)
    }

    private fun isGooglePaymentProviderAvailable(productFamilyId: String): Boolean {
        // The && short-circuits, so the product family is looked up only when the provider is
        // enabled.
        return isGooglePaymentProviderEnabledUseCase.execute() && isProductFamilySupported(PaymentProvider.GOOGLE, productFamilyId)
    }

    private fun isPayPalPaymentProviderAvailable(productFamilyId: String): Boolean {
        return isPayPalPaymentProviderEnabledUseCase.execute() && isProductFamilySupported(PaymentProvider.PAYPAL, productFamilyId)
    }

    private fun isProductFamilySupported(paymentProvider: PaymentProvider, productFamilyId: String): Boolean {
        val productFamily = getProductFamily(productFamilyId, paymentProvider)
        // A missing family, or a null or empty product list, counts as unsupported.
        return productFamily?.products?.isNotNullOrEmpty() ?: false
    }

    companion object {
        const val TAG = "GetAvailablePaymentProvidersUseCase"
    }
}

/*
 * Chooses one payment provider from a candidate list, with Google taking precedence whenever it is
 * in the list or the list is empty.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import javax.inject.Inject

class GetDefaultPaymentProviderUseCase @Inject constructor(
    private val isPayPalAvailableForCurrentLocationUseCase: IsPayPalAvailableForCurrentLocationUseCase
) {
    fun execute(availablePaymentProviders: List<PaymentProvider>): PaymentProvider {

        if (availablePaymentProviders.isEmpty()) {
            // Fall back to the Google Play payment method
            return PaymentProvider.GOOGLE
        } else if (availablePaymentProviders.firstOrNull { it == PaymentProvider.GOOGLE } != null) {
            return PaymentProvider.GOOGLE
        } else if (availablePaymentProviders.size == 1) {
            // A single non-Google provider is returned as it is.
            return availablePaymentProviders[0]
        } else {
            // With two or more providers and no Google, PayPal wins when the location check
            // passes, even if it is absent from the list, which is only logged; for example,
            // [PAYPAL, other] in France with EUR store currency gives PAYPAL, and elsewhere the
            // first entry is returned.
            if (isPayPalAvailableForCurrentLocationUseCase.execute()) {
                if (!containsPayPalProvider(availablePaymentProviders)) {
                    PeakLog.error(TAG, message = "Couldn't find PayPal payment provider in the available payment providers list!")
                }
                return PaymentProvider.PAYPAL
            } else {
                return availablePaymentProviders[0]
            }
        }
    }

    private fun containsPayPalProvider(paymentProviders: List<PaymentProvider>): Boolean =
        paymentProviders.firstOrNull { it == PaymentProvider.PAYPAL } != null

    companion object {
        private const val TAG = "GetDefaultPaymentMethodUseCase"
    }

}

/*
 * Answers whether PayPal is enabled as a payment provider; execute returns false regardless of the
 * injected context, location check, free-trial check and config provider.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import android.content.Context
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase
import com.quamelio.peak.app.model.billing.PaypalEnableConfigProvider
import javax.inject.Inject

class IsPayPalPaymentProviderEnabledUseCase @Inject internal constructor(
    private val context: Context,
    private val isPayPalAvailableForCurrentLocationUseCase: IsPayPalAvailableForCurrentLocationUseCase,
    private val isFreeTrialPeriodUseCase: IsFreeTrialPeriodUseCase,
    private val paypalEnableConfigProvider: PaypalEnableConfigProvider
) {
    /**
     * Returning false makes isPayPalPaymentProviderAvailable in
     * GetAvailablePaymentProvidersUseCase stop before any product family lookup, so PayPal is
     * never listed there.
     */
    fun execute(): Boolean {
        return false
    }

    companion object {
        const val TAG = "IsPayPalPaymentProviderEnabledUseCase"
    }
}

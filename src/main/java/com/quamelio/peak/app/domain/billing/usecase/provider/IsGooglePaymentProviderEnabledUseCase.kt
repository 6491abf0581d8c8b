/*
 * Reports whether Google payment is enabled by reading a boolean resource, so the answer follows
 * the app's resource configuration.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import android.content.Context
import com.quamelio.peak.app.R
import javax.inject.Inject

class IsGooglePaymentProviderEnabledUseCase @Inject constructor(
    private val context: Context
) {
    fun execute() = context.resources.getBoolean(R.bool.google_payment_method_enabled)
}

/*
 * Holds an injected PayPal location availability use case and declares no methods.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider

import javax.inject.Inject

class GetDefaultPaymentMethodUseCase @Inject constructor(
        private val isPayPalAvailableForCurrentLocationUseCase: IsPayPalAvailableForCurrentLocationUseCase,
)

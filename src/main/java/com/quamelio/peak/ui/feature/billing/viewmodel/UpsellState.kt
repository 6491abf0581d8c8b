/*
 * Holds the upsell screen state; since every field has a default, UpsellState() gives an empty,
 * non-loading state, and copy can change single fields.
 */
package com.quamelio.peak.ui.feature.billing.viewmodel

import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.billing.UpsellContentConfig
import com.quamelio.peak.app.model.billing.UpsellStyleConfig
import com.quamelio.peak.domain.billing.model.PaymentProvider

/**
 * The selected provider defaults to GOOGLE even while paymentProviders is empty, so it need not be
 * one of the listed providers.
 */
data class UpsellState(
    val contentConfig: UpsellContentConfig = UpsellContentConfig(),
    val styleConfig: UpsellStyleConfig = UpsellStyleConfig(),

    val plans: List<Plan> = listOf(),
    val paymentProviders: List<PaymentProvider> = listOf(),

    val selectedPaymentProvider: PaymentProvider = PaymentProvider.GOOGLE,

    val isLoading: Boolean = false
)

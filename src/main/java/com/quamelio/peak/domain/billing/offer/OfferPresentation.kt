/*
 * Display details of an offer; every field is nullable, so any of them may be absent.
 */
package com.quamelio.peak.domain.billing.offer

data class OfferPresentation(
    val trialDays: Int?,
    val discountPercent: Int?,
    val amountMicros: Long?,
    val currencyCode: String?
)

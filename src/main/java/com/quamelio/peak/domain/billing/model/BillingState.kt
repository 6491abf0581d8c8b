/*
 * Billing status with an optional error code, token and purchase data. hasErrorCode only checks
 * whether errorCode is null.
 */
package com.quamelio.peak.domain.billing.model

data class BillingState(
    val status: BillingStatus,
    val errorCode: Int? = null,
    val paypalToken: String? = null,
    val purchaseData: String? = null
) { fun hasErrorCode() = errorCode != null }

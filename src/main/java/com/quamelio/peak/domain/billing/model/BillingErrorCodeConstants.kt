/*
 * Integer billing error codes, shared as compile-time constants.
 */
package com.quamelio.peak.domain.billing.model

object BillingErrorCodeConstants {
    const val DEFAULT_ERROR_CODE = 99999
    const val NO_PURCHASED_RECORD = 20001
}

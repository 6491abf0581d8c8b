/*
 * Payment providers with string ids; PAYPAL's id is written payPal, unlike in
 * PaymentProviderQuery.
 */
package com.quamelio.peak.domain.billing.model

enum class PaymentProvider(val id: String) {
    GOOGLE("google"),
    PAYPAL("payPal")
}

/*
 * Same providers as PaymentProvider but with separate ids, such as google_play instead of google.
 */
package com.quamelio.peak.domain.billing.model

enum class PaymentProviderQuery(val id: String) {
    GOOGLE("google_play"),
    PAYPAL("paypal")
}

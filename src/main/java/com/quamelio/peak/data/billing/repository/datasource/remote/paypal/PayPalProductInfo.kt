/*
 * Holds one priced product from the pricing config. Every field is nullable and mutable, and the
 * price keys are matched to snake_case JSON names.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal

import com.fasterxml.jackson.annotation.JsonProperty

data class PayPalProductInfo(@JsonProperty("productId") var productId: String?,
                             @JsonProperty("type") var type: String?,
                             @JsonProperty("price") var price: String?,
                             @JsonProperty("price_amount_micros") var priceAmountMicros: Long?,
                             @JsonProperty("price_currency_code") var priceCurrencyCode: String?)

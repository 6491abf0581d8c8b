/*
 * Wraps the product list found under the JSON data key, starting as an empty list.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal

import com.fasterxml.jackson.annotation.JsonProperty

data class PayPalProductsResponse(@JsonProperty("data") var data: List<PayPalProductInfo> = ArrayList<PayPalProductInfo>())

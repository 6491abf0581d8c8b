/*
 * Maps each domain SKU type to the billing library's product type, INAPP or SUBS.
 */
package com.quamelio.peak.data.billing.extensions

import com.android.billingclient.api.BillingClient
import com.quamelio.peak.domain.product.model.SkuType

fun SkuType.toBillingType() = when (this) {
    SkuType.IN_APP_PURCHASE -> BillingClient.ProductType.INAPP
    SkuType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
}

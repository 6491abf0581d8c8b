/*
 * Subscription details from a provider. The timing and status fields default to zero when not
 * given, while metadata has no default and must be supplied.
 */
package com.quamelio.peak.domain.billing.purchase.model

import com.quamelio.peak.domain.product.model.SkuDuration

data class Subscription(
    val provider: String,
    val type: String,
    val skuId: String,
    val isPro: Boolean,
    val duration: SkuDuration,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val status: Int = 0,
    val statusDate: Long = 0L,
    val metadata: String
)

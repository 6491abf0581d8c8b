/*
 * Maps a stored purchase row to the domain Purchase and attaches a Subscription only when the row
 * carries a SKU id.
 */
package com.quamelio.peak.data.extensions

import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity
import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.purchase.model.Subscription
import com.quamelio.peak.domain.product.model.SkuDuration

/**
 * A null or empty skuId means no Subscription, so the row's provider, status, time and metadata
 * fields are dropped. When it is present, the duration is parsed from skuId together with
 * metadata.
 */
fun PurchaseEntity.toModelPurchase(): Purchase =
    Purchase(
        BillingModule.fromIdentifier(moduleName),
        bbUid,
        if (skuId.isNotNullOrEmpty()) Subscription(
            provider,
            type,
            skuId,
            isPro,
            SkuDuration.parseDurationFromSku(skuId, metadata),
            startTime,
            endTime,
            status,
            statusDate,
            metadata
        ) else null
    )

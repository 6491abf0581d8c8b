/*
 * Turns a billing response into one PurchaseEntity per module. Where a module has no subscription
 * or SKU, it fills in zero, false or empty text.
 */
package com.quamelio.peak.data.extensions

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity

internal fun UserModuleBillingResponse.parseToPurchaseList(): List<PurchaseEntity> =
    modules.map { module ->
        with(module) {
            // Every entity gets id 0. A module without a subscription or SKU gets an empty skuId,
            // which toModelPurchase reads as having no subscription.
            PurchaseEntity(
                id = 0,
                moduleName = name,
                bbUid = bbuid,
                startTime = subscription?.startTime ?: 0,
                endTime = subscription?.endTime ?: 0,
                isPro = subscription?.pro ?: false,
                status = subscription?.status ?: 0,
                statusDate = subscription?.statusdate ?: 0,
                skuId = subscription?.sku?.id ?: "",
                provider = subscription?.sku?.provider ?: "",
                type = subscription?.sku?.type ?: "",
                metadata = subscription?.sku?.metadata ?: ""
            )
        }
    }

/*
 * Acknowledgement is allowed only for purchases in PURCHASED state that are not yet acknowledged.
 */
package com.quamelio.peak.data.billing.extensions

import com.android.billingclient.api.Purchase

internal fun Purchase.isPurchased(): Boolean = purchaseState == Purchase.PurchaseState.PURCHASED

internal val Purchase.canBeAcknowledged: Boolean
    get() = isPurchased() && !isAcknowledged

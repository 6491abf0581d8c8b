/*
 * Separates recurring subscriptions from in-app purchases, as checked by
 * Product.isPlanTypeSubscription.
 */
package com.quamelio.peak.domain.product.model

enum class SkuType {
    SUBSCRIPTION,
    IN_APP_PURCHASE
}

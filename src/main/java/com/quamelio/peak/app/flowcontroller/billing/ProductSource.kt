/*
 * Holds the product, billing source and game source of the latest PayPal purchase, all mutable.
 */
package com.quamelio.peak.app.flowcontroller.billing

import com.quamelio.peak.domain.product.model.Product

import net.lorlanor.peakalytics.enums.SHRBillingSource

data class ProductSource(
    var product: Product?,
    var source: SHRBillingSource? = null,
    var gameSource: String? = ""
)

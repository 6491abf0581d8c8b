/*
 * Carries an SKU package name, offer tag and preferred duration, each optional.
 */
package com.quamelio.peak.app.model.dynamicScreen

data class ScreenConfigViewData(
    val skuPackageName: String?,
    val offerTag: String?,
    val preferredSKUDurationDays: Int?
)

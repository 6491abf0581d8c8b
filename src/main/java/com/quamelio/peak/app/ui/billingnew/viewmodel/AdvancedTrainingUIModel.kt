/*
 * Display data for one advanced-training offer; discount defaults to 0 and nonDiscountedPrice to
 * null.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

data class AdvancedTrainingUIModel(
    val sku: String,
    val price: String,
    val nonDiscountedPrice: String? = null,
    val discount: Int = 0,
)

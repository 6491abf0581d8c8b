/*
 * Pairs the yearly plan with optional weekly and monthly plans, each as a display model and as its
 * source Product.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import com.quamelio.peak.domain.product.model.Product

data class UpgradeToYearlyUIModel(
    val weeklyProduct: ProductUIModel?,
    val monthlyProduct: ProductUIModel?,
    val yearlyProduct: ProductUIModel,
    val weeklyProductObj: Product?,
    val monthlyProductObj: Product?,
    val yearlyProductObj: Product
)

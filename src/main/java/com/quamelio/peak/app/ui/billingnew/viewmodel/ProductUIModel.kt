/*
 * Holds display data for one purchasable plan: its identifiers, optional formatted prices, and
 * flags for billing period, best value, free trial and subscription type.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

data class ProductUIModel(
    val planId: Int,
    val sku: String,
    val price: String? = null,
    val nonDiscountedPrice: String? = null,
    val isBestValuePlan: Boolean = false,
    val isFreeTrialPlan: Boolean = false,
    val pricePerMonth: String? = null,
    val pricePerWeek: String? = null,
    val isWeekly: Boolean,
    val isMonthly: Boolean,
    val isYearly: Boolean,
    val isLifetime: Boolean,
    val isPlanTypeSubscription: Boolean
)

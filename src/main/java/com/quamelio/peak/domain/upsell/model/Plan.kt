/*
 * Holds the text and color values for one plan option as plain strings. Every parameter defaults
 * to an empty string, so a Plan can be built with only the fields that are known.
 */
package com.quamelio.peak.domain.upsell.model

/**
 * As a data class, plans with equal fields compare equal, and copy() can replace single values.
 */
data class Plan(
    val period: String = "",
    val currentPrice: String = "",
    val originalPrice: String = "",
    val description: String = "",
    val badgeText: String = "",
    val actionText : String = "",
    val countdownText : String = "",
    val discountText : String = "",
    val freeTrialText : String = "",
    val defaultTextColor: String = "",
    val highlightTextColor: String = "",
    val highlightColor: String = "",
    val badgeTextColor: String = "",
    val badgeColor: String = "",
    val discountTextColor: String = "",
    val discountColor: String = "",
    val discountStrokeColor: String = "",
    val originalPriceTextColor: String = "",
    val countdownTextColor: String = "",
    val countdownColor: String = "",
)

/*
 * Carries the header image and colors for an upsell screen, filled by Gson from JSON keys with the
 * same names as the properties.
 */
package com.quamelio.peak.app.model.billing

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep their empty defaults.
 */
data class UpsellStyleConfig(
    @SerializedName("headerImageUrl")
    val headerImageUrl: String = "",
    @SerializedName("benefitCheckmarkColor")
    val benefitCheckmarkColor: String = "",
    @SerializedName("closeIconColor")
    val closeIconColor: String = "",
    @SerializedName("highlightedPlanColor")
    val highlightedPlanColor: String = "",
    @SerializedName("highlightedPlanBadgeBackgroundColor")
    val highlightedPlanBadgeBackgroundColor: String = "",
    @SerializedName("notHighlightedPlanColor")
    val notHighlightedPlanColor: String = "",
    @SerializedName("reviewsStarsColor")
    val reviewsStarsColor: String = "",
    @SerializedName("discountColor")
    val discountColor: String = "",
    @SerializedName("trialCountdownColor")
    val trialCountdownColor: String = "",
    @SerializedName("trialCountdownBackgroundColor")
    val trialCountdownBackgroundColor: String = ""
)

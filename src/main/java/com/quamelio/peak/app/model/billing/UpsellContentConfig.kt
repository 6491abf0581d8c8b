/*
 * Upsell screen content read from remote-config JSON: the benefits heading and list, reviews with
 * their display switch, highlighted plan text and the free-day count.
 */
package com.quamelio.peak.app.model.billing

import com.google.gson.annotations.SerializedName

data class UpsellContentConfig(
    @SerializedName("benefitsTitle") val benefitsTitle: String = "",
    @SerializedName("benefits") val benefits: List<String> = emptyList(),
    @SerializedName("reviews") val reviews: List<UpsellReview> = emptyList(),
    @SerializedName("reviewEnabled") val reviewEnabled: Boolean = false,
    @SerializedName("highlightedPlanText") val highlightedPlanText: String = "",
    @SerializedName("freeday") val freeDay: Int = 7,
)

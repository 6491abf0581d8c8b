/*
 * One customer review shown on the upsell screen, with star count, title, date text and body.
 */
package com.quamelio.peak.app.model.billing

import com.google.gson.annotations.SerializedName

data class UpsellReview(
    @SerializedName("stars") val stars: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("date") val date: String = "",
    @SerializedName("text") val text: String = "",
)

/*
 * Gson maps a content card segment's JSON onto this class, and any key missing from the JSON
 * leaves its field null. The start and end dates stay raw strings, and isValid is the only check
 * on which fields are present.
 */
package com.quamelio.peak.app.model.article.provider

import com.google.gson.annotations.SerializedName

data class ContentCardSegmentDetail(
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("campaignName") val campaignName: String? = null,
        @SerializedName("imageRatio") val imageRatio: Float? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("articleUrl") val articleUrl: String? = null,
        @SerializedName("openArticleInApp") val openArticleInApp: Boolean? = null,
        @SerializedName("startDate") val startDate: String? = null,
        @SerializedName("endDate") val endDate: String? = null,
        @SerializedName("offerTag") val offerTag: String? = null,
        @SerializedName("isForProUsers") val isForProUsers: Boolean? = null,
        @SerializedName("minDaysSinceRegistration") val minDaysSinceRegistration: Int? = null,
        @SerializedName("maxDaysSinceRegistration") val maxDaysSinceRegistration: Int? = null
) {
    /**
     * Returns true only when imageUrl, campaignName and articleUrl contain non-whitespace text and
     * imageRatio and openArticleInApp are set. Title, description, dates, offerTag, pro flag and
     * registration bounds never affect the result, so a campaignName of "  " fails while a missing
     * title passes.
     */
    fun isValid(): Boolean {
        return !imageUrl.isNullOrBlank()
                && !campaignName.isNullOrBlank()
                && imageRatio != null
                && !articleUrl.isNullOrBlank()
                && openArticleInApp != null
    }
}

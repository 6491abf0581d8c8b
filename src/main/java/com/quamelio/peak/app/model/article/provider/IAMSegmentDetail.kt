/*
 * Holds one in-app message campaign segment read from JSON by Gson, with each property matched to
 * its key by @SerializedName. Every field is nullable and defaults to null, so a key missing from
 * the payload leaves that property null. isValid is the only check of which fields are filled.
 */
package com.quamelio.peak.app.model.article.provider

import com.google.gson.annotations.SerializedName

data class IAMSegmentDetail (
        @SerializedName("campaignName")
        val campaignName: String? = null,
        @SerializedName("imageUrl")
        val imageUrl: String? = null,
        @SerializedName("articleUrl")
        val articleUrl: String? = null,
        @SerializedName("gapBetweenIAMsInMinutes")
        val gapBetweenIAMsInMinutes: Int? = null,
        @SerializedName("IAMCountPerDay")
        val iamCountPerDay: Int? = null,
        @SerializedName("isForProUsers")
        val isForProUsers: Boolean? = null,
        @SerializedName("startDate")
        val startDate: String? = null,
        @SerializedName("endDate")
        val endDate: String? = null,
        @SerializedName("offerTag")
        val offerTag: String? = null,
        @SerializedName("minDaysSinceRegistration")
        val minDaysSinceRegistration: Int? = null,
        @SerializedName("maxDaysSinceRegistration")
        val maxDaysSinceRegistration: Int? = null
){
    /**
     * Returns true only when the image, campaign name and article URL are present and both gap and
     * daily count are non-null.
     */
    fun isValid(): Boolean {
        // Blank strings such as spaces fail like null, while dates, offer tag, pro flag and
        // registration bounds are never checked.
        return !imageUrl.isNullOrBlank() &&
                !campaignName.isNullOrBlank() &&
                !articleUrl.isNullOrBlank() &&
                gapBetweenIAMsInMinutes != null &&
                iamCountPerDay != null
    }
}

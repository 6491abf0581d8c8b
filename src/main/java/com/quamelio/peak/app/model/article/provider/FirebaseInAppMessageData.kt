/*
 * Models one in-app message campaign, with fields mapped from JSON keys by Gson, and turns it into
 * IAMViewData for display. resolve asks getValidSegmentDetail for the segment matching the current
 * user (paid or organic), and uses it when present and valid. Otherwise it falls back to the
 * top-level fields. The chosen source supplies every field, with no field-by-field merging.
 */
package com.quamelio.peak.app.model.article.provider

import com.quamelio.peak.app.model.dynamicScreen.FTUEUserSegmentResolver
import com.google.gson.annotations.SerializedName

data class FirebaseInAppMessageData(
        @field:SerializedName("campaignName") val campaignName: String,
        @field:SerializedName("imageUrl") val imageUrl: String,
        @field:SerializedName("articleUrl") val articleUrl: String,
        @field:SerializedName("gapBetweenIAMsInMinutes") val gapBetweenIAMsInMinutes: Int,
        @field:SerializedName("IAMCountPerDay") val iamCountPerDay: Int,
        @field:SerializedName("isForProUsers") val isForProUsers: Boolean?,
        @field:SerializedName("startDate") val startDate: String?,
        @field:SerializedName("endDate") val endDate: String?,
        @field:SerializedName("offerTag") val offerTag: String?,
        @field:SerializedName("minDaysSinceRegistration") val minDaysSinceRegistration: Int? = null,
        @field:SerializedName("maxDaysSinceRegistration") val maxDaysSinceRegistration: Int? = null,
        @field:SerializedName("organicUser") val organicUser: IAMSegmentDetail? = null,
        @field:SerializedName("paidUser") val paidUser: IAMSegmentDetail? = null
) {
    /**
     * Never falls back to the other segment: a paid user with only organicUser set gets null here.
     */
    private fun getValidSegmentDetail(): IAMSegmentDetail? {
        val segmentDetail: IAMSegmentDetail? = if (FTUEUserSegmentResolver.isPaidUser()) {
            paidUser
        } else {
            organicUser
        }

        // A missing detail and a detail that fails isValid are treated the same way, both yielding
        // null.
        return segmentDetail?.takeIf { it.isValid() }
    }

    /**
     * For example, if paidUser is valid but has a null offerTag, the result has a null offerTag
     * even when the top-level offerTag is set.
     */
    fun resolve(): IAMViewData = getValidSegmentDetail()?.let {
        // The non-null assertions on the first five fields throw NullPointerException if any is
        // null, so any detail passing isValid must carry all five.
        IAMViewData(
                campaignName = it.campaignName!!,
                imageUrl = it.imageUrl!!,
                articleUrl = it.articleUrl!!,
                gapBetweenIAMsInMinutes = it.gapBetweenIAMsInMinutes!!,
                iamCountPerDay = it.iamCountPerDay!!,
                offerTag = it.offerTag,
                isForProUsers = it.isForProUsers,
                startDate = it.startDate,
                endDate = it.endDate,
                minDaysSinceRegistration = it.minDaysSinceRegistration,
                maxDaysSinceRegistration = it.maxDaysSinceRegistration
        )
    } ?: IAMViewData(
            campaignName = campaignName,
            imageUrl = imageUrl,
            articleUrl = articleUrl,
            gapBetweenIAMsInMinutes = gapBetweenIAMsInMinutes,
            iamCountPerDay = iamCountPerDay,
            offerTag = offerTag,
            isForProUsers = isForProUsers,
            startDate = startDate,
            endDate = endDate,
            minDaysSinceRegistration = minDaysSinceRegistration,
            maxDaysSinceRegistration = maxDaysSinceRegistration
    )
}

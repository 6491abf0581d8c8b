/*
 * Holds one content card entry read from JSON and turns it into ContentCardViewData for display.
 * resolve asks getValidSegmentDetail whether a segment-specific override applies. That choice uses
 * FTUEUserSegmentResolver to decide between paidUser and organicUser. A usable override supplies
 * every view field. Otherwise the card's own top-level fields are copied across unchanged.
 */
package com.quamelio.peak.app.model.article.provider

import com.quamelio.peak.app.model.dynamicScreen.FTUEUserSegmentResolver
import com.google.gson.annotations.SerializedName

/**
 * [FirebaseContentCardData], holds data of the content cards
 */
data class FirebaseContentCardData(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("campaignName")
    val campaignName: String,
    @SerializedName("imageRatio")
    val imageRatio: Float,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("articleUrl")
    val articleUrl: String,
    @SerializedName("openArticleInApp")
    val openArticleInApp: Boolean,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("offerTag")
    val offerTag: String?,
    @SerializedName("isForProUsers")
    val isForProUsers: Boolean?,
    @SerializedName("minDaysSinceRegistration")
    val minDaysSinceRegistration: Int? = null,
    @SerializedName("maxDaysSinceRegistration")
    val maxDaysSinceRegistration: Int? = null,
    @SerializedName("organicUser")
    val organicUser: ContentCardSegmentDetail? = null,
    @SerializedName("paidUser")
    val paidUser: ContentCardSegmentDetail? = null
) {

    private fun getValidSegmentDetail(): ContentCardSegmentDetail? {
        // Only one segment is ever checked: a paid user with a null or invalid paidUser gets the
        // top-level fields, never organicUser.
        val segmentDetail =
            if (FTUEUserSegmentResolver.isPaidUser()) this.paidUser else this.organicUser
        // A missing detail and one that fails isValid both return null, which sends resolve to its
        // top-level fallback.
        return if (segmentDetail != null && segmentDetail.isValid()) segmentDetail else null
    }

    /**
     * Each call looks the segment up again rather than caching it, so repeated calls follow
     * whatever FTUEUserSegmentResolver reports at that moment.
     */
    fun resolve(): ContentCardViewData {
        val segmentDetail = getValidSegmentDetail()
        // The segment replaces the card as a whole, with no per-field merge: a segment whose
        // offerTag is null yields a null offerTag even when the top-level offerTag is set.
        return segmentDetail?.let {
            // The !! on imageUrl, campaignName, imageRatio, articleUrl and openArticleInApp throw
            // if any is null, so a segment reaching here must carry all five.
            ContentCardViewData(
                imageUrl = segmentDetail.imageUrl!!,
                campaignName = segmentDetail.campaignName!!,
                imageRatio = segmentDetail.imageRatio!!,
                title = segmentDetail.title,
                description = segmentDetail.description,
                articleUrl = segmentDetail.articleUrl!!,
                openArticleInApp = segmentDetail.openArticleInApp!!,
                offerTag = segmentDetail.offerTag,
                isForProUsers = segmentDetail.isForProUsers,
                startDate = segmentDetail.startDate,
                endDate = segmentDetail.endDate,
                minDaysSinceRegistration = segmentDetail.minDaysSinceRegistration,
                maxDaysSinceRegistration = segmentDetail.maxDaysSinceRegistration
            )
        } ?: ContentCardViewData(
            imageUrl = imageUrl,
            campaignName = campaignName,
            imageRatio = imageRatio,
            title = title,
            description = description,
            articleUrl = articleUrl,
            openArticleInApp = openArticleInApp,
            offerTag = offerTag,
            isForProUsers = isForProUsers,
            startDate = startDate,
            endDate = endDate,
            minDaysSinceRegistration = minDaysSinceRegistration,
            maxDaysSinceRegistration = maxDaysSinceRegistration
        )
    }
}

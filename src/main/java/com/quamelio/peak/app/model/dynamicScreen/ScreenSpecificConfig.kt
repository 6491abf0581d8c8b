package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/**
 * Models each dynamic screen supporting, among other fields, runtime
 * segment-specific configuration via [organicUser] / [paidUser].
 * Values missing from the segment block fall back to the
 * top-level config.
 */
data class ScreenSpecificConfig(

    @SerializedName("screenVariant")
    val screenVariant: Int?,

    @SerializedName("screenVariantName")
    val screenVariantName: String?,

    @SerializedName("skuPackageName")
    val skuPackageName: String?,

    @SerializedName("offerTag")
    val offerTag: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("preferredSKUDurationDays")
    val preferredSKUDurationDays: Int?,

    @SerializedName("showLimitedPopupOnSkip")
    val showLimitedPopupOnSkip: Boolean?,

    @SerializedName("organicUser")
    val organicUser: FTUEUserSegmentDetail? = null,

    @SerializedName("paidUser")
    val paidUser: FTUEUserSegmentDetail? = null
) {

    companion object {
        const val DEFAULT_PREFERRED_DURATION_DAYS = 365
    }

    private fun getSegmentDetail(): FTUEUserSegmentDetail? {
        // Without a block for the resolved segment, every field falls back to top-level.
        return if (FTUEUserSegmentResolver.isPaidUser()) paidUser else organicUser
    }

    /**
     * Returns a [ScreenConfigViewData] for the current user segment.
     * The segment's package name and duration are used together only when
     * the package name is non-blank and the duration is set; the segment's
     * offer tag is used when non-blank. Otherwise the top-level fields apply.
     */
    fun resolve(): ScreenConfigViewData {
        val protagonist = getSegmentDetail()

        // Package name and duration are taken only as a pair. If either is missing, both fall back
        // to the top-level values, so a segment package never pairs with a top-level duration.
        val useSegmentPackageName =
            !protagonist?.skuPackageName.isNullOrBlank() &&
                protagonist?.preferredSKUDurationDays != null

        // The offer tag resolves on its own: a null or blank segment tag uses the top-level one.
        return ScreenConfigViewData(
            skuPackageName = if (useSegmentPackageName) protagonist?.skuPackageName
            else skuPackageName,
            offerTag = protagonist
                ?.offerTag
                ?.takeIf { !it.isBlank() }
                ?: offerTag,
            preferredSKUDurationDays = if (useSegmentPackageName)
                protagonist?.preferredSKUDurationDays
            else preferredSKUDurationDays
        )
    }
}

/*
 * Describes a "page_view" analytics event whose constructor fields become a seven-entry parameter
 * map, with null fields kept as null values.
 */
package com.quamelio.peak.app.analytics

/**
 * Only the first three arguments must be passed, though they may be null; the other four default
 * to null.
 */
data class PageView(
        val itemType: String?,
        val itemName: String?,
        val placement: String?,
        val userAction: String? = null,
        val itemVariantName: String? = null,
        val pageType: String? = null,
        val source: String? = null
) : AnalyticsEvent {
    override val name = "page_view"

    /**
     * These keys are string literals equal to AnalyticsParam's ITEM_TYPE, ITEM_NAME, PLACEMENT,
     * USER_ACTION, ITEM_VARIANT_NAME, PAGE_TYPE and SOURCE values. Changing those constants does
     * not change these keys.
     */
    override fun params() = mapOf(
            "item_type" to itemType,
            "item_name" to itemName,
            "placement" to placement,
            "user_action" to userAction,
            "item_variant_name" to itemVariantName,
            "page_type" to pageType,
            "source" to source
    )
}

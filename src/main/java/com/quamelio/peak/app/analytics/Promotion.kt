/*
 * Describes a promotion as an analytics event with a name supplied by the caller. toBundle starts
 * from params() and appends a list of per-item bundles, each repeating the shared creative and
 * promotion fields.
 */
package com.quamelio.peak.app.analytics

import android.os.Bundle

data class Promotion(
    val creativeSlot: String?,
    val creativeName: String?,
    val items: List<String>?,
    val deeplink: String?,
    val promotionId: String?,
    val promotionName: String?,
    val promotionAudience: String?,
    val promotionPlatform: String?,
    val promotionStart: String?,
    val promotionEnd: String?,
    override val name: String,
) : AnalyticsEvent {

    /**
     * items is absent here and reaches the bundle only through toBundle.
     */
    override fun params(): Map<String, String?> = mapOf(
        "creative_slot" to creativeSlot,
        "creative_name" to creativeName,
        "deeplink" to deeplink,
        "promotion_id" to promotionId,
        "promotion_name" to promotionName,
        "promotion_audience" to promotionAudience,
        "promotion_platform" to promotionPlatform,
        "promotion_start" to promotionStart,
        "promotion_end" to promotionEnd,
    )

    override fun toBundle(): Bundle = params().toFirebaseBundle().apply {
        val itemBundles = ArrayList<Bundle>()
        items?.forEach { itemName ->
            val itemBundle = Bundle()
            // Only include this item if any of it is actually populated
            if (!itemName.isNullOrBlank()) {
                itemBundle.putString("item_id", itemName)
            }
            // Shared fields that are null or blank are skipped.
            creativeName?.takeIf { it.isNotBlank() }?.let { itemBundle.putString("creative_name", it) }
            creativeSlot?.takeIf { it.isNotBlank() }?.let { itemBundle.putString("creative_slot", it) }
            promotionId?.takeIf { it.isNotBlank() }?.let { itemBundle.putString("promotion_id", it) }
            promotionName?.takeIf { it.isNotBlank() }?.let { itemBundle.putString("promotion_name", it) }

            // With a blank item name and all four shared fields blank, the bundle stays empty and
            // is dropped.
            if (!itemBundle.isEmpty) {
                itemBundles.add(itemBundle)
            }
        }
        // A null or empty list, or one whose bundles were all dropped, adds no items key.
        if (itemBundles.isNotEmpty()) {
            putParcelableArrayList("items", itemBundles)
        }
    }
}

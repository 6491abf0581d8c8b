/*
 * Maps a length in days to a week, month or year bucket, then uses that bucket to pick a display
 * word or a product. bucketForDays is the single rule that both periodFromDays and
 * selectProductForPreferredDays go through, so changing its limits changes both.
 */
package com.quamelio.peak.app.model.billing

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.domain.product.model.Product

/**
 * Central preferred product-length (cycle) logic.
 */
object PreferredSkuUtils {

    enum class DurationBucket {
        WEEK, MONTH, YEAR;

        fun matches(product: Product): Boolean = when (this) {
            WEEK -> product.isWeekly
            MONTH -> product.isMonthly
            YEAR -> product.isYearly
        }
    }

    private const val MAX_WEEK = 7
    private const val MAX_MONTH = 31

    /**
     * Limits are inclusive: 7 days is WEEK, 8 through 31 are MONTH, and 32 and up are YEAR. Zero
     * or negative values fall into WEEK, and null yields null.
     */
    fun bucketForDays(days: Int?): DurationBucket? {
        if (days == null) return null
        return when {
            days <= MAX_WEEK -> DurationBucket.WEEK
            days <= MAX_MONTH -> DurationBucket.MONTH
            else -> DurationBucket.YEAR
        }
    }

    fun periodFromDays(context: Context, days: Int?): String? {
        val bucket = bucketForDays(days) ?: return null
        return when (bucket) {
            DurationBucket.WEEK -> context.getString(R.string.upgrade_to_yearly_week_word)
            DurationBucket.MONTH -> context.getString(R.string.upgrade_to_yearly_month_word)
            DurationBucket.YEAR -> context.getString(R.string.upgrade_to_yearly_year_word)
        }
    }

    fun selectProductForPreferredDays(
        products: List<Product>,
        preferredDays: Int?
    ): Product? {
        // The fallback prefers yearly, then monthly, then weekly. For example, preferredDays 30
        // with no monthly product returns the first yearly one, and a null preference does the
        // same.
        val fallback: Product? = products.firstOrNull { it.isYearly }
            ?: products.firstOrNull { it.isMonthly }
            ?: products.firstOrNull { it.isWeekly }
        val bucket = bucketForDays(preferredDays) ?: return fallback
        return products.firstOrNull { bucket.matches(it) } ?: fallback
    }
}

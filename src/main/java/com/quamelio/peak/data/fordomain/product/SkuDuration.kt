/*
 * Enumerates purchase durations with numeric codes, and fromValue maps a code back, falling back
 * to SUBSCRIPTION_MONTHLY for any unknown code such as 5.
 */
package com.quamelio.peak.data.fordomain.product

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
enum class SkuDuration @ParcelConstructor constructor(
    var value: Int
) {
    SUBSCRIPTION_MONTHLY(0),
    SUBSCRIPTION_YEARLY(1),
    SUBSCRIPTION_WEEKLY(3),

    /** The customer pays only one time.  */
    LIFETIME(2);

    companion object {
        fun fromValue(value: Int): SkuDuration {
            return values().find { it.value == value } ?: SUBSCRIPTION_MONTHLY
        }
    }
}

/*
 * Maps integer codes to purchase kinds; fromValue falls back to SUBSCRIPTION for any code with no
 * match, e.g. 7.
 */
package com.quamelio.peak.data.fordomain.product

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
enum class SkuType @ParcelConstructor constructor(var value: Int) {
    SUBSCRIPTION(1),
    IN_APP_PURCHASE(2);

    companion object {
        fun fromValue(value: Int): SkuType {
            return SkuType.values().firstOrNull{it.value == value} ?: SUBSCRIPTION
        }
    }
}

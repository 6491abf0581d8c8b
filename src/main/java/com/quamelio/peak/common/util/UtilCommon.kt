/*
 * Shared key strings, plus a helper that counts whole days between two millisecond timestamps.
 */
package com.quamelio.peak.common.util

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object UtilCommon {

    const val COUNTRY = "country"
    const val DEFAULT_SKU_OFFER_TAG = "defaultoffer"
    const val NEWUSER_SKU_OFFER_TAG = "newuser"
    const val SKU_AND_SALE_PREFERENCES = "skuAndSalePreferences"
    const val AD_UNIT = "ad_unit"
    const val AD_TYPE = "ad_type"
    const val ECPM_PAYLOAD = "ecpm_payload"
    const val PLACEMENT = "placement"

    /**
     * The count is truncated toward zero. For example, 36 hours gives 1, -36 hours gives -1, and a
     * null on either side gives 0.
     */
    fun getNoOfDays(startTime: Long?, endTime: Long?): Int =
            if (startTime != null && endTime != null) {
                (endTime - startTime).toDuration(DurationUnit.MILLISECONDS).toDouble(DurationUnit.DAYS).toInt()
            } else 0
}

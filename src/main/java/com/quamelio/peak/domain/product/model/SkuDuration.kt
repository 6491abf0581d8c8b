/*
 * Gives each subscription length a nominal day count. A duration can be resolved either from an
 * approximate day count or from keywords found in SKU ids.
 */
package com.quamelio.peak.domain.product.model

enum class SkuDuration(val days: Int) {
    UNKNOWN(0),
    SUBSCRIPTION_WEEKLY(7),
    SUBSCRIPTION_MONTHLY(30),
    SUBSCRIPTION_THREE_MONTHS(90),
    SUBSCRIPTION_SIX_MONTHS(180),
    SUBSCRIPTION_YEARLY(365),
    LIFETIME(36525);


    companion object {
        // The order of this map matters
        val skuDurationIdMapper: Map<String, SkuDuration> = mapOf(
                "oneweek" to SUBSCRIPTION_WEEKLY,
                "weekly" to SUBSCRIPTION_WEEKLY,
                "onemonth" to SUBSCRIPTION_MONTHLY,
                "monthly" to SUBSCRIPTION_MONTHLY,
                "threemonths" to SUBSCRIPTION_THREE_MONTHS,
                "sixmonths" to SUBSCRIPTION_SIX_MONTHS,
                "twelvemonths" to SUBSCRIPTION_YEARLY,
                "yearly" to SUBSCRIPTION_YEARLY,
                "annual" to SUBSCRIPTION_YEARLY,
                "lifetime" to LIFETIME

        )

        /**
         * Ranges absorb calendar variation: 29 days gives SUBSCRIPTION_MONTHLY, while 45 falls in
         * no range and gives UNKNOWN.
         */
        fun fromApproximateDays(durationInDays: Int): SkuDuration {
            return when (durationInDays) {
                in 6..8 -> SUBSCRIPTION_WEEKLY
                in 28..31 -> SUBSCRIPTION_MONTHLY
                in 85..95 -> SUBSCRIPTION_THREE_MONTHS
                in 175..185 -> SUBSCRIPTION_SIX_MONTHS
                in 360..366 -> SUBSCRIPTION_YEARLY
                in 36500..36550 -> LIFETIME
                else -> UNKNOWN
            }
        }

        /**
         * Keys are checked in the mapper's insertion order, and the first key found as a
         * case-sensitive substring of either id wins. For example, "pro_monthly" gives
         * SUBSCRIPTION_MONTHLY, and an id containing both "oneweek" and "yearly" gives
         * SUBSCRIPTION_WEEKLY. Empty ids match nothing and give UNKNOWN.
         */
        fun parseDurationFromSku(skuId: String = "", baseSkuId: String = "") =
                skuDurationIdMapper.entries.find {
                    skuId.contains(it.key) || baseSkuId.contains(it.key)
                }?.value ?: UNKNOWN
    }
}

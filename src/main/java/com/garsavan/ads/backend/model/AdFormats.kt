package com.garsavan.ads.backend.model

/** Per format: whether it may show, after how many seconds, and how often (limits). */
data class AdFormats(
    val rewarded: AdFormatConfig? = null,
    val interstitial: AdFormatConfig? = null,
)

data class AdFormatConfig(
    val enabled: Boolean = true,
    val firstShowDelay: Long = 0,
    val limits: List<LimitRule> = emptyList(),
)

/** At most [limit] ads within [amount] [unit]s. */
data class LimitRule(
    val amount: Int? = null,
    val limit: Int? = null,
    val unit: TimeUnit = TimeUnit.SECOND,
)

package com.garsavan.ads.backend.model

/** The ad units to load; a user in the holdout group gets none set up. */
data class AdUnitsResponse(
    val adUnits: List<AdUnit> = emptyList(),
    val inHoldout: Boolean = false,
)

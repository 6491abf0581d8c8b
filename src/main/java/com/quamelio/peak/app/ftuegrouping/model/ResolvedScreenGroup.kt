package com.quamelio.peak.app.ftuegrouping.model

/**
 * A screen group with its resolved variant and loaded screens.
 */
data class ResolvedScreenGroup(
    val groupKey: String,
    val groupVariantName: String,
    val screens: List<LoadedScreen>,
    val fromFallback: Boolean = false
)
